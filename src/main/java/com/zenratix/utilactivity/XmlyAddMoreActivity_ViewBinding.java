/*
 * Wires XmlyAddMoreActivity's annotated fields to views in a root view, looked up by id. Utils
 * throws if a view is missing or has the wrong type. Clicks on about_return and channel_edit go to
 * onViewClicked. Those two clickable views are also kept in fields, so unbind can detach their
 * listeners after clearing every bound field.
 */
package com.zenratix.utilactivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class XmlyAddMoreActivity_ViewBinding implements Unbinder {
  private XmlyAddMoreActivity target;

  private View view7f090006;

  private View view7f090125;

  /**
   * Uses the window's decor view as the root, so it is only meaningful after the activity has set
   * its content view.
   */
  public XmlyAddMoreActivity_ViewBinding(XmlyAddMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XmlyAddMoreActivity_ViewBinding(final XmlyAddMoreActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception Utils throws when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.about_return, "field 'aboutReturn' and method 'onViewClicked'");
    target.aboutReturn = Utils.castView(view, R.id.about_return, "field 'aboutReturn'", TextView.class);
    view7f090006 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
    target.xmlyMoreTitlebar = Utils.findRequiredViewAsType(source, R.id.xmly_more_titlebar, "field 'xmlyMoreTitlebar'", RelativeLayout.class);
    target.channelNow = Utils.findRequiredViewAsType(source, R.id.channel_now, "field 'channelNow'", TextView.class);
    target.channelNowRv = Utils.findRequiredViewAsType(source, R.id.channel_now_rv, "field 'channelNowRv'", RecyclerView.class);
    target.channelContainer = Utils.findRequiredViewAsType(source, R.id.channel_container, "field 'channelContainer'", RelativeLayout.class);
    target.channelNoAdd = Utils.findRequiredViewAsType(source, R.id.channel_no_add, "field 'channelNoAdd'", TextView.class);
    target.channelNoAddRv = Utils.findRequiredViewAsType(source, R.id.channel_no_add_rv, "field 'channelNoAddRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.channel_edit, "field 'channelEdit' and method 'onViewClicked'");
    target.channelEdit = Utils.castView(view, R.id.channel_edit, "field 'channelEdit'", TextView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    XmlyAddMoreActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutReturn = null;
    target.titlebarName = null;
    target.xmlyMoreTitlebar = null;
    target.channelNow = null;
    target.channelNowRv = null;
    target.channelContainer = null;
    target.channelNoAdd = null;
    target.channelNoAddRv = null;
    target.channelEdit = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture
    // target.
    view7f090006.setOnClickListener(null);
    view7f090006 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
