/*
 * Connects NewXmlyFragmen to its inflated layout through ButterKnife. The constructor looks up
 * eight views by id, assigns them to the fragment's @BindView fields and routes clicks on four of
 * them to onViewClicked, keeping those four views so their listeners can be removed later. unbind
 * clears every field and listener and may run only once per binding.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.kankan.R;
import com.zenratix.popuwindow.MyRoatView;

public class NewXmlyFragmen_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks a binding that has already been cleared.
     */
    private NewXmlyFragmen target;

    /**
     * The four clickable views, kept only so that unbind can remove their listeners.
     */
    private View view2131298364;
    private View view2131299362;
    private View view2131296818;
    private View view2131298576;

    @UiThread
    public NewXmlyFragmen_ViewBinding(final NewXmlyFragmen target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is missing
        // from the layout; castView does the same if the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.xmly_fg_search, "field 'xmlyFgSearch' and method 'onViewClicked'");
        target.xmlyFgSearch = Utils.castView(view, R.id.xmly_fg_search, "field 'xmlyFgSearch'", RelativeLayout.class);
        view2131298364 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks and forwards the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.listen_history, "field 'listenHistory' and method 'onViewClicked'");
        target.listenHistory = Utils.castView(view, R.id.listen_history, "field 'listenHistory'", ImageView.class);
        view2131299362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which finds and casts in one
        // step.
        target.newfragmentTablayout = Utils.findRequiredViewAsType(source, R.id.newfragment_tablayout, "field 'newfragmentTablayout'", TabLayout.class);
        target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
        target.selfSearchContainer = Utils.findRequiredViewAsType(source, R.id.self_search_container, "field 'selfSearchContainer'", RelativeLayout.class);
        target.newfragmentViewPager = Utils.findRequiredViewAsType(source, R.id.newfragment_viewPager, "field 'newfragmentViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.floating_img, "field 'floatingImg' and method 'onViewClicked'");
        target.floatingImg = Utils.castView(view, R.id.floating_img, "field 'floatingImg'", MyRoatView.class);
        view2131296818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.newxmly_add_more, "field 'newxmlyAddMore' and method 'onViewClicked'");
        target.newxmlyAddMore = Utils.castView(view, R.id.newxmly_add_more, "field 'newxmlyAddMore'", ImageView.class);
        view2131298576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewXmlyFragmen target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xmlyFgSearch = null;
        target.listenHistory = null;
        target.newfragmentTablayout = null;
        target.vf = null;
        target.selfSearchContainer = null;
        target.newfragmentViewPager = null;
        target.floatingImg = null;
        target.newxmlyAddMore = null;

        // Removing the click listeners drops the views' references back to the fragment through
        // the anonymous listeners.
        view2131298364.setOnClickListener(null);
        view2131298364 = null;
        view2131299362.setOnClickListener(null);
        view2131299362 = null;
        view2131296818.setOnClickListener(null);
        view2131296818 = null;
        view2131298576.setOnClickListener(null);
        view2131298576 = null;
    }
}
