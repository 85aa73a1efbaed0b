// Stand-in for the MobTech SecVerify (秒验) one-key login SDK, com.mob.secverify (not served by any
// registry). Taking the phone number needs a SIM card and the carrier's cellular gateway; this
// machine has neither, so preVerify and verify both answer onFailure with a VerifyException
// (posted to the main thread, as the SDK does), and the app shows its SMS-code login instead. No
// authorisation page opens, so finishOAuthPage has nothing to close.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.ui.component.LoginAdapter;

public class SecVerify {

    /** The stand-in's own error code for "no SIM / no cellular gateway". */
    private static final int CODE_NO_SIM = -1;
    private static final String MSG_NO_SIM = "未检测到SIM卡或移动网络，无法使用本机号码一键登录";

    private static Class<? extends LoginAdapter> adapterClass;

    public static void preVerify(final PreVerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(CODE_NO_SIM, MSG_NO_SIM));
            }
        });
    }

    public static void setAdapterClass(Class<? extends LoginAdapter> clazz) {
        adapterClass = clazz;
    }

    public static void verify(final VerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(CODE_NO_SIM, MSG_NO_SIM));
            }
        });
    }

    public static void finishOAuthPage() {
        // No authorisation page was opened (see above), so there is none to finish.
    }
}
