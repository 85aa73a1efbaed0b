package com.zenratix.network.response;

/**
 * The backend's envelope: state 200 is success, describe carries the message, result the data.
 */
public class Response<T> {
    private int state;
    private String describe;
    private T result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public T getResult() {
        return result;
    }
}
