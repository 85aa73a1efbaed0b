/*
 * Connects GoldPrizeActivity's annotated fields and click handler to the views in its layout. The
 * two-argument constructor looks up seven views by id, each checked for type, and attaches click
 * listeners to three more views that all call onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the root to search. unbind clears the fields and the listeners.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class GoldPrizeActivity_ViewBinding implements Unbinder {
  private GoldPrizeActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090103;

  private View view7f090afd;

  private View view7f090b00;

  public GoldPrizeActivity_ViewBinding(GoldPrizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldPrizeActivity_ViewBinding(final GoldPrizeActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type throws at bind time; the quoted field name is
    // used in that error message.
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTabOneText = Utils.findRequiredViewAsType(source, R.id.tab_one_text, "field 'mTabOneText'", TextView.class);
    target.mTabOneImage = Utils.findRequiredViewAsType(source, R.id.tab_one_image, "field 'mTabOneImage'", ImageView.class);
    target.mTabTwoText = Utils.findRequiredViewAsType(source, R.id.tab_two_text, "field 'mTabTwoText'", TextView.class);
    target.mTabTwoImage = Utils.findRequiredViewAsType(source, R.id.tab_two_image, "field 'mTabTwoImage'", ImageView.class);
    target.mPrizeRecycler = Utils.findRequiredViewAsType(source, R.id.prize_recycler, "field 'mPrizeRecycler'", RecyclerView.class);
    target.mNoPrize = Utils.findRequiredViewAsType(source, R.id.no_prize, "field 'mNoPrize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_return, "method 'onViewClicked'");
    view7f090103 = view;
    // The debouncing listener keeps a burst of rapid taps from invoking onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_one, "method 'onViewClicked'");
    view7f090afd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_two, "method 'onViewClicked'");
    view7f090b00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoldPrizeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleName = null;
    target.mTabOneText = null;
    target.mTabOneImage = null;
    target.mTabTwoText = null;
    target.mTabTwoImage = null;
    target.mPrizeRecycler = null;
    target.mNoPrize = null;

    // Removing the listeners drops their references to the activity held by these views.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090afd.setOnClickListener(null);
    view7f090afd = null;
    view7f090b00.setOnClickListener(null);
    view7f090b00 = null;
  }
}
