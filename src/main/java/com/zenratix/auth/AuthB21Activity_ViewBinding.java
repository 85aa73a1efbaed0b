/*
 * Connects AuthB21Activity's annotated fields to views found under a root view, and sends clicks
 * on five of them to target.onClick. The one-argument constructor uses the window's decor view as
 * that root. mAddress and mPhone are not set here; the activity looks them up itself with
 * findViewById. unbind clears the fields and detaches every listener; a second call throws.
 */
package com.zenratix.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AuthB21Activity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private AuthB21Activity target;

    /**
     * Each clickable view is held here so unbind can remove its listener.
     */
    private View view7f090006;

    private View view7f09086a;

    private View view7f090282;

    private View view7f09027f;

    private View view7f090be1;

    public AuthB21Activity_ViewBinding(AuthB21Activity target) {
        // The decor view makes the lookups cover the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public AuthB21Activity_ViewBinding(final AuthB21Activity target, View source) {
        this.target = target;

        View view;
        // The quoted description appears in the exception thrown when the id is absent or the view
        // has another type.
        target.maddress_address = Utils.findRequiredViewAsType(source, R.id.address_address_address, "field 'maddress_address'", TextView.class);
        target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
        // One lookup serves both the field and the click handler for this view.
        view = Utils.findRequiredView(source, R.id.gps_btn, "field 'gpsBtn' and method 'onClick'");
        target.gpsBtn = Utils.castView(view, R.id.gps_btn, "field 'gpsBtn'", Button.class);
        view7f090282 = view;
        // DebouncingOnClickListener drops clicks that follow each other too quickly, so onClick is
        // not entered twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gps, "field 'gps' and method 'onClick'");
        target.gps = Utils.castView(view, R.id.gps, "field 'gps'", ImageView.class);
        view7f09027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pleaseLocationsite = Utils.findRequiredViewAsType(source, R.id.please_locationsite, "field 'pleaseLocationsite'", TextView.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
        target.gpsTop02 = Utils.findRequiredViewAsType(source, R.id.gps_top_02, "field 'gpsTop02'", RelativeLayout.class);
        target.gpsTopLin = Utils.findRequiredViewAsType(source, R.id.gps_top, "field 'gpsTopLin'", LinearLayout.class);
        target.mGps_top_hint01 = Utils.findRequiredViewAsType(source, R.id.gps_top_hint01, "field 'mGps_top_hint01'", TextView.class);
        target.mBackGroundColor = Utils.findRequiredViewAsType(source, R.id.backgroundcolor, "field 'mBackGroundColor'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lvsetongdao, "field 'mLvsetongdao' and method 'onClick'");
        target.mLvsetongdao = Utils.castView(view, R.id.lvsetongdao, "field 'mLvsetongdao'", Button.class);
        view7f09086a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // about_return has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
        view7f090006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_phone, "method 'onClick'");
        view7f090be1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AuthB21Activity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.maddress_address = null;
        target.titlebarName = null;
        target.gpsBtn = null;
        target.gps = null;
        target.pleaseLocationsite = null;
        target.help = null;
        target.gpsTop02 = null;
        target.gpsTopLin = null;
        target.mGps_top_hint01 = null;
        target.mBackGroundColor = null;
        target.mLvsetongdao = null;

        // Removing listeners drops the views' references to the activity through the anonymous
        // listeners.
        view7f090282.setOnClickListener(null);
        view7f090282 = null;
        view7f09027f.setOnClickListener(null);
        view7f09027f = null;
        view7f09086a.setOnClickListener(null);
        view7f09086a = null;
        view7f090006.setOnClickListener(null);
        view7f090006 = null;
        view7f090be1.setOnClickListener(null);
        view7f090be1 = null;
    }
}
