/*
 * Builds the loading, error and empty status view for the Gloading library. A convertView that is
 * already a GlobalLoadingStatusView is reused; otherwise a new one is created and wired to the
 * holder's retry task.
 */
package com.zenratix.adapter;

import android.view.View;

import com.billy.android.loading.Gloading;
import com.zenratix.widget.GlobalLoadingStatusView;

public class GlobalAdapter implements Gloading.Adapter {

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView loadingView = null;
        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            loadingView = (GlobalLoadingStatusView) convertView;
        }
        if (loadingView == null) {
            loadingView = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }
        loadingView.setStatus(status);
        // The message line is hidden only when the holder's data equals this exact marker string;
        // null or any other data keeps it visible.
        loadingView.setMsgViewVisibility(!"hide_loading_status_msg".equals(holder.getData()));
        return loadingView;
    }
}
