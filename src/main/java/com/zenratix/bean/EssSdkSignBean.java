package com.zenratix.bean;

/**
 * Answer of issuance/jbxSign: state 200 gives the token and the data to start the electronic
 * social security card SDK with.
 */
public class EssSdkSignBean {

    private int state;
    private ResultDTO result;

    public int getState() {
        return state;
    }

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {

        private String token;
        private DataDTO data;

        public String getToken() {
            return token;
        }

        public DataDTO getData() {
            return data;
        }

        public static class DataDTO {

            /**
             * "BIND" or "UNBIND" starts the SDK; anything else opens the card elsewhere.
             */
            private String bindStatus;
            private String bizId;
            /**
             * SM4-encrypted query string for the SDK's main URL.
             */
            private String returnUrl;

            public String getBindStatus() {
                return bindStatus;
            }

            public String getBizId() {
                return bizId;
            }

            public String getReturnUrl() {
                return returnUrl;
            }
        }
    }
}
