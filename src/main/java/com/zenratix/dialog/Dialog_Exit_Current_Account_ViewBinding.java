/*
 * Attaches the views of a Dialog_Exit_Current_Account to that dialog and routes its button clicks
 * back to it. The constructor looks up the two buttons and two text views in the dialog's view
 * tree and stores them in the dialog's fields. It gives both buttons a debounced click listener
 * that calls the dialog's onClick. unbind reverses this by clearing the dialog's fields and
 * detaching the listeners, and it may be called only once.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Exit_Current_Account_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private Dialog_Exit_Current_Account target;

  /**
   * The clickable views are kept here as well as in the dialog's fields so that unbind can still
   * reach them after it has nulled those fields.
   */
  private View sureExitAccountView;

  private View cancelExitAccountView;

  public Dialog_Exit_Current_Account_ViewBinding(Dialog_Exit_Current_Account target) {
    // Uses the window's decor view as the root of the search, so the dialog's content must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Exit_Current_Account_ViewBinding(final Dialog_Exit_Current_Account target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, and the
    // quoted text names the member in that error.
    target.sureExitHint = Utils.findRequiredViewAsType(source, R.id.sure_exit_hint, "field 'sureExitHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_exit_account, "field 'sureExitAccount' and method 'onClick'");
    target.sureExitAccount = Utils.castView(view, R.id.sure_exit_account, "field 'sureExitAccount'", TextView.class);
    sureExitAccountView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_exit_account, "field 'cancelExitAccount' and method 'onClick'");
    target.cancelExitAccount = Utils.castView(view, R.id.cancel_exit_account, "field 'cancelExitAccount'", TextView.class);
    cancelExitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bigHint = Utils.findRequiredViewAsType(source, R.id.big_hint, "field 'bigHint'", TextView.class);
  }

  @Override
  public void unbind() {
    Dialog_Exit_Current_Account target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureExitHint = null;
    target.sureExitAccount = null;
    target.cancelExitAccount = null;
    target.bigHint = null;

    // The anonymous listeners hold the dialog, so detaching them releases it.
    sureExitAccountView.setOnClickListener(null);
    sureExitAccountView = null;
    cancelExitAccountView.setOnClickListener(null);
    cancelExitAccountView = null;
  }
}
