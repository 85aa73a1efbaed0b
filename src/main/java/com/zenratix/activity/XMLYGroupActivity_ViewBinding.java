/*
 * Connects the annotated fields of XMLYGroupActivity to views found by id and routes clicks on
 * five of them to onViewClicked. The constructor looks up each view, casts it to its field's type
 * and keeps the clickable ones. Keeping them lets unbind detach their listeners after clearing
 * every field. unbind can succeed only once per binding.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.kankan.R;
import com.zenratix.popuwindow.MyRoatView;

public class XMLYGroupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private XMLYGroupActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners once the target's
   * fields have been nulled.
   */
  private View xmlyGroupReturnView;

  private View newxmlyAddMoreView;

  private View xmlyFgSearchView;

  private View listenHistoryView;

  private View floatingImgView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout.
   */
  public XMLYGroupActivity_ViewBinding(XMLYGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XMLYGroupActivity_ViewBinding(final XMLYGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the description that names the field
    // and method, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.xmly_group_return, "field 'xmlyGroupReturn' and method 'onViewClicked'");
    target.xmlyGroupReturn = Utils.castView(view, R.id.xmly_group_return, "field 'xmlyGroupReturn'", TextView.class);
    xmlyGroupReturnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which finds and casts in one step.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.newfragment_tablayout, "field 'tablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.newxmly_add_more, "field 'newxmlyAddMore' and method 'onViewClicked'");
    target.newxmlyAddMore = Utils.castView(view, R.id.newxmly_add_more, "field 'newxmlyAddMore'", ImageView.class);
    newxmlyAddMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.xmly_fg_search, "field 'xmlyFgSearch' and method 'onViewClicked'");
    target.xmlyFgSearch = Utils.castView(view, R.id.xmly_fg_search, "field 'xmlyFgSearch'", RelativeLayout.class);
    xmlyFgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listen_history, "field 'listen_history' and method 'onViewClicked'");
    target.listen_history = Utils.castView(view, R.id.listen_history, "field 'listen_history'", ImageView.class);
    listenHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.self_search_container = Utils.findRequiredViewAsType(source, R.id.self_search_container, "field 'self_search_container'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.newfragment_viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.floating_img, "field 'floatingImg' and method 'onViewClicked'");
    target.floatingImg = Utils.castView(view, R.id.floating_img, "field 'floatingImg'", MyRoatView.class);
    floatingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XMLYGroupActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so that the activity no longer holds its views after unbinding.
    target.xmlyGroupReturn = null;
    target.tablayout = null;
    target.newxmlyAddMore = null;
    target.vf = null;
    target.xmlyFgSearch = null;
    target.listen_history = null;
    target.self_search_container = null;
    target.viewPager = null;
    target.floatingImg = null;

    // The listeners are removed from the kept views, which drops their references to target.
    xmlyGroupReturnView.setOnClickListener(null);
    xmlyGroupReturnView = null;
    newxmlyAddMoreView.setOnClickListener(null);
    newxmlyAddMoreView = null;
    xmlyFgSearchView.setOnClickListener(null);
    xmlyFgSearchView = null;
    listenHistoryView.setOnClickListener(null);
    listenHistoryView = null;
    floatingImgView.setOnClickListener(null);
    floatingImgView = null;
  }
}
