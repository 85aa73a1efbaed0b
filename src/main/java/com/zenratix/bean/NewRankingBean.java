/*
 * Models a ranking response: an int code and des text around a ResultEntity. That entity carries
 * the caller's own totals (accumulated money, percentage and rank number, all as strings) and a
 * list of ranked entries, each with a photo, a name and a double amount. The nested classes are
 * inner, not static. A RankListEntity therefore exists only inside a ResultEntity, which in turn
 * exists only inside a NewRankingBean.
 */
package com.zenratix.bean;

import java.util.List;

public class NewRankingBean {


    private ResultEntity result;
    private int code;
    private String des;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public ResultEntity getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public class ResultEntity {

        /**
         * This total is a String here but a double in RankListEntity. Comparing it with list
         * entries needs Double.parseDouble, which throws NumberFormatException on non-numeric
         * text.
         */
        private String accumulatedmoney;
        private List<RankListEntity> rankList;
        private String percentage;
        private String rankNo;

        public void setAccumulatedmoney(String accumulatedmoney) {
            this.accumulatedmoney = accumulatedmoney;
        }

        public void setRankList(List<RankListEntity> rankList) {
            this.rankList = rankList;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public void setRankNo(String rankNo) {
            this.rankNo = rankNo;
        }

        public String getAccumulatedmoney() {
            return accumulatedmoney;
        }

        public List<RankListEntity> getRankList() {
            return rankList;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getRankNo() {
            return rankNo;
        }

        /**
         * Needs a ResultEntity instance to construct, as in result.new RankListEntity().
         */
        public class RankListEntity {

            private String accountphoto;
            private double accumulatedmoney;
            private String cusname;

            public void setAccumulatedmoney(double accumulatedmoney) {
                this.accumulatedmoney = accumulatedmoney;
            }

            public void setCusname(String cusname) {
                this.cusname = cusname;
            }

            public void setAccountphoto(String accountphoto) {
                this.accountphoto = accountphoto;
            }

            public double getAccumulatedmoney() {
                return accumulatedmoney;
            }

            public String getCusname() {
                return cusname;
            }

            public String getAccountphoto() {
                return accountphoto;
            }
        }
    }
}
