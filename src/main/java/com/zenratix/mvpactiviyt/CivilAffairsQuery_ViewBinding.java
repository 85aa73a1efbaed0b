/*
 * Binds CivilAffairsQuery's four annotated fields to their views and routes clicks on the return
 * and filter views to onViewClicked. Constructing it with the activity alone uses the window's
 * decor view as the root for the lookups. Each lookup requires the view to exist and to have the
 * declared type. unbind clears the fields and the two click listeners, and it may run only once
 * for each binding.
 */
package com.zenratix.mvpactiviyt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class CivilAffairsQuery_ViewBinding implements Unbinder {
  private CivilAffairsQuery target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private android.view.View view7f09014f;

  private android.view.View view7f090227;

  public CivilAffairsQuery_ViewBinding(CivilAffairsQuery target) {
    this(target, target.getWindow().getDecorView());
  }

  public CivilAffairsQuery_ViewBinding(final CivilAffairsQuery target, android.view.View source) {
    this.target = target;

    android.view.View view;
    // findRequiredView fails with an error if the id is missing from source; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.civil_record_return, "field 'civilRecordReturn' and method 'onViewClicked'");
    target.civilRecordReturn = Utils.castView(view, R.id.civil_record_return, "field 'civilRecordReturn'", TextView.class);
    view7f09014f = view;
    // The debouncing listener ignores a rapid repeat click before passing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    target.civilRecordLayout = Utils.findRequiredViewAsType(source, R.id.civil_record_layout, "field 'civilRecordLayout'", RelativeLayout.class);
    target.recordQueryShow = Utils.findRequiredViewAsType(source, R.id.record_query_show, "field 'recordQueryShow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_query, "field 'filterQuery' and method 'onViewClicked'");
    target.filterQuery = Utils.castView(view, R.id.filter_query, "field 'filterQuery'", LinearLayout.class);
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CivilAffairsQuery target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civilRecordReturn = null;
    target.civilRecordLayout = null;
    target.recordQueryShow = null;
    target.filterQuery = null;

    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
  }
}
