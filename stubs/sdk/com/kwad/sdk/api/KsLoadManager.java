// Stand-in for the Kuaishou SDK (com.kwad.sdk.api.KsLoadManager): loads ads and content pages.
// What it gives (callbacks posted to the main thread, as the SDK does):
// - loadSplashScreenAd, loadConfigFeedAd: onError(40003, no ad). No ad server can be reached here;
//   the app then goes on without the ad (the splash opens the main page, dialogs stay usable).
// - loadContentPage, loadFeedPage: a page whose fragment shows a plain "no content" view, so the
//   tab or screen that holds it still shows something; no video plays, so no page or video
//   callback fires.
// - loadHotspotPage: onKsHotspotPageLoad with an entry view of the same kind.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class KsLoadManager {

    /** Kuaishou's code for "no ad returned". */
    private static final int ERROR_NO_AD = 40003;
    private static final String ERROR_NO_AD_MSG = "无广告返回：本机无法连接快手广告服务";

    private final Handler handler = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, ERROR_NO_AD_MSG);
            }
        });
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, ERROR_NO_AD_MSG);
            }
        });
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.getPosId());
    }

    public KsFeedPage loadFeedPage(KsScene scene) {
        return new KsFeedPage(scene.getPosId());
    }

    public void loadHotspotPage(final KsScene scene, final KsHotSpotPageListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onKsHotspotPageLoad(new KsHotspotPage(scene.getPosId()));
            }
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface KsHotSpotPageListener {
        void onError(int code, String msg);

        void onKsHotspotPageLoad(KsHotspotPage hotspotPage);
    }
}
