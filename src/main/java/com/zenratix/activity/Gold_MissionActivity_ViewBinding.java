/*
 * Attaches the views of a Gold_MissionActivity layout to the activity. The activity gets four
 * TextView fields, two RecyclerViews and six more text or button fields, and eight clickable views
 * get a debounced click listener that forwards to onViewClicked. The constructor finds each view
 * by id and stores the eight clickable ones in private View fields, so unbind can detach their
 * listeners later. unbind nulls the activity's fields, removes those listeners, and throws if the
 * binding was already cleared, so it must be called at most once per instance.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Gold_MissionActivity_ViewBinding implements Unbinder {
    private Gold_MissionActivity target;

    /**
     * Each private View field holds one clickable view found in the constructor. It is kept only
     * so that unbind can remove that view's listener.
     */
    private View view7f0901a5;

    private View view7f090896;

    private View view7f090897;

    private View view7f090898;

    private View view7f090899;

    private View view7f090103;

    private View view7f090250;

    private View view7f090257;

    public Gold_MissionActivity_ViewBinding(Gold_MissionActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public Gold_MissionActivity_ViewBinding(final Gold_MissionActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mCanUseGold = Utils.findRequiredViewAsType(source, R.id.can_use_gold, "field 'mCanUseGold'", TextView.class);
        target.mLeijiGold = Utils.findRequiredViewAsType(source, R.id.leiji_gold, "field 'mLeijiGold'", TextView.class);
        target.mJinriGold = Utils.findRequiredViewAsType(source, R.id.jinri_gold, "field 'mJinriGold'", TextView.class);
        target.mSignView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'mSignView'", RecyclerView.class);
        // Views that both back a field and take clicks are found once with findRequiredView and
        // then cast with castView. castView throws IllegalStateException if the view found here is
        // not a Button.
        view = Utils.findRequiredView(source, R.id.day_sign_button, "field 'mDaySignButton' and method 'onViewClicked'");
        target.mDaySignButton = Utils.castView(view, R.id.day_sign_button, "field 'mDaySignButton'", Button.class);
        view7f0901a5 = view;
        // DebouncingOnClickListener ignores a click that comes before the one it just handled has
        // been cleared on the main thread. A quick double tap therefore reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same onViewClicked, passing the clicked view. That
                // argument is the activity's only way to tell the views apart.
                target.onViewClicked(p0);
            }
        });
        target.mMissionView = Utils.findRequiredViewAsType(source, R.id.mission_view, "field 'mMissionView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mission_01, "field 'mMission01' and method 'onViewClicked'");
        target.mMission01 = Utils.castView(view, R.id.mission_01, "field 'mMission01'", TextView.class);
        view7f090896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mission_02, "field 'mMission02' and method 'onViewClicked'");
        target.mMission02 = Utils.castView(view, R.id.mission_02, "field 'mMission02'", TextView.class);
        view7f090897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mission_04 is bound before mission_03. Each still goes into its own field (view7f090899
        // and view7f090898), so this order does not change which view gets which listener.
        view = Utils.findRequiredView(source, R.id.mission_04, "field 'mMission04' and method 'onViewClicked'");
        target.mMission04 = Utils.castView(view, R.id.mission_04, "field 'mMission04'", TextView.class);
        view7f090899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mission_03, "field 'mMission03' and method 'onViewClicked'");
        target.mMission03 = Utils.castView(view, R.id.mission_03, "field 'mMission03'", TextView.class);
        view7f090898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // card_return, gold_detail and gold_mission_jiantou back no activity field. They are
        // looked up only for their click handler and are reachable afterwards only through these
        // private fields.
        view = Utils.findRequiredView(source, R.id.card_return, "method 'onViewClicked'");
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_detail, "method 'onViewClicked'");
        view7f090250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_mission_jiantou, "method 'onViewClicked'");
        view7f090257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Gold_MissionActivity target = this.target;
        // Checks target before clearing it, so a repeated unbind fails fast instead of calling
        // setOnClickListener on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleName = null;
        target.mCanUseGold = null;
        target.mLeijiGold = null;
        target.mJinriGold = null;
        target.mSignView = null;
        target.mDaySignButton = null;
        target.mMissionView = null;
        target.mMission01 = null;
        target.mMission02 = null;
        target.mMission04 = null;
        target.mMission03 = null;

        // Removing each listener drops the anonymous listener's reference to the activity before
        // the view field itself is cleared.
        view7f0901a5.setOnClickListener(null);
        view7f0901a5 = null;
        view7f090896.setOnClickListener(null);
        view7f090896 = null;
        view7f090897.setOnClickListener(null);
        view7f090897 = null;
        view7f090899.setOnClickListener(null);
        view7f090899 = null;
        view7f090898.setOnClickListener(null);
        view7f090898 = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f090250.setOnClickListener(null);
        view7f090250 = null;
        view7f090257.setOnClickListener(null);
        view7f090257 = null;
    }
}
