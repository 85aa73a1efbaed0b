/*
 * Connects to_wx_hy and to_wx_py in the dialog's view tree to onViewClicked, and removes those
 * listeners in unbind. The one-argument constructor searches the window's decor view, so the
 * dialog's content must be set first. findRequiredView throws if an id is missing.
 */
package com.zenratix.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Get_Prize_ViewBinding implements Unbinder {
  private Dialog_Get_Prize target;

  private View toWxHyView;
  private View toWxPyView;

  public Dialog_Get_Prize_ViewBinding(Dialog_Get_Prize target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Get_Prize_ViewBinding(final Dialog_Get_Prize target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.to_wx_hy, "method 'onViewClicked'");
    toWxHyView = view;
    // The debouncing listener drops a second tap that comes quickly after the first, so a burst of
    // taps sends only one share callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_wx_py, "method 'onViewClicked'");
    toWxPyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws IllegalStateException. The first call clears the target and
    // both views and removes their listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    toWxHyView.setOnClickListener(null);
    toWxHyView = null;
    toWxPyView.setOnClickListener(null);
    toWxPyView = null;
  }
}
