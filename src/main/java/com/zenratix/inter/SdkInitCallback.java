/*
 * Stores one static SdkInter through getSdkInter; Agree then calls its initSdk, or does nothing if
 * none was stored.
 */
package com.zenratix.inter;

public class SdkInitCallback {


    private static SdkInter mSdkInter;

    public static void getSdkInter(SdkInter sdkInter) {
        mSdkInter = sdkInter;
    }

    public static void Agree() {//同意隐私协议 执行初始化接口
        if (mSdkInter != null)
        mSdkInter.initSdk();
    }
}
