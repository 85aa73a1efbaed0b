/*
 * Read-only holder of an authentication-record answer: state decides whether result applies, and
 * every entry field, all text, is filled only by direct field writes.
 */
package com.zenratix.bean;

import java.util.List;

/**
 * Authentication records from renshe/login/records. name and idCard arrive AES-encrypted.
 */
public class RecordResultBean {

    /**
     * An int, so an absent state stays 0 instead of null.
     */
    private int state;
    private String describe;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String idCard;
        private String recordAddress;
        private String recordTime;
        private String recordType;
        /**
         * Kept as raw text, like recordType; nothing here maps it to a label.
         */
        private String verifyType;
        /**
         * "0" authenticated, "2" failed, "3" under review.
         */
        private String matchState;

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getRecordAddress() {
            return recordAddress;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getRecordType() {
            return recordType;
        }

        public String getVerifyType() {
            return verifyType;
        }

        /**
         * Raw code text; compare with equals, since == on Strings checks identity, and null
         * matches no code.
         */
        public String getMatchState() {
            return matchState;
        }
    }
}
