/*
 * Binds GoldProfitActivity1 to a view tree. Each required id is looked up under the source view,
 * type-checked and stored in the activity, and three ids are wired to the activity's onClick
 * through debouncing listeners. unbind clears those fields and listeners once and throws if called
 * again.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class GoldProfitActivity1_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private GoldProfitActivity1 target;

  private View view7f090103;

  private View view7f090b5b;

  private View view7f090b5a;

  /**
   * Uses the window's decor view, so setContentView must already have run or the required lookups
   * throw.
   */
  public GoldProfitActivity1_ViewBinding(GoldProfitActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldProfitActivity1_ViewBinding(final GoldProfitActivity1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.card_return, "field 'mCardReturn' and method 'onClick'");
    target.mCardReturn = Utils.castView(view, R.id.card_return, "field 'mCardReturn'", TextView.class);
    view7f090103 = view;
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
    target.goldPrifitNodata = Utils.findRequiredViewAsType(source, R.id.gold_prifit_nodata, "field 'goldPrifitNodata'", ImageView.class);
    // to_choujiang has no activity field, so it is looked up only to attach the click listener and
    // is remembered here just for unbind.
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
    GoldProfitActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardReturn = null;
    target.mTitleName = null;
    target.mAllProfit = null;
    target.mToWxButton = null;
    target.mProfitDetailListview = null;
    target.goldPrifitNodata = null;

    // The listeners capture the activity, so they are detached before the view references are
    // dropped.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090b5b.setOnClickListener(null);
    view7f090b5b = null;
    view7f090b5a.setOnClickListener(null);
    view7f090b5a = null;
  }
}
