/*
 * Binds Dialog_Third_Auth_Tip's tip text and image views to its fields. It also connects the
 * cancel and go buttons to its onClick(View), which branches on the view id. The buttons get
 * debouncing listeners, so a quick second tap is ignored. Views and listeners are stored so unbind
 * can clear the target's fields and detach both listeners. Each id is required and throws if
 * absent.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Third_Auth_Tip_ViewBinding implements Unbinder {
  private Dialog_Third_Auth_Tip target;

  private View cancelAuthView;

  private View gotoAuthView;

  public Dialog_Third_Auth_Tip_ViewBinding(Dialog_Third_Auth_Tip target) {
    // Searching from the decor view requires the dialog's content view to exist already.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Third_Auth_Tip_ViewBinding(final Dialog_Third_Auth_Tip target, View source) {
    this.target = target;

    View view;
    // Checks both the presence and the type. A view with the tip id that is not a TextView throws
    // here.
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mImageTip = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'mImageTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel_auth, "method 'onClick'");
    cancelAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same onClick handles both buttons, so the view passed in decides the branch.
    view = Utils.findRequiredView(source, R.id.goto_auth, "method 'onClick'");
    gotoAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Third_Auth_Tip target = this.target;
    // Throws on a repeated unbind. The target reference is dropped first, so the binding stays
    // marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
    target.mImageTip = null;

    // Detaching the listeners frees the buttons from referencing the dialog.
    cancelAuthView.setOnClickListener(null);
    cancelAuthView = null;
    gotoAuthView.setOnClickListener(null);
    gotoAuthView = null;
  }
}
