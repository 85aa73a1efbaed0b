/*
 * Connects re_luck_pyq and re_luck_hy in the dialog's view tree to onViewClicked, and clears them
 * in unbind. The one-argument constructor uses the window's decor view, so the content view must
 * be set first. findRequiredView throws if either id is missing.
 */
package com.zenratix.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Luck_FX_ViewBinding implements Unbinder {
  private Dialog_Luck_FX target;

  private View rePyqView;
  private View reHyView;

  public Dialog_Luck_FX_ViewBinding(Dialog_Luck_FX target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Luck_FX_ViewBinding(final Dialog_Luck_FX target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_luck_pyq, "method 'onViewClicked'");
    rePyqView = view;
    // The debouncing listener ignores a click that comes immediately after another, so a fast
    // double tap shares only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_luck_hy, "method 'onViewClicked'");
    reHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws. The first call drops the target and both views and removes
    // their click listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rePyqView.setOnClickListener(null);
    rePyqView = null;
    reHyView.setOnClickListener(null);
    reHyView = null;
  }
}
