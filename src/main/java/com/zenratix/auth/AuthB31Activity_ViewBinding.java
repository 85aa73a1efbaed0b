/*
 * Connects AuthB31Activity's fields for two text views, a SurfaceView and the camera-switch image
 * to views found under a root view. Clicks on switch_camera and about_return go to target.onClick.
 * unbind clears those fields and both listeners.
 */
package com.zenratix.auth;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AuthB31Activity_ViewBinding implements Unbinder {
    private AuthB31Activity target;

    private View view7f090006;

    private View view7f090afa;

    public AuthB31Activity_ViewBinding(AuthB31Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is absent or the view has another type.
     */
    public AuthB31Activity_ViewBinding(final AuthB31Activity target, View source) {
        this.target = target;

        View view;
        target.surfaceViewHint = Utils.findRequiredViewAsType(source, R.id.surfaceView_hint, "field 'surfaceViewHint'", TextView.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.readyLiveTestHint = Utils.findRequiredViewAsType(source, R.id.ready_live_test_hint, "field 'readyLiveTestHint'", TextView.class);
        // switch_camera is both a field and a click source, so it is also kept in view7f090afa.
        view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCamera' and method 'onClick'");
        target.switchCamera = Utils.castView(view, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
        view7f090afa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
        // about_return only gets a click handler, with no field.
        view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
        view7f090006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AuthB31Activity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceViewHint = null;
        target.surfaceView = null;
        target.readyLiveTestHint = null;
        target.switchCamera = null;
        target.titlebarName = null;

        // Detaching the listeners stops the views from keeping the activity reachable.
        view7f090afa.setOnClickListener(null);
        view7f090afa = null;
        view7f090006.setOnClickListener(null);
        view7f090006 = null;
    }
}
