package com.zenratix.bean;

/**
 * Answer of renshe/user/token. On state 200, result is the token that goes to Constans.TOKEN.
 */
public class KKTokenBean {

    private int state;
    private String describe;
    private String result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public String getResult() {
        return result;
    }
}
