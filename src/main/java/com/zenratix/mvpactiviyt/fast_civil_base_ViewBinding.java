/*
 * Looks up views in the fast_civil_base screen's layout, stores them in that object's fields, and
 * sends clicks on five of them to its onViewClicked(View), which tells them apart by the View it
 * receives. The one-argument constructor searches the window's decor view, so it must run after
 * the screen's content has been set; the two-argument form searches any root it is given. Both
 * throw IllegalStateException if a required id is missing or holds the wrong widget type. unbind()
 * undoes the binding once: it nulls every bound field, detaches the five click listeners and
 * refuses a second call.
 */
package com.zenratix.mvpactiviyt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class fast_civil_base_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled in; unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private fast_civil_base target;

  /**
   * This view and the next four are the click-bound ones, kept here only so unbind() can remove
   * their listeners without looking them up again.
   */
  private View civilFastReturnView;

  private View lvsetongdaoView;

  private View gpsBtnView;

  private View pleaseLocationsiteView;

  private View updatePhoneView;

  public fast_civil_base_ViewBinding(fast_civil_base target) {
    this(target, target.getWindow().getDecorView());
  }

  public fast_civil_base_ViewBinding(final fast_civil_base target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.civil_fast_return, "field 'civilFastReturn' and method 'onViewClicked'");
    target.civilFastReturn = Utils.castView(view, R.id.civil_fast_return, "field 'civilFastReturn'", TextView.class);
    civilFastReturnView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap reaches
    // onViewClicked once; all five click views are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one step.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.gpsHint = Utils.findRequiredViewAsType(source, R.id.gps_hint, "field 'gpsHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lvsetongdao, "field 'lvsetongdao' and method 'onViewClicked'");
    target.lvsetongdao = Utils.castView(view, R.id.lvsetongdao, "field 'lvsetongdao'", Button.class);
    lvsetongdaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_btn, "field 'gpsBtn' and method 'onViewClicked'");
    target.gpsBtn = Utils.castView(view, R.id.gps_btn, "field 'gpsBtn'", Button.class);
    gpsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gpsBtnLin = Utils.findRequiredViewAsType(source, R.id.gps_btn_lin, "field 'gpsBtnLin'", LinearLayout.class);
    target.gpsfastBottomLin = Utils.findRequiredViewAsType(source, R.id.gpsfast_bottom_lin, "field 'gpsfastBottomLin'", LinearLayout.class);
    target.gpsTopHint01 = Utils.findRequiredViewAsType(source, R.id.gps_top_hint01, "field 'gpsTopHint01'", TextView.class);
    target.gps = Utils.findRequiredViewAsType(source, R.id.gps, "field 'gps'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.please_locationsite, "field 'pleaseLocationsite' and method 'onViewClicked'");
    target.pleaseLocationsite = Utils.castView(view, R.id.please_locationsite, "field 'pleaseLocationsite'", TextView.class);
    pleaseLocationsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gpsTop02 = Utils.findRequiredViewAsType(source, R.id.gps_top_02, "field 'gpsTop02'", RelativeLayout.class);
    target.fastName = Utils.findRequiredViewAsType(source, R.id.fast_name, "field 'fastName'", TextView.class);
    target.nameHint = Utils.findRequiredViewAsType(source, R.id.name_hint, "field 'nameHint'", LinearLayout.class);
    target.fastId = Utils.findRequiredViewAsType(source, R.id.fast_id, "field 'fastId'", TextView.class);
    target.idHint = Utils.findRequiredViewAsType(source, R.id.id_hint, "field 'idHint'", LinearLayout.class);
    target.addressPhoneNum = Utils.findRequiredViewAsType(source, R.id.address_phone_num, "field 'addressPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_phone, "field 'updatePhone' and method 'onViewClicked'");
    target.updatePhone = Utils.castView(view, R.id.update_phone, "field 'updatePhone'", TextView.class);
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.canbaoPhone = Utils.findRequiredViewAsType(source, R.id.canbao_phone, "field 'canbaoPhone'", LinearLayout.class);
    // Bound with findRequiredView and no cast, so any View type at this id is accepted.
    target.gpsTopLin01 = Utils.findRequiredView(source, R.id.gps_top_lin01, "field 'gpsTopLin01'");
    target.addressAddress = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'addressAddress'", TextView.class);
    target.addressHint = Utils.findRequiredViewAsType(source, R.id.address_hint, "field 'addressHint'", LinearLayout.class);
    target.addressAddressAddress = Utils.findRequiredViewAsType(source, R.id.address_address_address, "field 'addressAddressAddress'", TextView.class);
    target.jutiAddress = Utils.findRequiredViewAsType(source, R.id.juti_address, "field 'jutiAddress'", LinearLayout.class);
    target.gpsTop = Utils.findRequiredViewAsType(source, R.id.gps_top, "field 'gpsTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    fast_civil_base target = this.target;
    // A second call fails here, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released from this point on.
    this.target = null;

    target.civilFastReturn = null;
    target.titlebar = null;
    target.gpsHint = null;
    target.lvsetongdao = null;
    target.gpsBtn = null;
    target.gpsBtnLin = null;
    target.gpsfastBottomLin = null;
    target.gpsTopHint01 = null;
    target.gps = null;
    target.pleaseLocationsite = null;
    target.gpsTop02 = null;
    target.fastName = null;
    target.nameHint = null;
    target.fastId = null;
    target.idHint = null;
    target.addressPhoneNum = null;
    target.updatePhone = null;
    target.canbaoPhone = null;
    target.gpsTopLin01 = null;
    target.addressAddress = null;
    target.addressHint = null;
    target.addressAddressAddress = null;
    target.jutiAddress = null;
    target.gpsTop = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the screen.
    civilFastReturnView.setOnClickListener(null);
    civilFastReturnView = null;
    lvsetongdaoView.setOnClickListener(null);
    lvsetongdaoView = null;
    gpsBtnView.setOnClickListener(null);
    gpsBtnView = null;
    pleaseLocationsiteView.setOnClickListener(null);
    pleaseLocationsiteView = null;
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
  }
}
