/*
 * Connects the views of the Mine fragment's layout to the MineFragment fields and click handling,
 * using ButterKnife's Unbinder contract. The constructor looks up each view by id under the given
 * root view, casts it to the declared widget type and stores it in a field of the fragment.
 * Fifteen of the views also get a debouncing click listener that forwards to the fragment's single
 * onViewClicked method, and those views are kept in this class's own fields. unbind reverses all
 * of this and may run only once per binding.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, so null here also means the bindings are
     * already cleared.
     */
    private MineFragment target;

    /**
     * Only views that carry a click listener are remembered here, so unbind can detach the
     * listeners later; display-only views are reached through the fragment's fields alone.
     */
    private View aboatUsView;
    private View civilCollectionView;
    private View loginPhotoView;
    private View mineLoginUseridView;
    private View changePersonalDataView;
    private View settingView;
    private View realnameImgView;
    private View mineFragmentReView;
    private View mineMyGoldRlView;
    private View mineMyMoneyRlView;
    private View userRealNameView;
    private View weijianQueryView;
    private View mineShareView;
    private View mineFeedbackView;
    private View mineDayprofitLlView;

    /**
     * source is the root of the inflated layout; every lookup is required, so a missing id or
     * wrong widget type makes the ButterKnife helper throw, and the fields already assigned before
     * that point stay set on the fragment.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.mineTitle = Utils.findRequiredViewAsType(source, R.id.mine_title, "field 'mineTitle'", TextView.class);
        target.mineTitleLayout = Utils.findRequiredViewAsType(source, R.id.mine_title_layout, "field 'mineTitleLayout'", RelativeLayout.class);
        // Reused for each clickable view: first found untyped, then cast into the fragment field,
        // then stored locally and given its listener.
        View view;
        // The description names both the field and the method, so a failed lookup reports what
        // both bindings expected.
        view = Utils.findRequiredView(source, R.id.mine_aboat_us, "field 'aboatUs' and method 'onViewClicked'");
        target.aboatUs = Utils.castView(view, R.id.mine_aboat_us, "field 'aboatUs'", RelativeLayout.class);
        aboatUsView = view;
        // Each listener calls the same onViewClicked, which therefore has to tell the clicked view
        // apart by the View it receives; the debouncing base class drops rapid repeat clicks
        // before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.civil_collection, "field 'civilCollection' and method 'onViewClicked'");
        target.civilCollection = Utils.castView(view, R.id.civil_collection, "field 'civilCollection'", RelativeLayout.class);
        civilCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_photo, "field 'loginPhoto' and method 'onViewClicked'");
        target.loginPhoto = Utils.castView(view, R.id.login_photo, "field 'loginPhoto'", ImageView.class);
        loginPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_login_userid, "field 'mineLoginUserid' and method 'onViewClicked'");
        target.mineLoginUserid = Utils.castView(view, R.id.mine_login_userid, "field 'mineLoginUserid'", TextView.class);
        mineLoginUseridView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only as a field with no click handling, so findRequiredViewAsType does the lookup
        // and cast in one call.
        target.mineLoginName = Utils.findRequiredViewAsType(source, R.id.mine_login_name, "field 'mineLoginName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.change_personal_data, "field 'changePersonalData' and method 'onViewClicked'");
        target.changePersonalData = Utils.castView(view, R.id.change_personal_data, "field 'changePersonalData'", TextView.class);
        changePersonalDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
        target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to mineRealnameTxt the views are display-only text fields; none of them gets a
        // listener or a local reference.
        target.mineMyGold = Utils.findRequiredViewAsType(source, R.id.mine_my_gold, "field 'mineMyGold'", TextView.class);
        target.mineMyMoney = Utils.findRequiredViewAsType(source, R.id.mine_my_money, "field 'mineMyMoney'", TextView.class);
        target.newTip = Utils.findRequiredViewAsType(source, R.id.new_tip, "field 'newTip'", TextView.class);
        target.mineRealnameTxt = Utils.findRequiredViewAsType(source, R.id.mine_realname_txt, "field 'mineRealnameTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.realname_img, "field 'realnameImg' and method 'onViewClicked'");
        target.realnameImg = Utils.castView(view, R.id.realname_img, "field 'realnameImg'", TextView.class);
        realnameImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mineFragmentLb is only a field, while the mine_fragment_re view that follows is both a
        // field and clickable.
        target.mineFragmentLb = Utils.findRequiredViewAsType(source, R.id.mine_fragment_lb, "field 'mineFragmentLb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mine_fragment_re, "field 'mineFragmentRe' and method 'onViewClicked'");
        target.mineFragmentRe = Utils.castView(view, R.id.mine_fragment_re, "field 'mineFragmentRe'", RelativeLayout.class);
        mineFragmentReView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No type argument here, so the field receives the plain View without a cast.
        target.mineStatusbar = Utils.findRequiredView(source, R.id.mine_statusbar, "field 'mineStatusbar'");
        view = Utils.findRequiredView(source, R.id.mine_my_gold_rl, "field 'mineMyGoldRl' and method 'onViewClicked'");
        target.mineMyGoldRl = Utils.castView(view, R.id.mine_my_gold_rl, "field 'mineMyGoldRl'", RelativeLayout.class);
        mineMyGoldRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_my_money_rl, "field 'mineMyMoneyRl' and method 'onViewClicked'");
        target.mineMyMoneyRl = Utils.castView(view, R.id.mine_my_money_rl, "field 'mineMyMoneyRl'", RelativeLayout.class);
        mineMyMoneyRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ViewPager field is bound like the other display fields; nothing here sets up its
        // adapter or pages.
        target.ming_banner_vp = Utils.findRequiredViewAsType(source, R.id.ming_banner_vp, "field 'ming_banner_vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.user_real_name, "field 'userRealName' and method 'onViewClicked'");
        target.userRealName = Utils.castView(view, R.id.user_real_name, "field 'userRealName'", RelativeLayout.class);
        userRealNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.weijian_query, "field 'weijianQuery' and method 'onViewClicked'");
        target.weijianQuery = Utils.castView(view, R.id.weijian_query, "field 'weijianQuery'", RelativeLayout.class);
        weijianQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_share, "field 'mineShare' and method 'onViewClicked'");
        target.mineShare = Utils.castView(view, R.id.mine_share, "field 'mineShare'", RelativeLayout.class);
        mineShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_Feedback, "field 'mineFeedback' and method 'onViewClicked'");
        target.mineFeedback = Utils.castView(view, R.id.mine_Feedback, "field 'mineFeedback'", RelativeLayout.class);
        mineFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mineDayprofit shows a value, while its container mine_dayprofit_ll below handles the
        // click.
        target.mineDayprofit = Utils.findRequiredViewAsType(source, R.id.mine_dayprofit, "field 'mineDayprofit'", TextView.class);
        // This view gets a listener but no fragment field, which is why the description names only
        // the method; mineDayprofitLlView is the only reference to it and exists so unbind can
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.mine_dayprofit_ll, "method 'onViewClicked'");
        mineDayprofitLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Meant to be called once, when the fragment's view hierarchy goes away; a second call fails
     * instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        // The fragment is copied to a local and this.target is cleared before the fields are
        // reset, so the null check catches a repeated call even though the rest of the method
        // still needs the fragment.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field stops the fragment from holding on to views of a layout it no
        // longer shows; mineDayprofit_ll is absent here because it never had a fragment field.
        target.mineTitle = null;
        target.mineTitleLayout = null;
        target.aboatUs = null;
        target.civilCollection = null;
        target.loginPhoto = null;
        target.mineLoginUserid = null;
        target.mineLoginName = null;
        target.changePersonalData = null;
        target.setting = null;
        target.mineMyGold = null;
        target.mineMyMoney = null;
        target.newTip = null;
        target.mineRealnameTxt = null;
        target.realnameImg = null;
        target.mineFragmentLb = null;
        target.mineFragmentRe = null;
        target.mineStatusbar = null;
        target.mineMyGoldRl = null;
        target.mineMyMoneyRl = null;
        target.ming_banner_vp = null;
        target.userRealName = null;
        target.weijianQuery = null;
        target.mineShare = null;
        target.mineFeedback = null;
        target.mineDayprofit = null;

        // Each anonymous listener captures the fragment, so removing the listeners keeps a view
        // that outlives this binding from holding the fragment in memory.
        aboatUsView.setOnClickListener(null);
        aboatUsView = null;
        civilCollectionView.setOnClickListener(null);
        civilCollectionView = null;
        loginPhotoView.setOnClickListener(null);
        loginPhotoView = null;
        mineLoginUseridView.setOnClickListener(null);
        mineLoginUseridView = null;
        changePersonalDataView.setOnClickListener(null);
        changePersonalDataView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        realnameImgView.setOnClickListener(null);
        realnameImgView = null;
        mineFragmentReView.setOnClickListener(null);
        mineFragmentReView = null;
        mineMyGoldRlView.setOnClickListener(null);
        mineMyGoldRlView = null;
        mineMyMoneyRlView.setOnClickListener(null);
        mineMyMoneyRlView = null;
        userRealNameView.setOnClickListener(null);
        userRealNameView = null;
        weijianQueryView.setOnClickListener(null);
        weijianQueryView = null;
        mineShareView.setOnClickListener(null);
        mineShareView = null;
        mineFeedbackView.setOnClickListener(null);
        mineFeedbackView = null;
        // The last pair covers the container that was bound only for clicks, so every view given a
        // listener in the constructor has it removed here.
        mineDayprofitLlView.setOnClickListener(null);
        mineDayprofitLlView = null;
    }
}
