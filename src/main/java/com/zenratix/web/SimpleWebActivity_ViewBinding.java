/*
 * Connects a SimpleWebActivity to the views in its layout and later undoes that link. The
 * constructor looks up the return button, the title text and the web view by id, stores them in
 * the activity's fields and sends return-button clicks to onClick. unbind clears those fields and
 * the listener, and it may run only once.
 */
package com.zenratix.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class SimpleWebActivity_ViewBinding implements Unbinder {

    private SimpleWebActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public SimpleWebActivity_ViewBinding(SimpleWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SimpleWebActivity_ViewBinding(final SimpleWebActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        View mReturn = Utils.findRequiredView(source, R.id.about_return, "field 'mAboutReturn' and method 'onClick'");
        target.mAboutReturn = Utils.castView(mReturn, R.id.about_return, "field 'mAboutReturn'", TextView.class);
        // Kept so that unbind can detach the listener after the activity fields are cleared.
        this.mReturn = mReturn;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap calls onClick
        // once.
        mReturn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTitlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'mTitlebarName'", TextView.class);
        target.mSimpleWebview = Utils.findRequiredViewAsType(source, R.id.simple_webview, "field 'mSimpleWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        SimpleWebActivity mSimpleWebActivity = target;
        // A second call finds target already null and fails loudly instead of doing nothing.
        if (mSimpleWebActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        mSimpleWebActivity.mAboutReturn = null;
        mSimpleWebActivity.mTitlebarName = null;
        mSimpleWebActivity.mSimpleWebview = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity.
        mReturn.setOnClickListener(null);
        mReturn = null;
    }

    private View mReturn;
}
