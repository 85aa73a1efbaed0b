/*
 * Holds an int code, a String des and one nested ResultBean of numeric fields, all through getters
 * and setters that store and return values unchanged. Neither class implements Serializable, so
 * these objects cannot go through Java serialization as they stand.
 */
package com.zenratix.bean;

public class ScoreResultBean {

    private int code;
    private String des;
    private ResultBean result;

    @Override
    public String toString() {
        // Delegates to ResultBean.toString for the nested value and prints null when result is
        // unset.
        return "ScoreResultBean{" +
                "code=" + code +
                ", des='" + des + '\'' +
                ", result=" + result +
                '}';
    }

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

    /**
     * Static nested class with only primitive fields, so every value defaults to 0 or 0.0 and is
     * never null.
     */
    public static class ResultBean {

        private int addScore;
        /**
         * doubling and rewardMoney are doubles while the score fields are ints, so any product
         * such as score 10 times doubling 1.5, giving 15.0, must be cast back before it fits an
         * int.
         */
        private double doubling;
        private int resourceScore;
        private int score;
        private int rewardType;
        private double rewardMoney;

        /**
         * A long, so values beyond the int limit of about 2.1 billion fit; the toString below does
         * not print this field, so it is absent from logged output.
         */
        private long differenceTime;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "addScore=" + addScore +
                    ", doubling=" + doubling +
                    ", resourceScore=" + resourceScore +
                    ", score=" + score +
                    ", rewardType=" + rewardType +
                    ", rewardMoney=" + rewardMoney +
                    '}';
        }

        public long getDifferenceTime() {
            return differenceTime;
        }

        public void setDifferenceTime(long differenceTime) {
            this.differenceTime = differenceTime;
        }

        public int getAddScore() {
            return addScore;
        }

        public void setAddScore(int addScore) {
            this.addScore = addScore;
        }

        public double getDoubling() {
            return doubling;
        }

        public void setDoubling(double doubling) {
            this.doubling = doubling;
        }

        public int getResourceScore() {
            return resourceScore;
        }

        public void setResourceScore(int resourceScore) {
            this.resourceScore = resourceScore;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public double getRewardMoney() {
            return rewardMoney;
        }

        public void setRewardMoney(double rewardMoney) {
            this.rewardMoney = rewardMoney;
        }
    }
}
