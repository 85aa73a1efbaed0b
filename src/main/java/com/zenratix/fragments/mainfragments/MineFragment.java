package com.zenratix.fragments.mainfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenratix.activity.AboutUs;
import com.zenratix.activity.FeedBackActivity;
import com.zenratix.activity.GoldProfitActivity1;
import com.zenratix.activity.LuckDrawActivity;
import com.zenratix.activity.MinZhengQueryActivity;
import com.zenratix.activity.MyPriceActivity;
import com.zenratix.activity.PersonalDataActivity;
import com.zenratix.thirdclass.UMShareListenerImp;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.adapter.MineViewPagerAdapter;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.PersonalGoldInfo;
import com.zenratix.bean.UnreadStateBean;
import com.zenratix.event.InvokeMethod;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.eventbus.RealnameEvent;
import com.zenratix.gold.GoldRankActivity;
import com.zenratix.inter_face.AppShow;
import com.zenratix.kankan.R;
import com.zenratix.mvpactiviyt.CivilCollection;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.realname.RealNameActivity;
import com.zenratix.realname.RealNameSuccessActivity;
import com.zenratix.step_count.EventManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GlideUtil;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SuccessNative;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.clickUtil.SingleClick;
import com.zenratix.utils.isLoginUtil.IsLogin;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends GroupBaseFragment {


    @BindView(R.id.new_tip)
    TextView newTip;
    @BindView(R.id.mine_title)
    TextView mineTitle;
    @BindView(R.id.mine_title_layout)
    RelativeLayout mineTitleLayout;
    @BindView(R.id.login_photo)
    ImageView loginPhoto;
    @BindView(R.id.mine_login_name)
    TextView mineLoginName;
    @BindView(R.id.mine_login_userid)
    TextView mineLoginUserid;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.mine_my_gold)
    TextView mineMyGold;
    @BindView(R.id.mine_my_money)
    TextView mineMyMoney;
    @BindView(R.id.mine_dayprofit)
    TextView mineDayprofit;
    @BindView(R.id.mine_my_gold_rl)
    RelativeLayout mineMyGoldRl;
    @BindView(R.id.mine_my_money_rl)
    RelativeLayout mineMyMoneyRl;
    @BindView(R.id.user_real_name)
    RelativeLayout userRealName;
    @BindView(R.id.change_personal_data)
    TextView changePersonalData;
    @BindView(R.id.mine_aboat_us)
    RelativeLayout aboatUs;
    @BindView(R.id.mine_Feedback)
    RelativeLayout mineFeedback;
    @BindView(R.id.mine_share)
    RelativeLayout mineShare;

    private Unbinder unbinder;
    @BindView(R.id.mine_statusbar)
    View mineStatusbar;
    @BindView(R.id.weijian_query)
    RelativeLayout weijianQuery;
    @BindView(R.id.realname_img)
    TextView realnameImg;
    @BindView(R.id.mine_realname_txt)
    TextView mineRealnameTxt;
    @BindView(R.id.civil_collection)
    RelativeLayout civilCollection;
    private UMShareListenerImp umShareListener = new UMShareListenerImp();
    private String currentotalProfit;
    private String currentDayProfit;
    private String userCurrentAccrue;
    private int totalScore;

    private int expendScore;
    private int todaySore;

    @BindView(R.id.ming_banner_vp)
    ViewPager ming_banner_vp;
    @BindView(R.id.mine_fragment_lb)
    ImageView mineFragmentLb;
    @BindView(R.id.mine_fragment_re)
    RelativeLayout mineFragmentRe;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.minefragment, container, false);
        ButterKnife.bind(this, view);


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    protected void isVisibleToUser() {

    }

    @Override
    protected void initFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.minefragment, container, false);
        ButterKnife.bind(this, view);


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initData() {
        GlideUtil.loadCircle(getContext(), Constans.user.getPhoto(), loginPhoto);
        //请求我的金币
        RetrofitManager.getGoldRequest().create(News2Money.class).getpersonintegrals(Constans.user.getId(), Constans.user.getTelphone()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.errorBody() != null) {
                    try {
                        LogUtils.info("错误:" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                try {
                    PersonalGoldInfo personalGoldInfoBean = GsonUtil.parseJsonToBean(response.body().string(), PersonalGoldInfo.class);
                    if (personalGoldInfoBean.getCode() == 0) {
                        PersonalGoldInfo.ResultBean result = personalGoldInfoBean.getResult();
                        totalScore = result.getTotalScore();
                        currentotalProfit = result.getCurrentotalProfit();
                        currentDayProfit = result.getCurrentDayProfit();
                        userCurrentAccrue = result.getUserCurrentAccrue();
                        expendScore = result.getExpendScore();
                        todaySore = result.getTodaySore();

                        mineMyGold.setText(totalScore + "");
                        mineMyMoney.setText(currentotalProfit + "");
                        mineDayprofit.setText(currentDayProfit);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @OnClick({2131298433, 2131296566, 2131298394, 2131298432, 2131298442, 2131298444, 2131296545, 2131298910,
            2131298440, 2131298446, 2131299331, 2131299303, 2131298753, 2131298438, 2131298435})
    @SingleClick(value = 2000)
    @IsLogin
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_personal_data:
                RetrofitManager.getGoldRequest().create(News2Money.class).getpersonintegrals(Constans.user.getId(), Constans.user.getTelphone()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful() || response.errorBody() != null) {
                            try {
                                LogUtils.info("错误:" + response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        try {
                            PersonalGoldInfo personalGoldInfoBean = GsonUtil.parseJsonToBean(response.body().string(), PersonalGoldInfo.class);
                            // A screen left before the answer came starts nothing.
                            if (personalGoldInfoBean.getCode() == 0 && isAdded()) {
                                PersonalGoldInfo.ResultBean result = personalGoldInfoBean.getResult();
                                Intent intent = new Intent(getActivity(), LuckDrawActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("result", result);
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
                break;

            //关于我们
            case R.id.mine_aboat_us:
                startActivity(new Intent(getActivity(), AboutUs.class));
                break;
            //意见反馈
            case R.id.mine_Feedback:
                Intent intentFee = new Intent(getContext(), FeedBackActivity.class);
                intentFee.putExtra("tips", tips);
                getContext().startActivity(intentFee);
                break;

            //收益中间的问号
            case R.id.mine_dayprofit_ll:
                Intent intent = new Intent(getContext(), GoldProfitActivity1.class);
                intent.putExtra("currentDayProfit", mineDayprofit.getText() + "");
                startActivity(intent);
                break;
            //点击id进行登录
            case R.id.mine_login_userid:
                if (OtherUtils.isLogin())
                    return;
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;

            //我的金币的
            case R.id.mine_my_gold_rl:
                Intent intent1 = new Intent(getContext(), GoldRankActivity.class);
                intent1.putExtra("totalScore", totalScore);
                intent1.putExtra("todaySore", todaySore);
                intent1.putExtra("expendScore", expendScore);//已消耗的金币
                startActivity(intent1);
                break;
            case R.id.mine_my_money_rl:
                Intent intent2 = new Intent(getContext(), MyPriceActivity.class);
                intent2.putExtra("currentotalProfit", currentotalProfit);
                intent2.putExtra("currentDayProfit", currentDayProfit);
                intent2.putExtra("userCurrentAccrue", userCurrentAccrue);
                startActivity(intent2);
                break;
            //点击分享给微信好友
            case R.id.mine_share:
                if (OtherUtils.isApplicationAvilible(getActivity(), "com.tencent.mm")) {
                    UMImage thumb = new UMImage(getActivity(), R.mipmap.icon1);
                    UMWeb web = new UMWeb("https://a.app.qq.com/o/simple.jsp?pkgname=com.zenratix.kankan");
                    web.setTitle("看看民政");//标题
                    web.setThumb(thumb);  //缩略图
                    web.setDescription("看看民政，方便生活");//描述
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                } else {
                    ToastUtil.showToast("请安装微信后重试");
                }
                break;
            /*检状查询*/
            case R.id.weijian_query:
                getContext().startActivity(new Intent(getContext(), MinZhengQueryActivity.class));
                break;

            case R.id.realname_img:
                if (Constans.user == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {

                    if (Constans.Realname == 0) {
                        Intent intentRealnameOk = new Intent(getContext(), RealNameSuccessActivity.class);
                        startActivity(intentRealnameOk);
                    } else {
                        startActivity(new Intent(getContext(), RealNameActivity.class));
                    }
                }
                break;
            case R.id.user_real_name:
                if (Constans.user == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (Constans.Realname == 0) {
                        Intent intentRealnameOk = new Intent(getContext(), RealNameSuccessActivity.class);
                        startActivity(intentRealnameOk);
                    } else {
                        startActivity(new Intent(getContext(), RealNameActivity.class));
                    }
                }
                break;
            /*设置*/
            case R.id.setting:
                startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                break;
            case R.id.civil_collection://民政代收
                if (OtherUtils.isLogin()) {
                    if (Constans.user.getAccount_type() == 0) {
                        startActivity(new Intent(getActivity(), CivilCollection.class));
                    } else {
                        ToastUtil.showToast("非授权用户不可使用");
                    }
                } else
                    startActivity(new Intent(getActivity(), LoginActivity.class));

                break;
            default:
                break;
        }
    }


    private int tips;

    /*检查用户是否有未读回复并更新提示文字*/
    private void cheakUnreadState() {
        NetWorkManager.getSocailRequest().getUnreadState(Constans.user.getId()).enqueue(new Callback<UnreadStateBean>() {
            @Override
            public void onResponse(Call<UnreadStateBean> call, Response<UnreadStateBean> response) {
                if (response != null && response.isSuccessful() && response.body().getCode() == 0) {
                    int newUnread = response.body().getResult().getNewUnread();
                    if (newUnread == 1) {
                        tips = newUnread;
                        newTip.setText("您有新回复！");
                    } else {
                        tips = 0;
                        newTip.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<UnreadStateBean> call, Throwable t) {
            }
        });
    }


    /*登录状态变化*/
    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void event(LoginEvent eve) {
        LogUtils.info("登录：" + eve.toString());

        if (eve.getId() == null) {
            EventManager.setPagerItem(0);
            Constans.user = null;
            realnameImg.setVisibility(View.GONE);
            // The logged-out page, as the layout has it: no user, no gold and no reply tip.
            loginPhoto.setImageResource(R.drawable.account_default_head);
            mineLoginName.setText("点击登录");
            mineLoginUserid.setText("");
            mineMyGold.setText("0");
            mineMyMoney.setText("0");
            mineDayprofit.setText("0");
            tips = 0;
            newTip.setText("");
        } else {
            String name = eve.getName();
            if (name == null) {
                name = "kankan";
            }
            mineLoginUserid.setText(name);
            mineLoginName.setText(OtherUtils.hidetel(eve.getId()));
            cheakUnreadState();
            initData();
            mineCenterBanner();

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void mineCenterBanner() {
        List cenetrList = new ArrayList();
        MineViewPagerAdapter adapter = new MineViewPagerAdapter(getContext(), cenetrList);
        ming_banner_vp.setAdapter(adapter);
        adapter.setViewPagerClick(new MineViewPagerAdapter.viewPagerClick() {
            @Override
            public void click(int pos, HomeQhbBean.ResultBean resultBean) {
                if (resultBean != null) {
                    new SuccessNative(getContext()).getNative(resultBean);
                } else {
                    if (pos == 0) {
                        InvokeMethod.invokeHome(getContext(), "mzjbcj");
                    }
                }
            }
        });

        AppShow.getInstance().dealMenu("MineCenterPager", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> resultBeanList) {
                cenetrList.clear();
                cenetrList.addAll(resultBeanList);

                adapter.notifyDataSetChanged();
            }
        });
    }


    /*实名修改的*/
    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void realnameEvent(RealnameEvent realnameEvent) {
        if (realnameEvent.isB()) {
            realnameImg.setVisibility(View.VISIBLE);
            realnameImg.setBackgroundResource(R.drawable.realname_shaple);
            realnameImg.setText("已实名");
            mineRealnameTxt.setText("已实名");

        } else {
            realnameImg.setVisibility(View.VISIBLE);
            realnameImg.setBackgroundResource(R.drawable.realname_shaple);
            mineRealnameTxt.setText("未实名");
            realnameImg.setText("未实名");
        }
    }
}
