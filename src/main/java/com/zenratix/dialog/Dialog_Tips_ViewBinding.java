/*
 * Binds Dialog_Tips' four text views to its fields and routes the confirm and cancel taps to its
 * onClick(View). Both clickable views get debouncing listeners, so a fast double tap fires once.
 * The clickable views are kept privately so unbind can detach their listeners after the target's
 * fields are nulled. All four ids are required, and any missing one throws during construction.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Tips_ViewBinding implements Unbinder {
  private Dialog_Tips target;

  private View sureExitAccountView;

  private View cancelExitAccountView;

  public Dialog_Tips_ViewBinding(Dialog_Tips target) {
    // Using the decor view means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Tips_ViewBinding(final Dialog_Tips target, View source) {
    this.target = target;

    View view;
    target.sureExitHint = Utils.findRequiredViewAsType(source, R.id.sure_exit_hint, "field 'sureExitHint'", TextView.class);
    // This view is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.sure_exit_account, "field 'sureExitAccount' and method 'onClick'");
    target.sureExitAccount = Utils.castView(view, R.id.sure_exit_account, "field 'sureExitAccount'", TextView.class);
    sureExitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_exit_account, "field 'cancelExitAccount' and method 'onClick'");
    target.cancelExitAccount = Utils.castView(view, R.id.cancel_exit_account, "field 'cancelExitAccount'", TextView.class);
    cancelExitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // big_hint is looked up even when isLeft is false, so every layout used here must contain it.
    target.bigHint = Utils.findRequiredViewAsType(source, R.id.big_hint, "field 'bigHint'", TextView.class);
  }

  @Override
  public void unbind() {
    Dialog_Tips target = this.target;
    // A second unbind throws. The target is released before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureExitHint = null;
    target.sureExitAccount = null;
    target.cancelExitAccount = null;
    target.bigHint = null;

    // Detaching the listeners here keeps the views from calling back into a dialog that was
    // unbound.
    sureExitAccountView.setOnClickListener(null);
    sureExitAccountView = null;
    cancelExitAccountView.setOnClickListener(null);
    cancelExitAccountView = null;
  }
}
