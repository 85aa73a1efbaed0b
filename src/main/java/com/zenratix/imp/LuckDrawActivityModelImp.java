/*
 * Opens the points lottery, the points center and a partner web shop, each only after an
 * asynchronous Retrofit call succeeds, and shows the login reward dialogs. The lottery and
 * points-center paths both fetch the point info for the user in Constans.user. When the parsed
 * code is 0, they start their activity with data in a Bundle stored under the extra "bundle". The
 * web-shop path builds an MD5-signed login body, posts it, and on code "0000" opens
 * PayOrderActivity with the returned data embedded in a URL. Every dialog, Intent and
 * startActivity uses the Context given to the constructor, and transport failures are ignored.
 */
package com.zenratix.imp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zenratix.activity.GoldCenterActivity;
import com.zenratix.activity.LuckDrawActivity;
import com.zenratix.bean.LoginAuthBean;
import com.zenratix.bean.LoginResultBean;
import com.zenratix.bean.PersonalGoldInfo;
import com.zenratix.dialog.LoginCashDialog;
import com.zenratix.dialog.LoginGoldDialog;
import com.zenratix.dialog.LoginGoldResultDialog;
import com.zenratix.dialog.dialog_interface.setOnOneBtnClickListener;
import com.zenratix.kankan.otheractivity.yaodouwang.PayOrderActivity;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.network.request.OtherRequest;
import com.zenratix.utils.BusinessTypeEnum;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LuckDrawActivityModelImp implements LuckDrawActivityModel {
    /**
     * No FLAG_ACTIVITY_NEW_TASK is added to any Intent started with this context, so it should be
     * an Activity context.
     */
    private Context mContext;

    public LuckDrawActivityModelImp(Context context){
        this.mContext = context;
    }
    @Override
    public void toLuckDrawActivity() {
        toLuckDraw();
    }

    @Override
    public void toMineGoldCenter() {
        toGoldCenter();
    }

    @Override
    public void showLoginGoldDialog(BusinessTypeEnum businessTypeEnum) {
        // The dialog's single button runs the same points fetch as toLuckDrawActivity, so the
        // lottery opens only if that request returns code 0.
        new LoginGoldDialog(mContext, businessTypeEnum, new setOnOneBtnClickListener() {
            @Override
            public void onOneBtnClickListener() {
                toLuckDraw();
            }
        }).show();
    }

    @Override
    public void showLoginCash(BusinessTypeEnum businessTypeEnum, setOnOneBtnClickListener setOnOneBtnClickListener) {
        // Unlike showLoginGoldDialog, the button action comes from the caller and is passed
        // through unchanged.
        new LoginCashDialog(mContext,businessTypeEnum,setOnOneBtnClickListener).show();
    }

    @Override
    public void showLoginCashResult(String msg) {
        new LoginGoldResultDialog(mContext,msg).show();
    }

    @Override
    public void toYdWebview(String url) {
        // A logged-out user gets no request and no feedback.
        if(OtherUtils.isLogin() == false){
            return;
        }
        // The timestamp is 14 digits, from year down to seconds, in the device's default locale.
        // The same value is both signed and sent in the bean, so they always match.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());//设置日期格式
        String time =  df.format(new Date());
        String appId = "YOUR_APP_ID";
        // The stored telephone is encrypted; the decrypted number is what gets signed and sent.
        String numberPhone = DES.decrypt(Constans.user.getTelphone());
        String key = "kkScoreSign#2024";
        // The MD5 covers this exact string, so parameter order, names and the & separators must
        // not change, e.g. appId=A&phone=P&timestamp=T&key=K.
        String stringNoJiaMi = "appId=" + appId + "&phone=" + numberPhone + "&timestamp=" + time + "&key=" + key;//最终的字符串
        String sign = Md5Util.stringToMD5(stringNoJiaMi);//签名，使用时转为大写
        // Only the uppercased digest goes into the body; the key is part of the signed string but
        // is not passed to LoginAuthBean.
        LoginAuthBean loginAuthBean = new LoginAuthBean(appId,time,numberPhone,sign.toUpperCase());
        String strGson1 = new Gson().toJson(loginAuthBean);
        RequestBody weatherUpdateRequestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                strGson1);
        Call<LoginResultBean> call =
                RetrofitManager
                        .getInstance(Constans.LIU)
                        .create(OtherRequest.class)
                        .ydw("https://login.partner.example/user/login/open",weatherUpdateRequestBody)
                ;
        call.enqueue(new Callback<LoginResultBean>() {
            @Override
            public void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
                // Codes other than "0000" show the server's msg as a toast, and a non-2xx reply
                // does nothing.
                if (response.isSuccessful() && response != null) {
                    if(response.body().code.equals("0000")){
                        LoginResultBean.DataBean dataBean = response.body().data;
                        String strGson = new Gson().toJson(dataBean);
                        // The data bean is serialized back to JSON and encoded with Uri.encode so
                        // it travels as one query value, followed by platform=Android.
                        String url = "https://shop.partner.example/?data="+Uri.encode(strGson)+"&platform=Android";
                        Intent intent = new Intent(mContext, PayOrderActivity.class);
                        intent.putExtra("url",url);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(response.body().msg);
                    }
                }
            }

            // Transport errors are dropped, so the user sees no message and stays on the current
            // screen.
            @Override
            public void onFailure(Call<LoginResultBean> call, Throwable t) {

            }
        });

    }


    /**
     * 获取个人积分后跳转到抽奖页
     */
    private void toLuckDraw() {
        // Sends the user id and the stored telephone value as it is, without the DES.decrypt used
        // in toYdWebview.
        Call<ResponseBody> call = RetrofitManager.getGoldRequest()
                .create(News2Money.class).getpersonintegrals(Constans.user.getId(), Constans.user.getTelphone());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // ResponseBody.string() can be read only once, so the body is parsed straight
                // away; any non-2xx reply goes to the logging branch.
                if (response.isSuccessful() && response.errorBody() == null) {
                    try {
                        PersonalGoldInfo personalGoldInfo = GsonUtil.parseJsonToBean(response.body().string(),PersonalGoldInfo.class);
                        // Only code 0 navigates, and any other code is ignored. The result is
                        // nested: LuckDrawActivity must read the extra "bundle", then the
                        // Serializable "result" inside it.
                        if(personalGoldInfo.getCode() == 0){
                            PersonalGoldInfo.ResultBean result = personalGoldInfo.getResult();

                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(mContext, LuckDrawActivity.class);
                            bundle.putSerializable("result", result);
                            intent.putExtra("bundle", bundle);
                            mContext.startActivity(intent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The error body is only logged; nothing is shown to the user.
                        LogUtils.info("错误:" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 跳转到我的猴币
     */
    private void toGoldCenter() {
        // Builds a Retrofit client on this fixed base URL instead of getGoldRequest(), but calls
        // the same getpersonintegrals endpoint with the same arguments.
        String baseUrl = "http://score.service.example:8075/scoreService/";
        News2Money request = RetrofitManager.getInstance(baseUrl).create(News2Money.class);
        Call<ResponseBody> call = request.getpersonintegrals(Constans.user.getId(), Constans.user.getTelphone());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    try {
                        PersonalGoldInfo personalGoldInfo = GsonUtil.parseJsonToBean(response.body().string(),PersonalGoldInfo.class);
                        if(personalGoldInfo.getCode() == 0){
                            PersonalGoldInfo.ResultBean result = personalGoldInfo.getResult();
                            Intent intent = new Intent(mContext, GoldCenterActivity.class);
                            Bundle bundle = new Bundle();
                            // Only the total score is forwarded, as a string (e.g. 120 becomes
                            // "120"). A null result still opens GoldCenterActivity with an empty
                            // bundle.
                            if(result != null){
                                bundle.putString("totalScore", result.getTotalScore()+"");
                            }
                            intent.putExtra("bundle", bundle);
                            mContext.startActivity(intent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        LogUtils.info("错误:" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
