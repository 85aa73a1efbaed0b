package com.zenratix.bean;

/**
 * Answer of auth/compare: state 200100 or 200005 passed, 200200 the faces did not match, 200300
 * under review. result carries the id of the new record.
 */
public class AuthNewResultBean {

    private int state;
    private String describe;
    private ResultDTO result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public ResultDTO getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "AuthNewResultBean{" +
                "state=" + state +
                ", describe='" + describe + '\'' +
                ", recordId=" + (result == null ? null : result.recordId) +
                '}';
    }

    public static class ResultDTO {

        /**
         * Passed on as the "auth_sq" String extra.
         */
        private String recordId;

        public String getRecordId() {
            return recordId;
        }
    }
}
