/*
 * Binds the three text views of a Dialog_Invitation_Success to its fields and routes the button's
 * debounced clicks to onViewClicked. unbind clears those fields and the button's listener once;
 * calling it again throws.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Invitation_Success_ViewBinding implements Unbinder {
  private Dialog_Invitation_Success target;

  /**
   * The button has no field on the target, so this reference is the only way unbind can reach it.
   */
  private View successButtonView;

  public Dialog_Invitation_Success_ViewBinding(Dialog_Invitation_Success target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Invitation_Success_ViewBinding(final Dialog_Invitation_Success target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not a TextView.
    target.mSuccessNum = Utils.findRequiredViewAsType(source, R.id.success_num, "field 'mSuccessNum'", TextView.class);
    target.mText01 = Utils.findRequiredViewAsType(source, R.id.text_01, "field 'mText01'", TextView.class);
    target.mText02 = Utils.findRequiredViewAsType(source, R.id.text_02, "field 'mText02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.success_button, "method 'onViewClicked'");
    successButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for nulling its fields after this.target has been
    // set to mark the binding as cleared.
    Dialog_Invitation_Success target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessNum = null;
    target.mText01 = null;
    target.mText02 = null;

    successButtonView.setOnClickListener(null);
    successButtonView = null;
  }
}
