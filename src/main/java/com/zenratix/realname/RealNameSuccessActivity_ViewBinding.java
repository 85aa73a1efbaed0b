/*
 * Binds RealNameSuccessActivity's views: the constructor looks up six required views by id into
 * the activity's fields and attaches debounced click listeners to real_return, go_record and
 * real_name_change, all forwarding to onViewClicked. unbind clears the fields and listeners and
 * throws if called again.
 */
package com.zenratix.realname;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class RealNameSuccessActivity_ViewBinding implements Unbinder {
  private RealNameSuccessActivity target;

  /**
   * These hold the three clickable views so unbind can detach their listeners; go_record and
   * real_name_change have no activity field and are reachable only here.
   */
  private View view2131298748;

  private View view2131296845;

  private View view2131298745;

  public RealNameSuccessActivity_ViewBinding(RealNameSuccessActivity target) {
    // Searching from the decor view requires setContentView to have run first, as
    // RealNameSuccessActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameSuccessActivity_ViewBinding(final RealNameSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view produces an error
    // naming what depended on it.
    view = Utils.findRequiredView(source, R.id.real_return, "field 'realReturn' and method 'onViewClicked'");
    target.realReturn = Utils.castView(view, R.id.real_return, "field 'realReturn'", TextView.class);
    view2131298748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realTitlebar = Utils.findRequiredViewAsType(source, R.id.real_titlebar, "field 'realTitlebar'", RelativeLayout.class);
    target.realnameTxt = Utils.findRequiredViewAsType(source, R.id.realname_txt, "field 'realnameTxt'", TextView.class);
    target.realnameName = Utils.findRequiredViewAsType(source, R.id.realname_name, "field 'realnameName'", TextView.class);
    target.realnameNameRl = Utils.findRequiredViewAsType(source, R.id.realname_name_rl, "field 'realnameNameRl'", RelativeLayout.class);
    target.realnameId = Utils.findRequiredViewAsType(source, R.id.realname_id, "field 'realnameId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_record, "method 'onViewClicked'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_change, "method 'onViewClicked'");
    view2131298745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameSuccessActivity target = this.target;
    // A second unbind throws here rather than reaching the listener fields it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realReturn = null;
    target.realTitlebar = null;
    target.realnameTxt = null;
    target.realnameName = null;
    target.realnameNameRl = null;
    target.realnameId = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    view2131298748.setOnClickListener(null);
    view2131298748 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131298745.setOnClickListener(null);
    view2131298745 = null;
  }
}
