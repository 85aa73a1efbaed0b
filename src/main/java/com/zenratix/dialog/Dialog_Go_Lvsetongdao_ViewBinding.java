/*
 * Connects the cancel and confirm buttons of a Dialog_Go_Lvsetongdao to its onClick method through
 * debounced listeners. It assigns no fields on the dialog. unbind detaches both listeners and
 * throws if it is called a second time.
 */
package com.zenratix.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Go_Lvsetongdao_ViewBinding implements Unbinder {
  private Dialog_Go_Lvsetongdao target;

  private View cancelGoView;

  private View sureGoView;

  public Dialog_Go_Lvsetongdao_ViewBinding(Dialog_Go_Lvsetongdao target) {
    // Searches from the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Go_Lvsetongdao_ViewBinding(final Dialog_Go_Lvsetongdao target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, naming the bound method in the error message.
    view = Utils.findRequiredView(source, R.id.cancel_go, "method 'onClick'");
    cancelGoView = view;
    // Debounced so that a rapid double tap calls onClick, and therefore the listener's sure_go,
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_go, "method 'onClick'");
    sureGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Go_Lvsetongdao target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    cancelGoView.setOnClickListener(null);
    cancelGoView = null;
    sureGoView.setOnClickListener(null);
    sureGoView = null;
  }
}
