package com.zenratix.bean;

/**
 * Envelope of the kankan/* answers: code 0 means success, and result holds the data of type T.
 */
public class ClassInfo<T> {

    private int code;
    private T result;

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }
}
