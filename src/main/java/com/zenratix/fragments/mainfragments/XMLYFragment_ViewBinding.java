/*
 * Links XMLYFragment to its inflated layout. The constructor looks up each id in source, assigns
 * the fragment's fields and attaches debounced click listeners that all forward to onViewClicked.
 * unbind reverses each of these steps. Because the required lookups are used, a layout missing any
 * of these ids fails inside the constructor, and a second unbind throws IllegalStateException.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;
import com.zenratix.utils.DiscolourScrollView;

public class XMLYFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private XMLYFragment target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View xmlyFgImgcontainerView;

  private View listenHistoryView;

  private View xmlyFgSearchView;

  private View xmlyListenMoreView;

  @UiThread
  public XMLYFragment_ViewBinding(final XMLYFragment target, View source) {
    this.target = target;

    View view;
    target.categray = Utils.findRequiredViewAsType(source, R.id.categray, "field 'categray'", RecyclerView.class);
    target.categrayItem = Utils.findRequiredViewAsType(source, R.id.categray_item, "field 'categrayItem'", RecyclerView.class);
    target.xmlyTitleLayout = Utils.findRequiredViewAsType(source, R.id.xmly_title_layout, "field 'xmlyTitleLayout'", RelativeLayout.class);
    // The container is both a field and a click target, so it is looked up once, cast to
    // RelativeLayout and given a listener.
    view = Utils.findRequiredView(source, R.id.xmly_fg_imgcontainer, "field 'xmlyFgImgcontainer' and method 'onViewClicked'");
    target.xmlyFgImgcontainer = Utils.castView(view, R.id.xmly_fg_imgcontainer, "field 'xmlyFgImgcontainer'", RelativeLayout.class);
    xmlyFgImgcontainerView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fmContainer = Utils.findRequiredViewAsType(source, R.id.fm_container, "field 'fmContainer'", RelativeLayout.class);
    target.xmlyFm = Utils.findRequiredViewAsType(source, R.id.xmly_fm, "field 'xmlyFm'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.listen_history, "field 'listenHistory' and method 'onViewClicked'");
    target.listenHistory = Utils.castView(view, R.id.listen_history, "field 'listenHistory'", ImageView.class);
    listenHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selfSearchContainer = Utils.findRequiredViewAsType(source, R.id.self_search_container, "field 'selfSearchContainer'", RelativeLayout.class);
    target.xmlySearchHu = Utils.findRequiredViewAsType(source, R.id.xmly_search_hu, "field 'xmlySearchHu'", ImageView.class);
    target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'myScrollview'", DiscolourScrollView.class);
    // The search view has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.xmly_fg_search, "method 'onViewClicked'");
    xmlyFgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xmly_listen_more, "method 'onViewClicked'");
    xmlyListenMoreView = view;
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
    XMLYFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.categray = null;
    target.categrayItem = null;
    target.xmlyTitleLayout = null;
    target.xmlyFgImgcontainer = null;
    target.fmContainer = null;
    target.xmlyFm = null;
    target.listenHistory = null;
    target.selfSearchContainer = null;
    target.xmlySearchHu = null;
    target.vf = null;
    target.myScrollview = null;

    // Removing each listener drops the reference to the fragment that the anonymous listener
    // holds.
    xmlyFgImgcontainerView.setOnClickListener(null);
    xmlyFgImgcontainerView = null;
    listenHistoryView.setOnClickListener(null);
    listenHistoryView = null;
    xmlyFgSearchView.setOnClickListener(null);
    xmlyFgSearchView = null;
    xmlyListenMoreView.setOnClickListener(null);
    xmlyListenMoreView = null;
  }
}
