// Stand-in for the Kuaishou SDK (com.kwad.sdk.api.KsScene): one request for an ad or content
// position (posId), with the size and count asked for.
package com.kwad.sdk.api;

public class KsScene {

    private long posId;
    private int width;
    private int height;
    private int adNum = 1;

    private KsScene() {
    }

    long getPosId() {
        return posId;
    }

    public static class Builder {

        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder height(int height) {
            scene.height = height;
            return this;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
