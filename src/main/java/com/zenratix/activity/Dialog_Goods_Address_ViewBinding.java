/*
 * Binds the goods-address dialog's eleven fields to views in its window and routes clicks on five
 * views to its single onViewClicked handler, which branches on the view id. Those five are two
 * radio buttons, the address text, the hint text and the confirm button. unbind reverses this by
 * nulling the fields and removing the five listeners.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Goods_Address_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value marks the bindings as already cleared.
   */
  private Dialog_Goods_Address target;

  /**
   * Each clicked view is kept here because the confirm view has no field on the dialog, and unbind
   * needs all five to remove their listeners.
   */
  private View viewRadioNan;

  private View viewRadioNv;

  private View viewPeopleAddress;

  private View viewHint;

  private View viewConfirmPeopleInfo;

  /**
   * Searches the dialog window's decor view, so setContentView must already have run; the dialog's
   * onCreate calls ButterKnife.bind(this) after it.
   */
  public Dialog_Goods_Address_ViewBinding(Dialog_Goods_Address target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Goods_Address_ViewBinding(final Dialog_Goods_Address target, View source) {
    this.target = target;

    View view;
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RadioButton; both name the field in the message.
    view = Utils.findRequiredView(source, R.id.radio_nan, "field 'mRadioNan' and method 'onViewClicked'");
    target.mRadioNan = Utils.castView(view, R.id.radio_nan, "field 'mRadioNan'", RadioButton.class);
    viewRadioNan = view;
    // Debouncing drops repeat clicks that arrive before the first is handled, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_nv, "field 'mRadioNv' and method 'onViewClicked'");
    target.mRadioNv = Utils.castView(view, R.id.radio_nv, "field 'mRadioNv'", RadioButton.class);
    viewRadioNv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mKuanshiNanNum = Utils.findRequiredViewAsType(source, R.id.kuanshi_nan_num, "field 'mKuanshiNanNum'", EditText.class);
    target.mKuanshiNvNum = Utils.findRequiredViewAsType(source, R.id.kuanshi_nv_num, "field 'mKuanshiNvNum'", EditText.class);
    target.mKuanshiRe = Utils.findRequiredViewAsType(source, R.id.kuanshi_re, "field 'mKuanshiRe'", RelativeLayout.class);
    target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", EditText.class);
    target.mPeoplePhone = Utils.findRequiredViewAsType(source, R.id.people_phone, "field 'mPeoplePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.people_address, "field 'mPeopleAddress' and method 'onViewClicked'");
    target.mPeopleAddress = Utils.castView(view, R.id.people_address, "field 'mPeopleAddress'", TextView.class);
    viewPeopleAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPeopleAddressDetail = Utils.findRequiredViewAsType(source, R.id.people_address_detail, "field 'mPeopleAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hint, "field 'mhint' and method 'onViewClicked'");
    target.mhint = Utils.castView(view, R.id.hint, "field 'mhint'", TextView.class);
    viewHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only for its click; the handler's confirm branch reads the other fields, so they are
    // all assigned before any click can arrive.
    view = Utils.findRequiredView(source, R.id.confirm_people_info, "method 'onViewClicked'");
    viewConfirmPeopleInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Goods_Address target = this.target;
    // A second unbind fails here instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsName = null;
    target.mRadioNan = null;
    target.mRadioNv = null;
    target.mKuanshiNanNum = null;
    target.mKuanshiNvNum = null;
    target.mKuanshiRe = null;
    target.mPeopleName = null;
    target.mPeoplePhone = null;
    target.mPeopleAddress = null;
    target.mPeopleAddressDetail = null;
    target.mhint = null;

    // Clearing each listener drops the anonymous classes' hold on the dialog, so the views no
    // longer keep it reachable.
    viewRadioNan.setOnClickListener(null);
    viewRadioNan = null;
    viewRadioNv.setOnClickListener(null);
    viewRadioNv = null;
    viewPeopleAddress.setOnClickListener(null);
    viewPeopleAddress = null;
    viewHint.setOnClickListener(null);
    viewHint = null;
    viewConfirmPeopleInfo.setOnClickListener(null);
    viewConfirmPeopleInfo = null;
  }
}
