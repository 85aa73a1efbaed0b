// Stand-in for the SecVerify SDK (com.mob.secverify.PreVerifyCallback): the answer to preVerify.
// The stand-in always answers onFailure (no SIM here; see SecVerify).
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public interface PreVerifyCallback {
    void onComplete(Void data);

    void onFailure(VerifyException e);
}
