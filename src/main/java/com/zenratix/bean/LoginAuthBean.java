/*
 * Carries an app id, a timestamp, a phone and a signature as public String fields; the constructor
 * sets them, and they can also be written directly.
 */
package com.zenratix.bean;

public class LoginAuthBean {
    public String appId;
    public String timestamp;
    public String phone;
    public  String sign;

    public LoginAuthBean(String appId, String timestamp, String phone, String sign) {
        this.appId = appId;
        this.timestamp = timestamp;
        this.phone = phone;
        this.sign = sign;
    }
}
