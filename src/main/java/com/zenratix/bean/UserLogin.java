package com.zenratix.bean;

/**
 * Answer of the login calls (kankan/login, wechatLogin, bindTelphone). status 0 means logged in
 * with userinfo; 1031 means the WeChat account has no phone yet; 1030 and 1061 mean the
 * authorisation failed.
 */
public class UserLogin {

    private int status;
    private ResultBean userinfo;

    public int getStatus() {
        return status;
    }

    public ResultBean getUserinfo() {
        return userinfo;
    }
}
