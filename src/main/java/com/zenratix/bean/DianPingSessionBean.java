package com.zenratix.bean;

/**
 * Answer of Dianping's oauth/token: code 200 gives the access_token used as the session of the
 * later calls.
 */
public class DianPingSessionBean {

    private int code;
    private String access_token;

    public int getCode() {
        return code;
    }

    public String getAccess_token() {
        return access_token;
    }
}
