/*
 * Looks up MinZhengQueryActivity's views under a given root and stores them in the activity's
 * fields. It also keeps the four clickable views in its own fields. Each clickable view gets a
 * debounced listener that hands the tapped view to target.onViewClicked. unbind reverses both
 * steps once: it first nulls the activity's fields, then detaches the listeners through the kept
 * references.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

/**
 * Binds MinZhengQueryActivity's views and routes the four entry clicks to onViewClicked.
 */
public class MinZhengQueryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind; a null here is how unbind detects
     * a second call.
     */
    private MinZhengQueryActivity target;

    /**
     * This and the three view fields below exist only so unbind can remove each listener after the
     * activity's own fields are nulled.
     */
    private View view2131298452;

    private View view2131298763;

    private View view2131297103;

    private View view2131298917;

    public MinZhengQueryActivity_ViewBinding(MinZhengQueryActivity target) {
        // Views are looked up under the window's decor view, so setContentView must run first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException, quoting the description string, when an id is not
     * under source or the view has another type. Binding then stops midway, with the earlier
     * fields already set.
     */
    public MinZhengQueryActivity_ViewBinding(final MinZhengQueryActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched untyped first, so the same reference can be cast for the
        // field, kept in view2131298452 and given the listener.
        view = Utils.findRequiredView(source, R.id.minzheng_return, "field 'minzhengReturn' and method 'onViewClicked'");
        target.minzhengReturn = Utils.castView(view, R.id.minzheng_return, "field 'minzhengReturn'", TextView.class);
        view2131298452 = view;
        // DebouncingOnClickListener ignores clicks on every debounced view until a reset posted to
        // the main thread runs, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, so onViewClicked has to tell the four entries apart by
                // its id.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and type-checked in a single call.
        target.minzhengtitle = Utils.findRequiredViewAsType(source, R.id.minzhengtitle, "field 'minzhengtitle'", RelativeLayout.class);
        target.leftYinghao = Utils.findRequiredViewAsType(source, R.id.left_yinghao, "field 'leftYinghao'", ImageView.class);
        target.renzhengmiaoshutext = Utils.findRequiredViewAsType(source, R.id.renzhengmiaoshutext, "field 'renzhengmiaoshutext'", TextView.class);
        target.rightYinghao = Utils.findRequiredViewAsType(source, R.id.right_yinghao, "field 'rightYinghao'", ImageView.class);
        target.recordText = Utils.findRequiredViewAsType(source, R.id.record_text, "field 'recordText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.record_layout, "field 'recordLayout' and method 'onViewClicked'");
        target.recordLayout = Utils.castView(view, R.id.record_layout, "field 'recordLayout'", RelativeLayout.class);
        view2131298763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jintie_layout, "field 'jintieLayout' and method 'onViewClicked'");
        target.jintieLayout = Utils.castView(view, R.id.jintie_layout, "field 'jintieLayout'", RelativeLayout.class);
        view2131297103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.leftYinghao2 = Utils.findRequiredViewAsType(source, R.id.left_yinghao2, "field 'leftYinghao2'", ImageView.class);
        target.rightYinghao2 = Utils.findRequiredViewAsType(source, R.id.right_yinghao2, "field 'rightYinghao2'", ImageView.class);
        target.jintiemiaoshutext = Utils.findRequiredViewAsType(source, R.id.jintiemiaoshutext, "field 'jintiemiaoshutext'", TextView.class);
        target.jintieText = Utils.findRequiredViewAsType(source, R.id.jintie_text, "field 'jintieText'", TextView.class);
        target.leftYinghao1 = Utils.findRequiredViewAsType(source, R.id.left_yinghao1, "field 'leftYinghao1'", ImageView.class);
        target.rightYinghao1 = Utils.findRequiredViewAsType(source, R.id.right_yinghao1, "field 'rightYinghao1'", ImageView.class);
        target.shenbaotext = Utils.findRequiredViewAsType(source, R.id.shenbaotext, "field 'shenbaotext'", TextView.class);
        target.shenbaomiaoshutext = Utils.findRequiredViewAsType(source, R.id.shenbaomiaoshutext, "field 'shenbaomiaoshutext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shenbaolayout, "field 'shenbaolayout' and method 'onViewClicked'");
        target.shenbaolayout = Utils.castView(view, R.id.shenbaolayout, "field 'shenbaolayout'", RelativeLayout.class);
        view2131298917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MinZhengQueryActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so a repeat call fails at the check above.
        this.target = null;

        // Nulling the fields keeps the activity from holding on to the views after unbinding.
        target.minzhengReturn = null;
        target.minzhengtitle = null;
        target.leftYinghao = null;
        target.renzhengmiaoshutext = null;
        target.rightYinghao = null;
        target.recordText = null;
        target.recordLayout = null;
        target.jintieLayout = null;
        target.leftYinghao2 = null;
        target.rightYinghao2 = null;
        target.jintiemiaoshutext = null;
        target.jintieText = null;
        target.leftYinghao1 = null;
        target.rightYinghao1 = null;
        target.shenbaotext = null;
        target.shenbaomiaoshutext = null;
        target.shenbaolayout = null;

        // The activity's fields are already null here, so the listeners are removed through the
        // kept views. Each listener captures target and would otherwise keep it reachable from its
        // view.
        view2131298452.setOnClickListener(null);
        view2131298452 = null;
        view2131298763.setOnClickListener(null);
        view2131298763 = null;
        view2131297103.setOnClickListener(null);
        view2131297103 = null;
        view2131298917.setOnClickListener(null);
        view2131298917 = null;
    }
}
