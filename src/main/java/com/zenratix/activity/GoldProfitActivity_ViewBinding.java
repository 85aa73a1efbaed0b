/*
 * Connects the views of a GoldProfitActivity layout to the activity's fields and sends clicks on
 * three of them to its onClick, then undoes all of it in unbind. The constructor looks up each
 * view by id and casts the ones that back a field. It also keeps the clickable views in private
 * fields, so unbind can detach their listeners. unbind may run only once per instance.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class GoldProfitActivity_ViewBinding implements Unbinder {
    private GoldProfitActivity target;

    private View view7f090103;

    private View view7f090b5a;

    private View view7f090b5b;

    public GoldProfitActivity_ViewBinding(GoldProfitActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public GoldProfitActivity_ViewBinding(final GoldProfitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if source has no view with this id. The
        // quoted text names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.card_return, "field 'mCardReturn' and method 'onClick'");
        target.mCardReturn = Utils.castView(view, R.id.card_return, "field 'mCardReturn'", TextView.class);
        view7f090103 = view;
        // Every click handler here forwards to the same target.onClick, so the activity tells the
        // three views apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mAllProfit = Utils.findRequiredViewAsType(source, R.id.all_profit, "field 'mAllProfit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.to_wx_button, "field 'mToWxButton' and method 'onClick'");
        target.mToWxButton = Utils.castView(view, R.id.to_wx_button, "field 'mToWxButton'", Button.class);
        view7f090b5b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mProfitDetailListview = Utils.findRequiredViewAsType(source, R.id.profit_detail_listview, "field 'mProfitDetailListview'", ListView.class);
        // to_choujiang backs no field. It is looked up only to attach the click handler, and
        // afterwards it is reachable only through view7f090b5a, for unbind.
        view = Utils.findRequiredView(source, R.id.to_choujiang, "method 'onClick'");
        view7f090b5a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoldProfitActivity target = this.target;
        // Because target is set to null right after this check, any second call to unbind throws
        // here instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardReturn = null;
        target.mTitleName = null;
        target.mAllProfit = null;
        target.mToWxButton = null;
        target.mProfitDetailListview = null;

        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f090b5b.setOnClickListener(null);
        view7f090b5b = null;
        view7f090b5a.setOnClickListener(null);
        view7f090b5a = null;
    }
}
