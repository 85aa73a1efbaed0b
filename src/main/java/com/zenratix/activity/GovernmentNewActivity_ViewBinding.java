/*
 * Connects a GovernmentNewActivity's layout to its fields and sends clicks on four views to its
 * onBindClick. ButterKnife.bind on the activity builds this class, and the constructor finds each
 * required view under a root view. If a required view is missing, ButterKnife throws, so layout
 * and fields must stay in step. The views that get listeners are also kept here, because unbind
 * needs them to detach those listeners. unbind works once per binding: it clears target first, so
 * a second call fails the null check.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class GovernmentNewActivity_ViewBinding implements Unbinder {
    private GovernmentNewActivity target;

    /**
     * Only views that carry a click listener get a field here, so unbind can reach them after the
     * activity's own fields are nulled.
     */
    private View view2131296814;

    private View view2131296842;

    private View view2131296366;

    private View view2131296365;

    public GovernmentNewActivity_ViewBinding(GovernmentNewActivity target) {
        // The window's decor view is used as the root, so every lookup searches the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public GovernmentNewActivity_ViewBinding(final GovernmentNewActivity target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click source, so it is found as a plain View, cast, then
        // reused for the listener.
        view = Utils.findRequiredView(source, R.id.about_return, "field 'mAboutReturn' and method 'onBindClick'");
        target.mAboutReturn = Utils.castView(view, R.id.about_return, "field 'mAboutReturn'", TextView.class);
        view2131296366 = view;
        // Every listener here forwards the clicked view itself, so onBindClick must tell the four
        // sources apart by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.mTitlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'mTitlebarName'", TextView.class);
        target.mMyTitlebar = Utils.findRequiredViewAsType(source, R.id.my_titlebar, "field 'mMyTitlebar'", RelativeLayout.class);
        target.mEssIcon = Utils.findRequiredViewAsType(source, R.id.ess_icon, "field 'mEssIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ess_click_button, "field 'mEssClickButton' and method 'onBindClick'");
        target.mEssClickButton = Utils.castView(view, R.id.ess_click_button, "field 'mEssClickButton'", TextView.class);
        view2131296814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.mGovTopView = Utils.findRequiredViewAsType(source, R.id.gov_top_view, "field 'mGovTopView'", RecyclerView.class);
        target.mGovHotView = Utils.findRequiredViewAsType(source, R.id.gov_hot_view, "field 'mGovHotView'", RecyclerView.class);
        // gov_center_left and gov_center_right have no activity field; only their listeners are
        // bound.
        view = Utils.findRequiredView(source, R.id.gov_center_left, "method 'onBindClick'");
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gov_center_right, "method 'onBindClick'");
        view2131296842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GovernmentNewActivity target = this.target;
        // target is the marker of a live binding: it is nulled on the next line, so this check
        // stops a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAboutReturn = null;
        target.mTitlebarName = null;
        target.mMyTitlebar = null;
        target.mEssIcon = null;
        target.mEssClickButton = null;
        target.mGovTopView = null;
        target.mGovHotView = null;

        // Each listener captures target, so it is detached before the view reference is dropped.
        view2131296366.setOnClickListener(null);
        view2131296366 = null;
        view2131296814.setOnClickListener(null);
        view2131296814 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131296842.setOnClickListener(null);
        view2131296842 = null;
    }
}
