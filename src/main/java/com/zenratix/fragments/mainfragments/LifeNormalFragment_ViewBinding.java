/*
 * Connects LifeNormalFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and assigns it into the fragment. It also hooks debounced click
 * forwarding to onViewClicked for the six clickable views and keeps those views so the listeners
 * can be removed later. unbind reverses all of this and may run only once per binding.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class LifeNormalFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private LifeNormalFragment target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View lifeTopImageView;
  private View lifeFragmentHealthView;
  private View lifeFragmentGoldView;
  private View lifeSuperDayView;
  private View lifeHotImage02View;
  private View lifeHotImage03View;

  /**
   * Looks up each view by id in the given source view. A view missing from the layout makes the
   * required lookup throw instead of leaving a null field.
   */
  @UiThread
  public LifeNormalFragment_ViewBinding(LifeNormalFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; the message text names both for the
    // error case.
    view = Utils.findRequiredView(source, R.id.life_top_image, "field 'mLifeTopImage' and method 'onViewClicked'");
    target.mLifeTopImage = Utils.castView(view, R.id.life_top_image, "field 'mLifeTopImage'", ImageView.class);
    lifeTopImageView = view;
    // The debouncing listener drops a click that arrives too soon after a previous one, then
    // forwards to onViewClicked with the clicked view, whose id picks the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.mLifeStepCount = Utils.findRequiredViewAsType(source, R.id.life_step_count, "field 'mLifeStepCount'", TextView.class);
    target.mFirstRecyclerview = Utils.findRequiredViewAsType(source, R.id.first_recyclerview, "field 'mFirstRecyclerview'", RecyclerView.class);
    target.mSecondRecyclerview = Utils.findRequiredViewAsType(source, R.id.second_recyclerview, "field 'mSecondRecyclerview'", RecyclerView.class);
    target.mSplashRecyclerview = Utils.findRequiredViewAsType(source, R.id.splash_recyclerview, "field 'mSplashRecyclerview'", RecyclerView.class);
    target.mLifeProgressbar = Utils.findRequiredViewAsType(source, R.id.life_progressbar, "field 'mLifeProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.life_fragment_health, "field 'mLifeFragmentHealth' and method 'onViewClicked'");
    target.mLifeFragmentHealth = Utils.castView(view, R.id.life_fragment_health, "field 'mLifeFragmentHealth'", TextView.class);
    lifeFragmentHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.life_fragment_gold, "field 'mLifeFragmentGold' and method 'onViewClicked'");
    target.mLifeFragmentGold = Utils.castView(view, R.id.life_fragment_gold, "field 'mLifeFragmentGold'", ImageView.class);
    lifeFragmentGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.life_super_day, "field 'mLifeSuperDay' and method 'onViewClicked'");
    target.mLifeSuperDay = Utils.castView(view, R.id.life_super_day, "field 'mLifeSuperDay'", ImageView.class);
    lifeSuperDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.life_walk_gif = Utils.findRequiredViewAsType(source, R.id.life_walk_gif, "field 'life_walk_gif'", ImageView.class);
    target.mLifeSuperDayRe = Utils.findRequiredViewAsType(source, R.id.life_super_day_re, "field 'mLifeSuperDayRe'", RelativeLayout.class);
    target.mLifeHotImage01 = Utils.findRequiredViewAsType(source, R.id.life_hot_image_01, "field 'mLifeHotImage01'", ViewPager.class);
    // The fragment later replaces the click listener on this view and on image 03 once the left
    // menu loads, so this forwarding lasts only until then.
    view = Utils.findRequiredView(source, R.id.life_hot_image_02, "field 'mLifeHotImage02' and method 'onViewClicked'");
    target.mLifeHotImage02 = Utils.castView(view, R.id.life_hot_image_02, "field 'mLifeHotImage02'", ImageView.class);
    lifeHotImage02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.life_hot_image_03, "field 'mLifeHotImage03' and method 'onViewClicked'");
    target.mLifeHotImage03 = Utils.castView(view, R.id.life_hot_image_03, "field 'mLifeHotImage03'", ImageView.class);
    lifeHotImage03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLifepagerPoint = Utils.findRequiredViewAsType(source, R.id.lifepager_point, "field 'mLifepagerPoint'", LinearLayout.class);
    target.mLifeFragmentXm = Utils.findRequiredViewAsType(source, R.id.life_fragment_xm, "field 'mLifeFragmentXm'", ImageView.class);
    target.lifeBottomView = Utils.findRequiredViewAsType(source, R.id.life_bottom_view, "field 'lifeBottomView'", RecyclerView.class);
  }

  /**
   * Clears the fragment's view fields and the click listeners it set, so the fragment holds no
   * views after this call.
   */
  @Override
  public void unbind() {
    LifeNormalFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLifeTopImage = null;
    target.mLifeStepCount = null;
    target.mFirstRecyclerview = null;
    target.mSecondRecyclerview = null;
    target.mSplashRecyclerview = null;
    target.mLifeProgressbar = null;
    target.mLifeFragmentHealth = null;
    target.mLifeFragmentGold = null;
    target.mLifeSuperDay = null;
    target.life_walk_gif = null;
    target.mLifeSuperDayRe = null;
    target.mLifeHotImage01 = null;
    target.mLifeHotImage02 = null;
    target.mLifeHotImage03 = null;
    target.mLifepagerPoint = null;
    target.mLifeFragmentXm = null;
    target.lifeBottomView = null;

    // Removes each listener before dropping the view reference, so the view no longer calls back
    // into the fragment.
    lifeTopImageView.setOnClickListener(null);
    lifeTopImageView = null;
    lifeFragmentHealthView.setOnClickListener(null);
    lifeFragmentHealthView = null;
    lifeFragmentGoldView.setOnClickListener(null);
    lifeFragmentGoldView = null;
    lifeSuperDayView.setOnClickListener(null);
    lifeSuperDayView = null;
    lifeHotImage02View.setOnClickListener(null);
    lifeHotImage02View = null;
    lifeHotImage03View.setOnClickListener(null);
    lifeHotImage03View = null;
  }
}
