package com.zenratix.bean;

import java.util.List;

public class UserChannelListBean {
    /**
     * Channel names arrive as plain strings; result stays null until setResult is called.
     */
    private List<String> result;
    private int state;
    private String describe;

    public void setResult(List<String> result) {
        this.result = result;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<String> getResult() {
        return result;
    }

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }
}
