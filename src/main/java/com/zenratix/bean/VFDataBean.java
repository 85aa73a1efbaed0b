package com.zenratix.bean;

import java.util.ArrayList;

public class VFDataBean {
    /**
     * Declared as ArrayList, not List, so setResult accepts only an ArrayList or a subclass of it.
     */
    private ArrayList<String> result;
    private String describe;
    private int state;

    public void setResult(ArrayList<String> result) {
        this.result = result;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ArrayList<String> getResult() {
        return result;
    }

    public String getDescribe() {
        return describe;
    }

    public int getState() {
        return state;
    }
}
