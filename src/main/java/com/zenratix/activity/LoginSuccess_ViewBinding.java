/*
 * Wires the LoginSuccess screen's views into its fields and sends clicks on four of them to one
 * handler, then undoes that work on unbind. The constructor looks up each view by id in the source
 * tree, casts it to the field's type and, for clickable views, keeps a reference so unbind can
 * detach the listener. Each click goes through a debouncing listener into target.onViewClicked, so
 * the activity tells the controls apart by view id. unbind works once: it clears the target, nulls
 * its six fields and removes the four listeners.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginSuccess_ViewBinding implements Unbinder {
  private LoginSuccess target;

  private View loginsuccessReturnView;

  private View extLoginView;

  private View loginsuccessimgView;

  private View successResetPwView;

  public LoginSuccess_ViewBinding(LoginSuccess target) {
    // Binds against the whole window content, so the activity's layout must already be set; a
    // missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginSuccess_ViewBinding(final LoginSuccess target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the id is missing; the
    // same view is both assigned to the field and kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.loginsuccess_return, "field 'loginsuccessReturn' and method 'onViewClicked'");
    target.loginsuccessReturn = Utils.castView(view, R.id.loginsuccess_return, "field 'loginsuccessReturn'", TextView.class);
    loginsuccessReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout and the number text get no listener, so unbind only clears their fields.
    target.loginsuccessLayout = Utils.findRequiredViewAsType(source, R.id.loginsuccess_layout, "field 'loginsuccessLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ext_login, "field 'extLogin' and method 'onViewClicked'");
    target.extLogin = Utils.castView(view, R.id.ext_login, "field 'extLogin'", Button.class);
    extLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginsuccessimg, "field 'loginsuccessimg' and method 'onViewClicked'");
    target.loginsuccessimg = Utils.castView(view, R.id.loginsuccessimg, "field 'loginsuccessimg'", CircleImageView.class);
    loginsuccessimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_reset_pw, "field 'successResetPw' and method 'onViewClicked'");
    target.successResetPw = Utils.castView(view, R.id.success_reset_pw, "field 'successResetPw'", Button.class);
    successResetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.success_num = Utils.findRequiredViewAsType(source, R.id.success_num, "field 'success_num'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSuccess target = this.target;
    // Clearing target first makes a second unbind call fail here instead of reaching listener
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginsuccessReturn = null;
    target.loginsuccessLayout = null;
    target.extLogin = null;
    target.loginsuccessimg = null;
    target.successResetPw = null;
    target.success_num = null;

    // Each anonymous listener captures target, so removing it stops the views from holding the
    // activity after unbinding.
    loginsuccessReturnView.setOnClickListener(null);
    loginsuccessReturnView = null;
    extLoginView.setOnClickListener(null);
    extLoginView = null;
    loginsuccessimgView.setOnClickListener(null);
    loginsuccessimgView = null;
    successResetPwView.setOnClickListener(null);
    successResetPwView = null;
  }
}
