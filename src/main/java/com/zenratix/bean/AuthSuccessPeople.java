/*
 * Holds idcard, idname and time strings plus an int channel, all as public fields that
 * constructors can also fill.
 */
package com.zenratix.bean;

/**
 * 已认识友  认证成功信息栏    实体类
 */

public class AuthSuccessPeople {
    public String idcard;
    public String idname;
    public String time;
    /**
     * channel has no getter or setter; it is read or written directly or set by the four-argument
     * constructor.
     */
    public int channel;


    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdname() {
        return idname;
    }

    public void setIdname(String idname) {
        this.idname = idname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public AuthSuccessPeople() {
    }

    /**
     * This constructor leaves channel at 0.
     */
    public AuthSuccessPeople(String idcard, String idname, String time) {
        this.idcard = idcard;
        this.idname = idname;
        this.time = time;
    }

    public AuthSuccessPeople(String idcard, String idname, String time,int channel) {
        this.idcard = idcard;
        this.idname = idname;
        this.time = time;
        this.channel=channel;
    }
}
