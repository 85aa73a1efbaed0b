/*
 * Connects a LoginAgreeDialog to its layout. The two text links are stored in the dialog's fields.
 * All four click targets, including the agree and cancel views that have no field, send their
 * clicks to onClick through debouncing listeners. unbind clears the fields and the four listeners
 * and can run only once.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class LoginAgreeDialog_ViewBinding implements Unbinder {
  private LoginAgreeDialog target;

  private View yonghuView;
  private View yinsiView;
  private View agreeView;
  private View cancelView;

  public LoginAgreeDialog_ViewBinding(LoginAgreeDialog target) {
    // Uses the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAgreeDialog_ViewBinding(final LoginAgreeDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.text_yonghu, "field 'mTextYonghu' and method 'onClick'");
    target.mTextYonghu = Utils.castView(view, R.id.text_yonghu, "field 'mTextYonghu'", TextView.class);
    yonghuView = view;
    // Debouncing drops a click that follows another too closely, so one tap cannot open the page
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_yinsi, "field 'mTextYinsi' and method 'onClick'");
    target.mTextYinsi = Utils.castView(view, R.id.text_yinsi, "field 'mTextYinsi'", TextView.class);
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; the view is kept only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.dialog_login_agree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_login_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAgreeDialog target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextYonghu = null;
    target.mTextYinsi = null;

    yonghuView.setOnClickListener(null);
    yonghuView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
