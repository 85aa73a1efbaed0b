/*
 * Binds ChooseAddressActivity's view fields by looking up each view id in a source view and
 * casting it to the field's type. The one-argument constructor uses the activity window's decor
 * view as the source. unbind nulls every bound field and drops the target, so calling it a second
 * time throws IllegalStateException.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    // The decor view is the root of the activity's whole window, so every id set by setContentView
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the layout or a view of a different type fails
    // at bind time, and the quoted field name goes into the error message.
    target.choose_view = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'choose_view'", RecyclerView.class);
    target.hot_city_view = Utils.findRequiredViewAsType(source, R.id.hot_city_view, "field 'hot_city_view'", RecyclerView.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", RecyclerView.class);
    target.address_re = Utils.findRequiredViewAsType(source, R.id.address_re, "field 'address_re'", RelativeLayout.class);
    target.search_re = Utils.findRequiredViewAsType(source, R.id.search_re, "field 'search_re'", RelativeLayout.class);
    target.search_address = Utils.findRequiredViewAsType(source, R.id.search_address, "field 'search_address'", EditText.class);
    target.search_tip = Utils.findRequiredViewAsType(source, R.id.search_tip, "field 'search_tip'", TextView.class);
    target.clear_search = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'clear_search'", ImageView.class);
    target.position_text = Utils.findRequiredViewAsType(source, R.id.position_text, "field 'position_text'", TextView.class);
    target.about_return = Utils.findRequiredViewAsType(source, R.id.about_return, "field 'about_return'", TextView.class);
    target.current_address = Utils.findRequiredViewAsType(source, R.id.current_address, "field 'current_address'", TextView.class);
    target.choose_address_location = Utils.findRequiredViewAsType(source, R.id.choose_address_location, "field 'choose_address_location'", TextView.class);
    target.choosePy = Utils.findRequiredViewAsType(source, R.id.choose_py, "field 'choosePy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseAddressActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeated call is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choose_view = null;
    target.hot_city_view = null;
    target.search_view = null;
    target.address_re = null;
    target.search_re = null;
    target.search_address = null;
    target.search_tip = null;
    target.clear_search = null;
    target.position_text = null;
    target.about_return = null;
    target.current_address = null;
    target.choose_address_location = null;
    target.choosePy = null;
  }
}
