/*
 * Holds the click handlers behind the app's home, life and "mine" entries. Each public no-argument
 * method either opens an activity, routes a named entry through AppRouter, or opens a web page in
 * MyWebView. The constructor resolves a province, city and county once, and several handlers put
 * them into URL query strings. Many handlers check OtherUtils.isLogin first and send logged-out
 * users to LoginActivity. InvokeMethod finds handlers by their exact method name, so renaming one
 * breaks any caller string that refers to it.
 */
package com.zenratix.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenratix.activity.DisecoverActivity;
import com.zenratix.activity.FeedBackActivity;
import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.activity.InvitationFriendActivity;
import com.zenratix.activity.ShenBaoActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.auth.AuthBQueryActivity;
import com.zenratix.bean.GpsBean;
import com.zenratix.bean.IpBean;
import com.zenratix.bean.TestHe;
import com.zenratix.dialog.KKTipDialog;
import com.zenratix.imp.ForeignAccessImp;
import com.zenratix.imp.LuckDrawActivityModelImp;
import com.zenratix.inter_face.WeatherModel;
import com.zenratix.kankan.ESSCard2Activity;
import com.zenratix.mvpactiviyt.CivilAffairsQuery;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.GpsUtil;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SuccessNative;
import com.zenratix.web.MyWebView;

import java.util.HashMap;

import retrofit2.Call;

public class ClickEvent {

    /**
     * Every intent and helper call launches from this context, which is held for the object's
     * whole lifetime.
     */
    private Context mContext;

    /**
     * mCity can stay null only through the IP branch of the constructor, which is why the web
     * handlers check it.
     */
    private String mCity = null;
    private String mCounty = null;
    private String mProvince = null;

    /**
     * Location is taken from GPS first, then from an IP lookup, then from fixed defaults. Only the
     * GPS branch patches blank values: a fix with city "" and a null sub-locality gives mCity
     * "北京市" and mCounty "朝阳区", while the province is kept as reported. The IP branch copies its
     * values unchanged, so nulls can remain.
     */
    public ClickEvent(Context context) {
        this.mContext = context;
        GpsBean gps = GpsUtil.getGpsInfo();
        if (gps != null) {
            mCity = gps.getCity();
            if (mCity == null || mCity.equals("")) {
                mCity = "北京市";
            }
            mCounty = gps.getSubLocality();
            if (mCounty == null || mCounty.equals("")) {
                mCounty = "朝阳区";
            }
            mProvince = gps.getProvice();
        } else {
            IpBean.ResultDTO res = WeatherModel.getIp();
            if (res == null) {
                mProvince = "北京市";
                mCity = "北京市";
                mCounty = "朝阳区";
            } else {
                mProvince = res.getProvince();
                mCity = res.getCity();
                mCounty = res.getDistrict();
            }
        }
    }

    /**
     * Shows a confirmation dialog, and only its sure() callback tries to open the WeChat
     * customer-service chat.
     */
    public void weChatService() {
        new KKTipDialog(mContext, new KKTipDialog.OnClickBtnListener() {
            @Override
            public void sure() {
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constans.wechatId);
                // The request is sent only when the installed WeChat reports an API level at or
                // above this threshold; below it, confirming does nothing.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "CORP_ID_PLACEHOLDER";     // 企业ID
                    req.url = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER";
                    api.sendReq(req);
                }
            }

            // Cancelling takes no action of its own.
            @Override
            public void cancel() {

            }
        }, "取消", "确认", "请求打开微信").show();
    }

    //充值--优惠充值
    public void recharge() {
        // Routes to the same entry as mzhfcz; both names exist because callers look handlers up by
        // name.
        AppRouter.routerJump(mContext, "优惠充值");
    }

    //金币抽奖
    public void goldLucky() {
        // Logged-in users get the lottery screen; everyone else gets LoginActivity, started as a
        // new task so that a non-Activity context can launch it.
        if (OtherUtils.isLogin()) {
            new LuckDrawActivityModelImp(mContext).toLuckDrawActivity();
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    //我的--意见反馈
    public void mineFeebBack() {
        // Logged-out users get no response at all here, not even a login redirect; "tips" is sent
        // as 0 to the feedback screen.
        if (OtherUtils.isLogin()) {
            Intent intent = new Intent(mContext, FeedBackActivity.class);
            intent.putExtra("tips", 0);
            mContext.startActivity(intent);
        }
    }

    //我的--赚取金币(任务中心)
    public void lifeSign() {
        if (OtherUtils.isLogin()) {
            Intent intent = new Intent(mContext, Gold_MissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    //我的--我的钱包
    public void toKkshCash() {
        // If the companion app is installed, a custom-scheme deep link opens its wallet page;
        // otherwise an app detail page opens in the browser.
        if (OtherUtils.isInstallKKsh(mContext)) {
            OtherActivityUtil.toSpecialUri(mContext, "kankan://com.zenratix.kksocialsecurity/localopen?push_type=2&url=mineAllMoney");
        } else {
            OtherActivityUtil.openBrowser(mContext, "https://sj.qq.com/appdetail/com.zenratix.kksocialsecurity");
        }
    }

    //我的--邀请好友
    public void lifeInvitationFriend() {
        if (OtherUtils.isLogin()) {
            // Login has already been checked, yet the launch still goes through
            // toNeedLoginActivity.
            OtherActivityUtil.toNeedLoginActivity(mContext, InvitationFriendActivity.class);
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    //民政办理
    public void mzbl() {
        AppRouter.routerJump(mContext, "民政办理");
    }

    //电子社保卡
    public void homeOne1() {
        AppRouter.routerJump(mContext, "电子社保卡");
    }


    public void AddNewEss() {
        // Does nothing when logged out.
        if (OtherUtils.isLogin()) {
            OtherActivityUtil.toOtherActivity(mContext, ESSCard2Activity.class);
        }
    }


    //民政认证
    public void mzrz() {
        AppRouter.routerJump(mContext, "民政认证");
    }

    //AuthBQueryActivity
    public void homeNewAuthRecord() {
        if (OtherUtils.isLogin()) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so this launch relies on mContext being an
            // Activity.
            mContext.startActivity(new Intent(mContext, AuthBQueryActivity.class));
        }
    }

    //民政查询
    public void mzcx() {
        AppRouter.routerJump(mContext, "民政查询");
    }

    //电子医保卡
    public void mzybk() {
        AppRouter.routerJump(mContext, "电子医保卡");
    }

    //电子社保卡
    public void mzdzsbk() {
        AppRouter.routerJump(mContext, "电子社保卡");
    }

    //证件照
    public void mzzjz() {
        AppRouter.routerJump(mContext, "证件照");

    }

    //在线问诊
    public void mzzxwz() {
        AppRouter.routerJump(mContext, "在线问诊");
    }

    //平价药房
    public void mzpjyf() {
        AppRouter.routerJump(mContext, "平价药房");
    }

    //听听
    public void mzxmly() {
        AppRouter.routerJump(mContext, "听听");
    }

    //政务便民
    public void mzzwbm() {
        AppRouter.routerJump(mContext, "政务便民");
    }

    //果园
    public void mzmfgy() {
        AppRouter.routerJump(mContext, "果园");
    }

    //打卡领钱
    public void mzdklq() {
        AppRouter.routerJump(mContext, "打卡领钱");
    }

    //打卡领钱
    public void homeThree2() {
        // Same route as mzdklq, kept under a second name for a different caller.
        AppRouter.routerJump(mContext, "打卡领钱");
    }

    //看视频赚红包
    public void homeThree3() {
        AppRouter.routerJump(mContext, "看视频赚红包");
    }

    //我的--金币抽奖
    public void mineLucky() {
        AppRouter.routerJump(mContext, "金币抽奖");
    }


    //金币抽奖
    public void mzjbcj() {
        AppRouter.routerJump(mContext, "金币抽奖");
    }

    //优惠充值
    public void mzhfcz() {
        AppRouter.routerJump(mContext, "优惠充值");
    }

    //电费便宜
    public void mzdfpy() {
        AppRouter.routerJump(mContext, "电费便宜");
    }

    //火车票
    public void mzhcp() {
        AppRouter.routerJump(mContext, "火车票");
    }

    //生活--听听
    public void lifeTT() {
        AppRouter.routerJump(mContext, "听听");
    }

    //生活--更多
    public void moreCljj() {
        // Delegates so that both names open the same discover screen.
        mzmore();
    }

    //更多
    public void mzmore() {
        // NEW_TASK lets this start from any context.
        Intent intent = new Intent(mContext, DisecoverActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }

    public void payElectricity() {
        AppRouter.routerJump(mContext, "电费便宜");
    }

    //我的赚金币
    public void mineEarnGold() {
        // Same target as lifeSign, but without the NEW_TASK flag, and the login redirect goes
        // through OtherActivityUtil.
        if (OtherUtils.isLogin()) {
            Intent intent = new Intent(mContext, Gold_MissionActivity.class);
            mContext.startActivity(intent);
        } else {
            OtherActivityUtil.toOtherActivity(mContext, LoginActivity.class);
        }
    }

    //我的--养老金计算
    public void computePension() {
        if (OtherUtils.isLogin()) {
            // Passes the current user, a page title and the calculator URL to unionLogin, so
            // Constans.user must already be set; the isLogin check guards that.
            new SuccessNative(mContext).unionLogin(Constans.user, "养老金测算",
                    "https://web.portal.example:444/common/forward/PensionComputer");
        } else {
            OtherActivityUtil.toOtherActivity(mContext, LoginActivity.class);
        }
    }

    //认证查询
    public void goToRZCX() {
        if (OtherUtils.isLogin()) {
            Intent intent = new Intent(mContext, CivilAffairsQuery.class);
            mContext.startActivity(intent);
        } else {
            OtherActivityUtil.toOtherActivity(mContext, LoginActivity.class);
        }

    }

    //申报查询
    public void goToSBCX() {
        if (OtherUtils.isLogin()) {
            Intent intent = new Intent(mContext, ShenBaoActivity.class);
            mContext.startActivity(intent);
        } else {
            OtherActivityUtil.toOtherActivity(mContext, LoginActivity.class);
        }
    }

    //平价药房
    public void goToPJYF() {
        if (OtherUtils.isLogin()) {
            // The pharmacy page address is fetched by ForeignAccessImp using this config path
            // instead of being hard-coded.
            new ForeignAccessImp(mContext).getYaodouUrl("yaodou/config/url/7");
        } else {
            OtherActivityUtil.toOtherActivity(mContext, LoginActivity.class);
        }
    }

    //国家人社部
    public void goToGJRSB() {
        // A fixed external page shown in MyWebView; the "url" and "title" extras are what that
        // screen reads.
        Intent intent = new Intent(mContext, MyWebView.class);
        intent.putExtra("url", "http://www.mohrss.gov.cn/wap/");
        intent.putExtra("title", "政务信息");
        mContext.startActivity(intent);
    }

    //社保机构
    public void goToSBJG() {
        // The city is concatenated into the query without encoding; for example mCity "上海市" gives
        // ...ssi.html?city=上海市, and null falls back to 北京市.
        if (mCity != null) {
            Intent intent = new Intent(mContext, MyWebView.class);
            intent.putExtra("url", "http://h5.portal.example/appH5/government/lib/ssi.html?city=" + mCity);
            intent.putExtra("title", "社保机构");
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MyWebView.class);
            intent.putExtra("url", "http://h5.portal.example/appH5/government/lib/ssi.html?city=北京市");
            intent.putExtra("title", "社保机构");
            mContext.startActivity(intent);
        }
    }

    //医院
    public void goToYY() {
        // The early return keeps logged-out users from reaching Constans.user below.
        if (!OtherUtils.isLogin()) {
            OtherActivityUtil.toOtherActivity(mContext, LoginActivity.class);
            return;
        }
        String phone = Constans.user.getTelphone();
        // The stored phone number is DES-encrypted, so it is decrypted before it goes into the
        // query.
        String mobile = DES.decrypt(phone);
        // The device ID is read from system settings and percent-encoded with Uri.encode before it
        // is appended.
        String deviceid = Uri.encode(Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID), "UTF-8");
        // For user id 42 and device ID "a1b2" this yields "uid=42&deviceid=a1b2&mobile=" followed
        // by the decrypted number.
        String param = "uid=" + Constans.user.getId() + "&deviceid=" + deviceid + "&mobile=" + mobile;
        if (mCity != null) {
            Intent intent = new Intent(mContext, MyWebView.class);
            intent.putExtra("title", "医院");
            // City and county come first, then the user parameters after "&".
            intent.putExtra("url", "https://h5.portal.example/appH5/government/lib/hospital.html?city=" + mCity + "&county=" + mCounty + "&" + param);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MyWebView.class);
            // Uses the same defaults as the constructor's last-resort location.
            intent.putExtra("url", "https://h5.portal.example/appH5/government/lib/hospital.html?city=北京市&county=朝阳区&" + param);
            intent.putExtra("title", "医院");
            mContext.startActivity(intent);
        }
    }

    //卫健信息
    public void goToWJXX() {
        Intent intent = new Intent(mContext, MyWebView.class);
        intent.putExtra("url", "http://www.nhc.gov.cn/");
        intent.putExtra("title", "卫健信息");
        mContext.startActivity(intent);
    }

    //救助热线
    public void goToJZRX() {
        Intent intent = new Intent(mContext, MyWebView.class);
        intent.putExtra("url", "http://hotline.treeyee.com");
        intent.putExtra("title", "救助热线");
        mContext.startActivity(intent);
    }

    // 养老院
    public void goToYYY() {
        // Same city-or-default pattern as goToSBJG, pointed at the care-home page.
        if (mCity != null) {
            Intent intent = new Intent(mContext, MyWebView.class);
            intent.putExtra("url", "http://h5.portal.example/appH5/government/lib/oldPeople.html?city=" + mCity);
            intent.putExtra("title", "养老院");
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MyWebView.class);
            intent.putExtra("url", "http://h5.portal.example/appH5/government/lib/oldPeople.html?city=北京市");
            intent.putExtra("title", "养老院");
            mContext.startActivity(intent);
        }
    }

    //请求银行访问地址并在网页中打开
    public void fmBankUrl() {
        // Posts the decrypted mobile number to a fixed endpoint, which answers with the page
        // address to open.
        if (OtherUtils.isLogin()) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("mobile", DES.decrypt(Constans.user.getTelphone()));
            Call<TestHe> fmBank = RetrofitManager.getGoldRequest().create(News2Money.class)
                    .getFmBank("https://web.portal.example:444/fmyh/access/url", OtherUtils.getRequestBody(param));

            // OkhttpPost runs the prepared Retrofit call and hands the parsed body to success(),
            // which must cast it back to TestHe.
            OkhttpPost.getInstance().postRequest(fmBank, new OkhttpPost.successResponse() {
                @Override
                public void success(Object o) {
                    TestHe res = (TestHe) o;
                    // Any state other than 200 is ignored, so nothing opens; on 200 the result's
                    // string form becomes the URL, shown with an empty title.
                    if (res.getState() == 200) {
                        String url = res.getResult().toString();
                        OtherActivityUtil.wxPayWebview(mContext, "", url);
                    }
                }
            });
        } else {
            OtherActivityUtil.toOtherActivity(mContext, LoginActivity.class);
        }
    }


}
