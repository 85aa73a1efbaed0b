/*
 * Connects RealNameErrorActivity to its layout. The constructor finds each required view, puts it
 * into the activity's fields and wires the two clickable ones to onViewClicked, and unbind undoes
 * all of that once. The two clickable views are also kept here, because unbind still needs them to
 * remove their listeners after the activity's fields are cleared.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class RealNameErrorActivity_ViewBinding implements Unbinder {
    private RealNameErrorActivity target;

    private View realErrorReturnView;
    private View errorGoRealnameView;

    public RealNameErrorActivity_ViewBinding(RealNameErrorActivity target) {
        // With no explicit source, views are searched in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RealNameErrorActivity_ViewBinding(final RealNameErrorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent, so a layout
        // missing this view fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.real_error_return, "field 'realErrorReturn' and method 'onViewClicked'");
        target.realErrorReturn = Utils.castView(view, R.id.real_error_return, "field 'realErrorReturn'", TextView.class);
        realErrorReturnView = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable runs on the
        // main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.realTitlebar = Utils.findRequiredViewAsType(source, R.id.real_titlebar, "field 'realTitlebar'", RelativeLayout.class);
        target.realnameTxt = Utils.findRequiredViewAsType(source, R.id.realname_txt, "field 'realnameTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.error_go_realname, "field 'errorGoRealname' and method 'onViewClicked'");
        target.errorGoRealname = Utils.castView(view, R.id.error_go_realname, "field 'errorGoRealname'", Button.class);
        errorGoRealnameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RealNameErrorActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.realErrorReturn = null;
        target.realTitlebar = null;
        target.realnameTxt = null;
        target.errorGoRealname = null;

        realErrorReturnView.setOnClickListener(null);
        realErrorReturnView = null;
        errorGoRealnameView.setOnClickListener(null);
        errorGoRealnameView = null;
    }
}
