/*
 * Connects GoldRankActivity's annotated fields to views found under a root view and routes clicks
 * on three views to onViewClicked. The constructor looks up and casts each required view, then
 * attaches click listeners. unbind reverses this by nulling every field and detaching the
 * listeners it stored. One instance supports exactly one unbind; a second call throws.
 */
package com.zenratix.gold;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class GoldRankActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private GoldRankActivity target;

    /**
     * These hold the three views that received listeners, so unbind can detach them later.
     */
    private View view2131296515;
    private View view2131298497;
    private View view2131296869;

    public GoldRankActivity_ViewBinding(GoldRankActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's inflated layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public GoldRankActivity_ViewBinding(final GoldRankActivity target, View source) {
        this.target = target;

        View view;
        // A missing required view raises an error, and the description string names the field and
        // method in that message. card_return is both a bound field and a click target.
        view = Utils.findRequiredView(source, R.id.card_return, "field 'cardReturn' and method 'onViewClicked'");
        target.cardReturn = Utils.castView(view, R.id.card_return, "field 'cardReturn'", TextView.class);
        view2131296515 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds the view and casts it to the given class in one step,
        // failing if the type does not match.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleRe = Utils.findRequiredViewAsType(source, R.id.title_re, "field 'titleRe'", RelativeLayout.class);
        target.goldRankBanner = Utils.findRequiredViewAsType(source, R.id.gold_rank_banner, "field 'goldRankBanner'", RelativeLayout.class);
        target.canuseGold = Utils.findRequiredViewAsType(source, R.id.canuse_gold, "field 'canuseGold'", TextView.class);
        target.canuseGoldGroup = Utils.findRequiredViewAsType(source, R.id.canuse_gold_group, "field 'canuseGoldGroup'", RelativeLayout.class);
        target.allGold = Utils.findRequiredViewAsType(source, R.id.all_gold, "field 'allGold'", TextView.class);
        target.todayGold = Utils.findRequiredViewAsType(source, R.id.today_gold, "field 'todayGold'", TextView.class);
        target.myGoldGroup = Utils.findRequiredViewAsType(source, R.id.my_gold_group, "field 'myGoldGroup'", RelativeLayout.class);
        target.myPriceRankingTxt = Utils.findRequiredViewAsType(source, R.id.my_price_ranking_txt, "field 'myPriceRankingTxt'", TextView.class);
        target.myGoldRankingContainer = Utils.findRequiredViewAsType(source, R.id.my_gold_ranking_container, "field 'myGoldRankingContainer'", RelativeLayout.class);
        target.myGoldPhoto = Utils.findRequiredViewAsType(source, R.id.my_gold_photo, "field 'myGoldPhoto'", ImageView.class);
        target.myGoldPhotoTxt1 = Utils.findRequiredViewAsType(source, R.id.my_gold_photo_txt1, "field 'myGoldPhotoTxt1'", TextView.class);
        target.myGoldPhotoTxt2 = Utils.findRequiredViewAsType(source, R.id.my_gold_photo_txt2, "field 'myGoldPhotoTxt2'", TextView.class);
        target.myAllGold = Utils.findRequiredViewAsType(source, R.id.my_all_gold, "field 'myAllGold'", TextView.class);
        target.goldShouyiRl = Utils.findRequiredViewAsType(source, R.id.gold_shouyi_rl, "field 'goldShouyiRl'", RelativeLayout.class);
        target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rank_layout, "field 'rankLayout'", LinearLayout.class);
        target.goldRankRv = Utils.findRequiredViewAsType(source, R.id.gold_rank_rv, "field 'goldRankRv'", RecyclerView.class);
        // my_gold and gold_see_video have no field in the activity; they are looked up only to
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.my_gold, "method 'onViewClicked'");
        view2131298497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_see_video, "method 'onViewClicked'");
        view2131296869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoldRankActivity target = this.target;
        // Guards against a second unbind, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardReturn = null;
        target.titleName = null;
        target.titleRe = null;
        target.goldRankBanner = null;
        target.canuseGold = null;
        target.canuseGoldGroup = null;
        target.allGold = null;
        target.todayGold = null;
        target.myGoldGroup = null;
        target.myPriceRankingTxt = null;
        target.myGoldRankingContainer = null;
        target.myGoldPhoto = null;
        target.myGoldPhotoTxt1 = null;
        target.myGoldPhotoTxt2 = null;
        target.myAllGold = null;
        target.goldShouyiRl = null;
        target.rankLayout = null;
        target.goldRankRv = null;

        // Removing the listeners drops their captured reference to the activity, so the views no
        // longer keep it reachable.
        view2131296515.setOnClickListener(null);
        view2131296515 = null;
        view2131298497.setOnClickListener(null);
        view2131298497 = null;
        view2131296869.setOnClickListener(null);
        view2131296869 = null;
    }
}
