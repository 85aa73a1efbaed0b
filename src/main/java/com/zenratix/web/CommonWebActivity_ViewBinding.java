/*
 * Connects CommonWebActivity's annotated fields and click handler to views in its layout. The
 * constructors look up each id under the given root, which is the window's decor view by default,
 * and fail with an exception if a required view is missing. The return button gets a debouncing
 * listener that forwards to the activity's onClick. unbind reverses this by clearing the fields
 * and the listener.
 */
package com.zenratix.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared, so a
   * second unbind throws.
   */
  private CommonWebActivity target;

  private View aboutReturnView;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.common_webView, "field 'webView'", WebView.class);
    target.titleBar = Utils.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
    aboutReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleBar = null;
    target.titlebarName = null;

    aboutReturnView.setOnClickListener(null);
    aboutReturnView = null;
  }
}
