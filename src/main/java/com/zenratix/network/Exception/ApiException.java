package com.zenratix.network.Exception;

/**
 * A failed call as CustomException maps it: one of its codes and the original message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
