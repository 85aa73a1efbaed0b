/*
 * Customises the one-tap login page of the Mob SecVerify SDK. It hides the SDK's own body and
 * inflates a custom layout into the SDK's container. The custom button relays the user's consent
 * and click to the SDK's hidden checkbox and login button. The agreement line is chosen from the
 * carrier type, and the masked phone number is copied from the SDK on every resume. Two other
 * views open LoginActivity with the style extra "wx" or "msg".
 */
package com.zenratix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.MobSDK;
import com.mob.secverify.ui.AgreementPage;
import com.mob.secverify.ui.component.LoginAdapter;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OperatorUtils;
import com.zenratix.utils.ToastUtil;

public class MyLoginAdapter extends LoginAdapter {

    /**
     * Holds the agreement URL picked in initView for the current carrier type. It stays null when
     * the type is not 1, 2 or 3.
     */
    private String url;
    private LinearLayout mContainerView;
    private Activity mActivity;
    private View mMyLoginView;
    private TextView mPhone;
    private Button mLoginButton;
    private CheckBox mCheckBox;

    @Override
    public void onCreate() {
        // init must run before setImmTheme, because setImmTheme uses the mActivity and
        // mContainerView that init assigns.
        super.onCreate();
        init();
        setImmTheme();
    }


    private void init() {
        mActivity = getActivity();
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Hides the SDK's default body so that only the custom layout is visible. The SDK's
        // widgets still exist and are driven from code.
        getBodyView().setVisibility(View.GONE);
        // This cast requires the SDK container to be a LinearLayout.
        mContainerView = (LinearLayout) getContainerView();
        mMyLoginView = View.inflate(mActivity, R.layout.my_login_adapter, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainerView.setGravity(Gravity.CENTER);
        mContainerView.addView(mMyLoginView, params);
        initView();
    }

    private void initView() {
        mPhone = mMyLoginView.findViewById(R.id.tv_phone);
        mLoginButton = mMyLoginView.findViewById(R.id.bt_login);
        mCheckBox = mMyLoginView.findViewById(R.id.check_box);
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login goes ahead only when the custom checkbox is ticked. Otherwise a toast asks
                // the user to accept the agreement.
                if (!mCheckBox.isChecked()) {
                    ToastUtil.showToast("请阅读并勾选下方的使用协议");
                    return;
                }
                // Ticks the SDK's hidden agreement checkbox before clicking its hidden login
                // button, so the SDK's own consent check passes and the SDK performs the login.
                getAgreementCheckbox().setChecked(true);
                getLoginBtn().performClick();
            }
        });
        View wxLoginBtn = mMyLoginView.findViewById(R.id.wx_login_icon);
        View changePhoneCode = mMyLoginView.findViewById(R.id.change_phone);
        wxLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("style", "wx");
                mActivity.startActivity(intent);
            }
        });
        changePhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("style", "msg");
                mActivity.startActivity(intent);
            }
        });


        TextView tvAgreement = mMyLoginView.findViewById(R.id.tv_agreement);
        TextView tvAgreementStyle = mMyLoginView.findViewById(R.id.tv_agreement_style);
        String agreementName = "";
        // The carrier type decides the agreement URL, the provider label and the agreement name.
        // Any other value leaves url null and agreementName empty.
        if (OperatorUtils.getCellularOperatorType() == 1) {
            url = "https://wap.cmpassport.com/resources/html/contract.html";
            tvAgreementStyle.setText("中国移动提供认证服务");
            agreementName = "《中国移动认证服务条款》";
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            url = "https://ms.zzx9.cn/html/oauth/protocol2.html";
            tvAgreementStyle.setText("中国联通提供认证服务");
            agreementName = "《中国联通认证服务条款》";
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            url = "https://e.189.cn/sdk/agreement/detail.do";
            tvAgreementStyle.setText("中国电信提供认证服务");
            agreementName = "《中国电信认证服务条款》";
        }

        String start = "我已阅读" + agreementName + "并使用本机号码登录";

        SpannableStringBuilder spannable = new SpannableStringBuilder(start);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoAgreementPage(url, "");
            }
        };
        // The span starts at index 4, the length of "我已阅读", and ends after the agreement name. A
        // 12-character name such as 《中国移动认证服务条款》 spans indices 4 to 16. With an empty name the
        // span is empty.
        spannable.setSpan(clickableSpan, 4, ("我已阅读" + agreementName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#086cd6")), 4, ("我已阅读" + agreementName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the span from flashing a background colour when it is
        // tapped.
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setClickable(true);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the masked number from the SDK's hidden phone view on every resume, so the custom
        // view shows the SDK's current value.
        CharSequence text = getSecurityPhoneText().getText();
        LogUtils.info("脱敏号码:" + text);
        mPhone.setText(text);
    }


    /**
     * 打开服务条款页面
     *
     * @param url     服务条款URL
     * @param privacy 非空时作为 privacy 附加参数传给条款页面
     */
    private void gotoAgreementPage(String url, String privacy) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        AgreementPage agreementPage = new AgreementPage();
        Intent intent = new Intent();
        intent.putExtra("extra_agreement_url", url);
        if (!TextUtils.isEmpty(privacy)) {
            intent.putExtra("privacy", privacy);
        }
        // The page is shown with the application context from MobSDK rather than with mActivity.
        agreementPage.show(MobSDK.getContext(), intent);
    }


    /**
     * 设置沉浸的主题
     */
    private void setImmTheme() {
        // Lets content lay out behind the status bar, which is then made transparent.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        //黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and later, this call replaces the earlier flags with a light status bar, which
            // gives dark icons, plus a fullscreen layout.
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Pads the container so the login layout does not sit under the transparent status bar.
        mContainerView.setFitsSystemWindows(true);
        // 通知系统应渲染到窗口外的刘海实现全面屏显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
            // On P and later, lets the window extend into the display cutout on the short edges.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            mActivity.getWindow().setAttributes(attributes);
        }
    }
}
