/*
 * Binds Civil_facelive's views by id: four views are stored in the activity's fields, and the
 * camera-switch and return views send clicks to onViewClicked through debouncing listeners. unbind
 * clears those fields, removes both listeners, and may run only once.
 */
package com.zenratix.mvpactiviyt;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

    public class Civil_facelive_ViewBinding implements Unbinder {
      private Civil_facelive target;

      private View view7f090afa;

      private View view7f09015b;

      /**
       * Searches from the window's decor view, so the activity's content view must be set before
       * this constructor runs.
       */
      public Civil_facelive_ViewBinding(Civil_facelive target) {
        this(target, target.getWindow().getDecorView());
      }

      public Civil_facelive_ViewBinding(final Civil_facelive target, View source) {
        this.target = target;

        View view;
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
        target.mSurfaceViewHint = Utils.findRequiredViewAsType(source, R.id.surfaceView_hint, "field 'mSurfaceViewHint'", TextView.class);
        // switch_camera is both stored as mSwitchCamera and made clickable; civilbase_return below
        // is only clickable and is kept just in view7f09015b.
        view = Utils.findRequiredView(source, R.id.switch_camera, "field 'mSwitchCamera' and method 'onViewClicked'");
        target.mSwitchCamera = Utils.castView(view, R.id.switch_camera, "field 'mSwitchCamera'", ImageView.class);
        view7f090afa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.mReadyLiveTestHint = Utils.findRequiredViewAsType(source, R.id.ready_live_test_hint, "field 'mReadyLiveTestHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.civilbase_return, "method 'onViewClicked'");
        view7f09015b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
      }

      @Override
      public void unbind() {
        Civil_facelive target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurfaceView = null;
        target.mSurfaceViewHint = null;
        target.mSwitchCamera = null;
        target.mReadyLiveTestHint = null;

        // Removing the listeners stops the views from holding the activity through the captured
        // target.
        view7f090afa.setOnClickListener(null);
        view7f090afa = null;
        view7f09015b.setOnClickListener(null);
        view7f09015b = null;
      }
    }
