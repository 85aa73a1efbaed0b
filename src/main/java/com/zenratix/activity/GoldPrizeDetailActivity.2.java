package com.zenratix.activity;

import android.content.ClipboardManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.ScorePrizeBean;
import com.zenratix.bean.ValidateBindResult;
import com.zenratix.kankan.R;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.Dialog_Get_Prize;
import com.zenratix.utils.GlideUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldPrizeDetailActivity extends BaseActivity {
    @BindView(R.id.prize_bangding_weixin_head)
    ImageView mPrizeBangdingWeixinHead;
    @BindView(R.id.prize_bangding_num)
    TextView mPrizeBangdingNum;
    private MyProgressDialog dialog;
    private ShareAction shareAction;
    private String iconurl = "";
    private ScorePrizeBean.ResultBean bean;
    private Dialog_Get_Prize mGet_prize;

    private void toPrizeGift(String tname, String taddress, String tphone, String tremark, String taccounttype, String taccountNum, String device) {
        initShareAction(device);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("userId", Constans.user.getId() + "");
        stringMap.put("telphone", Constans.user.getTelphone());
        stringMap.put("sysorderNo", bean.getRecordId() + "");
        long time = System.currentTimeMillis();
        stringMap.put("requestTimeStamp", time + "");
        String signature2 = "";
        try {
            signature2 = Md5Util.getSignature(stringMap, "YOUR_SIGN_KEY_ALL");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            Call<ValidateBindResult> acceptgift = news2Money.truePrize(Constans.user.getId(), Constans.user.getTelphone(), time, bean.getRecordId() + "", signature2, AES.Encrypt_Exchange(tphone), AES.Encrypt_Exchange(tremark),
                    AES.Encrypt_Exchange(taccounttype + taccountNum), AES.Encrypt_Exchange(tname + "," + taddress));
            OkhttpPost.getInstance().postRequest(acceptgift, new OkhttpPost.successResponse() {
                @Override
                public void success(Object s) {
                    ValidateBindResult result = (ValidateBindResult) s;
                    if (result.getCode() == 0) {
                        bean.setLotterStatus("发放中");
                        initState(bean);
                        mGet_prize = new Dialog_Get_Prize(GoldPrizeDetailActivity.this, new Dialog_Get_Prize.toWxFx() {
                            @Override
                            public void toWxPyq() {
                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                            }

                            @Override
                            public void toWxHy() {
                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                            }
                        });
                        mGet_prize.show();
                    } else {
                        ToastUtil.showToast("错误信息:" + result.getDes());
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.info("实物兑换:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void toWechatMini(String ticketNo) {
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setText(DES.decrypt(ticketNo));
        }
        OtherUtils.smallProgram(this, "YOUR_MINI_PROGRAM_ID", "");
        ToastUtil.showToast("兑换码已经复制!");

    }

    private void changeGold() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("userId", Constans.user.getId() + "");
        stringMap.put("telphone", Constans.user.getTelphone());
        stringMap.put("sysorderNo", bean.getRecordId() + "");
        long time = System.currentTimeMillis();
        stringMap.put("requestTimeStamp", time + "");
        String signature2 = "";
        try {
            signature2 = Md5Util.getSignature(stringMap, "YOUR_SIGN_KEY_ALL");
        } catch (IOException e) {
            e.printStackTrace();
        }
        news2Money.changeGold(Constans.user.getId(), Constans.user.getTelphone(), time, bean.getRecordId() + "", signature2).enqueue(new Callback<ValidateBindResult>() {
            @Override
            public void onResponse(Call<ValidateBindResult> call, Response<ValidateBindResult> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    ValidateBindResult result = response.body();
                    LogUtils.info("金币:" + result.toString());
                    if (result.getCode() == 0) {
                        ToastUtil.showToast("领取成功!");
                        bean.setLotterStatus("已领取");
                        if (bean.getGiftId().equals("17") || bean.getGiftId().equals("21")) {
                            bean.setTicketNo(result.getResult().getTicketNo());
                            if (OtherUtils.isApplicationAvilible(GoldPrizeDetailActivity.this, "com.tencent.mm")) {
                                toWechatMini(bean.getTicketNo());
                            }
                        }
                        initState(bean);
                    } else {
                        ToastUtil.showToast("领取失败!");
                    }
                } else {
                    ToastUtil.showToast("网络异常!");
                }
            }

            @Override
            public void onFailure(Call<ValidateBindResult> call, Throwable t) {
                ToastUtil.showToast("网络错误!");
            }
        });
    }

    private void validateBind() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("userid", Constans.user.getId() + "");
        stringMap.put("telephone", Constans.user.getTelphone());
        stringMap.put("accounttype", "1");
        stringMap.put("fromModel", "1");
        long time = System.currentTimeMillis();
        stringMap.put("requestTimeStamp", time + "");
        String signature2 = "";
        try {
            signature2 = Md5Util.getSignature(stringMap, "YOUR_SIGN_KEY_CHECKBIND");
        } catch (IOException e) {
            e.printStackTrace();
        }
        news2Money.validateBind(Constans.user.getId(), Constans.user.getTelphone(), 1, "1", time, 503, "kkmz", signature2).enqueue(new Callback<ValidateBindResult>() {
            @Override
            public void onResponse(Call<ValidateBindResult> call, Response<ValidateBindResult> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    ValidateBindResult result = response.body();
                    switch (result.getCode()) {
                        case 0:
                            //绑定状态正常

                            String id = bean.getGiftId();
                            if (id.equals("9") || id.equals("10") || id.equals("11") || id.equals("14")) {
                                iconurl = result.getResult().getIconUrl();
                                Glide.with(GoldPrizeDetailActivity.this).load(iconurl).apply(GlideUtil.cropCircleImage(GoldPrizeDetailActivity.this)).error(R.drawable.account_default_head).into(mPrizeBangdingWeixinHead);

                                mPrizeBangdingNum.setText(result.getResult().getScreenName());
                                mPrizeBangdingNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            break;
                        default:
                            // 1018 (account not authorized) shows no message
                            if (result.getCode() != 1018) {
                                ToastUtil.showToast(result.getDes());
                            }
                            break;
                    }
                    LogUtils.info(result.toString());
                } else {
                    ToastUtil.showToast("网络错误!");
                }
            }

            @Override
            public void onFailure(Call<ValidateBindResult> call, Throwable t) {
                ToastUtil.showToast("网络异常!");

            }
        });
    }

    /**
     * 提现----1:钱
     */

    private void wechat2Cash() {
        dialog.show();
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("userid", Constans.user.getId() + "");
        stringMap.put("telephone", Constans.user.getTelphone());
        long time = System.currentTimeMillis();
        stringMap.put("requestTimeStamp", time + "");
        //1：钱
        stringMap.put("paystyle", "1");
        long recordID = bean.getRecordId();
        stringMap.put("recordId", recordID + "");
        stringMap.put("userorderno", bean.getUserorderno());
        stringMap.put("giftId", bean.getGiftId());
        String signature2 = "";
        try {
            signature2 = Md5Util.getSignature(stringMap, "YOUR_SIGN_KEY_PAY");
        } catch (IOException e) {
            e.printStackTrace();
        }
        news2Money.cashMoney(Constans.user.getId(), Constans.user.getTelphone(), time, recordID, bean.getUserorderno(), Integer.parseInt(bean.getGiftId()), 1, signature2, 503, "kkmz").enqueue(new Callback<ValidateBindResult>() {
            @Override
            public void onResponse(Call<ValidateBindResult> call, Response<ValidateBindResult> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    ValidateBindResult result = response.body();
                    LogUtils.info("提现:" + result.toString());
                    switch (result.getCode()) {
                        case 0:
                            //提现成功
                            bean.setLotterStatus("已领取");
                            bean.setPayTime(result.getResult().getPayTime());
                            ToastUtil.showToast("提现成功!");
                            initState(bean);

                            break;
                        case 1017:
                            //提现异常
                            ToastUtil.showToast("提现失败!");
                            break;
                        case 1024:
                        case 1023:
                            //账户异常
                            ToastUtil.showToast("账户异常!");
                            break;
                        case 1018:
                            //账户未授权
                            ToastUtil.showToast("账户未授权!");
                            break;
                        default:
                            //账户异常，请联系客户服务
                            ToastUtil.showToast("账户异常,请联系客服!");
                            break;

                    }
                } else {
                    ToastUtil.showToast("网络异常,请稍后重试!");
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ValidateBindResult> call, Throwable t) {
                dialog.dismiss();
                ToastUtil.showToast("网络错误!");
            }
        });
    }
}
