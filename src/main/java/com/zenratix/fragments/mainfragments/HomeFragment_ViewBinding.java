/*
 * Binds HomeFragment's view fields from the inflated layout and wires its click listeners in the
 * form ButterKnife generates. The constructor looks up each required view by id and casts it. The
 * two clickable views forward clicks to target.onClick. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can detach this view's listener.
   */
  private View homeWeatherAddressView;

  private View homeTopKefuView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // description string names the field in that error.
    target.homefgRv = Utils.findRequiredViewAsType(source, R.id.homefg_rv, "field 'homefgRv'", RecyclerView.class);
    target.title_bar_image = Utils.findRequiredViewAsType(source, R.id.title_bar_image, "field 'title_bar_image'", ImageView.class);
    target.homefgRv1 = Utils.findRequiredViewAsType(source, R.id.homefg_rv1, "field 'homefgRv1'", RecyclerView.class);
    target.homeMidVp = Utils.findRequiredViewAsType(source, R.id.home_mid_vp, "field 'homeMidVp'", ViewPager.class);
    target.homeScroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'homeScroll'", NestedScrollView.class);
    target.secondRvContainer = Utils.findRequiredViewAsType(source, R.id.second_rv_container, "field 'secondRvContainer'", RelativeLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.home_bottom_view, "field 'bottomView'", RecyclerView.class);
    // One lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.home_weather_address, "field 'mHomeWeatherAddress' and method 'onClick'");
    target.mHomeWeatherAddress = Utils.castView(view, R.id.home_weather_address, "field 'mHomeWeatherAddress'", TextView.class);
    homeWeatherAddressView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mHomeWeatherTem = Utils.findRequiredViewAsType(source, R.id.home_weather_tem, "field 'mHomeWeatherTem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_top_kefu, "method 'onClick'");
    homeTopKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefgRv = null;
    target.title_bar_image = null;
    target.homefgRv1 = null;
    target.homeMidVp = null;
    target.homeScroll = null;
    target.secondRvContainer = null;
    target.bottomView = null;
    target.mHomeWeatherAddress = null;
    target.mHomeWeatherTem = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    homeWeatherAddressView.setOnClickListener(null);
    homeWeatherAddressView = null;
    homeTopKefuView.setOnClickListener(null);
    homeTopKefuView = null;
  }
}
