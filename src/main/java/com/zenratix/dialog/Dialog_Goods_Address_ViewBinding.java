/*
 * Wires the views of a Dialog_Goods_Address to its fields and routes clicks to its onViewClicked,
 * in the form ButterKnife generates for annotated members. The constructor looks each id up in a
 * source view, casts it and stores it on the target. For the five clickable views it also keeps a
 * private reference so that unbind can detach their listeners later. All five listeners call the
 * same onViewClicked, which must tell the views apart by id. unbind works once: it clears the
 * target's fields and the listeners, and a second call throws.
 */
package com.zenratix.dialog;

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
   * Held only between construction and unbind; null marks the binding as cleared.
   */
  private Dialog_Goods_Address target;

  /**
   * The clickable views are kept here because some of them, such as confirmPeopleInfoView, have no
   * field on the target through which unbind could reach them.
   */
  private View radioNanView;

  private View radioNvView;

  private View peopleAddressView;

  private View hintView;

  private View confirmPeopleInfoView;

  /**
   * Searches from the dialog window's decor view, so the dialog's content must already be set or
   * the required lookups throw.
   */
  public Dialog_Goods_Address_ViewBinding(Dialog_Goods_Address target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Goods_Address_ViewBinding(final Dialog_Goods_Address target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type, so a layout change fails here instead of later with a null.
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio_nan, "field 'mRadioNan' and method 'onViewClicked'");
    target.mRadioNan = Utils.castView(view, R.id.radio_nan, "field 'mRadioNan'", RadioButton.class);
    radioNanView = view;
    // The debouncing listener drops a click that arrives right after another one handled by any
    // debouncing listener, until the main thread comes round again, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_nv, "field 'mRadioNv' and method 'onViewClicked'");
    target.mRadioNv = Utils.castView(view, R.id.radio_nv, "field 'mRadioNv'", RadioButton.class);
    radioNvView = view;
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
    peopleAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPeopleAddressDetail = Utils.findRequiredViewAsType(source, R.id.people_address_detail, "field 'mPeopleAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hint, "field 'mhint' and method 'onViewClicked'");
    target.mhint = Utils.castView(view, R.id.hint, "field 'mhint'", TextView.class);
    hintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only for its click, so the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.confirm_people_info, "method 'onViewClicked'");
    confirmPeopleInfoView = view;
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
    // Guards against a second unbind; the local copy lets this.target be cleared first while the
    // target's fields can still be reached.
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

    // Removing each listener breaks the link from the view back to the target that the anonymous
    // class holds.
    radioNanView.setOnClickListener(null);
    radioNanView = null;
    radioNvView.setOnClickListener(null);
    radioNvView = null;
    peopleAddressView.setOnClickListener(null);
    peopleAddressView = null;
    hintView.setOnClickListener(null);
    hintView = null;
    confirmPeopleInfoView.setOnClickListener(null);
    confirmPeopleInfoView = null;
  }
}
