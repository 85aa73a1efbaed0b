// Stand-in for the Kuaishou SDK (com.kwad.sdk.api.KsFeedAd): a loaded feed ad. The stand-in never
// loads one (KsLoadManager.loadConfigFeedAd reports no ad), so this is the type only.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {

    View getFeedView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
