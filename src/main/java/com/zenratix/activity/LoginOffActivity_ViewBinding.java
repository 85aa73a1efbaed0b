/*
 * Binds LoginOffActivity's views with ButterKnife under the window's decor view and routes three
 * views to its onClick through debouncing listeners. Those three views are kept in this object so
 * that unbind can detach their listeners after nulling the activity's fields.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class LoginOffActivity_ViewBinding implements Unbinder {
  private LoginOffActivity target;

  private View view7f090850;

  private View view7f090852;

  private View view7f090858;

  public LoginOffActivity_ViewBinding(LoginOffActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LoginOffActivity_ViewBinding(final LoginOffActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_off_agreetext, "field 'mLoginOffAgreetext' and method 'onClick'");
    target.mLoginOffAgreetext = Utils.castView(view, R.id.login_off_agreetext, "field 'mLoginOffAgreetext'", TextView.class);
    view7f090850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_off_next, "field 'mLoginOffNext' and method 'onClick'");
    target.mLoginOffNext = Utils.castView(view, R.id.login_off_next, "field 'mLoginOffNext'", Button.class);
    view7f090852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoginOffText1 = Utils.findRequiredViewAsType(source, R.id.login_off_text1, "field 'mLoginOffText1'", TextView.class);
    // The return view has no field on the activity; it is looked up only to attach the click
    // listener, so the error message names just the method.
    view = Utils.findRequiredView(source, R.id.login_off_title_return, "method 'onClick'");
    view7f090858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginOffActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginOffAgreetext = null;
    target.mLoginOffNext = null;
    target.mLoginOffText1 = null;

    // Clears each listener so that none of the views keeps the activity reachable.
    view7f090850.setOnClickListener(null);
    view7f090850 = null;
    view7f090852.setOnClickListener(null);
    view7f090852 = null;
    view7f090858.setOnClickListener(null);
    view7f090858 = null;
  }
}
