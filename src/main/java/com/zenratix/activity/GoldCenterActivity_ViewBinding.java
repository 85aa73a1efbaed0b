/*
 * Connects a GoldCenterActivity to its layout. The constructor looks up each required view by ID,
 * fills the four @BindView fields, and sends clicks from four views to target.onClick through
 * debouncing listeners. The view7f... fields keep those clicked views so that unbind can detach
 * their listeners. unbind may run only once; it nulls the activity's fields and these references.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class GoldCenterActivity_ViewBinding implements Unbinder {
  private GoldCenterActivity target;

  private View view7f090103;

  private View view7f0901d6;

  private View view7f090208;

  private View view7f090b5a;

  /**
   * Searches the window's decor view, so it needs setContentView to have run first.
   * GoldCenterActivity calls ButterKnife.bind(this) right after that call.
   */
  public GoldCenterActivity_ViewBinding(GoldCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldCenterActivity_ViewBinding(final GoldCenterActivity target, View source) {
    this.target = target;

    View view;
    // card_return fills a field and also gets a click listener, so it is stored for unbind.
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
    target.mGoldDetailListview = Utils.findRequiredViewAsType(source, R.id.gold_detail_listview, "field 'mGoldDetailListview'", ListView.class);
    target.mCanUseGold = Utils.findRequiredViewAsType(source, R.id.can_use_gold, "field 'mCanUseGold'", TextView.class);
    // duihuan_button, expand_text and to_choujiang get click listeners only and have no activity
    // field.
    view = Utils.findRequiredView(source, R.id.duihuan_button, "method 'onClick'");
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expand_text, "method 'onClick'");
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    GoldCenterActivity target = this.target;
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardReturn = null;
    target.mTitleName = null;
    target.mGoldDetailListview = null;
    target.mCanUseGold = null;

    // Clearing each listener drops the anonymous object that captures target.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f090b5a.setOnClickListener(null);
    view7f090b5a = null;
  }
}
