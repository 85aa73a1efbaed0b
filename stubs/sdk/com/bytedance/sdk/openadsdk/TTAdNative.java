// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdNative): the ad loader.
// Callbacks it gives, each posted to the main thread as the SDK does:
// - loadSplashAd: onSplashLoadFail (code 20001, no ad). There is no ad server here and no
//   picture to show, so the app takes its own "no splash" path and opens its main page at once.
// - loadNativeExpressAd: onError (20001). No ad to show; the callers' dialogs work without one.
// - loadRewardVideoAd: onRewardVideoAdLoad, onRewardVideoCached(), onRewardVideoCached(ad), in the
//   SDK's order. The user asked for the video to earn a reward; no video can play here, so
//   TTRewardVideoAd reports it as watched to the end and the app's own reward path runs (as a
//   share here "succeeds").
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {

    /** Pangle's code for "no ad filled". */
    static final int ERROR_NO_AD = 20001;
    static final String ERROR_NO_AD_MSG = "没有广告：本机无法连接广告服务";

    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFail(new CSJAdError(ERROR_NO_AD, ERROR_NO_AD_MSG));
            }
        });
    }

    public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, ERROR_NO_AD_MSG);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final TTRewardVideoAd ad = new TTRewardVideoAd();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
