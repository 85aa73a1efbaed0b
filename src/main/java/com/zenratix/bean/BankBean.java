/*
 * Pairs a bankName with a bankNum, set only through the constructor.
 */
package com.zenratix.bean;

public class BankBean {
    private String bankName;
    private String bankNum;

    public BankBean(String bankName, String bankNum) {
        this.bankName = bankName;
        this.bankNum = bankNum;
    }
}
