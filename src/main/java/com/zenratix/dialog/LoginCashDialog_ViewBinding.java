/*
 * Connects a LoginCashDialog to its layout. The message text view goes into the dialog's field.
 * The open view, which has no field, forwards debounced clicks to onViewClicked. unbind clears
 * both and may run only once.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class LoginCashDialog_ViewBinding implements Unbinder {
  private LoginCashDialog target;

  private View loginGoldOpenView;

  public LoginCashDialog_ViewBinding(LoginCashDialog target) {
    // Looks up views in the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCashDialog_ViewBinding(final LoginCashDialog target, View source) {
    this.target = target;

    target.mLoginGoldDay = Utils.findRequiredViewAsType(source, R.id.login_gold_day, "field 'mLoginGoldDay'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_gold_open, "method 'onViewClicked'");
    loginGoldOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCashDialog target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginGoldDay = null;

    loginGoldOpenView.setOnClickListener(null);
    loginGoldOpenView = null;
  }
}
