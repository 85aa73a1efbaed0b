/*
 * Connects the views of a CivilBaseData screen to its @BindView fields, sends clicks on four of
 * them to its onViewClicked, and releases everything in unbind. The constructor looks up each id
 * in the given root, checks the view's type and assigns the target's field. The four clickable
 * views get a debouncing listener and are also kept here, so unbind can detach the listeners after
 * nulling the target's fields. unbind may run once; a second call throws.
 */
package com.zenratix.mvpactiviyt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class CivilBaseData_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; a null here is how unbind detects a repeat call.
   */
  private CivilBaseData target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View civilbaseReturnView;

  private View civilLocationView;

  private View civilFacegreenView;

  private View civilbaseBtnView;

  public CivilBaseData_ViewBinding(CivilBaseData target) {
    // Searches the window's decor view, so this must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CivilBaseData_ViewBinding(final CivilBaseData target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.civilbase_return, "field 'civilbaseReturn' and method 'onViewClicked'");
    target.civilbaseReturn = Utils.castView(view, R.id.civilbase_return, "field 'civilbaseReturn'", TextView.class);
    civilbaseReturnView = view;
    // Repeat clicks that arrive before the main thread has handled the first one are dropped, on
    // this view and on the other debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.civilGpsHint = Utils.findRequiredViewAsType(source, R.id.civil_gps_hint, "field 'civilGpsHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civil_location, "field 'civilLocation' and method 'onViewClicked'");
    // civilLocation is an EditText that also has a click listener; onViewClicked responds to it by
    // requesting location permission again.
    target.civilLocation = Utils.castView(view, R.id.civil_location, "field 'civilLocation'", EditText.class);
    civilLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civilGps = Utils.findRequiredViewAsType(source, R.id.civil_gps, "field 'civilGps'", RelativeLayout.class);
    // gpsTopLin01 is bound with no cast, which matches its plain android.view.View field.
    target.gpsTopLin01 = Utils.findRequiredView(source, R.id.gps_top_lin01, "field 'gpsTopLin01'");
    target.civilType = Utils.findRequiredViewAsType(source, R.id.civil_type, "field 'civilType'", TextView.class);
    target.addressHint = Utils.findRequiredViewAsType(source, R.id.address_hint, "field 'addressHint'", LinearLayout.class);
    target.civilUsername = Utils.findRequiredViewAsType(source, R.id.civil_username, "field 'civilUsername'", TextView.class);
    target.jutiAddress = Utils.findRequiredViewAsType(source, R.id.juti_address, "field 'jutiAddress'", LinearLayout.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.replacePhone = Utils.findRequiredViewAsType(source, R.id.replace_phone, "field 'replacePhone'", LinearLayout.class);
    target.gpsHint = Utils.findRequiredViewAsType(source, R.id.gps_hint, "field 'gpsHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.civil_facegreen, "field 'civilFacegreen' and method 'onViewClicked'");
    target.civilFacegreen = Utils.castView(view, R.id.civil_facegreen, "field 'civilFacegreen'", Button.class);
    civilFacegreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civilbase_btn, "field 'civilbaseBtn' and method 'onViewClicked'");
    target.civilbaseBtn = Utils.castView(view, R.id.civilbase_btn, "field 'civilbaseBtn'", Button.class);
    civilbaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gpsTop = Utils.findRequiredViewAsType(source, R.id.gps_top, "field 'gpsTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CivilBaseData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civilbaseReturn = null;
    target.titlebar = null;
    target.civilGpsHint = null;
    target.civilLocation = null;
    target.civilGps = null;
    target.gpsTopLin01 = null;
    target.civilType = null;
    target.addressHint = null;
    target.civilUsername = null;
    target.jutiAddress = null;
    target.phoneNum = null;
    target.replacePhone = null;
    target.gpsHint = null;
    target.civilFacegreen = null;
    target.civilbaseBtn = null;
    target.gpsTop = null;

    // Detached through the saved views, since the target's fields are already null. This removes
    // the anonymous listeners, which capture the target, from the views.
    civilbaseReturnView.setOnClickListener(null);
    civilbaseReturnView = null;
    civilLocationView.setOnClickListener(null);
    civilLocationView = null;
    civilFacegreenView.setOnClickListener(null);
    civilFacegreenView = null;
    civilbaseBtnView.setOnClickListener(null);
    civilbaseBtnView = null;
  }
}
