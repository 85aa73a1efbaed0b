package com.zenratix.bean;

import java.util.List;

/**
 * Answer of auth/record: state 200 gives the user's authentication records; any other state comes
 * with describe.
 */
public class AuthNewListBean {

    private int state;
    private String describe;
    private List<ResultDTO> result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO {

        private String name;
        private String idCard;
        private String authTime;
        private String verifyMode;
        /**
         * 0 success, 3 under review, anything else failed.
         */
        private int authStatus;
        /**
         * Shown on success.
         */
        private String authTypeInfo;
        /**
         * Shown while under review.
         */
        private String auditInfo;
        /**
         * Shown on failure; null shows a face-mismatch reason.
         */
        private String errorMsg;

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getAuthTime() {
            return authTime;
        }

        public String getVerifyMode() {
            return verifyMode;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public String getAuthTypeInfo() {
            return authTypeInfo;
        }

        public String getAuditInfo() {
            return auditInfo;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
