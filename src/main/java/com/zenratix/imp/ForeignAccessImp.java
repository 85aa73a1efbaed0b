/*
 * Fetches tokens and links for third-party services and passes each result to a ForeignToken
 * callback or opens it in a web screen. Most lookups first call getLocalToken and then pass the
 * token it yields into a second request, so two network calls run one after the other. Every
 * InformationService call goes through dealCall, which forwards the result only when the HTTP call
 * succeeds and the body state is 200. The constructor reads and decrypts the phone number from the
 * shared Constans.user once, so that user must be non-null before construction.
 */
package com.zenratix.imp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zenratix.bean.OrdinaryBean;
import com.zenratix.bean.TestHe;
import com.zenratix.network.RequestManager;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utilactivity.ThirdWebViewActivity;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.web.WXPayWebActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ForeignAccess的实现类
 */
public class ForeignAccessImp implements ForeignAccess {
    //Base_Url
    private static final String PRODUCE_URL = "https://h5.service-portal.example/20200228/";
    //获取接口token
    private static final String tokenUrl = "https://h5.service-portal.example/renshe/user/token";
    //获取爱大夫接口
    public static final String getAida = "https://h5.service-portal.example/20200228/aida/url";
    private static final String haodaifu = "https://h5.service-portal.example/20200228/haodaifu/auth";
    //便财接口
    private static final String getBicai = "https://h5.service-portal.example/20200228/login/bicai";
    //便财资产查询接口
    private static final String getBicaiAssets = "https://h5.service-portal.example/20200228/login/bicai/account";
    //XMYB接口
    private static final String getXMYB = "https://h5.service-portal.example/20200228/xmyunbao";

    private InformationService mService;
    private Context mContext;
    /**
     * Re-read from system settings at the start of each Aida request, before the token lookup
     * starts.
     */
    private String mANDROID_id;
    /**
     * Decrypted once in the constructor, so a later change to the stored user's number is not seen
     * by this instance.
     */
    private String mPhone;


    public ForeignAccessImp(Context context) {
        mService = (InformationService) RequestManager.creat(context, InformationService.class);
        mContext = context;
        mPhone = DES.decrypt(Constans.user.getTelphone());
        LogUtils.info("手机号码:" + mPhone);

    }

    //平价药房
    public void getYaodouUrl(String productNo) {
        // The product number is appended to PRODUCE_URL, so "abc" requests ".../20200228/abc";
        // only a state of 200 opens the web screen, and any other state does nothing.
        News2Money gm = RetrofitManager.getGoldRequest().create(News2Money.class);
        Call<OrdinaryBean> call = gm.getYdUrl(PRODUCE_URL + productNo, mPhone);
        new OkhttpPost<OrdinaryBean>().postRequest(call, new OkhttpPost.successResponse() {
            @Override
            public void success(Object o) {
                OrdinaryBean bean = (OrdinaryBean) o;
                if (bean.getState() == 200) {
                    String url = bean.getResult().toString();
                    LogUtils.info("平价药房:" + url);
                    Intent intent = new Intent(mContext, WXPayWebActivity.class);
                    intent.putExtra("titlebarName", "平价药房");
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public void haodaifu(final ForeignToken foreignToken) {
        // Passes the stored telephone value as it is, where the token-based requests pass the
        // decrypted mPhone.
        Call<TestHe> postHaodaifuRequest = mService.postHaodaifu(haodaifu, Constans.user.getId(), Constans.user.getTelphone());
        dealCall(postHaodaifuRequest, foreignToken);
    }


    //获取融合接口的回调token
    @Override
    public void getLocalToken(final ForeignToken foreignToken) {
        // Base step for the chained lookups: the user id and decrypted phone go as query
        // parameters, and the returned result string is the token.
        Call<TestHe> request = mService.getToken(tokenUrl, Constans.user.getId(), mPhone);
        dealCall(request, foreignToken);
    }

    /**
     * 爱大夫GET方式
     *
     * @param foreignToken
     */
    @Override
    public void getAidaUrl(final ForeignToken foreignToken) {
        mANDROID_id = Settings.System.getString(mContext.getContentResolver(), Settings.System.ANDROID_ID);
        getLocalToken(new ForeignToken() {
            @Override
            public void getForeignToken(String token) {
                // Runs only after the token arrives; the token goes in a header while the user id,
                // phone and device id go in the query.
                Call<TestHe> requst = mService.getAiDaUrl(getAida, Constans.user.getId(), Uri.encode(mPhone, "UTF-8"), Uri.encode(mANDROID_id, "UTF-8"), token);
                dealCall(requst, foreignToken);
            }
        });
    }

    /**
     * 爱大夫POST方式
     *
     * @param foreignToken
     */
    @Override
    public void postAidaUrl(final ForeignToken foreignToken) {
        mANDROID_id = Settings.System.getString(mContext.getContentResolver(), Settings.System.ANDROID_ID);
        getLocalToken(new ForeignToken() {
            @Override
            public void getForeignToken(String token) {
                // Same parameters and header as the GET variant, sent as a POST with no body.
                Call<TestHe> request = mService.postAiDaUrl(getAida, Constans.user.getId(), Uri.encode(mPhone, "UTF-8"), Uri.encode(mANDROID_id, "UTF-8"), token);
                dealCall(request, foreignToken);
            }
        });
    }

    /**
     * The string delivered here is the page URL; it is used both as the url extra and to derive
     * the user agent passed to the web screen.
     */
    public void getAida() {
        getAidaUrl(new ForeignToken() {
            @Override
            public void getForeignToken(String token) {
                Intent intent = new Intent(mContext, ThirdWebViewActivity.class);
                intent.putExtra("url", token);
                String obtianUA = OtherUtils.getADString(token);
                LogUtils.info(token.toString() + obtianUA);
                intent.putExtra("userAgentString", obtianUA);
                intent.putExtra("titlebarName", "智能问诊");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 便财的接口
     */
    @Override
    public void getBiCaiUrl(final ForeignToken foreignToken) {
        getLocalToken(new ForeignToken() {
            @Override
            public void getForeignToken(String token) {
                // The account lookup below uses the same service method and parameters; only the
                // address differs.
                Call<TestHe> bicaiUrl = mService.getBicaiUrl(getBicai, mPhone, token, Constans.user.getId());
                dealCall(bicaiUrl, foreignToken);
            }
        });
    }

    @Override
    public void getBicaiAssetsUrl(final ForeignToken foreignToken) {
        getLocalToken(new ForeignToken() {
            @Override
            public void getForeignToken(String token) {
                Call<TestHe> bicaiUrl = mService.getBicaiUrl(getBicaiAssets, mPhone, token, Constans.user.getId());
                dealCall(bicaiUrl, foreignToken);
            }
        });
    }

    /**
     * XMYB
     */
    @Override
    public void getXMYBUrl(final ForeignToken foreignToken) {
        getLocalToken(new ForeignToken() {
            @Override
            public void getForeignToken(String token) {
                // The customer name is decrypted at call time and sent as the name query value
                // along with the token header.
                Call<TestHe> call = mService.getXMYB(getXMYB, DES.decrypt(Constans.user.getCus_name()), token, Constans.user.getId());
                dealCall(call, foreignToken);
            }
        });
    }

    /**
     * Enqueues the call asynchronously and calls foreignToken only on a successful HTTP response
     * whose body state is 200.
     */
    private void dealCall(Call<TestHe> call, final ForeignToken foreignToken) {
        call.enqueue(new Callback<TestHe>() {
            @Override
            public void onResponse(Call<TestHe> call, Response<TestHe> response) {
                // A non-2xx HTTP response falls through here with no toast and no callback.
                if (response.isSuccessful() && response != null) {
                    TestHe he = response.body();
                    if (he.getState() == 200) {
                        // The result field must be a String, since it is cast directly before it
                        // reaches the caller.
                        foreignToken.getForeignToken((String) he.getResult());
                    } else {
                        // A 200-level HTTP response with any other state shows the server's
                        // description, and the callback is not called.
                        ToastUtil.showToast("信息错误:" + he.getDescript());
                    }
                }
            }

            @Override
            public void onFailure(Call<TestHe> call, Throwable t) {
                // Covers connection errors and failures to read the response; the callback is not
                // called, so a chained request stops here.
                ToastUtil.showToast("网络错误:" + t.getMessage());

            }
        });
    }

    /**
     * Opens the returned address in the pay web view under a fixed title.
     */
    public void getXMYB() {
        getXMYBUrl(new ForeignToken() {
            @Override
            public void getForeignToken(String token) {
                LogUtils.info(token);
                OtherActivityUtil.toPayWebview(mContext, "车险", token);
            }
        });
    }
}
