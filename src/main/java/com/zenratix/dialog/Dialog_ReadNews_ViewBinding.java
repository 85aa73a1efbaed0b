/*
 * Binds the score view of a Dialog_ReadNews and sends debounced taps on its layout root to
 * onClick. unbind clears the score field and the root's listener, and it throws if run a second
 * time.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_ReadNews_ViewBinding implements Unbinder {
  private Dialog_ReadNews target;

  /**
   * Kept so that unbind can detach the click listener, because the target has no field for this
   * view.
   */
  private View exitAccountDialogView;

  public Dialog_ReadNews_ViewBinding(Dialog_ReadNews target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_ReadNews_ViewBinding(final Dialog_ReadNews target, View source) {
    this.target = target;

    View view;
    target.mReadnewsScore = Utils.findRequiredViewAsType(source, R.id.readnews_score, "field 'mReadnewsScore'", TextView.class);
    // The root is bound only for its click, and a missing id throws during construction.
    view = Utils.findRequiredView(source, R.id.exit_account_dialog, "method 'onClick'");
    exitAccountDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes any repeated unbind hit the guard.
    Dialog_ReadNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReadnewsScore = null;

    exitAccountDialogView.setOnClickListener(null);
    exitAccountDialogView = null;
  }
}
