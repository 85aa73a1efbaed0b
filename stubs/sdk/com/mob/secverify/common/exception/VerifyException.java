// Stand-in for the SecVerify SDK (com.mob.secverify.common.exception.VerifyException): why a
// one-key login step failed, with the SDK's error code.
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
