// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.CSJAdError): why a splash ad failed.
// TTAdNative.loadSplashAd gives one (no ad) since no ad server can be reached here.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
