/*
 * Looks up four views of InAuth2BackActivity by resource id and stores them in its fields, and
 * sends clicks on the cancel and confirm buttons to its onViewClicked. The one-argument
 * constructor searches from the window's decor view, so the activity's layout must already be set.
 * The two-argument constructor keeps both clickable views so that unbind can remove their
 * listeners. Calling unbind a second time throws.
 */
package com.zenratix.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class InAuth2BackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private InAuth2BackActivity target;

  private View view7f0900f6;
  private View view7f090af1;

  public InAuth2BackActivity_ViewBinding(InAuth2BackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InAuth2BackActivity_ViewBinding(final InAuth2BackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mTipsLin = Utils.findRequiredViewAsType(source, R.id.tips_lin, "field 'mTipsLin'", LinearLayout.class);
    target.mGpsArrow = Utils.findRequiredViewAsType(source, R.id.gps_arrow, "field 'mGpsArrow'", ImageView.class);
    target.mGpsNext = Utils.findRequiredViewAsType(source, R.id.gps_next, "field 'mGpsNext'", ImageView.class);
    target.mAuthBackTip = Utils.findRequiredViewAsType(source, R.id.auth_back_tip, "field 'mAuthBackTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_exit_account, "method 'onViewClicked'");
    view7f0900f6 = view;
    // Both buttons call the same onViewClicked, which must tell them apart by the view passed in;
    // the debouncing listener filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_exit_account, "method 'onViewClicked'");
    view7f090af1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InAuth2BackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind throw instead of touching
    // nulled fields.
    this.target = null;

    target.mTipsLin = null;
    target.mGpsArrow = null;
    target.mGpsNext = null;
    target.mAuthBackTip = null;

    // Removing the listeners drops the anonymous classes, which each hold a reference to the
    // activity.
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f090af1.setOnClickListener(null);
    view7f090af1 = null;
  }
}
