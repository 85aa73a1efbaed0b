package com.zenratix.bean;

/**
 * Length of the video progress bar. code 0 means result holds the new maximum.
 */
public class MaxProgressBean {

    private int code;
    private int result;

    public int getCode() {
        return code;
    }

    public int getResult() {
        return result;
    }
}
