/*
 * Connects the dialog's two click targets, button_wechat and close_wechat, to its onViewClicked
 * method, and disconnects them in unbind. The one-argument constructor searches the dialog
 * window's decor view, so the dialog's content must already be set. findRequiredView throws if
 * either id is missing from that view tree.
 */
package com.zenratix.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Focus_Wechat_Count_ViewBinding implements Unbinder {
  private Dialog_Focus_Wechat_Count target;

  private View buttonWechatView;
  private View closeWechatView;

  public Dialog_Focus_Wechat_Count_ViewBinding(Dialog_Focus_Wechat_Count target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Focus_Wechat_Count_ViewBinding(final Dialog_Focus_Wechat_Count target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_wechat, "method 'onViewClicked'");
    buttonWechatView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_wechat, "method 'onViewClicked'");
    closeWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws. The first call nulls the target and both views and
    // removes their click listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonWechatView.setOnClickListener(null);
    buttonWechatView = null;
    closeWechatView.setOnClickListener(null);
    closeWechatView = null;
  }
}
