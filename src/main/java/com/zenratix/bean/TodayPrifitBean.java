package com.zenratix.bean;

import java.util.List;

/**
 * Response wrapper whose code reads 0 and whose result reads null until they are set.
 */
public class TodayPrifitBean {
    private List<ResultEntity> result;
    private int code;
    private String des;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    /**
     * Non-static inner class: in Java code each entry must be created through an enclosing
     * TodayPrifitBean.
     */
    public class ResultEntity {
        /**
         * A binary double, so sums of several entries can pick up rounding, for example 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double randomMoney;
        private int recordid;
        private int transactionType;
        private int recordStatus;
        private String titleName;
        /**
         * Kept as text, so ordering entries by this field compares characters, not times.
         */
        private String createTime;

        public void setRandomMoney(double randomMoney) {
            this.randomMoney = randomMoney;
        }

        public void setRecordid(int recordid) {
            this.recordid = recordid;
        }

        public void setTransactionType(int transactionType) {
            this.transactionType = transactionType;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getRandomMoney() {
            return randomMoney;
        }

        public int getRecordid() {
            return recordid;
        }

        public int getTransactionType() {
            return transactionType;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
