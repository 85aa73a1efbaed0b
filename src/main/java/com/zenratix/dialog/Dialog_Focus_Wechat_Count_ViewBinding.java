/*
 * Connects the two buttons of a Dialog_Focus_Wechat_Count to its onViewClicked method. The dialog
 * gets no fields assigned, only debounced click listeners. unbind detaches those listeners and may
 * run only once.
 */
package com.zenratix.dialog;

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
    // Searches from the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Focus_Wechat_Count_ViewBinding(final Dialog_Focus_Wechat_Count target,
      View source) {
    this.target = target;

    View view;
    // Throws if this id is absent from the view tree, and the quoted text names the bound method
    // in the error.
    view = Utils.findRequiredView(source, R.id.button_wechat, "method 'onViewClicked'");
    buttonWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_wechat, "method 'onViewClicked'");
    // Kept so unbind can detach the listener.
    closeWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Focus_Wechat_Count target = this.target;
    // A second call to unbind fails here instead of dereferencing the views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    buttonWechatView.setOnClickListener(null);
    buttonWechatView = null;
    closeWechatView.setOnClickListener(null);
    closeWechatView = null;
  }
}
