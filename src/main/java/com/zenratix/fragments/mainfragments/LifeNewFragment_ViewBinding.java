/*
 * Connects LifeNewFragment to its layout for ButterKnife. The constructor looks up three required
 * views by id and assigns them to the fragment's package-visible fields. It then attaches
 * debounced click listeners to three more views, all of which call onBindClick. unbind clears
 * those fields and listeners, and it can only succeed once.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class LifeNewFragment_ViewBinding implements Unbinder {
    private LifeNewFragment target;

    /**
     * Kept so that unbind can detach the click listeners.
     */
    private View view7f09081f;
    private View view7f090821;
    private View view7f090822;

    @UiThread
    public LifeNewFragment_ViewBinding(final LifeNewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted string names the field in that error.
        target.lifeTopView = Utils.findRequiredViewAsType(source, R.id.life_top_view, "field 'lifeTopView'", RecyclerView.class);
        target.lifeNewPager = Utils.findRequiredViewAsType(source, R.id.life_new_pager, "field 'lifeNewPager'", ViewPager.class);
        target.lifeBottomView = Utils.findRequiredViewAsType(source, R.id.life_bottom_view, "field 'lifeBottomView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.life_hot_image_left, "method 'onBindClick'");
        view7f09081f = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable step, posted
        // after the previous click, has run on the main thread, which damps double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.life_new_right_01, "method 'onBindClick'");
        view7f090821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.life_new_right_02, "method 'onBindClick'");
        view7f090822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LifeNewFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lifeTopView = null;
        target.lifeNewPager = null;
        target.lifeBottomView = null;

        // Removing the listeners stops later clicks from reaching a fragment whose view fields are
        // now null.
        view7f09081f.setOnClickListener(null);
        view7f09081f = null;
        view7f090821.setOnClickListener(null);
        view7f090821 = null;
        view7f090822.setOnClickListener(null);
        view7f090822 = null;
    }
}
