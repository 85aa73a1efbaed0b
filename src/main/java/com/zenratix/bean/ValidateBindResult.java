package com.zenratix.bean;

/**
 * Answer of the WeChat-binding and prize calls (validateBind, changeGold, cashMoney, truePrize).
 * code 0 means success; 1018 means no WeChat account is bound.
 */
public class ValidateBindResult {

    private int code;
    private String des;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ValidateBindResult{" +
                "code=" + code +
                ", des='" + des + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {
        /**
         * Nickname and avatar of the bound WeChat account.
         */
        private String screenName;
        private String iconUrl;
        private String ticketNo;
        private String payTime;

        public String getScreenName() {
            return screenName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public String getPayTime() {
            return payTime;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "screenName='" + screenName + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", ticketNo='" + ticketNo + '\'' +
                    ", payTime='" + payTime + '\'' +
                    '}';
        }
    }
}
