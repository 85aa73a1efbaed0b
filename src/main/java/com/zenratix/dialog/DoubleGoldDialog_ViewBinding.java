/*
 * Binds DoubleGoldDialog's number text, ad frame and layout fields from its window and sends
 * dialog_sign_button clicks to onViewClicked. Only the button view is kept, because it alone has a
 * listener for unbind to detach; unbind clears the three fields and throws when called a second
 * time.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class DoubleGoldDialog_ViewBinding implements Unbinder {
  private DoubleGoldDialog target;

  private View view7f0901c0;

  public DoubleGoldDialog_ViewBinding(DoubleGoldDialog target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DoubleGoldDialog_ViewBinding(final DoubleGoldDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or its view is not the requested class.
    target.mDialogSignNumber = Utils.findRequiredViewAsType(source, R.id.dialog_sign_number, "field 'mDialogSignNumber'", TextView.class);
    target.mDialogAdFramelayout = Utils.findRequiredViewAsType(source, R.id.dialog_ad_framelayout, "field 'mDialogAdFramelayout'", FrameLayout.class);
    target.re01 = Utils.findRequiredViewAsType(source, R.id.re_01, "field 're01'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_sign_button, "method 'onViewClicked'");
    view7f0901c0 = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoubleGoldDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogSignNumber = null;
    target.mDialogAdFramelayout = null;
    target.re01 = null;

    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
  }
}
