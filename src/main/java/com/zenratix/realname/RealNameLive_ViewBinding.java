/*
 * Connects a RealNameLive screen to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields, and sends taps on switch_camera and civilbase_return to the
 * single onViewClicked handler. unbind undoes all of this and may run only once per binding.
 */
package com.zenratix.realname;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class RealNameLive_ViewBinding implements Unbinder {
  private RealNameLive target;

  /**
   * Kept only so unbind can remove the click listener from the switch_camera view.
   */
  private View view2131299066;

  private View view2131296603;

  public RealNameLive_ViewBinding(RealNameLive target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameLive_ViewBinding(final RealNameLive target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.mSurfaceViewHint = Utils.findRequiredViewAsType(source, R.id.surfaceView_hint, "field 'mSurfaceViewHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'mSwitchCamera' and method 'onViewClicked'");
    target.mSwitchCamera = Utils.castView(view, R.id.switch_camera, "field 'mSwitchCamera'", ImageView.class);
    view2131299066 = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a quick burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReadyLiveTestHint = Utils.findRequiredViewAsType(source, R.id.ready_live_test_hint, "field 'mReadyLiveTestHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civilbase_return, "method 'onViewClicked'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameLive target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mSurfaceViewHint = null;
    target.mSwitchCamera = null;
    target.mReadyLiveTestHint = null;

    view2131299066.setOnClickListener(null);
    view2131299066 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
