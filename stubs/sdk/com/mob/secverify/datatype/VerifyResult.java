// Stand-in for the SecVerify SDK (com.mob.secverify.datatype.VerifyResult): the carrier tokens of a
// successful one-key login. The stand-in never gives one (no SIM here; see SecVerify).
package com.mob.secverify.datatype;

public class VerifyResult {

    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
