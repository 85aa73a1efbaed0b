// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.CSJSplashAd): a loaded splash ad.
// The stand-in never loads one (TTAdNative.loadSplashAd reports no ad), so this is the type only.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {

    View getSplashView();

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
