package com.zenratix.bean;

/**
 * One collected face photo (Base64 text in str) with its liveness score, paired so the photos can
 * be sorted by score.
 */
public class ScroeBean {

    private Double aDouble;
    private String str;

    public Double getaDouble() {
        return aDouble;
    }

    public void setaDouble(Double aDouble) {
        this.aDouble = aDouble;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
