/*
 * Binds CustNameChange's views and routes clicks on the return button and the confirm button to
 * the activity's onViewClicked. Both click targets use DebouncingOnClickListener, which suppresses
 * rapid repeated clicks. The two clickable views are also kept in fields so that unbind can remove
 * their listeners, and unbind nulls all bound fields, so calling it a second time throws
 * IllegalStateException.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class CustNameChange_ViewBinding implements Unbinder {
  private CustNameChange target;

  /**
   * Kept only so unbind can detach the click listener from the return view.
   */
  private View returnView;

  private View sureView;

  public CustNameChange_ViewBinding(CustNameChange target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustNameChange_ViewBinding(final CustNameChange target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, rather than one typed lookup, keeps the raw View for
    // the listener while still assigning the typed field.
    view = Utils.findRequiredView(source, R.id.custnamechange_return, "field 'custnamechangeReturn' and method 'onViewClicked'");
    target.custnamechangeReturn = Utils.castView(view, R.id.custnamechange_return, "field 'custnamechangeReturn'", TextView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.custnamechangeTitlebar = Utils.findRequiredViewAsType(source, R.id.custnamechange_titlebar, "field 'custnamechangeTitlebar'", RelativeLayout.class);
    target.pleaseInputCusName = Utils.findRequiredViewAsType(source, R.id.please_input_cus_name, "field 'pleaseInputCusName'", EditText.class);
    target.inputCusNameXxx = Utils.findRequiredViewAsType(source, R.id.input_cus_name_xxx, "field 'inputCusNameXxx'", ImageView.class);
    // Only a plain View is needed here, so no cast is applied.
    target.updateCusNameLine = Utils.findRequiredView(source, R.id.update_cus_name_line, "field 'updateCusNameLine'");
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustNameChange target = this.target;
    // target is null after the first unbind, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custnamechangeReturn = null;
    target.custnamechangeTitlebar = null;
    target.pleaseInputCusName = null;
    target.inputCusNameXxx = null;
    target.updateCusNameLine = null;
    target.sure = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from being
    // reached through the views.
    returnView.setOnClickListener(null);
    returnView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
