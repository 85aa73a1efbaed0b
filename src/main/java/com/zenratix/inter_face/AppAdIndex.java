/*
 * Callback that receives a CSJSplashAd from the ad SDK.
 */
package com.zenratix.inter_face;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public interface AppAdIndex {
    void adIndex(CSJSplashAd csjSplashAd);

}
