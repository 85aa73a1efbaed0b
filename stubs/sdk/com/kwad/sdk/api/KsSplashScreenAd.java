// Stand-in for the Kuaishou SDK (com.kwad.sdk.api.KsSplashScreenAd): a loaded splash ad. The
// stand-in never loads one (KsLoadManager.loadSplashScreenAd reports no ad), so this is the type only.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsSplashScreenAd {

    View getView(Context context, SplashScreenAdInteractionListener listener);

    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
