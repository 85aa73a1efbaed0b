package com.zenratix.bean;

public class TokenBean {
    private int accountType;
    /**
     * A long, unlike userId and accountType, which are ints.
     */
    private long time;
    private int userId;
    private InfoEntity info;

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public int getAccountType() {
        return accountType;
    }

    public long getTime() {
        return time;
    }

    public int getUserId() {
        return userId;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * Non-static inner class; Java code must create it through a TokenBean.
     */
    public class InfoEntity {
        private int loginId;
        /**
         * Independent of the outer accountType: setting one never changes the other.
         */
        private int accountType;
        /**
         * Kept as a String, so leading zeros and a plus sign survive.
         */
        private String telephone;

        public void setLoginId(int loginId) {
            this.loginId = loginId;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getLoginId() {
            return loginId;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
