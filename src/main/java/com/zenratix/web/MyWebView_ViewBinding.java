/*
 * Connects MyWebView's four @BindView fields to views found under a root view and sends
 * return-view clicks to onViewClicked. Butter Knife's helpers throw if an id is missing or the
 * view has the wrong type. unbind undoes each assignment and the listener, and it may run only
 * once.
 */
package com.zenratix.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class MyWebView_ViewBinding implements Unbinder {
  private MyWebView target;

  private View view2131298517;

  public MyWebView_ViewBinding(MyWebView target) {
    // Roots the lookups at the window's decor view, which holds the layout once MyWebView.onCreate
    // has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyWebView_ViewBinding(final MyWebView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.myweb_return, "field 'mywebReturn' and method 'onViewClicked'");
    target.mywebReturn = Utils.castView(view, R.id.myweb_return, "field 'mywebReturn'", TextView.class);
    view2131298517 = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap makes one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mywebTitleName = Utils.findRequiredViewAsType(source, R.id.myweb_title_name, "field 'mywebTitleName'", TextView.class);
    target.mywebTitlebar = Utils.findRequiredViewAsType(source, R.id.myweb_titlebar, "field 'mywebTitlebar'", RelativeLayout.class);
    target.mywebWeb = Utils.findRequiredViewAsType(source, R.id.myweb_web, "field 'mywebWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    MyWebView target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebReturn = null;
    target.mywebTitleName = null;
    target.mywebTitlebar = null;
    target.mywebWeb = null;

    view2131298517.setOnClickListener(null);
    view2131298517 = null;
  }
}
