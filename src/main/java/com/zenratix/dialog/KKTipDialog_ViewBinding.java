/*
 * Connects a KKTipDialog to its layout. The constructor looks up the four views the dialog uses
 * and stores them in its fields. It also routes clicks on the cancel and sure views to
 * onViewClicked through debouncing listeners. unbind reverses this, clearing the fields and the
 * listeners, and may be called only once.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class KKTipDialog_ViewBinding implements Unbinder {
  private KKTipDialog target;

  private View kkCancleView;
  private View kkSureView;

  public KKTipDialog_ViewBinding(KKTipDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public KKTipDialog_ViewBinding(final KKTipDialog target, View source) {
    this.target = target;

    target.mKkContentDialog = Utils.findRequiredViewAsType(source, R.id.kk_content_dialog, "field 'mKkContentDialog'", TextView.class);
    View view;
    // A required lookup fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.kk_cancle, "field 'mKkCancle' and method 'onViewClicked'");
    target.mKkCancle = Utils.castView(view, R.id.kk_cancle, "field 'mKkCancle'", TextView.class);
    kkCancleView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap cannot
    // fire the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mKkLineDialog = Utils.findRequiredViewAsType(source, R.id.kk_line_dialog, "field 'mKkLineDialog'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.kk_sure, "field 'mKkSure' and method 'onViewClicked'");
    target.mKkSure = Utils.castView(view, R.id.kk_sure, "field 'mKkSure'", TextView.class);
    kkSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KKTipDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKkContentDialog = null;
    target.mKkCancle = null;
    target.mKkLineDialog = null;
    target.mKkSure = null;

    kkCancleView.setOnClickListener(null);
    kkCancleView = null;
    kkSureView.setOnClickListener(null);
    kkSureView = null;
  }
}
