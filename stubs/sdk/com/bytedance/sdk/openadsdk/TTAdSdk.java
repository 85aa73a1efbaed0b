// Stand-in for the Pangle (穿山甲) ad SDK, com.bytedance.sdk.openadsdk (not served by any registry).
// Entry point: hands out the one TTAdManager. No ad network can be reached here; what each load
// answers is said in TTAdNative.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
