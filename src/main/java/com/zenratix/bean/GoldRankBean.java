/*
 * Wraps a ranking response: a code, a description and one result object that holds rank figures
 * and a list of ranked users. Every value is kept and returned by plain setters and getters with
 * no checks. Both nested types are non-static inner classes, so a ListEntity needs a ResultEntity
 * instance, which in turn needs a GoldRankBean instance.
 */
package com.zenratix.bean;

import java.util.List;

public class GoldRankBean {
    private int code;
    private String des;
    private ResultEntity result;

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
         * Stored as text rather than a number, so the caller must parse it before any arithmetic
         * or numeric comparison.
         */
        private String percentage; //打败全国XX%用户的金币数
        private String accumulatedScore; //累计获取积分
        private List<ListEntity> list;
        /**
         * Also a String, so a test for the unranked case must compare against the text "0" or
         * parse it first.
         */
        private String rankNo; //排名，0为未上榜

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public void setAccumulatedScore(String accumulatedScore) {
            this.accumulatedScore = accumulatedScore;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public void setRankNo(String rankNo) {
            this.rankNo = rankNo;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getAccumulatedScore() {
            return accumulatedScore;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public String getRankNo() {
            return rankNo;
        }

        /**
         * Inner class of the inner ResultEntity, so each entry is created as result.new
         * ListEntity() from an existing ResultEntity.
         */
        public class ListEntity {
            private String userId;  //用户ID
            private String accountphoto;  //用户头像
            /**
             * Held as text, so sorting by it needs numeric parsing, because string order puts "9"
             * after "10".
             */
            private String accumulated;  //累计获取积分
            private String cusname; //用户名称

            public void setCusname(String cusname) {
                this.cusname = cusname;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setAccountphoto(String accountphoto) {
                this.accountphoto = accountphoto;
            }

            public void setAccumulated(String accumulated) {
                this.accumulated = accumulated;
            }

            public String getCusname() {
                return cusname;
            }

            public String getUserId() {
                return userId;
            }

            public String getAccountphoto() {
                return accountphoto;
            }

            public String getAccumulated() {
                return accumulated;
            }
        }
    }
}
