/*
 * Connects DetectFaceActivity to its layout. The constructor looks up each required view under a
 * source view, stores it in the activity's fields, and routes clicks on the camera-switch and
 * return views to the activity's onClick. unbind reverses all of it.
 */
package com.zenratix.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class DetectFaceActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which nulls it so that a second unbind can be detected.
   */
  private DetectFaceActivity target;

  private View viewSwitchCamera;

  private View viewAboutReturn;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public DetectFaceActivity_ViewBinding(DetectFaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetectFaceActivity_ViewBinding(final DetectFaceActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceViewHint = Utils.findRequiredViewAsType(source, R.id.surfaceView_hint, "field 'surfaceViewHint'", TextView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.readyLiveTestHint = Utils.findRequiredViewAsType(source, R.id.ready_live_test_hint, "field 'readyLiveTestHint'", TextView.class);
    // One lookup serves both the field and the click listener; if the id is missing, the
    // description string becomes part of the thrown exception's message.
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCamera' and method 'onClick'");
    target.switchCamera = Utils.castView(view, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
    viewSwitchCamera = view;
    // The debouncing listener drops extra clicks that arrive before the first is handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
    // This view has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
    viewAboutReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DetectFaceActivity target = this.target;
    // A second unbind fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceViewHint = null;
    target.surfaceView = null;
    target.readyLiveTestHint = null;
    target.switchCamera = null;
    target.titlebarName = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewAboutReturn.setOnClickListener(null);
    viewAboutReturn = null;
  }
}
