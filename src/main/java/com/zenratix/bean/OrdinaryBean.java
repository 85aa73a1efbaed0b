/*
 * Generic wrapper of an int state, a describe string and an untyped result; the describe field is
 * reached only through setDescript and getDescript.
 */
package com.zenratix.bean;

public class OrdinaryBean {

    private int state;
    private String describe;
    private Object result;

    public void setState(int state) {
        this.state = state;
    }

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

    /**
     * Concatenation turns a null into the text null and otherwise calls the value's toString. For
     * example, state 1, describe "ok" and a null result give OrdinaryBean{state=1, describe='ok',
     * result=null}.
     */
    @Override
    public String toString() {
        return "OrdinaryBean{" +
                "state=" + state +
                ", describe='" + describe + '\'' +
                ", result=" + result +
                '}';
    }
}
