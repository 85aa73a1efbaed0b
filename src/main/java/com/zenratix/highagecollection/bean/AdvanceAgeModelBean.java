package com.zenratix.highagecollection.bean;

/**
 * Answer of renshe/reg/gaoling (elderly registration). On state 200, result is the tail of the
 * registration page's URL; state 500 with describe "用户已存在" means the person is registered
 * already.
 */
public class AdvanceAgeModelBean {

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
