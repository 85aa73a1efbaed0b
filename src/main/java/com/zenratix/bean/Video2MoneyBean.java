package com.zenratix.bean;

/**
 * Reward for watching videos (news/moneybynews). code 0 means result is the money earned; 9992
 * means no more rewards.
 */
public class Video2MoneyBean {

    private int code;
    private double result;

    public int getCode() {
        return code;
    }

    public double getResult() {
        return result;
    }
}
