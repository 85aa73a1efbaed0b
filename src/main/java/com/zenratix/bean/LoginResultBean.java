/*
 * Holds a login reply, made of message and code text plus a data object with a token, raw lists
 * and account flags, all in public fields.
 */
package com.zenratix.bean;

import java.util.List;

public class LoginResultBean {
    public String msg;
    public String code;
    public DataBean data;

    public class DataBean {
        public String userToken;
        public List roles;
        public String openId;
        public String statusId;
        public int cartSize;
        public String groupName;
        public boolean newUser;
        public String partyId;
        public String follow;
        public String phoneStatus;
        public List productList;
        public String websiteId;
    }

    /**
     * data is printed through its own toString, which DataBean does not override, so it shows only
     * the class name and hash.
     */
    @Override
    public String toString() {
        return "LoginResultBean{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                '}';
    }
}
