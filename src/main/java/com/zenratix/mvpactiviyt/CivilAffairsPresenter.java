/*
 * Looks up a civil-affairs record by ID number over an asynchronous Retrofit call, then either
 * opens a form screen or tells the user why it cannot go on. query shows a loading dialog,
 * enqueues the model's call and dismisses the dialog at the start of both callbacks. When the
 * outer state is 200 and the inner code is 200000, the encrypted person name is decrypted with the
 * shared AES key and must equal the typed name. The record's types are then flattened by getType
 * and getTypeCode into comma lists and packed with phone, address and library id into a
 * Socail_civil_Bean for the next activity. Other results end in a toast, a login redirect or a tip
 * dialog held in the realNameTipDialog field.
 */
package com.zenratix.mvpactiviyt;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.hutool.core.util.StrUtil;

import com.zenratix.basemvp.Presenter;
import com.zenratix.basemvp.View;
import com.zenratix.bean.Civil_QueryID;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.dialog.RealNameTipDialog;
import com.zenratix.network.schedulers.BaseSchedulerProvider;
import com.zenratix.realname.RealNameActivity;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.MyLoading;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CivilAffairsPresenter extends Presenter {

    private final CivilAffairsModel model;
    private final View view;
    private final BaseSchedulerProvider schedulerProvider;
    private final CompositeDisposable mDisposable;
    /**
     * Kept as a field so the dialog's own button callbacks can reach it to dismiss it; each 200007
     * result replaces it with a new dialog.
     */
    private RealNameTipDialog realNameTipDialog;

    public CivilAffairsPresenter(CivilAffairsModel model, View view, BaseSchedulerProvider schedulerProvider) {
        super(model, view, schedulerProvider);
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    /**
     * name is compared with the decrypted server name, idnumber goes into the request, context
     * must be able to show dialogs and start activities, and isfast picks the target screen. The
     * method returns at once and every result arrives through the callback.
     */
    public void query(final String name, final String idnumber, final Context context, final boolean isfast) {
        final MyLoading myLoading = new MyLoading(context, "请稍侯...");
        Call<Civil_QueryID> data = model.getData(idnumber);
        myLoading.show();
        data.enqueue(new Callback<Civil_QueryID>() {
            // Holds the phone number for this one request: empty when the server sends none,
            // otherwise the value decrypted with the shared key.
            private String tel;

            @Override
            public void onResponse(Call<Civil_QueryID> call, Response<Civil_QueryID> response) {
                // Dismissed before any branch, so every outcome, including the early returns
                // below, closes the loading dialog.
                myLoading.dismiss();
                // Only a 2xx reply with no error body is parsed; anything else goes to the logging
                // branch at the end.
                if (response.isSuccessful() && response.errorBody() == null) {
                    Civil_QueryID civil_queryID = response.body();
                    int state = civil_queryID.getState();
                    // Status comes in two levels: state is the envelope status (200 goes on, 700
                    // means not logged in, any other shows describe), and code is the business
                    // result inside result.
                    if (state == 200) {
                        int code = civil_queryID.getResult().getCode();
                        Civil_QueryID.ResultBean.DataBean dataBean = civil_queryID.getResult().getData();
                        // 200000 is the only code that can open the form screen, and its data
                        // block must exist before any field is read.
                        if (200000 == code) {
                            if (OtherUtils.isEmpty(dataBean)) {
                                ToastUtil.showToast("系统错误请稍后重试");
                                return;
                            }
                            String personName = dataBean.getPersonName();
                            try {
                                // The server sends the name encrypted with Constans.AES_key; the
                                // decrypted text must equal the typed name exactly, so a trailing
                                // space in name fails the check. A decryption exception is
                                // reported as a system error.
                                String s = AES.Decrypt(personName, Constans.AES_key);
                                if (!s.equals(name)) {
                                    ToastUtil.showToast("姓名和身份证号不一致");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast("系统错误请稍后重试");
                                return;
                            }
                            if (OtherUtils.isEmpty(dataBean)) {
                                ToastUtil.showToast("系统错误请稍后重试");
                            } else {
                                List<Civil_QueryID.ResultBean.DataBean.TypesBean> types = dataBean.getTypes();
                                // Both strings keep the order of types, so the nth label in type
                                // matches the nth code in typecode.
                                String type = getType(types);
                                String typecode = getTypeCode(types);
                                String tel = dataBean.getTelphone();
                                Long libid = dataBean.getLibid();
                                if (OtherUtils.isEmpty(tel)) {
                                    this.tel = "";
                                } else {
                                    try {
                                        this.tel = AES.Decrypt(tel, Constans.AES_key);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                String identityNumber = dataBean.getIdentityNumber();
                                // The screen opens only when at least one type exists; with an
                                // empty list nothing more happens. The first type supplies all the
                                // region fields.
                                if (types.size() > 0) {
                                    Civil_QueryID.ResultBean.DataBean.TypesBean typesBean = types.get(0);
                                    // County, town and village go through nullToEmpty, so a
                                    // missing level adds nothing; for example province A, city B,
                                    // county null, town C and village null give ABC.
                                    String address = typesBean.getProvinceName() + typesBean.getCityName() + StrUtil.nullToEmpty(typesBean.getCountryName()) + StrUtil.nullToEmpty(typesBean.getTownName()) + StrUtil.nullToEmpty(typesBean.getVillageName());
                                    Intent intent;
                                    if (isfast) {
                                        intent = new Intent(context, fast_civil_base.class);
                                    } else {
                                        intent = new Intent(context, CivilBaseData.class);
                                    }
                                    // NEW_TASK lets the start work when context is not an
                                    // activity, such as an application context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Socail_civil_Bean socail_civil_bean = new Socail_civil_Bean();
                                    socail_civil_bean.setCivilType(type);
                                    socail_civil_bean.setTel(this.tel);
                                    socail_civil_bean.setCivil_idnum(identityNumber);
                                    socail_civil_bean.setCivil_address(address);
                                    socail_civil_bean.setCivil_cityname(typesBean.getCityName());
                                    socail_civil_bean.setCivil_provincename(typesBean.getProvinceName());
                                    socail_civil_bean.setCivil_countyname(typesBean.getCountryName());
                                    socail_civil_bean.setCivil_libid(libid);
                                    socail_civil_bean.setCivil_typecode(typecode);
                                    socail_civil_bean.setCivil_name(name);
                                    // The bean is stored under the key socail_civil_bean, which
                                    // the receiving screen must read with the same key; putExtra
                                    // with an object needs the bean to be Serializable or
                                    // Parcelable.
                                    intent.putExtra("socail_civil_bean", socail_civil_bean);
                                    context.startActivity(intent);
                                }
                            }
                        } else if (200003 == code) {
                            ToastUtil.showToast("用户不存在!");
                        } else if (200004 == code) {
                            ToastUtil.showToast("不在认证期！");
                        } else if (200005 == code) {
                            ToastUtil.showToast("已有认证成功记录！");
                        } else if (200006 == code) {
                            ToastUtil.showToast("状态异常无法认证！");
                        } else if (code == 200007) {
                            // For 200007 the desc text chooses the dialog: if it contains 实名, the
                            // dialog shows desc and its confirm button opens RealNameActivity;
                            // otherwise a dialog with null text is shown and both of its buttons
                            // only close it.
                            if (civil_queryID.getResult().getDesc().contains("实名")) {
                                realNameTipDialog = new RealNameTipDialog(context, civil_queryID.getResult().getDesc(), new RealNameTipDialog.SetOnClick() {
                                    @Override
                                    public void onClick() {
                                        Intent intent = new Intent(context, RealNameActivity.class);
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void cancle() {
                                        realNameTipDialog.dismiss();
                                    }
                                });
                                realNameTipDialog.show();
                            } else {
                                realNameTipDialog = new RealNameTipDialog(context, null, new RealNameTipDialog.SetOnClick() {
                                    @Override
                                    public void onClick() {
                                        realNameTipDialog.dismiss();
                                    }

                                    @Override
                                    public void cancle() {
                                        realNameTipDialog.dismiss();
                                    }
                                });
                                realNameTipDialog.show();
                            }
                        } else {
                            // Any other code shows the server's description as it is.
                            ToastUtil.showToast(civil_queryID.getResult().getDesc());
                        }

                    } else if (state == 700) {
                        // State 700 hands off to OtherUtils.notLogin with the same context.
                        OtherUtils.notLogin(context);
                    } else {
                        ToastUtil.showToast(civil_queryID.getDescribe());
                    }
                } else {
                    // An error body is only logged and no toast is shown, so the user just sees
                    // the loading dialog close.
                    ResponseBody error = response.errorBody();
                    try {
                        String string = error.string();
                        Log.d("TAG=", "errorBody:" + string);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Civil_QueryID> call, Throwable t) {
                // Transport failures, such as no network or a timeout, end here with a generic
                // retry message.
                myLoading.dismiss();
                Log.d("TAG=", "onFailure:" + t.getMessage());
                ToastUtil.showToast("系统错误请稍后重试");
            }
        });
    }

    /**
     * Joins each type's verifytypeText with commas and no trailing comma; for example texts X, Y
     * and Z give X,Y,Z, a single item gives just that item, and an empty list gives an empty
     * string.
     */
    private String getType(List<Civil_QueryID.ResultBean.DataBean.TypesBean> types) {
        String type = "";
        for (int i = 0; i < types.size(); i++) {
            type += types.get(i).getVerifytypeText();
            if (i != types.size() - 1) {
                type += ",";
            }
        }
        return type;
    }

    /**
     * Joins the getVerifytype values the same way as getType, so codes 1 and 3 give 1,3.
     */
    private String getTypeCode(List<Civil_QueryID.ResultBean.DataBean.TypesBean> types) {
        String typecode = "";
        for (int i = 0; i < types.size(); i++) {
            typecode += types.get(i).getVerifytype();
            if (i != types.size() - 1) {
                typecode += ",";
            }
        }
        return typecode;
    }
}
