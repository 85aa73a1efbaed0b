/*
 * Holds an int innerCode plus innerDesc and message strings, filled through setters after the
 * no-argument constructor.
 */
package com.zenratix.bean;

/**
 * 程序异常要返回的Map Bean
 */

public class CLErrorCodeBean {
    /**
     * innerCode reads 0 and the two strings read null until their setters run.
     */
    private int innerCode;
    private String innerDesc;
    private String message;

    public CLErrorCodeBean() {
    }

    public void setInnerCode(int innerCode) {
        this.innerCode = innerCode;
    }

    public void setInnerDesc(String innerDesc) {
        this.innerDesc = innerDesc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getInnerCode() {
        return innerCode;
    }

    public String getInnerDesc() {
        return innerDesc;
    }

    public String getMessage() {
        return message;
    }
}
