// Stand-in for the SecVerify SDK (com.mob.secverify.VerifyCallback): the answer to verify. The
// stand-in always answers onFailure (no SIM here; see SecVerify).
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface VerifyCallback {
    void onOtherLogin();

    void onUserCanceled();

    void onComplete(VerifyResult data);

    void onFailure(VerifyException e);
}
