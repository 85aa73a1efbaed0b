/*
 * Receives the WeChat SDK's callbacks when the app returns from WeChat. When the user accepts a
 * subscribe-message request, it fetches an access token and then posts a template message to
 * WeChat. onCreate registers this activity as the SDK's event handler, which is what makes onReq
 * and onResp fire. In onResp the token is requested through Retrofit, and the success callback
 * passes the body to dealToken. dealToken builds the message from the SDK response and sends it
 * with OkHttp. The activity finishes if the user declines, if the token call, token parsing or
 * message send fails, or if the send returns errcode 0.
 */
package com.zenratix.kankan.wxapi;

import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.Constans;
import com.zenratix.utils.JsonBody;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.ToastUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXEntryActivity extends WXCallbackActivity {
    /**
     * Created in onCreate and used again in the send callback to reopen WeChat, so it must be set
     * before any response arrives.
     */
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false as the last argument turns off the SDK's signature check for this handle.
        api = WXAPIFactory.createWXAPI(this, Constans.APP_ID, false);
        // Parses the launching intent and dispatches it to onReq or onResp on this handler;
        // without this call neither callback runs.
        api.handleIntent(getIntent(),this);
    }
    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are only shown as a toast; nothing else acts on them.
        ToastUtil.showToast("openId:"+req.openId+"transaction:"+req.transaction);
    }
    @Override
    public void onResp(BaseResp resp) {
        // The base class handles every response first; only subscribe-message responses get the
        // extra work below.
        super.onResp(resp);
        if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp)resp;
            // Any action other than "confirm" counts as a refusal and closes the activity.
            if(subscribeMsgResp.action.equals("confirm")){
                // The full token URL, app credentials included, is passed to jiance, so the
                // Retrofit client's base URL plays no part in where this request goes.
                RetrofitManager.getGoldRequest()
                        .create(News2Money.class)
                        .jiance("https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=wx8d3f6a2c1b4e7095&secret=6dc653045f565daa69716aa9f26dd581")
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // An unsuccessful HTTP status reaches neither dealToken nor
                                // finish.
                                if (response.isSuccessful()){
                                    if (response != null) {
                                        ResponseBody responseBody = response.body();
                                        // subscribeMsgResp comes from the enclosing method and
                                        // supplies the scene, template and openId for the message.
                                        dealToken(responseBody,subscribeMsgResp);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                LogUtils.info("获取token失败");
                                finish();
                            }
                        });
            }else {
                LogUtils.info("用户拒绝");
                finish();
            }

        }
    }

    /*
    * 获取token并发送订阅消息
    * */
    private void dealToken(ResponseBody responseBody,SubscribeMessage.Resp subscribeMsgResp) {
        try {
            // string() reads the whole body once. If "access_token" is missing, getString throws,
            // and the outer catch logs this and finishes.
            JSONObject jsonObject = new JSONObject(responseBody.string());
            String token = jsonObject.getString("access_token");
            // A new OkHttpClient, separate from the Retrofit client, is made for this one send.
            OkHttpClient client = new OkHttpClient();
            JsonBody tempBean = new JsonBody();
            JsonBody.DataBean dataBean = new JsonBody.DataBean();
            JsonBody.DataBean.ContentBean contentBean = new JsonBody.DataBean.ContentBean();
            contentBean.setColor("#000000");
            contentBean.setValue("就差一步！戳我扫码关注，实时了解民政政策指南!");
            dataBean.setContent(contentBean);
            tempBean.setData(dataBean);
            // Scene, template ID and recipient are copied from the SDK response, so the message
            // goes to the user and template the user just approved.
            tempBean.setScene(subscribeMsgResp.scene);
            tempBean.setTemplate_id(subscribeMsgResp.templateID);
            tempBean.setTitle("点击关注公众号,接收认证通知");
            tempBean.setTouser(subscribeMsgResp.openId);
            tempBean.setUrl("http://app.example/wxbind/gzh.html");
            Gson gson = new Gson();
            String s = gson.toJson(tempBean);
            RequestBody b = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s);
            // The token travels as a query parameter, and the JSON built above is the POST body.
            Request request = new Request.Builder()
                    .post(b)
                    .url("https://api.weixin.qq.com/cgi-bin/message/template/subscribe?access_token=" + token)
                    .build();
            // Both callbacks run asynchronously on OkHttp's background thread, not on the main
            // thread.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    LogUtils.info("订阅消息发送失败");
                    finish();
                }
                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                    String string = response.body().string();
                    try {

                        JSONObject jsonObject1 = new JSONObject(string);
                        // errcode 0 means success: WeChat is reopened and the activity closes. A
                        // non-zero code or a JSONException leaves the activity open.
                        int error = (int) jsonObject1.get("errcode");
                        if (error == 0) {
                            //成功
                            api.openWXApp();
                            finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Catches any failure in parsing the token or building the request.
            LogUtils.info("token解析失败");
            finish();
        }
    }
}
