package com.zenratix.bean;

/**
 * Answer of scorePayService/validateCashRecord: code 1070 means the user has withdrawn before, so
 * the first-withdrawal option is hidden.
 */
public class DrowmoneyBean {

    private int code;

    public int getCode() {
        return code;
    }
}
