/*
 * Connects TrucksItemActivity's fields to the views in its layout and sends six button clicks to
 * its onViewClicked. The constructor looks up each id in the source view, casts it to the field's
 * type and stores it on the activity. The clickable views are also kept here so unbind can remove
 * their listeners. unbind nulls every bound field and listener, and it can succeed only once.
 */
package com.zenratix.utilactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TrucksItemActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private TrucksItemActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View trucksitemReturnView;
  private View playingListView;
  private View playingLastView;
  private View playStopView;
  private View playingNextView;
  private View zwView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public TrucksItemActivity_ViewBinding(TrucksItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrucksItemActivity_ViewBinding(final TrucksItemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so every listed id must exist in the layout.
    target.trucksitemBg = Utils.findRequiredViewAsType(source, R.id.trucksitem_bg, "field 'trucksitemBg'", ImageView.class);
    // For clickable views, lookup and cast are separate steps so the raw view can also be stored
    // and given a listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.trucksitem_return, "field 'trucksitemReturn' and method 'onViewClicked'");
    target.trucksitemReturn = Utils.castView(view, R.id.trucksitem_return, "field 'trucksitemReturn'", ImageView.class);
    trucksitemReturnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.playing_list, "field 'playingList' and method 'onViewClicked'");
    target.playingList = Utils.castView(view, R.id.playing_list, "field 'playingList'", TextView.class);
    playingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_last, "field 'playingLast' and method 'onViewClicked'");
    target.playingLast = Utils.castView(view, R.id.playing_last, "field 'playingLast'", ImageView.class);
    playingLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_stop, "field 'playStop' and method 'onViewClicked'");
    target.playStop = Utils.castView(view, R.id.play_stop, "field 'playStop'", ImageView.class);
    playStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_next, "field 'playingNext' and method 'onViewClicked'");
    target.playingNext = Utils.castView(view, R.id.playing_next, "field 'playingNext'", ImageView.class);
    playingNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zw, "field 'zw' and method 'onViewClicked'");
    target.zw = Utils.castView(view, R.id.zw, "field 'zw'", TextView.class);
    zwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trucksitemTitle = Utils.findRequiredViewAsType(source, R.id.trucksitem_title, "field 'trucksitemTitle'", TextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'centerImg'", CircleImageView.class);
    target.sumTime = Utils.findRequiredViewAsType(source, R.id.sum_time, "field 'sumTime'", TextView.class);
    target.ttVideoSeekbar = Utils.findRequiredViewAsType(source, R.id.tt_video_seekbar, "field 'ttVideoSeekbar'", AppCompatSeekBar.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TrucksItemActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trucksitemBg = null;
    target.trucksitemReturn = null;
    target.timeLl = null;
    target.playingList = null;
    target.playingLast = null;
    target.playStop = null;
    target.playingNext = null;
    target.zw = null;
    target.trucksitemTitle = null;
    target.centerImg = null;
    target.sumTime = null;
    target.ttVideoSeekbar = null;
    target.playTime = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the target
    // activity.
    trucksitemReturnView.setOnClickListener(null);
    trucksitemReturnView = null;
    playingListView.setOnClickListener(null);
    playingListView = null;
    playingLastView.setOnClickListener(null);
    playingLastView = null;
    playStopView.setOnClickListener(null);
    playStopView = null;
    playingNextView.setOnClickListener(null);
    playingNextView = null;
    zwView.setOnClickListener(null);
    zwView = null;
  }
}
