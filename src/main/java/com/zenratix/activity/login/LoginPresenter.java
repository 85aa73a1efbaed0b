/*
 * Turns the view's login actions into calls on LoginModel and sends each answer back to the view.
 * Sending the SMS code and the password and SMS-code logins use Retrofit callbacks on enqueued
 * Call objects. The one-tap login instead subscribes to an RxJava Observable through the scheduler
 * provider, and its subscription is kept in mDisposable. A successful login on any of the three
 * paths goes through loginSuccess, which saves the account, reports it to KKAddSdk and then calls
 * getDataSuccess. A rejected answer, an unsuccessful HTTP response or a network error shows a
 * toast and calls getDataFail. Sending the SMS code only shows toasts and never calls the view.
 */
package com.zenratix.activity.login;

import android.content.Context;

import com.zenratix.basemvp.Presenter;
import com.zenratix.basemvp.View;
import com.zenratix.bean.ClassInfo;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.UserLogin;
import com.zenratix.customgt.KKAddSdk;
import com.zenratix.network.response.Response;
import com.zenratix.network.schedulers.BaseSchedulerProvider;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.MyLoading;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 登录的P层: sends the SMS code and runs the three login ways of LoginActivity (password, SMS code,
 * this phone's number). A logged-in account is saved for the automatic login at start and handed to
 * the view through getDataSuccess(ResultBean); a failed login calls getDataFail().
 */
public class LoginPresenter extends Presenter {

    private final LoginModel model;
    private final View view;
    /**
     * Supplies the threads for the one-tap login's Observable through applySchedulers; the
     * Retrofit callbacks do not use it.
     */
    private final BaseSchedulerProvider schedulerProvider;
    /**
     * Collects the one-tap login subscriptions as each one starts, in onSubscribe.
     */
    private final CompositeDisposable mDisposable;

    public LoginPresenter(LoginModel model, View view, BaseSchedulerProvider schedulerProvider) {
        super(model, view, schedulerProvider);
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    /**
     * 获取短信验证码, the answer is {code, des}: code 0 means the code was sent.
     *
     * @param targetflag 1003 验证码登录, 1004 绑定手机号
     */
    public void getMSGCode(Context context, String phone, int targetflag, String uid) {
        // model.getMSGCode can throw while DES-encrypting the number; then nothing is sent, no
        // toast is shown and only the stack trace is printed.
        try {
            model.getMSGCode(phone, targetflag, uid).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    // Only a 2xx answer without an error body is parsed; any other answer gets the
                    // generic failure toast.
                    if (response.isSuccessful() && response.errorBody() == null) {
                        try {
                            // The raw body is read once as a string and parsed as JSON. A missing
                            // code counts as -1 and so as a failure, and a read or parse error is
                            // only printed, with no toast.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (jsonObject.optInt("code", -1) == 0) {
                                ToastUtil.showToast("验证码已发送,请注意查收!");
                            } else {
                                // The server's des text is shown when present, otherwise the
                                // default failure text.
                                ToastUtil.showToast(jsonObject.optString("des", "验证码发送失败!"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToast("验证码发送失败!");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached for transport failures such as no connection or a timeout, not for
                    // error codes in a server answer.
                    ToastUtil.showToast("网络异常!");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 账号密码登录, status 0 is a login (as for the WeChat login).
     */
    public void userLogin(String user, String pw) {
        try {
            model.login(user, pw).enqueue(new Callback<UserLogin>() {
                @Override
                public void onResponse(Call<UserLogin> call, retrofit2.Response<UserLogin> response) {
                    if (response.isSuccessful() && response.errorBody() == null) {
                        UserLogin userLogin = response.body();
                        // Any status other than 0, for example 1, shows the wrong-credentials
                        // toast.
                        if (userLogin.getStatus() == 0) {
                            // getUserinfo carries the account that loginSuccess stores and hands
                            // to the view.
                            loginSuccess(userLogin.getUserinfo());
                        } else {
                            ToastUtil.showToast("账号或密码错误!");
                            view.getDataFail();
                        }
                    } else {
                        ToastUtil.showToast("请检查网络重试!");
                        view.getDataFail();
                    }
                }

                @Override
                public void onFailure(Call<UserLogin> call, Throwable t) {
                    ToastUtil.showToast("网络异常!");
                    view.getDataFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证码登录, code 0 is a login.
     */
    public void msgCodeLogin(Context context, String phone, String code) {
        // Created before the try so both callbacks can dismiss it, but shown only after the call
        // is built, so an encryption error leaves no dialog on screen.
        final MyLoading myLoading = new MyLoading(context, "登录中...");
        try {
            Call<ClassInfo<ResultBean>> call = model.msgCodeLogin(phone, code);
            myLoading.show();
            call.enqueue(new Callback<ClassInfo<ResultBean>>() {
                @Override
                public void onResponse(Call<ClassInfo<ResultBean>> call, retrofit2.Response<ClassInfo<ResultBean>> response) {
                    // Dismissed first on every answer, before any toast or view call.
                    myLoading.dismiss();
                    if (response.isSuccessful() && response.errorBody() == null) {
                        ClassInfo<ResultBean> body = response.body();
                        // Code 0 means the SMS code matched, and getResult then holds the account.
                        if (body.getCode() == 0) {
                            loginSuccess(body.getResult());
                        } else {
                            ToastUtil.showToast("验证码错误!");
                            view.getDataFail();
                        }
                    } else {
                        ToastUtil.showToast("请检查网络重试!");
                        view.getDataFail();
                    }
                }

                @Override
                public void onFailure(Call<ClassInfo<ResultBean>> call, Throwable t) {
                    myLoading.dismiss();
                    ToastUtil.showToast("网络异常!");
                    view.getDataFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本机号码一键登录, state 200 is a login.
     */
    public void replacePhoneno(String opToken, String token, String operator) {
        // Nothing is sent until subscribe; applySchedulers chooses the threads for the request and
        // for the callbacks below.
        model.replacePhoneno(opToken, token, operator)
                .compose(schedulerProvider.<Response<ResultBean>>applySchedulers())
                .subscribe(new Observer<Response<ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<ResultBean> response) {
                        // Success here is state 200, not 0 as in the other two logins; otherwise
                        // describe carries the server's reason, which is shown as the toast.
                        if (response.getState() == 200) {
                            loginSuccess(response.getResult());
                        } else {
                            ToastUtil.showToast(response.getDescribe());
                            view.getDataFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message goes only to the log; the user sees the generic
                        // network toast.
                        LogUtils.info("一键登录:" + e.getMessage());
                        ToastUtil.showToast("网络异常!");
                        view.getDataFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Keeps the account for the automatic login at start (MainActivity.initlogin), then the view
     * stores the user and refreshes the token.
     */
    private void loginSuccess(ResultBean userinfo) {
        // Both values are written before KKAddSdk and the view are called.
        SharedPreferencesUtil.putAccount("cusname", userinfo.getTelphone());
        SharedPreferencesUtil.putAccount("cuspw", userinfo.getCus_password());
        // The last argument is 0 on all three login paths.
        KKAddSdk.appLogin(userinfo.getId(), userinfo.getTelphone(), 0);
        view.getDataSuccess(userinfo);
    }
}
