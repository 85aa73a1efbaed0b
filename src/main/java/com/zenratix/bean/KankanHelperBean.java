/*
 * Holds user and app context, namely an id, a bound phone, a device source, an app version and a
 * source module code, through plain setters and getters with no checks.
 */
package com.zenratix.bean;

public class KankanHelperBean {

    /**
     * 用户id
     */
    private int userid;
    /**
     * 绑定手机号
     */
    private String telphone;
    /**
     * 设备信息 (ios)
     */
    private String fromapp;
    /**
     * 当前app版本
     */
    private int version;
    /**
     * 来源模块 (新功能变更为常量 map api调用配置的id 不可直接删除)
     */
    private int frommodel;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getFromapp() {
        return fromapp;
    }

    public void setFromapp(String fromapp) {
        this.fromapp = fromapp;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The int fields default to 0 when never set, so a 0 from this getter, getVersion or getUserid
     * cannot be told apart from a missing value.
     */
    public int getFrommodel() {
        return frommodel;
    }

    public void setFrommodel(int frommodel) {
        this.frommodel = frommodel;
    }
}
