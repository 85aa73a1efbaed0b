/*
 * Connects HomeMidFragmentNews to its inflated layout. The constructor looks up each required view
 * in source and stores it in the fragment's fields. Clicks on default_data_rl and kk_helper_rl are
 * sent to the fragment's onViewClicked. The two clicked views are also kept here so that unbind
 * can detach their listeners. Build one binding per inflated view on the UI thread, and call
 * unbind only once, because a second call throws.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class HomeMidFragmentNews_ViewBinding implements Unbinder {
  private HomeMidFragmentNews target;

  /**
   * Kept only so unbind can remove the click listener; the fragment holds the same view as
   * defaultDataRl.
   */
  private View defaultDataRlView;

  /**
   * kk_helper_rl has no field in the fragment, so this reference is the only handle unbind has for
   * clearing its listener.
   */
  private View kkHelperRlView;

  @UiThread
  public HomeMidFragmentNews_ViewBinding(final HomeMidFragmentNews target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing from source and names the quoted field
    // in the message, so a layout change fails here at binding time instead of later with a null
    // field.
    target.homeHelpBanner = Utils.findRequiredViewAsType(source, R.id.home_help_banner, "field 'homeHelpBanner'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.default_data_rl, "field 'defaultDataRl' and method 'onViewClicked'");
    target.defaultDataRl = Utils.castView(view, R.id.default_data_rl, "field 'defaultDataRl'", RelativeLayout.class);
    defaultDataRlView = view;
    // The debouncing listener drops repeated clicks that arrive before it resets, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kkzsIcon = Utils.findRequiredViewAsType(source, R.id.kkzs_icon, "field 'kkzsIcon'", TextView.class);
    target.kkzsRecordType = Utils.findRequiredViewAsType(source, R.id.kkzs_record_type, "field 'kkzsRecordType'", TextView.class);
    target.kkzsLayout = Utils.findRequiredViewAsType(source, R.id.kkzs_layout, "field 'kkzsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.kk_helper_rl, "method 'onViewClicked'");
    kkHelperRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMidFragmentNews target = this.target;
    // Clearing target before the views are released is what makes a repeated unbind hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeHelpBanner = null;
    target.defaultDataRl = null;
    target.kkzsIcon = null;
    target.kkzsRecordType = null;
    target.kkzsLayout = null;

    defaultDataRlView.setOnClickListener(null);
    defaultDataRlView = null;
    kkHelperRlView.setOnClickListener(null);
    kkHelperRlView = null;
  }
}
