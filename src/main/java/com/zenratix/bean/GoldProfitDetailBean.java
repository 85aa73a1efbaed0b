/*
 * Read-only holder of a transaction-list answer: code decides whether result is meaningful, and
 * each entry's fields are filled only by direct field writes.
 */
package com.zenratix.bean;

import java.util.List;

/**
 * Answer of score/gettransaction: code 0 gives the user's transactions, 1028 there are none.
 */
public class GoldProfitDetailBean {

    /**
     * An absent code stays 0, which reads as success.
     */
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * 1001 income, 1002 withdrawal.
         */
        private int transactionType;
        /**
         * 1 failed.
         */
        private int recordStatus;
        /**
         * A binary double, so amounts are inexact: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double randomMoney;
        private String titleName;
        /**
         * Text as received; nothing here parses it.
         */
        private String createTime;

        public int getTransactionType() {
            return transactionType;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public double getRandomMoney() {
            return randomMoney;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
