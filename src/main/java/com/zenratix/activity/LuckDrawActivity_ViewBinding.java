/*
 * Binds LuckDrawActivity's title text, WebView container and title bar from the view tree, and
 * sends clicks on the return control and share area to onViewClicked through debounced listeners,
 * which pick the action by view id. unbind works once: it clears the target, nulls the three
 * fields and detaches both listeners.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class LuckDrawActivity_ViewBinding implements Unbinder {
  private LuckDrawActivity target;

  private View aboutReturnView;

  private View luckFxReView;

  public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
    // Uses the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LuckDrawActivity_ViewBinding(final LuckDrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'mTitlebarName'", TextView.class);
    target.mLinLl = Utils.findRequiredViewAsType(source, R.id.lin_ll, "field 'mLinLl'", LinearLayout.class);
    target.myTitlebar = Utils.findRequiredViewAsType(source, R.id.my_titlebar, "field 'myTitlebar'", RelativeLayout.class);
    // These two views are not stored on the activity; they are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onViewClicked'");
    aboutReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.luck_fx_re, "method 'onViewClicked'");
    luckFxReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckDrawActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarName = null;
    target.mLinLl = null;
    target.myTitlebar = null;

    aboutReturnView.setOnClickListener(null);
    aboutReturnView = null;
    luckFxReView.setOnClickListener(null);
    luckFxReView = null;
  }
}
