package com.zenratix.bean;

public class TestHe {

    /**
     * An int, so it reads 0 until setState is called.
     */
    private int state;
    private String describe;
    private Object result;

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The accessor pair is named Descript while the field is describe, so bean introspection sees
     * a property called descript.
     */
    public void setDescript(String describe) {
        this.describe = describe;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public int getState() {
        return state;
    }

    public String getDescript() {
        return describe;
    }

    public Object getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "TestHe{" +
                "state=" + state +
                ", describe='" + describe + '\'' +
                ", result=" + result +
                '}';
    }
}
