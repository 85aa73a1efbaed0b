/*
 * Connects the activity's annotated fields and click handler to its layout views. The constructor
 * looks up each field's view by id and fails if a view is missing or has the wrong type. It gives
 * the back and more views debounced listeners that forward the clicked view to onViewClicked.
 * unbind reverses this once: it nulls the fields and listeners, and it throws if called a second
 * time.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class OtherSocailResourceActivity_ViewBinding implements Unbinder {
  private OtherSocailResourceActivity target;

  /**
   * Kept only so that unbind can detach their listeners.
   */
  private View otherResourceReturnView;
  private View moreView;

  public OtherSocailResourceActivity_ViewBinding(OtherSocailResourceActivity target) {
    // Uses the window's decor view as the root, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OtherSocailResourceActivity_ViewBinding(final OtherSocailResourceActivity target,
      View source) {
    this.target = target;

    View view;
    target.otherResourceRv = Utils.findRequiredViewAsType(source, R.id.other_resource_rv, "field 'otherResourceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.other_resource_return, "field 'otherResourceReturn' and method 'onViewClicked'");
    target.otherResourceReturn = Utils.castView(view, R.id.other_resource_return, "field 'otherResourceReturn'", TextView.class);
    otherResourceReturnView = view;
    // Debounced, so quick repeated taps are not all forwarded to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.civilTitleName = Utils.findRequiredViewAsType(source, R.id.civil_title_name, "field 'civilTitleName'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.socailBanner = Utils.findRequiredViewAsType(source, R.id.socail_banner, "field 'socailBanner'", ImageView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.mWeather = Utils.findRequiredViewAsType(source, R.id.weather, "field 'mWeather'", TextView.class);
    target.weatherRl = Utils.findRequiredViewAsType(source, R.id.weather_rl, "field 'weatherRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OtherSocailResourceActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherResourceRv = null;
    target.otherResourceReturn = null;
    target.civilTitleName = null;
    target.titlebar = null;
    target.socailBanner = null;
    target.week = null;
    target.mWeather = null;
    target.weatherRl = null;
    target.more = null;

    // Clearing the listeners drops their references to the activity.
    otherResourceReturnView.setOnClickListener(null);
    otherResourceReturnView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
