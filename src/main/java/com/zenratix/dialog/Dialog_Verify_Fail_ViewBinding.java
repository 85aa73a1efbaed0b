/*
 * Binds Dialog_Verify_Fail's views from its window. The tutorial text is stored in mVerifyFailTxt,
 * and it sends clicks to the dialog's onClick along with the resubmit and manual-review buttons.
 * All three views are kept so unbind can remove their listeners; unbind also clears the text field
 * and throws if called twice.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Verify_Fail_ViewBinding implements Unbinder {
  private Dialog_Verify_Fail target;

  private View view7f090beb;

  private View view7f090bea;

  private View view7f090872;

  public Dialog_Verify_Fail_ViewBinding(Dialog_Verify_Fail target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Verify_Fail_ViewBinding(final Dialog_Verify_Fail target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.verify_fail_txt, "field 'mVerifyFailTxt' and method 'onClick'");
    target.mVerifyFailTxt = Utils.castView(view, R.id.verify_fail_txt, "field 'mVerifyFailTxt'", TextView.class);
    view7f090beb = view;
    // Each debouncing listener drops taps that arrive before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click is bound to this button, so no field is assigned and there is no castView type
    // check.
    view = Utils.findRequiredView(source, R.id.verify_fail_btn, "method 'onClick'");
    view7f090bea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_audit, "method 'onClick'");
    view7f090872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Verify_Fail target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyFailTxt = null;

    view7f090beb.setOnClickListener(null);
    view7f090beb = null;
    view7f090bea.setOnClickListener(null);
    view7f090bea = null;
    view7f090872.setOnClickListener(null);
    view7f090872 = null;
  }
}
