package com.zenratix.bean;

/**
 * Answer of haodaifu/auth: state 200 gives the URL of the hospital appointment page.
 */
public class HaodaifuBean {

    private int state;
    private String result;

    public int getState() {
        return state;
    }

    public String getResult() {
        return result;
    }
}
