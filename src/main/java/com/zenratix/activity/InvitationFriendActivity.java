/*
 * Invite-friends screen that lists the friends the user has recommended, pulses the invite button
 * and shares an invitation link to WeChat. onCreate binds the views, starts the animations in
 * initView, then initData builds a Retrofit client and a five-column grid over the friends list
 * and calls invitationData to fill it. A reported share comes back through umShareListenerImp,
 * which signs a score request with getSign and shows a coin toast when the reply's code is 1006.
 * The user id and telephone come from Constans.user, which must be set before this screen opens.
 */
package com.zenratix.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenratix.adapter.InvitationAdapter;
import com.zenratix.app.MyApplication;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.FriendBean;
import com.zenratix.bean.ScoreResultBean;
import com.zenratix.dialog.Dialog_Invitation_Detail;
import com.zenratix.dialog.Dialog_Invitation_Success;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.thirdclass.UMShareActionImp;
import com.zenratix.thirdclass.UMShareListenerImp;
import com.zenratix.utils.Constans;
import com.zenratix.utils.CustomToast;
import com.zenratix.utils.DES;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 邀请好友页面
 */

public class InvitationFriendActivity extends BaseActivity {
    @BindView(R.id.invitation_recycler)
    RecyclerView mInvitationRecycler;
    @BindView(R.id.no_invitation)
    TextView mNoInvitation;
    @BindView(R.id.invitation_hand)
    ImageView mInvitationHand;
    @BindView(R.id.invitation_button)
    RelativeLayout mInvitationButton;
    @BindView(R.id.invitation_image_bkg)
    ImageView invitation_image;
    private ShareAction shareAction;
    private News2Money news2Money;
    /**
     * This is the same list handed to the adapter, so invitationData clears and refills it in
     * place rather than replacing it.
     */
    private ArrayList<friend> friends;
    private InvitationAdapter adapter;
    /**
     * Passed to the WeChat share. When a share result arrives, it asks the score service to credit
     * the share.
     */
    private UMShareListenerImp umShareListenerImp = new UMShareListenerImp() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            super.onResult(share_media);
            // The same timestamp is both signed and sent, so the value passed to getSign must be
            // the one passed to increateScore.
            long reqTimesTamp = System.currentTimeMillis();
            int userid = Constans.user.getId();
            String telephone = Constans.user.getTelphone();
            // scoteType and fromModel are part of the signed parameters, so changing either one
            // here also changes the signature.
            String scoteType = "1008";
            String fromModel = "1";
            String strToSign = getSign(reqTimesTamp,scoteType,userid,telephone,fromModel);
            RetrofitManager.getGoldRequest()
                    .create(News2Money.class)
                    .increateScore(userid,telephone,scoteType,reqTimesTamp, strToSign,fromModel,"kkmz", OtherUtils.getVersionCode(MyApplication
                            .context)).enqueue(new Callback<ScoreResultBean>() {
                @Override
                public void onResponse(Call<ScoreResultBean> call, Response<ScoreResultBean> response) {
                    ScoreResultBean body = response.body();
                    // A missing body, for example on an error status, is skipped without any
                    // message.
                    if (body == null){
                        return;
                    }
                    LogUtils.info(body.toString());
                    // Only code 1006 shows the toast, and it takes the coin count from the result;
                    // any other code is only logged.
                    if (body.getCode() == 1006){
                        CustomToast.showToast(InvitationFriendActivity.this,"\n每日首次分享\n赠送"+body.getResult().getScore()+"金币!",R.drawable.cancle_toast);
                    }
                }

                @Override
                public void onFailure(Call<ScoreResultBean> call, Throwable t) {

                }
            });

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_friend);
        StatusBarCompat.setStatusBarColor(InvitationFriendActivity.this, getResources().getColor(R.color.yaoqing));
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Builds a separate Retrofit client for the recommendation records, converting JSON with
        // Gson.
        news2Money = new Retrofit.Builder()
                .baseUrl("https://api.example:8066/socialsecurity/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(News2Money.class);
        friends = new ArrayList<>();
        adapter = new InvitationAdapter(this, friends);
        // Five friends per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        mInvitationRecycler.setLayoutManager(layoutManager);
        mInvitationRecycler.setAdapter(adapter);
        invitationData();
    }

    private void invitationData() {

        // Fetches every recommendation record for the current user's id and telephone.
        news2Money.getALLRecommendRecord(Constans.user.getId(), Constans.user.getTelphone()).enqueue(new Callback<FriendBean>() {
            @Override
            public void onResponse(Call<FriendBean> call, Response<FriendBean> response) {
                // Requires a successful status with no error body; the body is then used as if it
                // were non-null.
                if (response.isSuccessful() && response.errorBody() == null) {
                    FriendBean body = response.body();
                    // Code 0 means the records came back. Any other code shows the empty-state
                    // text.
                    if (body.getCode() == 0) {

                        FriendBean.ResultBean result = body.getResult();
                        // getBaseGold must hold a decimal integer string, for example "50",
                        // because it goes through Integer.parseInt.
                        if (result.getRecommendNums() > 0) {
                            //如果存在推荐好友的数量大于0,则显示推荐成功
                            new Dialog_Invitation_Success(InvitationFriendActivity.this, Integer.parseInt(result.getBaseGold()),result.getRecommendNums()).show();
                        }
                        List<FriendBean.ResultBean.RecommendRecordBean> recommendRecord = result.getRecommendRecord();
                        // Cleared before refilling, so loading again does not duplicate friends.
                        friends.clear();
                        if (recommendRecord != null && recommendRecord.size() > 0) {
                            for (int i = 0; i < recommendRecord.size(); i++) {

                                FriendBean.ResultBean.RecommendRecordBean recommendRecordBean = recommendRecord.get(i);
                                friend friend = new friend();
                                // Records with a null or empty account name are skipped; for
                                // example, 3 records with one blank name give 2 friends. The name
                                // is decrypted with DES before display, while the icon URL is
                                // stored unchanged.
                                if (recommendRecordBean.getAccountName() != null && recommendRecordBean.getAccountName().length() > 0) {
                                    String accountName = DES.decrypt(recommendRecordBean.getAccountName());
                                    friend.setName(accountName);
                                    friend.setHead(recommendRecordBean.getIcoUrl());
                                    friends.add(friend);
                                }
                            }
                            // If every record was skipped, the list stays empty and the
                            // empty-state text is shown instead.
                            if (friends.size() > 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                mNoInvitation.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNoInvitation.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mNoInvitation.setVisibility(View.VISIBLE);
                    }
                    LogUtils.info(body.toString());
                } else {
                    // A non-success status or an error body shows a network-error toast and the
                    // empty-state text.
                    ToastUtil.showToast("网络错误,请稍后再试!");
                    mNoInvitation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FriendBean> call, Throwable t) {
                // A transport failure shows a toast and the empty-state text.
                ToastUtil.showToast("网络异常!");
                mNoInvitation.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initView() {
        // The hand icon scales 1.0 to 1.1 and back on both axes, 600 ms per cycle, forever.
        // Playing both axes in one set keeps them in sync, and RESTART replays each cycle from
        // 1.0.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mInvitationHand,
                "scaleY", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(mInvitationHand,
                "scaleX", new float[]{1.0f, 1.1f, 1.0f});
        oa2.setRepeatCount(ValueAnimator.INFINITE);
        oa2.setRepeatMode(ValueAnimator.RESTART);

        oa1.setRepeatCount(ValueAnimator.INFINITE);
        oa1.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa1, oa2);
        animatorSet.setDuration(600);
        animatorSet.start();

        // The invite button pulses the same way, in its own animator set.
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(mInvitationButton,
                "scaleY", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(mInvitationButton,
                "scaleX", new float[]{1.0f, 1.1f, 1.0f});
        oa4.setRepeatCount(ValueAnimator.INFINITE);
        oa4.setRepeatMode(ValueAnimator.RESTART);

        oa3.setRepeatCount(ValueAnimator.INFINITE);
        oa3.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(oa3, oa4);
        animatorSet1.setDuration(600);
        animatorSet1.start();
    }

    @OnClick({R.id.about_return, R.id.invitation_button, R.id.intro_detail})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_return:

                finish();
                break;
            case R.id.invitation_button:
                // userid actually holds the telephone. The share link carries both the user id and
                // the telephone as query parameters.
                String userid = Constans.user.getTelphone();
                String s = "https://share.example/lesson/award/shareapp/index.html?userid=" + Constans.user.getId() + "&telephone=" + userid;
                // Shares the link to WeChat with the app logo, a title and a description;
                // umShareListenerImp receives the result.
                UMShareActionImp shareActionImp = new UMShareActionImp(InvitationFriendActivity.this, s, R.drawable.about_logo, "安全认证 轻松领钱", "邀您一起拿金币,赢大奖!", SHARE_MEDIA.WEIXIN, umShareListenerImp);
                shareActionImp.toShare();
                break;
            case R.id.intro_detail:
                //  介绍dialog
                new Dialog_Invitation_Detail(this).show();
                break;
        }
    }

    /**
     * Row model for the grid: an avatar URL and a decrypted display name.
     */
    public class friend {

        private String head;
        private String name;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Puts the five request values into a map under the parameter names the score request uses,
     * then has Md5Util sign them with a fixed key. The values must match what increateScore sends.
     * If signing throws IOException, the initial "" is returned and the request is still sent.
     */
    private String getSign(long reqTimesTamp,String scoteType, int userid,String telephone,String fromModel) {
        Map<String, String> paramsIn = new HashMap<>();
        String sign = "";
        paramsIn.put("userId", userid+"");
        paramsIn.put("telephone", telephone);
        paramsIn.put("scoreType",scoteType);
        paramsIn.put("reqTimesTamp", reqTimesTamp+"");
        paramsIn.put("fromModel", fromModel);
        try {
            sign = Md5Util.getSignature(paramsIn, "kkScoreSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sign;
    }
}
