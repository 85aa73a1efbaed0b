// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdConstant): the constants the app
// passes to the SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int VERTICAL = 1;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
