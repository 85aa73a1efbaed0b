/*
 * Binds Civil_Error's five fields from its layout by id and sends clicks on both the return text
 * and the retry button to onViewClicked. Views are found under a root view, cast to each field's
 * type and written straight into the activity. The two clickable views are stored so unbind can
 * remove their listeners after nulling every field.
 */
package com.zenratix.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Civil_Error_ViewBinding implements Unbinder {
  private Civil_Error target;

  private View view2131296574;

  private View view2131296571;

  /**
   * Searches under the window's decor view, so the layout must already be set.
   */
  public Civil_Error_ViewBinding(Civil_Error target) {
    this(target, target.getWindow().getDecorView());
  }

  public Civil_Error_ViewBinding(final Civil_Error target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing; the quoted text names the field and handler
    // for that error.
    view = Utils.findRequiredView(source, R.id.civil_error_return, "field 'civilErrorReturn' and method 'onViewClicked'");
    target.civilErrorReturn = Utils.castView(view, R.id.civil_error_return, "field 'civilErrorReturn'", TextView.class);
    view2131296574 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civilErrorLayout = Utils.findRequiredViewAsType(source, R.id.civil_error_layout, "field 'civilErrorLayout'", RelativeLayout.class);
    target.civilErrorImg = Utils.findRequiredViewAsType(source, R.id.civil_error_img, "field 'civilErrorImg'", ImageView.class);
    target.civilErrorTv = Utils.findRequiredViewAsType(source, R.id.civil_error_tv, "field 'civilErrorTv'", TextView.class);
    // Same lookup, cast and listener as the return view, here for the retry button.
    view = Utils.findRequiredView(source, R.id.civil_error_bt, "field 'civilErrorBt' and method 'onViewClicked'");
    target.civilErrorBt = Utils.castView(view, R.id.civil_error_bt, "field 'civilErrorBt'", Button.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Civil_Error target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civilErrorReturn = null;
    target.civilErrorLayout = null;
    target.civilErrorImg = null;
    target.civilErrorTv = null;
    target.civilErrorBt = null;

    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
  }
}
