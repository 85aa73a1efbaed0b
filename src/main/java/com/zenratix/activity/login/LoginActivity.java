/*
 * Runs the login screen and its four ways in: account and password, SMS code, WeChat authorization
 * through UMENG, and one-tap carrier verification through SecVerify. It swaps between an SMS panel
 * and a WeChat panel and the matching bottom icons. Every path that succeeds ends in
 * getDataSuccess with a ResultBean, either through LoginPresenter or directly from the WeChat
 * callbacks. getDataSuccess stores and persists the user, then reFreshToken checks the real-name
 * state and getToken requests the session token before the screen closes. The agreement checkbox
 * must be ticked before WeChat login, SMS login or a code request goes ahead. mobPreVerify and the
 * WeChat uid, name and icon fields are set by asynchronous callbacks and read later by the click
 * handlers.
 */
package com.zenratix.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.mob.pushsdk.MobPush;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenratix.activity.AboutUs;
import com.zenratix.adapter.MyLoginAdapter;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.KKTokenBean;
import com.zenratix.bean.RealNameBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.UserLogin;
import com.zenratix.customgt.KKAddSdk;
import com.zenratix.dialog.BindPhoneNumDialog;
import com.zenratix.dialog.LoginAgreeDialog;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.eventbus.RealnameEvent;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.network.request.Socail;
import com.zenratix.network.schedulers.SchedulerProvider;
import com.zenratix.thirdclass.UMAuthListenerImp;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OperatorUtils;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.RealName_AES;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.TimeCount;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.clickUtil.SingleClick;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.web.MyWebView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the MVP view so LoginPresenter can hand login results back through getDataSuccess and
 * getDataFail.
 */
public class LoginActivity extends BaseActivity implements com.zenratix.basemvp.View {

    @BindView(R.id.logo_img)
    ImageView logoImg;
    @BindView(R.id.account_bg)
    ImageView accountBg;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.account_bg1)
    ImageView accountBg1;
    @BindView(R.id.account_layout)
    RelativeLayout accountLayout;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.login_regist)
    TextView loginregist;
    @BindView(R.id.login_return)
    TextView loginreturn;
    @BindView(R.id.login_re)
    RelativeLayout loginRe;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.forget_password)
    TextView forgetPassword;

    //微信登录
    @BindView(R.id.wx_login_icon)
    RelativeLayout wxLoginIcon;
    @BindView(R.id.xxx)
    ImageView xxx;
    @BindView(R.id.for_re)
    RelativeLayout forRe;
    @BindView(R.id.wx_image)
    ImageView wxImage;
    @BindView(R.id.wx_text_tip)
    TextView wxTextTip;
    /**
     * The agreement checkbox read by isAgree; switching panels through the bottom icons unticks
     * it, so it has to be ticked again after each switch.
     */
    @BindView(R.id.login_check_box)
    CheckBox mLoginCheckBox;
    /**
     * The WeChat panel; it is shown or hidden opposite msgLoginRe, and the bottom icons swap with
     * it.
     */
    @BindView(R.id.wx_login_view)
    RelativeLayout wxLoginView;
    @BindView(R.id.wx_login_lin)
    LinearLayout wxLoginLin;
    //验证码登录
    @BindView(R.id.msg_login_re)
    RelativeLayout msgLoginRe;
    @BindView(R.id.account_layout_msg)
    RelativeLayout accountLayoutMsg;
    @BindView(R.id.account_bg_msg)
    ImageView accountBgMsg;
    @BindView(R.id.account_msg)
    EditText accountMsg;
    @BindView(R.id.account_bg1_msg)
    ImageView accountBg1Msg;
    @BindView(R.id.xxx2)
    ImageView xxx2;
    /**
     * Passed to TimeCount whenever a code is requested, so this view shows the 60-second
     * countdown.
     */
    @BindView(R.id.get_msg_code)
    TextView getMsgCode;
    @BindView(R.id.password_layout_msg)
    RelativeLayout passwordLayoutMsg;
    @BindView(R.id.code_msg)
    EditText codeMsg;
    @BindView(R.id.msg_login_button)
    Button msgLoginButton;
    @BindView(R.id.msg_login_tips)
    TextView msgLoginTips;
    @BindView(R.id.msg_input_lin)
    LinearLayout msgInputLin;
    @BindView(R.id.kuaijie_login)
    LinearLayout kuaijieLogin;
    @BindView(R.id.login_other_re)
    RelativeLayout loginOtherRe;
    @BindView(R.id.agree_text)
    TextView agreeText;
    @BindView(R.id.agree_text02)
    TextView agreeText02;
    @BindView(R.id.agree_text01)
    TextView agreeText01;
    @BindView(R.id.lin_user_psw)
    LinearLayout linUserPsw;
    //本机号码一键登录
    @BindView(R.id.onkey_login_icon)
    RelativeLayout onkeyLoginIcon;
    @BindView(R.id.phone_login_tips)
    TextView phoneLoginTips;

    //快捷登录
    @BindView(R.id.psw_login_text)
    TextView pswLoginText;
    @BindView(R.id.msg_login_text)
    TextView msgLoginText;
    @BindView(R.id.msg_image)
    ImageView msgImage;
    @BindView(R.id.msg_login_hint)
    TextView msgLoginHint;

    /**
     * Written by authListener and again by linkUid_Phone, so it always holds the uid of the latest
     * WeChat attempt.
     */
    private String mWX_uid;//微信第三方绑定uid
    private BindPhoneNumDialog bindPhoneNumDialog;//绑定手机号dialog
    private UMShareAPI mShareAPI;//UMENG Sharesdk
    private String mIconurl;//微信头像
    private String mScreen_name;//微信昵称
    /**
     * Set to 2 by authListener, and that value is passed to the server as the login type of a
     * WeChat login.
     */
    private int loginType;//登录类型
    private LoginPresenter presenter;//mvp的p层
    /**
     * Stays false until the asynchronous preVerify in onCreate reports success; while it is false,
     * oneKeyLogin falls back to the SMS panel instead of opening the carrier page.
     */
    private boolean mobPreVerify = false;//预登录是否成功

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks up the ids in the
        // layout that is already inflated.
        super.onCreate(savedInstanceState);
        setContentView((R.layout.login_layout));
        StatusBarCompat.setStatusBarColor(this, 0xff086cd6);
        ButterKnife.bind(this);

        // Kept for wxLogin; the result forwarding in onActivityResult and onSaveInstanceState
        // fetches the same API again through UMShareAPI.get.
        mShareAPI = UMShareAPI.get(this);//(UMENG)

        // The activity passes itself as the view, so presenter results come back asynchronously to
        // getDataSuccess.
        presenter = new LoginPresenter(new LoginModel(), this, SchedulerProvider.getInstance());

        // Pre-verification starts as soon as the screen opens so that a later tap on the one-key
        // icon can go straight to verification; a failure is only logged.
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                mobPreVerify = true;
            }

            @Override
            public void onFailure(VerifyException e) {
                mobPreVerify = false;
                LogUtils.info("预登陆:" + e.toString() + "/" + e.getCause());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (OtherUtils.isEmpty(intent)) {
            return;
        }
        String intent_type = intent.getStringExtra("style");
        if (intent_type != null) {
            switch (intent_type) {
                case "msg":
                    msgLoginRe.setVisibility(View.VISIBLE);
                    wxLoginView.setVisibility(View.GONE);
                    wxLoginIcon.setVisibility(View.VISIBLE);
                    onkeyLoginIcon.setVisibility(View.GONE);
                    break;
                case "wx":
                    wxLoginView.setVisibility(View.VISIBLE);
                    msgLoginRe.setVisibility(View.GONE);
                    wxLoginIcon.setVisibility(View.GONE);
                    onkeyLoginIcon.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void getDataSuccess(Object o) {
        if (o != null) {
            ResultBean resultBean = (ResultBean) o;
            Constans.user = resultBean;
            LogUtils.info(o.toString());
            //将登录返回的bean 序列化到本地存储起来
            SPUtil.setUserInfo(Constans.user);
            //设置别名
            MobPush.setAlias("kkmz_" + Constans.user.getId());

            // The phone number comes back DES-encrypted and is decrypted here for the real-name
            // lookup. cus_name is passed on still encrypted and is decrypted later in getToken.
            String cus_name = resultBean.getCus_name();
            String telphone = resultBean.getTelphone();
            Integer account_type = resultBean.getAccount_type();
            String telphone1 = DES.decrypt(telphone);
            reFreshToken(cus_name, telphone1, resultBean.getId(), account_type);
        }
    }

    /**
     * Sends the AES-encrypted phone number to the real-name service and maps the reply onto both a
     * sticky event and Constans.Realname. For example, state 204 posts RealnameEvent(false), sets
     * Realname to 1 and calls getToken with isReal 1; any other state posts true and uses 0. On a
     * network failure or an encryption exception the user only sees a toast, getToken is never
     * reached and the screen stays open.
     */
    private void reFreshToken(String cus_name, String telphone1, int id, int account_type) {
        Request realNameRequest = RetrofitManager.realNameRequest().create(Request.class);
        try {
            realNameRequest.realName(RealName_AES.Encrypt(telphone1)).enqueue(new Callback<RealNameBean>() {
                @Override
                public void onResponse(Call<RealNameBean> call, Response<RealNameBean> response) {
                    if (response.isSuccessful() && response != null) {
                        int state = response.body().getState();
                        if (state == 204) {
                            EventBus.getDefault().postSticky(new RealnameEvent(false));
                            Constans.Realname = 1;
                            getToken(cus_name, telphone1, id, account_type, 1);
                        } else {
                            EventBus.getDefault().postSticky(new RealnameEvent(true));
                            Constans.Realname = 0;
                            getToken(cus_name, telphone1, id, account_type, 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RealNameBean> call, Throwable t) {
                    ToastUtil.showToast("网络异常!");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("网络异常!");
        }

    }

    /**
     * Starts the token request and, without waiting for it, decrypts the name, posts LoginEvent
     * and closes the screen. The token therefore reaches the rest of the app only through
     * Constans.TOKEN and the sticky TokenEvent, which subscribers that register later still
     * receive.
     */
    private void getToken(String cus_name, String telphone1, int id, int account_type, int isReal) {
        NetWorkManager.getRequestLiu().getToken(id, telphone1, account_type, isReal)
                .enqueue(new Callback<KKTokenBean>() {
                    @Override
                    public void onResponse(Call<KKTokenBean> call, Response<KKTokenBean> response) {
                        if (response.isSuccessful() && response != null) {
                            int state = response.body().getState();
                            // Only state 200 carries a usable token in getResult; any other state
                            // shows the server's describe text.
                            if (state == 200) {
                                String result = response.body().getResult();
                                Constans.TOKEN = result;
                                EventBus.getDefault().postSticky(new TokenEvent(true));
                            } else {
                                ToastUtil.showToast(response.body().getDescribe());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<KKTokenBean> call, Throwable t) {
                        ToastUtil.showToast(t.getMessage());
                    }
                });
        cus_name = DES.decrypt(cus_name);
        EventBus.getDefault().post(new LoginEvent(cus_name, telphone1));
        finish();
    }

    @Override
    public void getDataFail() {

    }

    //同意协议
    private boolean isAgree(boolean isOnclick) {
        // Returns the current checkbox state at once. If it is unticked, the method shows the
        // agreement dialog and returns false, so the caller stops. When the user agrees, the box
        // is ticked, and if isOnclick is true the dialog itself starts the countdown and requests
        // the code with 1003 for accountMsg. With isOnclick false the user has to tap the original
        // button again.
        boolean checked = mLoginCheckBox.isChecked();
        if (!checked) {
            new LoginAgreeDialog(this, new LoginAgreeDialog.onClick() {
                @Override
                public void agree() {
                    mLoginCheckBox.setChecked(true);
                    if (isOnclick) {
                        new TimeCount(60000, 1000, getMsgCode).start();
                        presenter.getMSGCode(LoginActivity.this, OtherUtils.getEdittext(accountMsg), 1003, "");
                    }
                }
            }).show();
        }
        return checked;
    }

    /**
     * Routes every bound click by view id; each branch validates its own input before calling the
     * presenter or switching panels.
     */
    @OnClick({R.id.wx_login_lin, R.id.wx_login_icon, R.id.login_regist, R.id.onkey_login_icon, R.id.get_msg_code, R.id.msg_login_button, R.id.login, R.id.agree_text, R.id.agree_text01, R.id.login_return})
    @SingleClick(2000L)
    @ClickStatiscs
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {

            case R.id.login_regist:
                ToastUtil.showToast("注册");
                break;
            case R.id.login_return:
                finish();
                break;

            case R.id.wx_login_lin:
                // WeChat authorization starts only after agreement; an unticked box shows the
                // dialog and the tap is dropped.
                if (!isAgree(false)) {
                    return;
                }
                wxLogin();
                break;
            case R.id.login:
                // Both fields must be non-empty. Anything else, such as format, is left to
                // presenter.userLogin, whose result arrives in getDataSuccess.
                String username = OtherUtils.getEdittext(account);
                String password_s = OtherUtils.getEdittext(password);
                if (OtherUtils.isEmpty(username)) {
                    ToastUtil.showToast("账号不能为空");
                    return;
                }
                if (OtherUtils.isEmpty(password_s)) {
                    ToastUtil.showToast("密码不能为空");
                    return;
                }
                presenter.userLogin(username, password_s);
                break;
            //验证码登录
            case R.id.msg_login_button:
                String msg = OtherUtils.getEdittext(accountMsg);
                String code = OtherUtils.getEdittext(codeMsg);
                // The code must be exactly four characters, so "123" and "12345" are both rejected
                // with the toast. The phone number is checked next, and agreement last, so the
                // dialog appears only for otherwise valid input.
                if (code.length() == 0 || code.length() != 4) {
                    ToastUtil.showToast("请输入四位数的验证码!");
                    return;
                }
                if (!OtherUtils.isChinaPhoneLegal(msg)) {
                    return;
                }
                if (!isAgree(false)) return;
                presenter.msgCodeLogin(this, msg, code);
                break;
            //获取验证码
            case R.id.get_msg_code:
                String msg_get = OtherUtils.getEdittext(accountMsg);
                // The phone number is validated before agreement is checked. The countdown starts
                // before the request, so the 60000 ms countdown with 1000 ms ticks runs on
                // getMsgCode even if the request later fails.
                if (OtherUtils.isChinaPhoneLegal(msg_get)) {
                    if (!isAgree(true)) return;
                    new TimeCount(60000, 1000, getMsgCode).start();
                    presenter.getMSGCode(this, msg_get, 1003, "");//验证码登录
                }
                break;
            case R.id.onkey_login_icon:
                // Without a SIM, the carrier flow cannot run, so the SMS panel is shown instead.
                // In both cases the agreement box is unticked afterwards.
                if (OperatorUtils.hasSim()) {
                    oneKeyLogin();
                } else {
                    msgLoginRe.setVisibility(View.VISIBLE);
                    wxLoginView.setVisibility(View.GONE);
                    wxLoginIcon.setVisibility(View.VISIBLE);
                    onkeyLoginIcon.setVisibility(View.GONE);
                }
                if (mLoginCheckBox.isChecked()) {
                    mLoginCheckBox.setChecked(false);
                }
                break;
            case R.id.wx_login_icon:
                // Switches back to the WeChat panel and shows the one-key icon in place of the
                // WeChat icon.
                msgLoginRe.setVisibility(View.GONE);
                wxLoginView.setVisibility(View.VISIBLE);
                wxLoginIcon.setVisibility(View.GONE);
                onkeyLoginIcon.setVisibility(View.VISIBLE);
                if (mLoginCheckBox.isChecked()) {
                    mLoginCheckBox.setChecked(false);
                }
                break;
            case R.id.agree_text:
                // The agreement and privacy links open inside MyWebView, which receives the page
                // address and title as the "url" and "title" extras.
                Intent httpintent = new Intent(this, MyWebView.class);
                httpintent.putExtra("url", "http://agreement-host.example/agreement/kkAgreement.html");
                httpintent.putExtra("title", "用户协议");

                startActivity(httpintent);
                break;
            case R.id.agree_text01:
                Intent intent = new Intent(this, MyWebView.class);
                intent.putExtra("url", "http://privacy-host.example/ys/kkmz.html");
                intent.putExtra("title", "隐私协议");

                startActivity(intent);
                break;
            case R.id.login_setting:
                // Opens the AboutUs screen.
                OtherActivityUtil.toOtherActivity(this, AboutUs.class);
                break;
        }
    }

    /**
     * 微信登录 （UMENG）
     */
    private void wxLogin() {
        // WeChat must be installed first. The profile result arrives in authListener, with the
        // activity result forwarded through onActivityResult.
        if (OtherUtils.isInstallWechat(this)) {
            mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else {
            ToastUtil.showToast("您未安装微信");
        }
    }

    //一键登录
    private void oneKeyLogin() {
        // The carrier page opens only after a successful pre-verification. setAdapterClass is
        // called before verify, so MyLoginAdapter is registered before the page is built.
        if (mobPreVerify) {
            SecVerify.setAdapterClass(MyLoginAdapter.class);
            SecVerify.verify(new VerifyCallback() {
                @Override
                public void onOtherLogin() {
                    SecVerify.finishOAuthPage();
                }

                @Override
                public void onUserCanceled() {
                    SecVerify.finishOAuthPage();
                }

                @Override
                public void onComplete(VerifyResult data) {
//无需隐私协议弹窗 直接登录
                    String opToken = data.getOpToken();
                    // The opToken, token and operator triple goes to presenter.replacePhoneno, and
                    // the carrier page is closed right after.
                    String token = data.getToken();
                    String operator = data.getOperator();
                    presenter.replacePhoneno(opToken, token, operator);
                    SecVerify.finishOAuthPage();
                }

                @Override
                public void onFailure(VerifyException e) {
                    // Any verification error is logged and the user is moved to the SMS panel as a
                    // fallback.
                    LogUtils.info(e.getMessage() + "/" + e.getCode() + "/" + e.toString());
                    msgLoginRe.setVisibility(View.VISIBLE);
                    wxLoginView.setVisibility(View.GONE);
                    wxLoginIcon.setVisibility(View.VISIBLE);
                    onkeyLoginIcon.setVisibility(View.GONE);
                    SecVerify.finishOAuthPage();
                }
            });
        } else {
            msgLoginRe.setVisibility(View.VISIBLE);
            wxLoginView.setVisibility(View.GONE);
            wxLoginIcon.setVisibility(View.VISIBLE);
            onkeyLoginIcon.setVisibility(View.GONE);
        }
    }


    private void linkUid_Phone(String uid, String screen_name, int typeint) {
        // Uses a fixed placeholder account name when WeChat returns no nickname, so the signed map
        // and the request never carry an empty name.
        if (screen_name == null || screen_name.length() == 0)
            screen_name = "kanfaceInfo23255625";
        mWX_uid = uid;
        // The signed map holds the same uid, loginType, authName and accountName that wechatLogin
        // sends, so any change to one must be made to the other. If signing throws, the request
        // still goes out with an empty signature.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("loginType", typeint + "");
        map.put("authName", "kkanface");
        map.put("accountName", screen_name);
        String sgin_MD5 = "";
        try {
            sgin_MD5 = Md5Util.getSignature(map, "kkLoginSign#2024");
            sgin_MD5 = sgin_MD5.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Socail socail = NetWorkManager.getSocailRequest();
        // A final copy is needed because screen_name is reassigned above, and the anonymous
        // callbacks below can only capture effectively final locals.
        String finalScreen_name = screen_name;
        socail.wechatLogin("", "", uid, typeint, "kkanface", finalScreen_name, sgin_MD5, mIconurl)
                .enqueue(new Callback<UserLogin>() {
                    @Override
                    public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {
                        if (response.isSuccessful()) {
                            int status = response.body().getStatus();
                            LogUtils.info("LoginActivity:" + status);
                            ResultBean userinfo = response.body().getUserinfo();

                            // Status 1031 opens a dialog to bind a phone number. Its yes() checks
                            // that the phone is valid and the code is non-empty, then sends both
                            // DES-encrypted with the uid, the icon and the URL-encoded name. A
                            // reply with state 0 then follows the same success path as status 0
                            // below.
                            if (status == 1031) {
                                ///获取后台返回的信息如果没有手机号就弹框提示填写一个手机号
                                bindPhoneNumDialog = new BindPhoneNumDialog(LoginActivity.this, new BindPhoneNumDialog.BindphoneClickListener() {
                                    @Override
                                    public void yes() {
                                        EditText phone = bindPhoneNumDialog.findViewById(R.id.bindphone_input);
                                        EditText code = bindPhoneNumDialog.findViewById(R.id.bindphone_getmsg);
                                        String phone_s = OtherUtils.getEdittext(phone);
                                        String code_s = OtherUtils.getEdittext(code);
                                        if (!OtherUtils.isChinaPhoneLegal(phone_s)) {
                                            ToastUtil.showToast("请填写绑定的手机号");
                                            return;
                                        }
                                        if (OtherUtils.isEmpty(code_s)) {
                                            ToastUtil.showToast("验证码不能为空");
                                            return;
                                        }
                                        try {
                                            socail.bindPhone(DES.encrypt(phone_s), DES.encrypt(code_s),
                                                    uid, 1, 0, mIconurl, Uri.encode(finalScreen_name, "UTF-8"))
                                                    .enqueue(new Callback<UserLogin>() {
                                                        @Override
                                                        public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {
                                                            if (response.isSuccessful() && response.errorBody() == null) {
                                                                UserLogin body = response.body();
                                                                body.getUserinfo();
                                                                int state = body.getStatus();

                                                                if (state == 0) {
                                                                    ResultBean userinfo1 = body.getUserinfo();
                                                                    Constans.user = userinfo1;
                                                                    // Sets the global user and reports the login before
                                                                    // getDataSuccess persists it and starts the token
                                                                    // chain. The returned phone and password are then
                                                                    // saved as the remembered account.
                                                                    KKAddSdk.appLogin(userinfo1.getId(), userinfo1.getTelphone(), 0);
                                                                    getDataSuccess(userinfo1);
                                                                    String telphone = userinfo1.getTelphone();
                                                                    String cus_password = userinfo1.getCus_password();
                                                                    SharedPreferencesUtil.putAccount("cusname", telphone);
                                                                    SharedPreferencesUtil.putAccount("cuspw", cus_password);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<UserLogin> call, Throwable t) {
                                                            System.out.println(t.getMessage());
                                                            ToastUtil.showToast("网络异常!");
                                                        }
                                                    });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void getMsgCode(String phone) {
                                        // Codes requested from the bind dialog use 1004 and carry
                                        // the WeChat uid, unlike the 1003 code used for plain SMS
                                        // login.
                                        presenter.getMSGCode(LoginActivity.this, phone, 1004, uid);
                                    }
                                });
                                bindPhoneNumDialog.show();
                            } else if (status == 0) {//登录成功
                                // Status 0 is a direct login: the returned phone and password are
                                // saved as the remembered account, the global user is set, the
                                // login is reported and getDataSuccess continues the chain.
                                if (userinfo.getPhoto() != null) {
                                    int length = userinfo.getPhoto().length();
                                }
                                String cuspw = userinfo.getCus_password();
                                String telphone = userinfo.getTelphone();
                                SharedPreferencesUtil.putAccount("cusname", telphone);
                                SharedPreferencesUtil.putAccount("cuspw", cuspw);
                                Constans.user = userinfo;
                                KKAddSdk.appLogin(userinfo.getId(), userinfo.getTelphone(), 0);
                                getDataSuccess(userinfo);
                            } else if (status == 1030) {//授权失败
                                ToastUtil.showToast("授权失败!");
                            } else if (status == 1061) {
                                ToastUtil.showToast("授权失败!");
                            } else {
                                ToastUtil.showToast("授权失败!");
                            }
                        } else {
                            // A non-2xx reply shows a retry toast and logs the error body; an
                            // IOException while reading that body is caught so the callback still
                            // ends normally.
                            ToastUtil.showToast("请检查网络重试!");
                            try {
                                LogUtils.info(response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserLogin> call, Throwable t) {
                        ToastUtil.showToast("网络异常!");
                    }
                });
    }

    /**
     * Only a WEIXIN result is handled. A map without a uid counts as a failed authorization;
     * otherwise the uid, nickname and icon are stored and linkUid_Phone runs with login type 2.
     */
    UMAuthListener authListener = new UMAuthListenerImp() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media.toString().equals("WEIXIN")) {
                LogUtils.info("kankan" + share_media.toString() + "weixin");
                if (map != null && map.get("uid") != null) {
                    mWX_uid = map.get("uid");
                    loginType = 2;
                    mScreen_name = map.get("screen_name");
                    mIconurl = map.get("iconurl");
                    linkUid_Phone(mWX_uid, mScreen_name, loginType);
                } else {
                    ToastUtil.showToast("微信授权失败!");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //umeng

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMENG delivers the WeChat authorization result through this forwarded activity result,
        // which is what eventually calls authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the saved state so UMENG can keep an authorization that is in progress across
        // recreation of the activity.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
