/*
 * Runs the electronic social security card binding flow for one screen. getSdkSign posts
 * SM4-encrypted identity fields and keeps the returned token in the shared token field. If the
 * bind status is BIND or UNBIND, it opens EsscSDK with the decrypted return URL; otherwise it
 * opens an external page or mini program. The SDK result's action type routes to updateSign or
 * saveCertification, which send the stored token. On state 50009 either method fetches a new token
 * with getToken and calls itself again with the same arguments.
 */
package com.zenratix.kankan;

import android.app.Activity;
import android.content.Context;

import com.zenratix.utils.MyProgressDialog;
import com.zenratix.bean.EssSdkSignBean;
import com.zenratix.bean.EsscResultBean;
import com.zenratix.bean.OrdinaryBean;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SM4;
import com.zenratix.utils.ToastUtil;

import zalvalin.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.HashMap;

import retrofit2.Call;

public class MainActivityModelImp implements MainActivityModel {

    /**
     * One key encrypts every outgoing personal field in this class and decrypts the returned URL,
     * so server and client must share it.
     */
    private static final String SM4_KEY = "6b6b4d5a534d346b6579323032344b4b";

    /**
     * Kept as a field so the success callback can dismiss it; it holds an instance from an earlier
     * non-register call until it is replaced.
     */
    private MyProgressDialog dialog;
    private Context mContext;
    /**
     * Set by getSdkSign and by each successful getToken refresh; updateSign and saveCertification
     * send whatever value is current, so it is null until one of those succeeds.
     */
    private String token;

    /**
     * The context decides the dialogs and screen closing: a progress dialog needs an Activity, the
     * 111 action closes only an ESSCard2Activity, and saveCertification finishes any Activity.
     */
    public MainActivityModelImp(Context context) {
        mContext = context;
    }

    @Override
    public void getSdkSign(News2Money news2Money, int userId, String realName, String identNo, String mobile, String cityId, String payPlatform, boolean register) {
        try {
            // A registering call shows no progress dialog; the dialog is created only when a
            // window-backed Activity is available.
            if (mContext instanceof Activity && !register) {
                dialog = new MyProgressDialog(((Activity) mContext), "请稍等..");
            }
            // The register check is repeated because the field may still hold a dialog from an
            // earlier call.
            if (dialog != null && !register)
                dialog.show();
            // appId and appType go in plain text, userId as a number, and the three personal
            // fields as SM4 ECB ciphertext.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("appId", OtherUtils.getMarkId());
            hashMap.put("appType", "Android");
            hashMap.put("userId", userId);
            hashMap.put("name", SM4.encryptEcb(SM4_KEY, realName));
            hashMap.put("idCard", SM4.encryptEcb(SM4_KEY, identNo));
            hashMap.put("phone", SM4.encryptEcb(SM4_KEY, mobile));
            Call<EssSdkSignBean> call = news2Money.getJbxSign(OtherUtils.getRequestBody(hashMap));
            // This form of OkhttpPost receives the dialog along with the call, unlike the
            // no-argument form used in the other two methods.
            new OkhttpPost<EssSdkSignBean>(call, dialog).postRequest(new OkhttpPost.successResponse() {
                @Override
                public void success(Object response) {
                    EssSdkSignBean bean = (EssSdkSignBean) response;
                    // Any state other than 200 skips the SDK and goes to the same external
                    // fallback as an unknown bind status.
                    if (bean.getState() == 200) {
                        EssSdkSignBean.ResultDTO resultDTO = bean.getResult();
                        // Stored before anything else so later updateSign or saveCertification
                        // calls from the SDK callback can authenticate.
                        token = resultDTO.getToken();
                        EssSdkSignBean.ResultDTO.DataDTO data = resultDTO.getData();
                        String bindStatus = data.getBindStatus();
                        String bizId = data.getBizId();
                        String returnUrl = data.getReturnUrl();
                        // If decryption throws, returnUrl keeps the encrypted text and the flow
                        // still continues with it.
                        try {
                            returnUrl = SM4.decryptEcb(SM4_KEY, returnUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String mainUrl = Biap.getInstance().getMainUrl();
                        String url = mainUrl + "?" + returnUrl;
                        LogUtils.info("唤醒:"+returnUrl);
                        // Only these two statuses open the SDK; any other value, including an
                        // empty one, falls through to the external fallback.
                        if (bindStatus.equals("BIND") || bindStatus.equals("UNBIND")) {
                            EsscSDK.getInstance().startSdk(mContext, url, new ESSCCallBack() {
                                @Override
                                public void onESSCResult(String result) {
                                    LogUtils.info("onPKSDKResult" + result);
                                    // The SDK reports a JSON string; its actionType chooses the
                                    // next server call, and unknown types are ignored.
                                    EsscResultBean esscResultBean = GsonUtil.parseJsonToBean(result, EsscResultBean.class);
                                    String actionType = esscResultBean.getActionType();
                                    switch (actionType) {
                                        // Codes 001 and 002 both record status BIND with the
                                        // sequence and sign numbers the SDK returned, so their
                                        // branches differ only in variable names.
                                        case "001":
                                            String busiSeqSuccess = esscResultBean.getBusiSeq();
                                            String signNoSuccess = esscResultBean.getSignNo();
                                            updateSign(news2Money, userId, realName, identNo, mobile, busiSeqSuccess, signNoSuccess, cityId, payPlatform, "BIND", bizId);
                                            break;
                                        case "002":
                                            String busiSeqDegrade = esscResultBean.getBusiSeq();
                                            String signNoDegrade = esscResultBean.getSignNo();
                                            updateSign(news2Money, userId, realName, identNo, mobile, busiSeqDegrade, signNoDegrade, cityId, payPlatform, "BIND", bizId);
                                            break;
                                        // Code 003 sends the same fields with status UNBIND, which
                                        // decides which analytics event updateSign logs on
                                        // success.
                                        case "003":
                                            String busiSeqUnBind = esscResultBean.getBusiSeq();
                                            String signNoUnBind = esscResultBean.getSignNo();
                                            updateSign(news2Money, userId, realName, identNo, mobile, busiSeqUnBind, signNoUnBind, cityId, payPlatform, "UNBIND", bizId);
                                            break;
                                        // Code 014 saves certification instead of a sign record
                                        // and needs no busiSeq, signNo or bizId.
                                        case "014":
                                            saveCertification(news2Money, userId, realName, identNo, mobile, cityId, payPlatform);
                                            break;
                                        // Code 111 closes the screen only when the context is an
                                        // ESSCard2Activity; in any other context it does nothing.
                                        case "111":
                                            if (mContext instanceof ESSCard2Activity) {
                                                ((ESSCard2Activity) mContext).finish();
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        } else {
                            // This fallback is used when the bind status is neither BIND nor
                            // UNBIND; the URI opens when the app is installed, otherwise the mini
                            // program path is opened.
                            if (OtherUtils.isInstallAlipay(mContext)) {
                                OtherActivityUtil.toSpecialUri(mContext, "alipays://platformapi/startapp?appId=20000067&url=https%3A%2F%2Frender.alipay.com%2Fp%2Fs%2Fmedical-card-online%2Fwww%2Findex.html%3FchInfo%3DPDA01B01C01D00%26__webview_options__%3D");
                            } else {
                                OtherUtils.smallProgram(mContext, "gh_c02ba94d95e2", "pages/activity2/index/main?channel=AAEa8uDL_CLi4rjQ2mxeJFys");
                            }
                        }
                    } else {
                        // Same fallback as above, reached when the sign request returns a state
                        // other than 200.
                        if (OtherUtils.isInstallAlipay(mContext)) {
                            OtherActivityUtil.toSpecialUri(mContext, "alipays://platformapi/startapp?appId=20000067&url=https%3A%2F%2Frender.alipay.com%2Fp%2Fs%2Fmedical-card-online%2Fwww%2Findex.html%3FchInfo%3DPDA01B01C01D00%26__webview_options__%3D");
                        } else {
                            OtherUtils.smallProgram(mContext, "gh_c02ba94d95e2", "pages/activity2/index/main?channel=AAEa8uDL_CLi4rjQ2mxeJFys");
                        }
                    }
                    // The dialog is closed once the response is handled, even though the SDK
                    // result arrives later and asynchronously.
                    if (dialog != null)
                        dialog.dismiss();
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a bind or unbind result on the server. All personal and SDK fields are encrypted;
     * cityId goes as province, while type, status and the fixed remark stay plain. bizId is passed
     * only so a retry after a token refresh can call the method again with identical arguments.
     */
    @Override
    public void updateSign(News2Money news2Money, int userId, String realName, String identNo, String mobile, String busiSeq, String signNo, String cityId, String payPlatform, String status, String bizId) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", userId);
            hashMap.put("name", SM4.encryptEcb(SM4_KEY, realName));
            hashMap.put("idCard", SM4.encryptEcb(SM4_KEY, identNo));
            hashMap.put("phone", SM4.encryptEcb(SM4_KEY, mobile));
            hashMap.put("busiSeq", SM4.encryptEcb(SM4_KEY, busiSeq));
            hashMap.put("signNo", SM4.encryptEcb(SM4_KEY, signNo));
            hashMap.put("province", SM4.encryptEcb(SM4_KEY, cityId));
            hashMap.put("type", payPlatform);
            hashMap.put("remark", "朋友");
            hashMap.put("status", status);
            // Logs the plain map, whose identity values are already ciphertext at this point.
            LogUtils.info("更新上传:"+GsonUtil.parseMapToJson(hashMap));
            // The current token is sent with the body, so a stale token produces the 50009 state
            // handled below.
            Call<OrdinaryBean> call = news2Money.updateSign(OtherUtils.getRequestBody(hashMap), token);
            new OkhttpPost<OrdinaryBean>().postRequest(call, new OkhttpPost.successResponse() {
                @Override
                public void success(Object response) {
                    OrdinaryBean bean = (OrdinaryBean) response;
                    LogUtils.info(bean.toString());
                    int state = bean.getState();
                    // Success only logs an analytics event; status BIND logs EssCardBind, and any
                    // other status logs EssCardUnBind.
                    if (state == 200) {
                        if (status.equals("BIND")) {
                            CensusUtils.eventGs("EssCardBind");
                        } else {
                            CensusUtils.eventGs("EssCardUnBind");
                        }
                    } else if (state == 50009) {
                        Call<OrdinaryBean> call1 = news2Money.getToken(OtherUtils.getRequestBody(hashMap), token);
                        new OkhttpPost<OrdinaryBean>().postRequest(call1, new OkhttpPost.successResponse() {
                            @Override
                            public void success(Object tokenResponse) {
                                OrdinaryBean tokenBean = (OrdinaryBean) tokenResponse;
                                // Only a 200 refresh replaces the token and repeats the call. The
                                // repeat rebuilds and re-encrypts the whole map; a failed refresh
                                // ends the flow silently.
                                if (tokenBean.getState() == 200) {
                                    token = tokenBean.getResult().toString();
                                    updateSign(news2Money, userId, realName, identNo, mobile, busiSeq, signNo, cityId, payPlatform, status, bizId);
                                }
                            }
                        });
                    } else {
                        // Any other state is only logged; nothing is retried or shown to the user.
                        LogUtils.info("更新错误:" + bean.getDescript());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the user's certification with the same encrypted fields as updateSign, but without SDK
     * sequence data or status. It is reached from action code 014.
     */
    @Override
    public void saveCertification(News2Money news2Money, int userId, String realName, String identNo, String mobile, String cityId, String payPlatform) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", userId);
            hashMap.put("name", SM4.encryptEcb(SM4_KEY, realName));
            hashMap.put("idCard", SM4.encryptEcb(SM4_KEY, identNo));
            hashMap.put("phone", SM4.encryptEcb(SM4_KEY, mobile));
            hashMap.put("province", SM4.encryptEcb(SM4_KEY, cityId));
            hashMap.put("type", payPlatform);
            Call<OrdinaryBean> call = news2Money.saveCertification(OtherUtils.getRequestBody(hashMap), token);
            new OkhttpPost<OrdinaryBean>().postRequest(call, new OkhttpPost.successResponse() {
                @Override
                public void success(Object response) {
                    int state = ((OrdinaryBean) response).getState();
                    // On success the user sees a toast and, when the context is an Activity, the
                    // screen closes.
                    if (state == 200) {
                        ToastUtil.showToast("认证成功!");
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                    } else if (state == 50009) {
                        Call<OrdinaryBean> call1 = news2Money.getToken(OtherUtils.getRequestBody(hashMap), token);
                        new OkhttpPost<OrdinaryBean>().postRequest(call1, new OkhttpPost.successResponse() {
                            @Override
                            public void success(Object tokenResponse) {
                                OrdinaryBean tokenBean = (OrdinaryBean) tokenResponse;
                                if (tokenBean.getState() == 200) {
                                    token = tokenBean.getResult().toString();
                                    saveCertification(news2Money, userId, realName, identNo, mobile, cityId, payPlatform);
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
