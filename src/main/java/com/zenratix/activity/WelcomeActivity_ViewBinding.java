/*
 * Binds WelcomeActivity's six view fields to views found by id in the ButterKnife binder style,
 * and clears them on unbind. The one-argument constructor searches the window's decor view. unbind
 * nulls every field and the stored target.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the view is missing or has the wrong
        // type.
        target.closeself = Utils.findRequiredViewAsType(source, R.id.closeself, "field 'closeself'", ImageView.class);
        target.selfSplashContainer = Utils.findRequiredViewAsType(source, R.id.self_splash_container, "field 'selfSplashContainer'", RelativeLayout.class);
        target.selfSplashImg = Utils.findRequiredViewAsType(source, R.id.self_splash_img, "field 'selfSplashImg'", ImageView.class);
        target.adcertContainer = Utils.findRequiredViewAsType(source, R.id.adcert_container, "field 'adcertContainer'", FrameLayout.class);
        target.adcertBottomImg = Utils.findRequiredViewAsType(source, R.id.adcert_bottom_img, "field 'adcertBottomImg'", ImageView.class);
        target.adcertLayout = Utils.findRequiredViewAsType(source, R.id.adcert_layout, "field 'adcertLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeself = null;
        target.selfSplashContainer = null;
        target.selfSplashImg = null;
        target.adcertContainer = null;
        target.adcertBottomImg = null;
        target.adcertLayout = null;
    }
}
