/*
 * Wires the AboutUs views found under a source view. The constructor looks up each required view
 * by id, stores the six that the activity keeps as fields, and gives all nine clickable ones a
 * debouncing listener that forwards to onViewClicked. It keeps each clickable view so that unbind
 * can remove those listeners. unbind clears the fields and listeners and may run only once.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AboutUs_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private AboutUs target;

    /**
     * These references exist only so that unbind can remove the listeners set in the constructor.
     */
    private View aboutusReturnView;
    private View fxView;
    private View appUpdataView;
    private View personalXieyiView;
    private View qqSupportView;
    private View clearCacheView;
    private View userDetailView;
    private View userText01View;
    private View userText02View;

    public AboutUs_ViewBinding(AboutUs target) {
        // Searches the window's decor view, so the layout must already be set with setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AboutUs_ViewBinding(final AboutUs target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming the field and method in its
        // message; castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.aboutus_return, "field 'aboutusReturn' and method 'onViewClicked'");
        target.aboutusReturn = Utils.castView(view, R.id.aboutus_return, "field 'aboutusReturn'", TextView.class);
        aboutusReturnView = view;
        // The listener filters rapid repeat clicks before calling onViewClicked with the clicked
        // view, whose id picks the branch there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are looked up and cast in one call.
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fx, "field 'fx' and method 'onViewClicked'");
        target.fx = Utils.castView(view, R.id.fx, "field 'fx'", RelativeLayout.class);
        fxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_updata, "field 'appUpdata' and method 'onViewClicked'");
        target.appUpdata = Utils.castView(view, R.id.app_updata, "field 'appUpdata'", RelativeLayout.class);
        appUpdataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_xieyi, "field 'personalXieyi' and method 'onViewClicked'");
        target.personalXieyi = Utils.castView(view, R.id.personal_xieyi, "field 'personalXieyi'", RelativeLayout.class);
        personalXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
        // Views that only have a handler get a listener and a stored reference but no activity
        // field.
        view = Utils.findRequiredView(source, R.id.qq_support, "method 'onViewClicked'");
        qqSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onViewClicked'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_detail, "method 'onViewClicked'");
        userDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_text01, "method 'onViewClicked'");
        userText01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_text02, "method 'onViewClicked'");
        userText02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AboutUs target = this.target;
        // A second call to unbind throws instead of clearing anything twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind call fails the check above.
        this.target = null;

        // Nulling the activity fields drops its references to the views.
        target.aboutusReturn = null;
        target.versionCode = null;
        target.fx = null;
        target.appUpdata = null;
        target.personalXieyi = null;
        target.cache = null;

        // Each listener captures the activity, so it is removed before the stored view reference
        // is dropped.
        aboutusReturnView.setOnClickListener(null);
        aboutusReturnView = null;
        fxView.setOnClickListener(null);
        fxView = null;
        appUpdataView.setOnClickListener(null);
        appUpdataView = null;
        personalXieyiView.setOnClickListener(null);
        personalXieyiView = null;
        qqSupportView.setOnClickListener(null);
        qqSupportView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        userDetailView.setOnClickListener(null);
        userDetailView = null;
        userText01View.setOnClickListener(null);
        userText01View = null;
        userText02View.setOnClickListener(null);
        userText02View = null;
    }
}
