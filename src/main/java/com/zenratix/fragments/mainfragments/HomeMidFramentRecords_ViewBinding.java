/*
 * Connects HomeMidFramentRecords to its inflated layout. The constructor looks up every required
 * view in source and assigns it to the matching fragment field. Clicks on user_data_rl are sent to
 * the fragment's onViewClicked. unbind reverses this by nulling those fields and detaching that
 * one listener, and it must run only once per binding.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class HomeMidFramentRecords_ViewBinding implements Unbinder {
  private HomeMidFramentRecords target;

  /**
   * Kept so unbind can detach the listener after the fragment's userDataRl field has already been
   * cleared.
   */
  private View userDataRlView;

  @UiThread
  public HomeMidFramentRecords_ViewBinding(final HomeMidFramentRecords target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with the quoted description, so a layout lacking any of these views
    // fails at binding time.
    view = Utils.findRequiredView(source, R.id.user_data_rl, "field 'userDataRl' and method 'onViewClicked'");
    target.userDataRl = Utils.castView(view, R.id.user_data_rl, "field 'userDataRl'", RelativeLayout.class);
    userDataRlView = view;
    // Debouncing drops extra clicks that arrive before it resets, on top of the fragment's own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kkzsIcon = Utils.findRequiredViewAsType(source, R.id.kkzs_icon, "field 'kkzsIcon'", TextView.class);
    target.kkzsLayout = Utils.findRequiredViewAsType(source, R.id.kkzs_layout, "field 'kkzsLayout'", LinearLayout.class);
    target.homeMidRecordName = Utils.findRequiredViewAsType(source, R.id.home_mid_record_name, "field 'homeMidRecordName'", TextView.class);
    target.recordTimeSs = Utils.findRequiredViewAsType(source, R.id.record_time_ss, "field 'recordTimeSs'", TextView.class);
    target.homeMidRecordName1 = Utils.findRequiredViewAsType(source, R.id.home_mid_record_name1, "field 'homeMidRecordName1'", TextView.class);
    target.recordTimeSs1 = Utils.findRequiredViewAsType(source, R.id.record_time_ss1, "field 'recordTimeSs1'", TextView.class);
    // All the notice row views must exist in the layout, even the second row, which the fragment
    // only hides or shows.
    target.secondeNoticRl = Utils.findRequiredViewAsType(source, R.id.seconde_notic_rl, "field 'secondeNoticRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMidFramentRecords target = this.target;
    // Clearing target first makes a repeated call throw here instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userDataRl = null;
    target.kkzsIcon = null;
    target.kkzsLayout = null;
    target.homeMidRecordName = null;
    target.recordTimeSs = null;
    target.homeMidRecordName1 = null;
    target.recordTimeSs1 = null;
    target.secondeNoticRl = null;

    userDataRlView.setOnClickListener(null);
    userDataRlView = null;
  }
}
