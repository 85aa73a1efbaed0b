/*
 * Runs the screen where a user picks a withdrawal tier and cashes gold out to WeChat, and also
 * checks and sets up the WeChat binding. onCreate binds the views, takes the Retrofit instance and
 * then calls initView and initData; the lists built in initData are what setCurruntView walks to
 * highlight the chosen tier. The user's balance (allgold), the chosen amount (choose) and the tier
 * code (goldNum) are shared by the click handler, the first-withdrawal check and gotoCash. iconUrl
 * and repeat record the binding state that validateBind and authListener set and that the bind
 * button and gotoCash read.
 */
package com.zenratix.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenratix.app.MyApplication;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.DrowmoneyBean;
import com.zenratix.bean.GoldProfit2Wechat;
import com.zenratix.bean.ValidateBindResult;
import com.zenratix.dialog.KKTipDialog;
import com.zenratix.event.InvokeMethod;
import com.zenratix.inter_face.AppShow;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.thirdclass.UMAuthListenerImp;
import com.zenratix.utils.Constans;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.yybupdata.UpdateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each tier pairs a RelativeLayout cell with a check ImageView; the pairs are matched by their
 * index in the relative and image lists.
 */
public class GoldExchangeToWxActivity extends BasicActivity {

    @BindView(R.id.money2wx_button)
    Button mMoney2WxButton;
    @BindView(R.id.card_return)
    TextView mCardReturn;
    @BindView(R.id.gold_one)
    RelativeLayout mGoldOne;
    @BindView(R.id.gold_two)
    RelativeLayout mGoldTwo;
    @BindView(R.id.gold_five)
    RelativeLayout mGoldFive;
    @BindView(R.id.gold_ten)
    RelativeLayout mGoldTen;
    @BindView(R.id.gold_thirty)
    RelativeLayout mGoldTwenty;
    @BindView(R.id.gold_fifty)
    RelativeLayout mGoldFifteen;
    @BindView(R.id.image_one)
    ImageView mImageOne;
    @BindView(R.id.image_two)
    ImageView mImageTwo;
    @BindView(R.id.image_five)
    ImageView mImageFive;
    @BindView(R.id.image_ten)
    ImageView mImageTen;
    @BindView(R.id.image_thirty)
    ImageView mImageTwenty;
    @BindView(R.id.image_fifty)
    ImageView mImageFifteen;
    @BindView(R.id.exchange_tip)
    TextView mExchangeTip;
    @BindView(R.id.exchange_note)
    TextView exchangeNote;
    @BindView(R.id.exchange_record)
    Button mExchangeRecord;
    @BindView(R.id.bind_wx)
    TextView mBindWx;
    @BindView(R.id.my_gold)
    TextView mMyGold;
    @BindView(R.id.title_name)
    TextView mTitleName;

    /**
     * Check marks in tier order, kept index-aligned with relative so setCurruntView can style both
     * from one loop index.
     */
    private ArrayList<ImageView> image;
    private ArrayList<RelativeLayout> relative;
    private Retrofit goldRequest;
    /**
     * Balance taken from the launching bundle's "totalScore" and overwritten with the server's
     * totalMoney after a successful cash-out; it stays 0 when no bundle arrives, so every tier is
     * then refused.
     */
    private double allgold = 0;
    /**
     * Becomes 1 when the bind call returns code 1019; a nonzero value reopens the bind button and
     * passes the bind check in gotoCash.
     */
    private int repeat = 0;
    /**
     * Tier code sent as cashlevel; it is reassigned in step with choose on every tier click.
     */
    private Integer goldNum = 101101;
    /**
     * Amount of the selected tier, compared against allgold before any withdrawal; the default of
     * 1 matches the default tier code.
     */
    private double choose = 1;
    @BindView(R.id.firsr_draw)
    TextView firsrDraw;
    @BindView(R.id.gold_rg_01)
    LinearLayout mGoldRg01;
    @BindView(R.id.gold_rg_02)
    LinearLayout mGoldRg02;
    @BindView(R.id.gold_one_tx)
    TextView goldOneTx;
    @BindView(R.id.gold_two_tx)
    TextView goldTwoTx;
    @BindView(R.id.gold_thirty_tx)
    TextView goldThirtyTx;
    @BindView(R.id.gold_five_tx)
    TextView goldFiveTx;
    private MyProgressDialog dialog;
    private MyProgressDialog mRefresh;
    @BindView(R.id.wx_icon)
    ImageView mWxIcon;
    @BindView(R.id.gold_ten_tx)
    TextView goldTenTx;
    @BindView(R.id.exchange_bgd)
    ImageView exchangeBgd;
    @BindView(R.id.gold_fifty_tx)
    TextView goldFiftyTx;
    @BindView(R.id.exchange_splite)
    ImageView exchangeSplite;
    @BindView(R.id.exchange_style)
    TextView exchangeStyle;
    @BindView(R.id.exchange_style_image)
    ImageView exchangeStyleImage;
    @BindView(R.id.exchange_tip_text)
    TextView exchangeTipText;
    @BindView(R.id.title_re)
    RelativeLayout titleRe;
    @BindView(R.id.my_gold_tip)
    TextView myGoldTip;
    @BindView(R.id.wx_icon_re)
    RelativeLayout wxIconRe;

    private UMShareAPI mShareAPI;
    private String uid;
    private String accessToken;

    /**
     * Empty until validateBind or a successful bind stores an avatar URL; "empty" is what marks
     * the account as not yet bound.
     */
    private String iconUrl ="";
    private String openid = "";

    private String screen_name;

    /**
     * The order matters: ButterKnife.bind must run before initView and initData touch the bound
     * views, and goldRequest must be set before either builds a News2Money service.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_exchange);
        StatusBarCompat.setStatusBarColor(this, 0xFFFA9504);
        ButterKnife.bind(this);
        goldRequest = RetrofitManager.getGoldRequest();
        initView();
        initData();
    }

    /**
     * The balance string is shown as it arrives and also parsed, so a non-numeric "totalScore"
     * makes parseDouble throw during onCreate.
     */
    private void initData() {
        mShareAPI = UMShareAPI.get(this);
        Bundle intentData = getIntent().getBundleExtra("bundle");
        if (null != intentData) {
            String totalGold = intentData.getString("totalScore", "0");
            mMyGold.setText(totalGold + "");
            allgold = Double.parseDouble(totalGold);
        }
        mRefresh = new MyProgressDialog(this, "刷新中...");


        // These lists must be filled before the first setCurruntView call, including the one made
        // from the first-withdrawal response started in initView.
        image = new ArrayList<>();
        image.add(mImageOne);
        image.add(mImageTwo);
        image.add(mImageFive);
        image.add(mImageTen);
        image.add(mImageTwenty);
        image.add(mImageFifteen);
        relative = new ArrayList<>();
        relative.add(mGoldOne);
        relative.add(mGoldTwo);
        relative.add(mGoldFive);
        relative.add(mGoldTen);
        relative.add(mGoldTwenty);
        relative.add(mGoldFifteen);

        validateBind();

    }

    /**
     * The first-withdrawal check runs only when Constans.user is set; with no user, no tier starts
     * out highlighted.
     */
    private void initView() {
        mTitleName.setText("提现中心");
        dialog = new MyProgressDialog(this, "请稍等...");
        News2Money goldNews = goldRequest.create(News2Money.class);
        if (null != Constans.user)
            goldNews.isdrowMoney(Constans.user.getId(), Constans.user.getTelphone()).enqueue(new Callback<DrowmoneyBean>() {
                @Override
                public void onResponse(Call<DrowmoneyBean> call, Response<DrowmoneyBean> response) {//判断是不是第一次提现
                    // A failed HTTP response changes nothing, and onFailure is empty, so a network
                    // error leaves the default tier values in place without any highlight.
                    if (response.isSuccessful() && null != response) {
                        DrowmoneyBean drowmoneyBean = response.body();
                        // Code 1070 hides the first-withdrawal note and selects the first tier;
                        // any other code shows the note, blocks the first cell and preselects the
                        // second tier (goldNum 101102, choose 3), so both values agree with the
                        // visible selection.
                        if (drowmoneyBean.getCode() == 1070) {
                            firsrDraw.setVisibility(View.GONE);
                            setCurruntView(mImageOne);
                        } else {
                            firsrDraw.setVisibility(View.VISIBLE);
                            mGoldOne.setClickable(false);
                            mGoldOne.setFocusableInTouchMode(false);
                            setCurruntView(mImageTwo);
                            goldNum = 101102;
                            choose = 3;
                        }
                    }
                }

                @Override
                public void onFailure(Call<DrowmoneyBean> call, Throwable t) {
                }
            });
    }

    /**
     * Each tier case moves the highlight and sets goldNum and choose together; these must be kept
     * in pairs, because gotoCash sends goldNum while the balance check uses choose.
     */
    @OnClick({R.id.card_return, R.id.gold_one, R.id.gold_two, R.id.gold_five, R.id.gold_ten, R.id.gold_thirty, R.id.gold_fifty, R.id.exchange_record, R.id.bind_wx, R.id.money2wx_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_return:
                finish();
                break;
            case R.id.gold_one:
                setCurruntView(mImageOne);
                goldNum = 101101;
                choose = 1;
                break;
            case R.id.gold_two:
                setCurruntView(mImageTwo);
                goldNum = 101102;
                choose = 3;
                break;
            case R.id.gold_five:
                setCurruntView(mImageFive);
                goldNum = 101103;
                choose = 5;
                break;
            case R.id.gold_ten:
                setCurruntView(mImageTen);
                goldNum = 101104;
                choose = 10;
                break;
            case R.id.gold_thirty:
                setCurruntView(mImageTwenty);
                goldNum = 101105;
                choose = 30;
                break;
            case R.id.gold_fifty:
                setCurruntView(mImageFifteen);
                goldNum = 101106;
                choose = 50;
                break;
            case R.id.exchange_record:
                ToastUtil.showToast("开放中...");
                break;
            case R.id.bind_wx:
                // Authorization starts only while no avatar is known or after a 1019 reply. For
                // example, once validateBind has stored an icon URL and repeat is 0, tapping does
                // nothing.
                if (iconUrl.equals("") || repeat != 0) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.money2wx_button:
                // A balance smaller than the tier is refused locally, for example allgold 2.5
                // against choose 3; equal values go through.
                if (allgold < choose) {
                    ToastUtil.showToast("您的钱包不足当前提现额!");
                } else {
                    AppShow.getInstance().getMenuConfig("kkmzNeedUpdate", new AppShow.CallBackString() {
                        @Override
                        public void back(String data) {
                            try {
                                // The config value is read as a version code and compared with the
                                // installed one. For example, a config of 120 against an installed
                                // 105 gives 15, which is over 10, so the home method "toKkshCash"
                                // is invoked; a config of 110 gives 5 and shows the upgrade dialog
                                // instead.
                                int apkLocation = Integer.parseInt(data);
                                int apkNow = OtherUtils.getVersionCode(MyApplication.context);
                                int apkDifferent = apkLocation - apkNow;
                                if (apkDifferent > 10) {
                                    InvokeMethod.invokeHome(GoldExchangeToWxActivity.this, "toKkshCash");
                                } else {
                                    new KKTipDialog(GoldExchangeToWxActivity.this, new KKTipDialog.OnClickBtnListener() {
                                        @Override
                                        public void sure() {
                                            UpdateUtils.update(GoldExchangeToWxActivity.this);
                                        }

                                        @Override
                                        public void cancel() {
                                        }
                                    }, "取消", "确认", "当前版本过低,请升级版本").show();
                                }
                            } catch (Exception e) {
                                // A non-numeric config value throws NumberFormatException here and
                                // ends in the generic failure toast.
                                e.printStackTrace();
                                ToastUtil.showToast("提现异常,请稍后再试!");
                            }
                        }
                    });


                }
                break;
        }
    }

    /**
     * Repeats the balance check, then requires a bound account before it shows the waiting dialog,
     * so the dialog is only shown for a request that is actually sent.
     */
    private void gotoCash() {
        if (allgold < choose) {
            ToastUtil.showToast("您的钱包不足当前提现额!");
            return;
        }
        if (iconUrl.equals("") && repeat == 0) {
            ToastUtil.showToast("请先绑定微信!");
            return;
        } else {
            dialog.show();
        }
        int userId = Constans.user.getId();
        String telphone = Constans.user.getTelphone();

        // The signature covers these five fields with the cash key; the call then sends the same
        // values plus constant extras. If signing throws IOException, signcode stays empty and the
        // request is still sent.
        Map<String, String> map = new HashMap<>();
        map.put("userid", "" + userId);
        map.put("telephone", telphone);
        long requestTimeStamp = System.currentTimeMillis();
        map.put("requestTimeStamp", requestTimeStamp + "");
        map.put("paystyle", 1 + "");
        map.put("cashlevel", "" + goldNum);
        String signcode = "";
        try {
            signcode = Md5Util.getSignature(map, "kkCashSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Call<GoldProfit2Wechat> cashtowall = goldRequest.create(News2Money.class).cashtowall(userId, telphone, requestTimeStamp, 1, goldNum, 502, "kkmz", signcode);
        cashtowall.enqueue(new Callback<GoldProfit2Wechat>() {
            @Override
            public void onResponse(Call<GoldProfit2Wechat> call, Response<GoldProfit2Wechat> response) {
                // On code 0 the server's totalMoney replaces both the displayed and the cached
                // balance, so later tier checks use the new figure; codes 1029 and 1030 get their
                // own messages and any other code a generic one.
                if (response.isSuccessful() && null == response.errorBody()) {
                    GoldProfit2Wechat goldProfit2Wechat = response.body();
                    int code = goldProfit2Wechat.getCode();
                    if (code == 0) {
                        double totalMoney = goldProfit2Wechat.getResult().getTotalMoney();
                        mMyGold.setText("" + totalMoney);
                        allgold = totalMoney;
                        ToastUtil.showToast("提现成功!");
                    } else if (code == 1029) {
                        ToastUtil.showToast("提现失败!请检查微信账号是否实名!");
                    } else if (code == 1030) {
                        ToastUtil.showToast("提现失败!余额不足!");
                    } else {
                        ToastUtil.showToast("提现失败!");
                    }
                } else {
                    ToastUtil.showToast("提现异常,请稍后再试!");
                }
                // The dialog is dismissed on every response path and in onFailure, so no outcome
                // leaves it showing.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<GoldProfit2Wechat> call, Throwable t) {
                ToastUtil.showToast("网络异常,请稍后再试!");
                dialog.dismiss();
            }
        });
    }

    /**
     * Exactly one pair is marked as checked when currunt is in the list. For example, passing
     * mImageFive shows index 2, gives cell 2 the checked background and hides and unchecks the
     * other five; a view not in the list unchecks all six.
     */
    private void setCurruntView(ImageView currunt) {
        for (int i = 0; i < image.size(); i++) {
            if (image.get(i).equals(currunt)) {
                image.get(i).setVisibility(View.VISIBLE);
                relative.get(i).setBackgroundResource(R.drawable.gold_checked);
            } else {
                image.get(i).setVisibility(View.GONE);
                relative.get(i).setBackgroundResource(R.drawable.gold_unchecked);
            }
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
     * Asks the server whether a WeChat account is already linked, signing the request with the
     * score key; it returns at once when no user is logged in.
     */
    private void validateBind() {
        if (null == Constans.user) {
            return;
        }
        int userId = Constans.user.getId();
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId + "");
        map.put("telephone", Constans.user.getTelphone());
        map.put("accounttype", 1 + "");
        map.put("fromModel", 1 + "");
        long requestTimeStamp = System.currentTimeMillis();
        map.put("requestTimeStamp", requestTimeStamp + "");
        String signcode = "";
        try {
            signcode = Md5Util.getSignature(map, "kkScoreSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }

        News2Money validate = goldRequest.create(News2Money.class);
        Call<ValidateBindResult> call = validate.validateBind(Constans.user.getId(), Constans.user.getTelphone(), 1, "1", requestTimeStamp, 502, "kkmz", signcode);

        call.enqueue(new Callback<ValidateBindResult>() {
            @Override
            public void onResponse(Call<ValidateBindResult> call, Response<ValidateBindResult> response) {
                if (response.isSuccessful() && null == response.errorBody()) {
                    ValidateBindResult result = response.body();
                    int code = result.getCode();
                    // Code 0 stores the icon URL, which marks the account as bound for the bind
                    // button and gotoCash, and shows the avatar cropped to a circle together with
                    // the screen name.
                    if (code == 0) {
                        ValidateBindResult.ResultBean resultBean = result.getResult();
                        String screenName = resultBean.getScreenName();
                        iconUrl = resultBean.getIconUrl();
                        mBindWx.setText("已绑定微信" + "  ");
                        RequestOptions options = new RequestOptions().transform(new CropCircleTransformation());
                        Glide.with(GoldExchangeToWxActivity.this).load(iconUrl).apply(options).into(mWxIcon);
                        mExchangeTip.setText(screenName);
                    } else if (code != 1018) {
                        ToastUtil.showToast(result.getDes());
                    }

                    LogUtils.info(result.toString());
                } else ToastUtil.showToast("网络错误!");
            }

            @Override
            public void onFailure(Call<ValidateBindResult> call, Throwable t) {
                ToastUtil.showToast("网络异常!");
            }
        });

    }

    /**
     * Receives the WeChat profile from the UMeng authorization started by the bind button and
     * sends it to the server to link it with the logged-in user.
     */
    UMAuthListenerImp authListener = new UMAuthListenerImp() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            super.onComplete(platform, action, data);
            // Only the WEIXIN platform is handled; callbacks for any other platform do nothing
            // here.
            if (platform.toString().equals("WEIXIN")) {
                openid = data.get("openid");
                final String wxIconUrl = data.get("iconurl");
                screen_name = data.get("screen_name");
                uid = data.get("uid");
                accessToken = data.get("accessToken");

                Map<String, String> map = new HashMap<>();
                // Unlike validateBind, this reads Constans.user without a null check, so the bind
                // flow needs a logged-in user.
                int userId = Constans.user.getId();
                map.put("userid", userId + "");
                map.put("telephone", Constans.user.getTelphone());
                map.put("accounttype", 1+"");
                map.put("fromModel", 1+"");
                // The signature is computed over the raw screen_name, while the bind call passes
                // the Uri-encoded form users; the two are the same only when the name needs no
                // encoding.
                String users = Uri.encode(screen_name);
                map.put("screenname", screen_name);
                map.put("iconurl", wxIconUrl);
                map.put("openid", openid);
                map.put("token", accessToken);
                long requestTimeStamp = System.currentTimeMillis();
                map.put("requestTimeStamp",requestTimeStamp+"");
                map.put("uid", uid);
                String signcode = "";
                try {
                    signcode = Md5Util.getSignature(map, "kkScoreSign#2024");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Call<ResponseBody> call = goldRequest.create(News2Money.class).bindWx(Constans.user.getId(), users, wxIconUrl, openid, uid, accessToken, Constans.user.getTelphone(),1,"1",requestTimeStamp, 502, "kkmz", signcode);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful() && null == response.errorBody()){
                            try {
                                // The body is read as raw JSON, so a missing "code" key or invalid
                                // JSON throws, is caught below and only prints a stack trace, with
                                // no toast.
                                String string = response.body().string();
                                JSONObject object = new JSONObject(string);

                                LogUtils.info(object.toString());
                                int code = object.getInt("code");
                                if(code==0){
                                    ToastUtil.showToast("绑定成功!");
                                    // Only after the server accepts the link is iconUrl set from
                                    // the WeChat avatar, which stops further bind taps and
                                    // satisfies the bind check in gotoCash.
                                    iconUrl = wxIconUrl;
                                    mBindWx.setText("已绑定微信" + "  ");
                                    RequestOptions options = new RequestOptions().transform(new CropCircleTransformation());
                                    Glide.with(GoldExchangeToWxActivity.this).load(iconUrl)
                                            .apply(options)
                                            .into(mWxIcon);
                                    mExchangeTip.setText(screen_name);
                                }else if(code ==1020){
                                    ToastUtil.showToast("绑定失败,请重新绑定!");
                                }else if(code == 1019){
                                    ToastUtil.showToast("该微信号已绑定过其他账号!");
                                    // Setting repeat lets the user start authorization again with
                                    // another WeChat account, and it also satisfies the bind check
                                    // in gotoCash.
                                    repeat=1;
                                }else ToastUtil.showToast("网络错误!");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else ToastUtil.showToast("网络错误!");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.showToast("网络异常!");
                    }
                });

            }
        }

    };

}
