/*
 * Wires GoldPrizeDetailActivity to its layout. The constructor looks up each required view by id
 * under a root view and stores it in the activity's fields. Five of those views are hooked to the
 * activity's single onViewClicked handler through debouncing listeners and are also kept in this
 * object, so unbind can detach them later. unbind reverses the work once: it nulls every activity
 * field the constructor assigned, removes the five listeners, and throws on a second call. Binding
 * must happen before any bound field is read.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

/**
 * Holds the activity plus only the clickable views; plain views need no second reference because
 * unbind just clears the activity field.
 */
public class GoldPrizeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-unbound marker.
   */
  private GoldPrizeDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on the card_return view; the other four view
   * fields play the same role for their own ids.
   */
  private View view7f090103;

  private View view7f090978;

  private View view7f090975;

  private View view7f09097b;

  private View view7f090102;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups below find nothing and throw.
   */
  public GoldPrizeDetailActivity_ViewBinding(GoldPrizeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and forward each click to it.
   */
  public GoldPrizeDetailActivity_ViewBinding(final GoldPrizeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only feeds that error message, naming both the field and the click method that depend on the
    // id.
    view = Utils.findRequiredView(source, R.id.card_return, "field 'mCardReturn' and method 'onViewClicked'");
    // castView checks the found view against TextView and fails with a descriptive error on a
    // mismatch, before the field is assigned.
    target.mCardReturn = Utils.castView(view, R.id.card_return, "field 'mCardReturn'", TextView.class);
    view7f090103 = view;
    // Debouncing listener: a click arriving before the previous one has been dispatched is
    // dropped, so a quick double tap reaches onViewClicked once. The clicked view is passed on, so
    // the activity must tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in one call and stored only in the
    // activity.
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitleRe = Utils.findRequiredViewAsType(source, R.id.title_re, "field 'mTitleRe'", RelativeLayout.class);
    target.mPrizeNumber = Utils.findRequiredViewAsType(source, R.id.prize_number, "field 'mPrizeNumber'", TextView.class);
    target.mPrizeDanwei = Utils.findRequiredViewAsType(source, R.id.prize_danwei, "field 'mPrizeDanwei'", TextView.class);
    target.mRe01 = Utils.findRequiredViewAsType(source, R.id.re_01, "field 'mRe01'", RelativeLayout.class);
    target.mPrizeStyle = Utils.findRequiredViewAsType(source, R.id.prize_style, "field 'mPrizeStyle'", TextView.class);
    target.mPrizeTime = Utils.findRequiredViewAsType(source, R.id.prize_time, "field 'mPrizeTime'", TextView.class);
    // Second of the five views sharing onViewClicked; it goes through the same find, cast,
    // remember and listen steps as card_return.
    view = Utils.findRequiredView(source, R.id.prize_detail_button, "field 'mPrizeDetailButton' and method 'onViewClicked'");
    target.mPrizeDetailButton = Utils.castView(view, R.id.prize_detail_button, "field 'mPrizeDetailButton'", Button.class);
    view7f090978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", ImageView.class);
    target.mPrizeBangding = Utils.findRequiredViewAsType(source, R.id.prize_bangding, "field 'mPrizeBangding'", TextView.class);
    // Third click source; it is both a bound TextView field and a caller of onViewClicked.
    view = Utils.findRequiredView(source, R.id.prize_bangding_num, "field 'mPrizeBangdingNum' and method 'onViewClicked'");
    target.mPrizeBangdingNum = Utils.castView(view, R.id.prize_bangding_num, "field 'mPrizeBangdingNum'", TextView.class);
    view7f090975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPrizeDetailNum = Utils.findRequiredViewAsType(source, R.id.prize_detail_num, "field 'mPrizeDetailNum'", TextView.class);
    target.mPrizeDetailName = Utils.findRequiredViewAsType(source, R.id.prize_detail_name, "field 'mPrizeDetailName'", TextView.class);
    target.mDetailRe = Utils.findRequiredViewAsType(source, R.id.detail_re, "field 'mDetailRe'", RelativeLayout.class);
    target.mState01 = Utils.findRequiredViewAsType(source, R.id.state_01, "field 'mState01'", ImageView.class);
    target.mText01 = Utils.findRequiredViewAsType(source, R.id.text_01, "field 'mText01'", TextView.class);
    target.mTime01 = Utils.findRequiredViewAsType(source, R.id.time_01, "field 'mTime01'", TextView.class);
    target.mLine01 = Utils.findRequiredViewAsType(source, R.id.line_01, "field 'mLine01'", ImageView.class);
    target.mState02 = Utils.findRequiredViewAsType(source, R.id.state_02, "field 'mState02'", ImageView.class);
    target.mText02 = Utils.findRequiredViewAsType(source, R.id.text_02, "field 'mText02'", TextView.class);
    target.mTime02 = Utils.findRequiredViewAsType(source, R.id.time_02, "field 'mTime02'", TextView.class);
    target.mLine02 = Utils.findRequiredViewAsType(source, R.id.line_02, "field 'mLine02'", ImageView.class);
    target.mState03 = Utils.findRequiredViewAsType(source, R.id.state_03, "field 'mState03'", ImageView.class);
    target.mText03 = Utils.findRequiredViewAsType(source, R.id.text_03, "field 'mText03'", TextView.class);
    target.mTime03 = Utils.findRequiredViewAsType(source, R.id.time_03, "field 'mTime03'", TextView.class);
    target.mDaozhangRe = Utils.findRequiredViewAsType(source, R.id.daozhang_re, "field 'mDaozhangRe'", RelativeLayout.class);
    target.mLianjie01 = Utils.findRequiredViewAsType(source, R.id.lianjie_01, "field 'mLianjie01'", ImageView.class);
    target.mLianjie02 = Utils.findRequiredViewAsType(source, R.id.lianjie_02, "field 'mLianjie02'", ImageView.class);
    target.mPrizeBangdingWeixinHead = Utils.findRequiredViewAsType(source, R.id.prize_bangding_weixin_head, "field 'mPrizeBangdingWeixinHead'", ImageView.class);
    // The clickable source here is a RelativeLayout, so taps anywhere in that layout are forwarded
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.prize_detail_duihuan_re, "field 'mprize_detail_duihuan_re' and method 'onViewClicked'");
    target.mprize_detail_duihuan_re = Utils.castView(view, R.id.prize_detail_duihuan_re, "field 'mprize_detail_duihuan_re'", RelativeLayout.class);
    view7f09097b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mprize_detail_duihuan_number = Utils.findRequiredViewAsType(source, R.id.prize_detail_duihuan_number, "field 'mprize_detail_duihuan_number'", TextView.class);
    // Fifth and last clickable view; after it only tixingfahuo remains, a plain TextView field.
    view = Utils.findRequiredView(source, R.id.card_help, "field 'mCardHelp' and method 'onViewClicked'");
    target.mCardHelp = Utils.castView(view, R.id.card_help, "field 'mCardHelp'", TextView.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tixingfahuo = Utils.findRequiredViewAsType(source, R.id.tixingfahuo, "field 'tixingfahuo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the clears below still reach the activity.
    GoldPrizeDetailActivity target = this.target;
    // A second unbind fails with an exception rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled so the activity stops holding views; any later read of them by
    // the activity yields null.
    target.mCardReturn = null;
    target.mTitleName = null;
    target.mTitleRe = null;
    target.mPrizeNumber = null;
    target.mPrizeDanwei = null;
    target.mRe01 = null;
    target.mPrizeStyle = null;
    target.mPrizeTime = null;
    target.mPrizeDetailButton = null;
    target.mLine = null;
    target.mPrizeBangding = null;
    target.mPrizeBangdingNum = null;
    target.mPrizeDetailNum = null;
    target.mPrizeDetailName = null;
    target.mDetailRe = null;
    target.mState01 = null;
    target.mText01 = null;
    target.mTime01 = null;
    target.mLine01 = null;
    target.mState02 = null;
    target.mText02 = null;
    target.mTime02 = null;
    target.mLine02 = null;
    target.mState03 = null;
    target.mText03 = null;
    target.mTime03 = null;
    target.mDaozhangRe = null;
    target.mLianjie01 = null;
    target.mLianjie02 = null;
    target.mPrizeBangdingWeixinHead = null;
    target.mprize_detail_duihuan_re = null;
    target.mprize_detail_duihuan_number = null;
    target.mCardHelp = null;
    target.tixingfahuo = null;

    // Listeners are removed because each anonymous listener holds the activity, and a view left
    // with one would keep the activity reachable; each view reference is then dropped in turn.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090978.setOnClickListener(null);
    view7f090978 = null;
    view7f090975.setOnClickListener(null);
    view7f090975 = null;
    view7f09097b.setOnClickListener(null);
    view7f09097b = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
