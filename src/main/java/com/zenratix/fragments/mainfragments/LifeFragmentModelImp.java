/*
 * Sets up a fragment's lifestyle page: two icon grids, a sliding strip that scrolls by itself, and
 * a horizontal bottom list. It also uploads the step count and unbinds a service. Each list starts
 * from fixed local labels and images, and AppShow.dealMenu callbacks later refill its backing list
 * with server menu entries and notify the adapter. In every click handler a non-null bean goes to
 * SuccessNative, and a null bean falls back to a fixed action for that position. Opening the gold
 * center first requests the points balance and only then starts the activity. The step upload is
 * signed and sent only after EventManager reports true.
 */
package com.zenratix.fragments.mainfragments;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.activity.GoldCenterActivity;
import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.activity.InvitationFriendActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.adapter.HomeNCRecyclerAdapter;
import com.zenratix.adapter.LifeFragmentRecyclerAdapter;
import com.zenratix.adapter.SplashAdapter;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.PersonalGoldInfo;
import com.zenratix.bean.stepBean;
import com.zenratix.event.InvokeMethod;
import com.zenratix.imp.LuckDrawActivityModelImp;
import com.zenratix.inter_face.AppShow;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.step_count.EventManager;
import com.zenratix.step_count.UpLoadStepListener;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.CountEventUtils;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ScollLinearLayoutManager;
import com.zenratix.utils.SuccessNative;
import com.zenratix.utils.ToastUtil;
import com.zenratix.web.MyWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Context used for every adapter, intent and service call, so it must stay valid for as
 * long as the views built here are alive.
 */
public class LifeFragmentModelImp implements LifeFragmentModel {
    private Context mContext;
    /**
     * Pairs by index with firstImage, and its length (4) sets the first grid's column count. The
     * first click switch expects positions 0–3 in this order.
     */
    private String[] firstText = new String[]{"我的金币", "金币抽奖", "打卡领钱", "邀请好友"};
    private int[] firstImage = new int[]{R.drawable.life_fragment_01, R.drawable.life_fragment_02, R.drawable.dk, R.drawable.life_fragment_04};
    /**
     * Five images pair by index with secondText, and positions 0–4 of the second click switch
     * follow this order.
     */
    private int[] secondimage = new int[]{R.drawable.life_fragment_21, R.drawable.life_fragment_22,R.drawable.life_yaofang, R.drawable.life_fragment_24, R.drawable.life_more_function};
    private String[] secondText = new String[]{"快递查询", "在线问诊", "平价药房", "天气", "更多功能"};

    /**
     * The adapters get these lists by reference, so the callbacks clear and refill them in place
     * rather than assign new lists.
     */
    private List<HomeQhbBean.ResultBean> mTopList = new ArrayList<>();
    private List<HomeQhbBean.ResultBean> mSecondList = new ArrayList<>();

    public LifeFragmentModelImp(Context mContext) {
        this.mContext = mContext;
    }

    //    请求数据
    @Override
    public void initRecyclerView(RecyclerView first, RecyclerView second) {
        // The span count equals the label count, so each grid shows its entries in one row: 4
        // columns for the first grid, 5 for the second.
        first.setLayoutManager(new GridLayoutManager(mContext, firstText.length, GridLayoutManager.VERTICAL, false));
        second.setLayoutManager(new GridLayoutManager(mContext, secondText.length, GridLayoutManager.VERTICAL, false));
        LifeFragmentRecyclerAdapter firstAdapter = new LifeFragmentRecyclerAdapter(mContext, firstText, firstImage, mTopList);
        LifeFragmentRecyclerAdapter secondAdapter = new LifeFragmentRecyclerAdapter(mContext, secondText, secondimage, mSecondList);
        first.setAdapter(firstAdapter);
        second.setAdapter(secondAdapter);

        // Each callback replaces the whole list with the server entries for its key, then redraws.
        // An empty result leaves the list empty.
        AppShow.getInstance().dealMenu("ShengHuoShouYeTop", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> mList) {
                mTopList.clear();
                mTopList.addAll(mList);
                firstAdapter.notifyDataSetChanged();
            }
        });

        AppShow.getInstance().dealMenu("ShengHuoShouYe", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> mList) {
                mSecondList.clear();
                mSecondList.addAll(mList);
                secondAdapter.notifyDataSetChanged();
            }
        });

        firstAdapter.setOnItemClickListener(new LifeFragmentRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, HomeQhbBean.ResultBean bean) {
                // When the adapter supplies a bean, the server entry handles the click; otherwise
                // the fixed entry at this position decides what opens.
                if (bean != null) {
                    SuccessNative successNative = new SuccessNative(mContext);
                    successNative.getNative(bean);
                } else {
                    // Built before the switch but started only in branches where
                    // OtherUtils.isLogin() is false. FLAG_ACTIVITY_NEW_TASK is needed because
                    // starting an activity from a non-Activity Context requires it.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    switch (position) {
                        case 0:
                            if (OtherUtils.isLogin()) {
                                // Does not open the screen directly; toGoldCenter waits for the
                                // balance request to succeed.
                                LifeFragmentModelImp.this.toGoldCenter();
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                            break;

                        case 1:
                            LogUtils.info("金币抽奖");
                            if (OtherUtils.isLogin()) {
                                LuckDrawActivityModelImp model3 = new LuckDrawActivityModelImp(mContext);
                                model3.toLuckDrawActivity();
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                            break;

                        case 2:
                            // The event is recorded before the login check, so it is counted
                            // whether or not the user is logged in.
                            CountEventUtils.setEventName(mContext, "mine_gold");
                            if (OtherUtils.isLogin()) {
                                Intent goldInNews = new Intent(mContext, Gold_MissionActivity.class);
                                goldInNews.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(goldInNews);
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                            break;

                        case 3:
                            if (OtherUtils.isLogin()) {
                                OtherActivityUtil.toNeedLoginActivity(mContext, InvitationFriendActivity.class);
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                            break;
                    }
                }
            }
        });

        secondAdapter.setOnItemClickListener(new LifeFragmentRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, HomeQhbBean.ResultBean bean) {
                if (bean != null) {
                    SuccessNative successNative = new SuccessNative(mContext);
                    successNative.getNative(bean);
                } else {
                    // The cases are listed out of numeric order, but each maps to the secondText
                    // index, e.g. 4 is the last label and 2 the third.
                    switch (position) {
                        case 0:
                            // Opens the in-app web view with a fixed title and address.
                            Intent intent2 = new Intent(mContext, MyWebView.class);
                            intent2.putExtra("title", "快递查询");
                            intent2.putExtra("url", "https://m.kuaidi100.com/index_all.html");
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent2);
                            break;
                        case 1:
                            AppRouter.routerJump(mContext, "在线问诊");
                            break;
                        case 4:
                            InvokeMethod.invokeHome(mContext,"mzmore");
                            break;
                        case 3:
                            CountEventUtils.setEventName(mContext, "life_weather");
                            AppRouter.routerJump(mContext,"天气");
                            break;
                        case 2:
                            CountEventUtils.setEventName(mContext, "life_yaofang");
                            AppRouter.routerJump(mContext,"平价药房");
                            break;
                    }
                }

            }
        });
    }

    //    初始化滚动
    @Override
    public void initSplashView(RecyclerView splash_recyclerview) {
        // The layout manager must be set before smoothScrollToPosition, because RecyclerView hands
        // smooth scrolling to its layout manager.
        SplashAdapter splashAdapter = new SplashAdapter(mContext);
        ScollLinearLayoutManager linearLayoutManager1 = new ScollLinearLayoutManager(mContext);
        linearLayoutManager1.setSpeedSlow(35f);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        splash_recyclerview.setLayoutManager(linearLayoutManager1);
        splash_recyclerview.setAdapter(splashAdapter);
        // Starts a long smooth scroll toward a far position; the slowed speed set above controls
        // how fast the strip moves.
        splash_recyclerview.smoothScrollToPosition(1073741823);
        splash_recyclerview.setOnClickListener(null);
        // Disabled and given no click listener so the strip acts as a display that only moves by
        // the scroll started above.
        splash_recyclerview.setEnabled(false);
    }


    //    创建底部的内容生活view
    @Override
    public void creatBottomView(RecyclerView rv) {
        // A local list, but the adapter and the menu callback both hold it, so it stays alive as
        // long as they do.
        List<HomeQhbBean.ResultBean> mNcList = new ArrayList<>();
        final HomeNCRecyclerAdapter homeNCRecyclerAdapter = new HomeNCRecyclerAdapter(mContext, mNcList);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(homeNCRecyclerAdapter);
        homeNCRecyclerAdapter.setOnItemClickListener(new HomeNCRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, HomeQhbBean.ResultBean bean) {
                if (bean != null) {
                    SuccessNative successNative = new SuccessNative(mContext);
                    successNative.getNative(bean);
                } else {
                    // With no server bean, any position opens the same web page through
                    // wxPayWebview.
                    OtherActivityUtil.wxPayWebview(mContext, "农业·农村", "http://tv.cctv.com/cctv17/");
                }
            }
        });

        AppShow.getInstance().dealMenu("HomeBottomNc", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> mList) {
                mNcList.clear();
                mNcList.addAll(mList);
                homeNCRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }

//    上传步数
    @Override
    public void initStepCount(final int allStep) {
        // allStep is captured when this is called, so the upload sends that value, not a count
        // read later. It is sent only when the listener reports true.
        EventManager.getStepUpLoad(new UpLoadStepListener() {
            @Override
            public void loadListener(boolean certainly) {
                if (certainly) {
                    updataStep(allStep);
                }
            }
        });
    }
//    销毁服务
    @Override
    public void destroyService(ServiceConnection connection) {
        // A null connection is skipped; passing one that is not bound makes the platform throw.
        if (connection!=null){
            mContext.unbindService(connection);
        }

    }

    /**
     * Puts user id, phone, step count and a millisecond timestamp into a map, signs it with
     * Md5Util, then sends the same values plus the signature.
     */
    private void updataStep(int allStep) {
        String signature = "";
        Map<String, String> joinMap = new HashMap<>();
        // One timestamp is used both in the signed map and in the call, so the signed and sent
        // values match.
        long mills = System.currentTimeMillis();

        joinMap.put("userid", Constans.user.getId() + "");
        joinMap.put("telephone", Constans.user.getTelphone());
        joinMap.put("stepNum", allStep + "");
        joinMap.put("reqStamp", mills + "");

        try {
            signature = Md5Util.getSignature(joinMap, "kkScoreSign#2024");
        } catch (IOException e) {
            // A signing failure is only printed; the request below is still sent.
            e.printStackTrace();
        }
        // A new Retrofit instance is built for each upload. Retrofit requires a base URL ending in
        // "/", which this one does.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://score.service.example:8075/scoreService/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        News2Money news2Money = retrofit.create(News2Money.class);
        Call<stepBean> call = news2Money.upStep(Constans.user.getId(), Constans.user.getTelphone(), allStep, signature, mills);
        // enqueue runs the call in the background and returns at once; the callbacks below do not
        // act on the result.
        call.enqueue(new Callback<stepBean>() {
            @Override
            public void onResponse(Call<stepBean> call, Response<stepBean> response) {
                if (response.isSuccessful()) {

                    if (response != null) {
                        stepBean bean = response.body();
                    }
                }
            }

            @Override
            public void onFailure(Call<stepBean> call, Throwable t) {

            }
        });
    }



    //    进入金币中心
    private void toGoldCenter() {
        // The endpoint returns a raw ResponseBody, which is parsed by hand with GsonUtil rather
        // than by a converter.
        RetrofitManager.getGoldRequest()
                .create(News2Money.class)
                .getpersonintegrals(Constans.user.getId(), Constans.user.getTelphone())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Requires both a 2xx status and no error body before the body is read.
                        if (response.isSuccessful() && response.errorBody() == null) {
                            try {
                                PersonalGoldInfo bean = GsonUtil.parseJsonToBean(response.body().string(), PersonalGoldInfo.class);
                                // Only code 0 opens the gold center; any other code ends here with
                                // no message.
                                if (bean.getCode() == 0) {
                                    PersonalGoldInfo.ResultBean result = bean.getResult();
                                    Intent intent = new Intent(mContext, GoldCenterActivity.class);
                                    Bundle bundle = new Bundle();
                                    // A null result still opens the activity, just without a
                                    // totalScore entry in the bundle.
                                    if (result != null) {
                                        bundle.putString("totalScore", result.getTotalScore() + "");
                                    }
                                    // The score travels inside a nested Bundle under "bundle", so
                                    // the receiving activity must read it from there.
                                    intent.putExtra("bundle", bundle);
                                    mContext.startActivity(intent);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // Logs the server's error body on any non-success response.
                                LogUtils.info("错误:" + response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network or conversion failure shows the exception message as a toast.
                        ToastUtil.showToast(t.getMessage());
                    }
                });
    }


}
