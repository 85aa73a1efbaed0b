package com.zenratix.bean;

public class VideoGoldBean {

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

    /**
     * Non-static inner class, so Java code must create it through a VideoGoldBean.
     */
    public class ResultEntity {
        private int score;
        private int differenceTime;
        private int recordId;
        /**
         * A double, while score, addScore and resourceScore are ints, so multiplying a score by
         * this value gives a double that must be rounded or truncated to store back.
         */
        private double doubling;
        private int resourceScore;
        /**
         * Kept as a String, while rewardMoney is a double, so the two amounts cannot be compared
         * without converting one of them first.
         */
        private String packageMoney;
        private int rewardType;
        private int addScore;
        private double rewardMoney;

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getPackageMoney() {
            return packageMoney;
        }

        public void setPackageMoney(String packageMoney) {
            this.packageMoney = packageMoney;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setResourceScore(int resourceScore) {
            this.resourceScore = resourceScore;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public void setAddScore(int addScore) {
            this.addScore = addScore;
        }

        public void setDoubling(double doubling) {
            this.doubling = doubling;
        }

        public void setRewardMoney(double rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public void setDifferenceTime(int differenceTime) {
            this.differenceTime = differenceTime;
        }

        public int getScore() {
            return score;
        }

        public int getResourceScore() {
            return resourceScore;
        }

        public int getRewardType() {
            return rewardType;
        }

        public int getAddScore() {
            return addScore;
        }

        public double getDoubling() {
            return doubling;
        }

        public double getRewardMoney() {
            return rewardMoney;
        }

        public int getDifferenceTime() {
            return differenceTime;
        }
    }
}
