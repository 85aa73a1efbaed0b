/*
 * Turns a menu label into navigation, opening a screen, a web page, an external app or an
 * asynchronous request that opens a page when it answers. routerJump first checks login; a
 * logged-out user is sent to the login screen whatever the label. A logged-in user's label is
 * matched exactly against the switch cases, and an unmatched label does nothing. Every launch adds
 * FLAG_ACTIVITY_NEW_TASK, so the passed Context need not be an Activity. Several cases read
 * Constans.user, so they rely on a user object set by login.
 */
package com.zenratix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.zenratix.activity.BaiduVideoActivity;
import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.activity.GovernmentNewActivity;
import com.zenratix.activity.InsuranceActivity;
import com.zenratix.activity.JinTieQueryActivity;
import com.zenratix.activity.MinZhengQueryActivity;
import com.zenratix.activity.XMLYGroupActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.auth.AuthB1Activity;
import com.zenratix.bean.InsuranceBean;
import com.zenratix.bean.TestHe;
import com.zenratix.event.InvokeMethod;
import com.zenratix.fragments.mainfragments.HomeFragmentModelImp;
import com.zenratix.highagecollection.AdvanceAgeModelCheckActivity;
import com.zenratix.idphoto.IdPhotoCheck;
import com.zenratix.imp.ForeignAccessImp;
import com.zenratix.imp.ForeignToken;
import com.zenratix.imp.LuckDrawActivityModelImp;
import com.zenratix.kankan.MainActivity;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.network.request.Request;
import com.zenratix.web.MyWebView;
import com.zenratix.web.WXPayWebActivity;
import com.zenratix.web.WYWebActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 页面管理
 */
public class AppRouter {
    
    /**
     * 跳转
     */
    public static void routerJump(Context context, String routerName){
        // This gate runs before the label is looked at, so even an unknown label sends a
        // logged-out user to the login screen and the label is then discarded, not replayed after
        // login.
        if (!OtherUtils.isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context
            // that is not an Activity, such as the application context; the same flag is set on
            // every launch below for this reason.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // A switch on a String compares with equals, so labels must match character for
            // character; a null routerName makes the switch throw a NullPointerException.
            switch (routerName) {
                case "0元免费领":
                    // The body is built by InsuranceUtils from the context and the fixed code
                    // 100101; the server decides from it which items come back.
                    RequestBody get0Body = InsuranceUtils.getBody(context, 100101);
                    // enqueue is asynchronous: the case breaks at once and nothing opens until the
                    // response arrives, so a quick second tap can start a second request.
                    RetrofitManager.insureRequest().create(Request.class).chooseInsurance(get0Body).enqueue(new Callback<InsuranceBean>() {
                        @Override
                        public void onResponse(Call<InsuranceBean> call, Response<InsuranceBean> response) {
                            // Both an HTTP success and a body state of 200 are needed; any other
                            // outcome, including a successful response with a different state,
                            // ends silently with no message.
                            if (response.isSuccessful() && response.body().getState() == 200) {
                                List<InsuranceBean.ResultBean> result = response.body().getResult();
                                // The result count picks the screen: 3 results open
                                // InsuranceActivity with the whole list, 1 result opens that
                                // item's page in MyWebView, and 0 results or a null list open
                                // nothing.
                                if (result != null && result.size() >= 2) {
                                    Intent intent = new Intent(context, InsuranceActivity.class);
                                    // The cast only succeeds when the list object the converter
                                    // produced is Serializable; putExtra needs that type to carry
                                    // the list to InsuranceActivity.
                                    intent.putExtra("result", (Serializable) result);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } else if (result != null && result.size() == 1) {
                                    // With one item there is nothing to choose from, so its path
                                    // and title go straight to the web view.
                                    InsuranceBean.ResultBean bean = result.get(0);
                                    String url = bean.getPath();
                                    String title = bean.getTitle();
                                    Intent intent = new Intent(context, MyWebView.class);
                                    intent.putExtra("title", title);
                                    intent.putExtra("url", url);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        }
            
                        // A network failure shows a short message to the user.
                        @Override
                        public void onFailure(Call<InsuranceBean> call, Throwable t) {
                            ToastUtil.showToast("网络异常，请稍后重试");
                        }
                    });
                    break;
                case "新闻":
                    // The main screen gets the marker extra jumpnews, which is how it is told to
                    // show news instead of its default page.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("jumpnews", "jumpnews");
                    context.startActivity(intent);
                    break;
                case "金币抽奖":
                    // Opening the lucky-draw screen is left to LuckDrawActivityModelImp; the label
                    // "抢红包" below takes the same path.
                    new LuckDrawActivityModelImp(context).toLuckDrawActivity();
                    break;
                case "打卡领钱":
                    Intent intentGold = new Intent(context, Gold_MissionActivity.class);
                    intentGold.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentGold);
                    break;
                case "优惠充值":
                    // The request service is created per tap from the gold Retrofit instance; no
                    // service object is kept between calls.
                    News2Money gol = RetrofitManager.getGoldRequest().create(News2Money.class);
                    // One timestamp is read once and used both inside the map and as the separate
                    // argument to getOilHeader, so the header and the map describe the same
                    // moment.
                    long time = System.currentTimeMillis();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", Constans.user.getId());
                    // The phone number is stored encrypted on the user object and is decrypted
                    // before it is sent; it is decrypted again below for the call arguments.
                    map.put("tel", DES.decrypt(Constans.user.getTelphone()));
                    map.put("timestamp", time);
                    Map<String, String> iHead = OtherUtils.getOilHeader(map, time);
                    // The call targets a fixed absolute URL, with the user id and decrypted phone
                    // passed both as arguments and inside the header map.
                    Call<TestHe> vCall = gol.needRequest("https://web.service.example:444/common/forward/MobileFeeForwardUrl", Constans.user.getId(), DES.decrypt(Constans.user.getTelphone()), iHead);
                    // OkhttpPost runs the call and hands back the raw response object only on
                    // success; no failure handler is given here, so a failed request shows
                    // nothing.
                    OkhttpPost.getInstance().postRequest(vCall, new OkhttpPost.successResponse() {
                        @Override
                        public void success(Object response) {
                            // The cast assumes the call was typed for TestHe, which the
                            // Call<TestHe> above guarantees.
                            TestHe vHe = (TestHe) response;
                            if (vHe.getState() == 200) {
                                // The result's string form is used as the page address, so a state
                                // of 200 with a non-text result would open whatever toString
                                // returns.
                                OtherActivityUtil.toPayWebview(context, "优惠充值", vHe.getResult().toString());
                            }
                        }
                    });
                    break;
                case "快递查询":
                    // This is the common web pattern: MyWebView reads the page address from the
                    // url extra and its header text from the title extra.
                    Intent intentKDCX = new Intent(context, MyWebView.class);
                    intentKDCX.putExtra("title", "快递查询");
                    intentKDCX.putExtra("url", "https://m.kuaidi100.com/index_all.html");
                    intentKDCX.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentKDCX);
                    break;
                case "政务便民":
                    // OtherActivityUtil.toOtherActivity starts the given class; this case passes
                    // no extras.
                    OtherActivityUtil.toOtherActivity(context, GovernmentNewActivity.class);
                    break;
                case "极速义诊":
                    Intent inAsk = new Intent(context, MyWebView.class);
                    inAsk.putExtra("title", "极速义诊");
                    inAsk.putExtra("url", "https://m.haodf.com/nopen/activity?partnerkey=YOUR_PARTNER_KEY");
                    inAsk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(inAsk);
                    break;
                case "医院挂号":
                    Intent intent2 = new Intent(context, MyWebView.class);
                    intent2.putExtra("title", "医院挂号");
                    intent2.putExtra("url", "https://kksb.wy.guahao.com/booking");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    break;
                case "快速问诊":
                    Intent intentKSWZ = new Intent(context, MyWebView.class);
                    intentKSWZ.putExtra("title", "快速问诊");
                    intentKSWZ.putExtra("url", "https://kksb.wy.guahao.com/ask/entry/introduce");
                    intentKSWZ.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentKSWZ);
                    break;
                case "飞机票":
                    Intent intent7 = new Intent(context, MyWebView.class);
                    intent7.putExtra("title", "飞机票");
                    intent7.putExtra("url", "https://m.ctrip.com/html5/Flight/?allianceid=452800&" +
                            "sid=949980&sourceid=2055&popup=close&autoawaken=close");
                    intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent7);
                    break;
                case "火车票":
                    Intent intent10 = new Intent(context, MyWebView.class);
                    intent10.putExtra("title", "火车票");
                    intent10.putExtra("url", "https://m.ctrip.com/webapp/train/?allianceid=452800&" +
                            "sid=949980&sourceid=2055&popup=close&autoawaken=close&hiderecommapp=1");
                    intent10.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent10);
                    break;
                case "周边游":
                    Intent intent11 = new Intent(context, MyWebView.class);
                    intent11.putExtra("title", "周边游");
                    intent11.putExtra("url", "https://www.ctrip.com/");
                    intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent11);
                    break;
                case "酒店":
                    Intent intent14 = new Intent(context, MyWebView.class);
                    intent14.putExtra("title", "酒店");
                    intent14.putExtra("url", "http://m.ctrip.com/webapp/Hotel/?allianceid=452800&" +
                            "sid=949980&sourceid=xx&popup=close&autoawaken=close");
                    intent14.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent14);
                    break;
                case "问律师":
                    Intent intent12 = new Intent(context, MyWebView.class);
                    intent12.putExtra("title", "问律师");
                    intent12.putExtra("url", "https://www.ilaw66.com/jasmine/?channel=kkss");
                    intent12.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent12);
                    break;
                case "天气":
                    // The weather page opens through toPayWebview, the same helper the recharge
                    // case uses, not through MyWebView.
                    OtherActivityUtil.toPayWebview(context, "天气", "https://m.tianqi.com/docking.html");
                    break;
                case "汽车票":
                    Intent intent15 = new Intent(context, MyWebView.class);
                    intent15.putExtra("title", "汽车票");
                    intent15.putExtra("url", "https://m.ctrip.com/webapp/bus/?allianceid=452800&" +
                            "sid=949980&sourceid=2055&popup=close&autoawaken=close");
                    intent15.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent15);
                    break;
                case "电子医保卡":
                    // The installed-app check decides the route: if the first package is present,
                    // a VIEW intent with its deep-link URI opens it directly.
                    if (OtherUtils.isApplicationAvilible(context, "com.eg.android.AlipayGphone")){
                        Intent intentAlipay = new Intent();
                        intentAlipay.setAction("android.intent.action.VIEW");
                        intentAlipay.setData(Uri.parse("alipays://platformapi/startapp?appId=2021001123625885" +
                                "&page=pages%2findex%2findex%3fprovideId%3d2088331168368991%26chInfo%3dXSb" +
                                "duanfanyong"));
                        intentAlipay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentAlipay);
                    }else {
                        // 未安装支付宝时改用微信小程序
                        if (OtherUtils.isApplicationAvilible(context, "com.tencent.mm")){
                            // If only the fallback package is installed, a mini program in it is
                            // opened with a fixed program id and a page path that carries channel
                            // and city parameters.
                            OtherUtils.smallProgram(context,"gh_45334679e384"
                                    , "pages/nhsa-code/index/index?channel=AAEKTLpkFoE88Zic" +
                                            "8BqWR87_&cityCode=440300");

                        }else {
                            // This message shows only when neither package is installed, and it
                            // names only the first app.
                            ToastUtil.showToast("请先安装支付宝,再使用此功能!");
                        }
                    }
                    break;
                case "电子社保卡":
                    // HomeFragmentModelImp handles the whole card-signing flow; the router only
                    // builds it with the context.
                    new HomeFragmentModelImp(context).signAliEssCard();
                    break;
                case "民政认证":
                    Intent intentMinZheng_B1 = new Intent(context, AuthB1Activity.class);
                    // The screen gets the title 卫健认证, not the label text. setFlags replaces all
                    // flags, but on a fresh intent that has the same effect as addFlags.
                    intentMinZheng_B1.putExtra("title", "卫健认证");
                    intentMinZheng_B1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentMinZheng_B1);
                    break;
                case "民政办理":
                    Intent intentMinZhengBL = new Intent(context, AdvanceAgeModelCheckActivity.class);
                    intentMinZhengBL.putExtra("title", "民政办理");
                    intentMinZhengBL.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentMinZhengBL);
                    break;
                case "抢红包":
                    if (OtherUtils.isLogin()) {
                        new LuckDrawActivityModelImp(context).toLuckDrawActivity();
                    } else {
                        Intent intentLuckDraw = new Intent(context, LoginActivity.class);
                        intentLuckDraw.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentLuckDraw);
                    }
                    break;
                case "大病筹款":
                    Intent intentWYWebActivity = new Intent(context, WYWebActivity.class);
                    // WYWebActivity reads its header from the name extra, not title as MyWebView
                    // does.
                    intentWYWebActivity.putExtra("name","大病筹款");
                    intentWYWebActivity.putExtra("url","https://www.shuidichou" +
                            ".com/tf/ads/business/register?channel=BD_cooperation_index_kankanshebao");
                    intentWYWebActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentWYWebActivity);
                    break;
                case "在线问诊":
                    // ForeignAccessImp obtains a page URL through haodaifu and delivers it to this
                    // callback later; the page opens only if that callback fires.
                    new ForeignAccessImp(context).haodaifu(new ForeignToken() {
                        @Override
                        public void getForeignToken(String url) {
                            // The URL from the callback opens in the wxPayWebview page helper,
                            // under the label text as its title.
                            OtherActivityUtil.wxPayWebview(context, "在线问诊", url);
                        }
                    });

                    break;
                case "平价药房":
                    if (OtherUtils.isLogin()) {
                        // Only a config path is passed; ForeignAccessImp fetches the real address
                        // and opens the page itself, and this method gets nothing back.
                        new ForeignAccessImp(context).getYaodouUrl("yaodou/config/url/7");
                    }else {
                        OtherActivityUtil.toOtherActivity(context,LoginActivity.class);
                    }
                    break;
                case "民政查询":
                    Intent inChaXunMZ = new Intent(context, MinZhengQueryActivity.class);
                    inChaXunMZ.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(inChaXunMZ);
                    break;
                case "津贴查询":
                    Intent intentJinTie = new Intent(context, JinTieQueryActivity.class);
                    intentJinTie.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentJinTie);
                    break;
                case "社保计算器":
                    // InvokeMethod.invokeHome is given only the name computePension as a string,
                    // so renaming the target would not be caught at compile time.
                    InvokeMethod.invokeHome(context,"computePension");
                    break;
                case "证件照":
                    PackageManager manager = context.getPackageManager();
                    PackageInfo info = null;
                    try {
                        // Flags 0 ask only for basic package data, which is enough to read
                        // versionCode for this app's own package.
                        info = manager.getPackageInfo(context.getPackageName(),
                                0);
                    } catch (PackageManager.NameNotFoundException e) {
                        // A NameNotFoundException is only logged here, so info stays null when it
                        // is read on the next statement.
                        e.printStackTrace();
                    }
                    int ver = info.versionCode;
                    Intent intentCard = new Intent(context, IdPhotoCheck.class);
                    Bundle bdVer = new Bundle();
                    // The version travels inside a Bundle stored under the extra key bundle, so
                    // IdPhotoCheck must unpack it from there rather than read ver directly.
                    bdVer.putInt("ver", ver);
                    intentCard.putExtra("bundle", bdVer);
                    intentCard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentCard);
                    break;
                case "听听":
                    // 系统版本 22 及以下不支持
                    if (Build.VERSION.SDK_INT <= 22) {
                        ToastUtil.showToast("手机系统版本过低，无法使用");
                    } else {
                        Intent intentListen = new Intent(context, XMLYGroupActivity.class);
                        intentListen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentListen);
                    }
                    break;
                case "菜谱":
                    Intent intentCP = new Intent(context, MyWebView.class);
                    intentCP.putExtra("title", "菜谱");
                    intentCP.putExtra("url", "https://www.xinshipu.com/");
                    intentCP.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentCP);
                    break;
                case "看视频赚红包":
                    Intent intentVideoMoney = new Intent(context, BaiduVideoActivity.class);
                    intentVideoMoney.putExtra("title", "看视频");
                    // One activity serves both video cases; the type extra, money here and gold in
                    // the next case, is the only difference between them.
                    intentVideoMoney.putExtra("type", "money");
                    intentVideoMoney.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentVideoMoney);
                    break;
                case "看视频赚金币":
                    Intent intentVideoGold = new Intent(context, BaiduVideoActivity.class);
                    intentVideoGold.putExtra("title", "看视频");
                    intentVideoGold.putExtra("type", "gold");
                    intentVideoGold.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentVideoGold);
                    break;
                case "万年历":
                    Intent intentCalendar = new Intent(context, WXPayWebActivity.class);
                    // WXPayWebActivity reads its header from titlebarName, a third key name beside
                    // title and name.
                    intentCalendar.putExtra("titlebarName", "万年历");
                    intentCalendar.putExtra("url", "https://h5.service.example/appH5/calendar/#/");
                    intentCalendar.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentCalendar);
                    break;
                case "海外医疗":
                    Intent intentHWYL = new Intent(context, MyWebView.class);
                    intentHWYL.putExtra("title", "海外医疗");
                    // The user id is appended as the loginId query parameter, so Constans.user
                    // must be set; a null user throws before the page opens.
                    intentHWYL.putExtra("url", "http://www.zhonghuijia.cn?channel=kankan&loginId=" + Constans.user.getId());
                    intentHWYL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHWYL);
                    break;
                case "诸葛找房":
                    Intent intentZGZF = new Intent(context, MyWebView.class);
                    intentZGZF.putExtra("title", "诸葛找房");
                    intentZGZF.putExtra("url", "http://m.zhuge.com/city/house/?ad_source=cpc_kankanshebao" +
                            "&spread=sem_cpc_kankanshebao");
                    intentZGZF.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentZGZF);
                    break;
                // Unknown labels fall through here and are ignored without feedback, so a misspelt
                // label from a caller simply does nothing.
                default:
                    break;
            }
        }
    }
}
