/*
 * Connects ShenBaoActivity to its layout. The constructor looks up five required views, stores
 * them in the activity's fields and routes clicks on the return text and the filter row to
 * onViewClicked. unbind clears those fields and detaches both listeners. The clickable views are
 * kept here separately, because the activity's fields are already null by the time the listeners
 * are removed.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class ShenBaoActivity_ViewBinding implements Unbinder {
    private ShenBaoActivity target;

    private View shenbaoReturnView;
    private View shenbaoFilterQueryView;

    public ShenBaoActivity_ViewBinding(ShenBaoActivity target) {
        // The decor view is the search root, so the activity must call setContentView before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShenBaoActivity_ViewBinding(final ShenBaoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.shenbao_return, "field 'shenbaoReturn' and method 'onViewClicked'");
        target.shenbaoReturn = Utils.castView(view, R.id.shenbao_return, "field 'shenbaoReturn'", TextView.class);
        shenbaoReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shenbaoTitle = Utils.findRequiredViewAsType(source, R.id.shenbao_title, "field 'shenbaoTitle'", RelativeLayout.class);
        target.shenbaoRv = Utils.findRequiredViewAsType(source, R.id.shenbao_rv, "field 'shenbaoRv'", RecyclerView.class);
        // The same local variable is reused for the second clickable view; it is saved in
        // shenbaoFilterQueryView so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.shenbao_filter_query, "field 'shenbaoFilterQuery' and method 'onViewClicked'");
        target.shenbaoFilterQuery = Utils.castView(view, R.id.shenbao_filter_query, "field 'shenbaoFilterQuery'", LinearLayout.class);
        shenbaoFilterQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // nodataimg is required as well, so a layout without it fails here, even though it is only
        // shown on empty or 500 responses.
        target.nodataimg = Utils.findRequiredViewAsType(source, R.id.nodataimg, "field 'nodataimg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShenBaoActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shenbaoReturn = null;
        target.shenbaoTitle = null;
        target.shenbaoRv = null;
        target.shenbaoFilterQuery = null;
        target.nodataimg = null;

        shenbaoReturnView.setOnClickListener(null);
        shenbaoReturnView = null;
        shenbaoFilterQueryView.setOnClickListener(null);
        shenbaoFilterQueryView = null;
    }
}
