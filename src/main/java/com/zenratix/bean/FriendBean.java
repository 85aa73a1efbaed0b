/*
 * Holds a response with a code, a des text and a result that sums up recommendations: a total
 * score, a count, a baseGold string and a list of recommendation records. Every level overrides
 * toString, so printing a FriendBean prints the whole tree. Example: code 0, des "ok" and no
 * result give FriendBean{code=0, des='ok', result=null}.
 */
package com.zenratix.bean;

import java.util.List;

public class FriendBean {

    private int code;
    private String des;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The result is appended through string concatenation, which calls ResultBean.toString or
        // prints null.
        return "FriendBean{" +
                "code=" + code +
                ", des='" + des + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {

        /**
         * The two counts read 0 and the other fields read null until set.
         */
        private int totalScore;
        private int recommendNums;
        /**
         * baseGold is a String while totalScore and recommendNums are ints, so only its text is
         * quoted in toString.
         */
        private String baseGold;
        /**
         * Null until setRecommendRecord runs; toString then prints recommendRecord=null.
         */
        private List<RecommendRecordBean> recommendRecord;

        @Override
        public String toString() {
            // recommendRecord prints through the List's own toString, which calls
            // RecommendRecordBean.toString for each entry inside brackets; an empty list prints as
            // [].
            return "ResultBean{" +
                    "totalScore=" + totalScore +
                    ", recommendNums=" + recommendNums +
                    ", baseGold='" + baseGold + '\'' +
                    ", recommendRecord=" + recommendRecord +
                    '}';
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getRecommendNums() {
            return recommendNums;
        }

        public void setRecommendNums(int recommendNums) {
            this.recommendNums = recommendNums;
        }

        public String getBaseGold() {
            return baseGold;
        }

        public void setBaseGold(String baseGold) {
            this.baseGold = baseGold;
        }

        public List<RecommendRecordBean> getRecommendRecord() {
            return recommendRecord;
        }

        public void setRecommendRecord(List<RecommendRecordBean> recommendRecord) {
            this.recommendRecord = recommendRecord;
        }

        /**
         * One recommendation: account name, icon URL, score and a date kept as a String.
         */
        public static class RecommendRecordBean {

            private String accountName;
            private String icoUrl;
            private int recommendScore;
            private String recommendDate;

            @Override
            public String toString() {
                // Strings are wrapped in single quotes and the int score is not, e.g.
                // RecommendRecordBean{accountName='a', icoUrl='u', recommendScore=5,
                // recommendDate='d'}.
                return "RecommendRecordBean{" +
                        "accountName='" + accountName + '\'' +
                        ", icoUrl='" + icoUrl + '\'' +
                        ", recommendScore=" + recommendScore +
                        ", recommendDate='" + recommendDate + '\'' +
                        '}';
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getIcoUrl() {
                return icoUrl;
            }

            public void setIcoUrl(String icoUrl) {
                this.icoUrl = icoUrl;
            }

            public int getRecommendScore() {
                return recommendScore;
            }

            public void setRecommendScore(int recommendScore) {
                this.recommendScore = recommendScore;
            }

            public String getRecommendDate() {
                return recommendDate;
            }

            public void setRecommendDate(String recommendDate) {
                this.recommendDate = recommendDate;
            }
        }
    }
}
