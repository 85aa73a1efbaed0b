/*
 * Binds InsuranceActivity's pager, tab list and title view by id into the activity's fields,
 * failing if a view is absent or has the wrong type. It also routes debounced clicks on the return
 * view to onViewClicked. unbind clears those fields and the listener, and it may be called only
 * once.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class InsuranceActivity_ViewBinding implements Unbinder {
  private InsuranceActivity target;

  /**
   * Keeps the clicked view so that unbind can detach its listener from that same view.
   */
  private View view2131296262;

  public InsuranceActivity_ViewBinding(InsuranceActivity target) {
    // Searches the window's decor view, so it only finds the views after the activity's content
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    View view;
    target.mInsurancePager = Utils.findRequiredViewAsType(source, R.id.insurance_pager, "field 'mInsurancePager'", ViewPager.class);
    target.mInsuranceRvGroup = Utils.findRequiredViewAsType(source, R.id.insurance_rv_group, "field 'mInsuranceRvGroup'", RecyclerView.class);
    target.mTitlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'mTitlebarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onViewClicked'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInsurancePager = null;
    target.mInsuranceRvGroup = null;
    target.mTitlebarName = null;

    view2131296262.setOnClickListener(null);
    view2131296262 = null;
  }
}
