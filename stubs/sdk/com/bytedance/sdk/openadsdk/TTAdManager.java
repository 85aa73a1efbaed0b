// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdManager): creates the loader the
// app requests its ads from.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
