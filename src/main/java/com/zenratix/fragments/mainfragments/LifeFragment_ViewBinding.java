/*
 * Binds views from a fragment's layout to its fields in ButterKnife style. The constructor looks
 * up each view by id in source, checks and casts it, and assigns it to a field of the LifeFragment
 * passed in. Seven of these views get a DebouncingOnClickListener that forwards to
 * target.onViewClicked. They are also kept in fields so that unbind can remove those listeners.
 * unbind clears every bound field and may run only once per binding.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenratix.kankan.R;
import com.zenratix.popuwindow.MyRoatView;

public class LifeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LifeFragment target;

  /**
   * These fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view7f090829;

  private View view7f090816;

  private View view7f090815;

  private View view7f0908b4;

  private View view7f090c25;

  private View view7f090c26;

  private View view7f090c27;

  /**
   * The constructor must run after source is inflated. Each required lookup throws if the id is
   * missing, and the message is built from the description string passed in.
   */
  public LifeFragment_ViewBinding(final LifeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view points to both
    // in the error.
    view = Utils.findRequiredView(source, R.id.life_top_image, "field 'mLifeTopImage' and method 'onViewClicked'");
    target.mLifeTopImage = Utils.castView(view, R.id.life_top_image, "field 'mLifeTopImage'", ImageView.class);
    view7f090829 = view;
    // The debouncing listener ignores repeat clicks that arrive before it is re-enabled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call
    // and stores no extra reference.
    target.mLifeStepCount = Utils.findRequiredViewAsType(source, R.id.life_step_count, "field 'mLifeStepCount'", TextView.class);
    target.mFirstRecyclerview = Utils.findRequiredViewAsType(source, R.id.first_recyclerview, "field 'mFirstRecyclerview'", RecyclerView.class);
    target.mSecondRecyclerview = Utils.findRequiredViewAsType(source, R.id.second_recyclerview, "field 'mSecondRecyclerview'", RecyclerView.class);
    target.mSplashRecyclerview = Utils.findRequiredViewAsType(source, R.id.splash_recyclerview, "field 'mSplashRecyclerview'", RecyclerView.class);
    target.mLifeProgressbar = Utils.findRequiredViewAsType(source, R.id.life_progressbar, "field 'mLifeProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.life_fragment_health, "field 'mLifeFragmentHealth' and method 'onViewClicked'");
    // The cast checks the view against TextView and throws if the layout uses another type.
    target.mLifeFragmentHealth = Utils.castView(view, R.id.life_fragment_health, "field 'mLifeFragmentHealth'", TextView.class);
    view7f090816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.life_fragment_gold, "field 'mLifeFragmentGold' and method 'onViewClicked'");
    target.mLifeFragmentGold = Utils.castView(view, R.id.life_fragment_gold, "field 'mLifeFragmentGold'", ImageView.class);
    view7f090815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lifeCategray = Utils.findRequiredViewAsType(source, R.id.life_categray, "field 'lifeCategray'", RecyclerView.class);
    target.lifeCategrayItem = Utils.findRequiredViewAsType(source, R.id.life_categray_item, "field 'lifeCategrayItem'", RecyclerView.class);
    // Checked and cast to the custom MyRoatView type, so the layout must use that class for this
    // id.
    target.lifeFgImgContainer = Utils.findRequiredViewAsType(source, R.id.life_fg_img_container, "field 'lifeFgImgContainer'", MyRoatView.class);
    target.text01 = Utils.findRequiredViewAsType(source, R.id.text_01, "field 'text01'", TextView.class);
    target.lifeWalkGif = Utils.findRequiredViewAsType(source, R.id.life_walk_gif, "field 'lifeWalkGif'", ImageView.class);
    target.re01 = Utils.findRequiredViewAsType(source, R.id.re_01, "field 're01'", RelativeLayout.class);
    // Kept as a plain View, so any view type under this id is accepted.
    target.noUseView01 = Utils.findRequiredView(source, R.id.no_use_view_01, "field 'noUseView01'");
    // The click-bound views all share onViewClicked, which must tell them apart by the View it
    // receives.
    view = Utils.findRequiredView(source, R.id.more_xmly, "field 'moreXmly' and method 'onViewClicked'");
    target.moreXmly = Utils.castView(view, R.id.more_xmly, "field 'moreXmly'", TextView.class);
    view7f0908b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xmly_image01, "field 'xmlyImage01' and method 'onViewClicked'");
    target.xmlyImage01 = Utils.castView(view, R.id.xmly_image01, "field 'xmlyImage01'", ImageView.class);
    view7f090c25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xmly_image02, "field 'xmlyImage02' and method 'onViewClicked'");
    target.xmlyImage02 = Utils.castView(view, R.id.xmly_image02, "field 'xmlyImage02'", ImageView.class);
    view7f090c26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xmly_image03, "field 'xmlyImage03' and method 'onViewClicked'");
    target.xmlyImage03 = Utils.castView(view, R.id.xmly_image03, "field 'xmlyImage03'", ImageView.class);
    view7f090c27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin01 = Utils.findRequiredViewAsType(source, R.id.lin_01, "field 'lin01'", LinearLayout.class);
    target.noUseView02 = Utils.findRequiredView(source, R.id.no_use_view_02, "field 'noUseView02'");
    // All remaining lookups are also required; a layout missing any of these ids fails here when
    // the binding is created.
    target.lifeFloatbutton = Utils.findRequiredViewAsType(source, R.id.life_floatbutton, "field 'lifeFloatbutton'", FloatingActionButton.class);
    target.lifeCoordinator = Utils.findRequiredViewAsType(source, R.id.life_coordinator, "field 'lifeCoordinator'", CoordinatorLayout.class);
    target.lifeBar = Utils.findRequiredViewAsType(source, R.id.life_bar, "field 'lifeBar'", AppBarLayout.class);
    target.lifeScrollContainer = Utils.findRequiredViewAsType(source, R.id.life_scroll_container, "field 'lifeScrollContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LifeFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an exception partway through still marks the
    // binding as released.
    this.target = null;

    // Nulling the fragment fields keeps the fragment from holding views past this call.
    target.mLifeTopImage = null;
    target.mLifeStepCount = null;
    target.mFirstRecyclerview = null;
    target.mSecondRecyclerview = null;
    target.mSplashRecyclerview = null;
    target.mLifeProgressbar = null;
    target.mLifeFragmentHealth = null;
    target.mLifeFragmentGold = null;
    target.lifeCategray = null;
    target.lifeCategrayItem = null;
    target.lifeFgImgContainer = null;
    target.text01 = null;
    target.lifeWalkGif = null;
    target.re01 = null;
    target.noUseView01 = null;
    target.moreXmly = null;
    target.xmlyImage01 = null;
    target.xmlyImage02 = null;
    target.xmlyImage03 = null;
    target.lin01 = null;
    target.noUseView02 = null;
    target.lifeFloatbutton = null;
    target.lifeCoordinator = null;
    target.lifeBar = null;
    target.lifeScrollContainer = null;

    // Each anonymous listener captures target, so it is removed before the view reference is
    // dropped; otherwise the view would keep the fragment reachable.
    view7f090829.setOnClickListener(null);
    view7f090829 = null;
    view7f090816.setOnClickListener(null);
    view7f090816 = null;
    view7f090815.setOnClickListener(null);
    view7f090815 = null;
    view7f0908b4.setOnClickListener(null);
    view7f0908b4 = null;
    view7f090c25.setOnClickListener(null);
    view7f090c25 = null;
    view7f090c26.setOnClickListener(null);
    view7f090c26 = null;
    view7f090c27.setOnClickListener(null);
    view7f090c27 = null;
  }
}
