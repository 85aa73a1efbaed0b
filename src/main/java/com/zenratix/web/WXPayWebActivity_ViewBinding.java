/*
 * Connects a WXPayWebActivity to five views in its layout: the title text, an ExtendedWebView, a
 * cancel text, the return button and the title bar layout. The constructor fills the activity's
 * fields by id and forwards return-button clicks, with the clicked view, to onViewClicked. unbind
 * nulls every bound field and detaches that listener, and it throws if it is run twice.
 */
package com.zenratix.web;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.activity.ExtendedWebView;
import com.zenratix.kankan.R;

public class WXPayWebActivity_ViewBinding implements Unbinder {

    private WXPayWebActivity target;

    public WXPayWebActivity_ViewBinding(WXPayWebActivity target) {
        // The decor view is the search root, so the layout must be inflated into the window before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WXPayWebActivity_ViewBinding(final WXPayWebActivity target, View source) {
        this.target = target;
        target.mTitlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'mTitlebarName'", TextView.class);
        target.mPayWebView = Utils.findRequiredViewAsType(source, R.id.pay_webView, "field 'mPayWebView'", ExtendedWebView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
        // The return button is kept as a plain View because the listener is attached to it here
        // and removed from it in unbind.
        View mReturn = Utils.findRequiredView(source, R.id.about_return, "field 'mAboutReturn' and method 'onViewClicked'");
        target.mAboutReturn = Utils.castView(mReturn, R.id.about_return, "field 'mAboutReturn'", TextView.class);
        this.mReturn = mReturn;
        // Debouncing collapses rapid repeat taps into one onViewClicked call.
        mReturn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMyTitlebar = Utils.findRequiredViewAsType(source, R.id.my_titlebar, "field 'mMyTitlebar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WXPayWebActivity mWXPayWebActivity = target;
        // Once target is null the bindings are gone, so a repeat call throws
        // IllegalStateException.
        if (mWXPayWebActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        mWXPayWebActivity.mTitlebarName = null;
        mWXPayWebActivity.mPayWebView = null;
        mWXPayWebActivity.mCancel = null;
        mWXPayWebActivity.mAboutReturn = null;
        mWXPayWebActivity.mMyTitlebar = null;

        // Detaching the listener stops the stored view from keeping the activity reachable.
        mReturn.setOnClickListener(null);
        mReturn = null;
    }

    private View mReturn;
}
