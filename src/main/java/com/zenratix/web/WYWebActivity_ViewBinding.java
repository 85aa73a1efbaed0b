/*
 * Connects a WYWebActivity to its return button, title text and web view by id, and sends
 * return-button clicks to onClick, which finishes the activity. unbind nulls those fields and
 * detaches the listener, and a second unbind throws IllegalStateException.
 */
package com.zenratix.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class WYWebActivity_ViewBinding implements Unbinder {

    private WYWebActivity target;

    public WYWebActivity_ViewBinding(WYWebActivity target) {
        // The decor view is searched, so the activity must already have set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public WYWebActivity_ViewBinding(final WYWebActivity target, View source) {
        this.target = target;
        // Throws with this description if the layout has no about_return view.
        View mReturn = Utils.findRequiredView(source, R.id.about_return, "field 'mAboutReturn' and method 'onClick'");
        target.mAboutReturn = Utils.castView(mReturn, R.id.about_return, "field 'mAboutReturn'", TextView.class);
        this.mReturn = mReturn;
        // Debouncing keeps a fast double tap from calling onClick twice.
        mReturn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTitlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'mTitlebarName'", TextView.class);
        target.mWywb = Utils.findRequiredViewAsType(source, R.id.wywb, "field 'mWywb'", WebView.class);
    }

    @Override
    public void unbind() {
        WYWebActivity mWYWebActivity = target;
        if (mWYWebActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        mWYWebActivity.mAboutReturn = null;
        mWYWebActivity.mTitlebarName = null;
        mWYWebActivity.mWywb = null;

        // Removing the listener drops the last reference this binding's view holds to the
        // activity.
        mReturn.setOnClickListener(null);
        mReturn = null;
    }

    private View mReturn;
}
