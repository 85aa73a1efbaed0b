// Stand-in for the Pangle ad SDK's mediation (GroMore) part,
// com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot: the mediation settings of an AdSlot.
// It only carries them; no mediation happens here (see TTAdNative).
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    private MediationSplashRequestInfo splashRequestInfo;

    private MediationAdSlot() {
    }

    public static class Builder {

        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            slot.splashRequestInfo = info;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
