/*
 * Connects FamilyListActivity to its layout with ButterKnife. The constructor looks up five views
 * by id and assigns them to the activity's fields, then attaches click listeners to three views
 * that all forward to FamilyListActivity.onClick. unbind reverses this by nulling the fields and
 * removing the listeners, and it may be called only once.
 */
package com.zenratix.kankan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FamilyListActivity_ViewBinding implements Unbinder {
  private FamilyListActivity target;

  private View view7f090006;

  private View view7f0901e1;

  private View view7f0900d6;

  public FamilyListActivity_ViewBinding(FamilyListActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding for the
    // lookups to find the layout's views.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyListActivity_ViewBinding(final FamilyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than on first use.
    target.mFamilyList = Utils.findRequiredViewAsType(source, R.id.familylist, "field 'mFamilyList'", RecyclerView.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.bottom_plus_button = Utils.findRequiredViewAsType(source, R.id.bottom_plus_button, "field 'bottom_plus_button'", TextView.class);
    target.ess_list_re = Utils.findRequiredViewAsType(source, R.id.ess_list_re, "field 'ess_list_re'", RelativeLayout.class);
    target.ready_ess_view = Utils.findRequiredViewAsType(source, R.id.ready_ess_view, "field 'ready_ess_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
    // The clicked view is kept in a field so that unbind can detach its listener.
    view7f090006 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_list, "method 'onClick'");
    view7f0901e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_plus, "method 'onClick'");
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyListActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFamilyList = null;
    target.no_data_image = null;
    target.bottom_plus_button = null;
    target.ess_list_re = null;
    target.ready_ess_view = null;

    view7f090006.setOnClickListener(null);
    view7f090006 = null;
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
