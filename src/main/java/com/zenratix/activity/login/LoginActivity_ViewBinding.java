/*
 * Resolves LoginActivity's views under a given root into the activity's fields in one pass. For
 * the ten views that take clicks, it also keeps each view in a field of its own and attaches a
 * debounced listener that passes the tapped view to target.onViewClicked, so that method must tell
 * the views apart by id. unbind works once: it nulls every activity field it set, then detaches
 * the ten listeners through the kept views.
 */
package com.zenratix.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

/**
 * Binds LoginActivity's views and routes its clicks to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind starts; unbind uses null here to reject a second
     * call.
     */
    private LoginActivity target;

    /**
     * Each of these ten fields holds one clickable view and is paired with a
     * setOnClickListener(null) in unbind. They are needed because the activity's own fields are
     * already null by then.
     */
    private View view2131298369;

    private View view2131298396;

    private View view2131298397;

    private View view2131299344;

    private View view2131299345;

    private View view2131296835;

    private View view2131298487;

    private View view2131296364;

    private View view2131296365;

    private View view2131298617;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Views are looked up under the window's decor view, so setContentView must run first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding runs top to bottom. The first missing id or wrong view type throws
     * IllegalStateException naming the field, leaving the fields and listeners before it already
     * set.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType checks the class, so a layout change that turns, say, logo_img
        // into a TextView fails here rather than at first use.
        target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", ImageView.class);
        target.accountBg = Utils.findRequiredViewAsType(source, R.id.account_bg, "field 'accountBg'", ImageView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
        target.accountBg1 = Utils.findRequiredViewAsType(source, R.id.account_bg1, "field 'accountBg1'", ImageView.class);
        target.accountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'", RelativeLayout.class);
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        // Clickable views are fetched untyped and then cast, so one reference serves the field,
        // view2131298369 and the listener.
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        // castView throws if login is not a Button, naming the field in the message.
        target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
        view2131298369 = view;
        // DebouncingOnClickListener ignores clicks on every debounced view until a reset posted to
        // the main thread runs. Two quick taps here, or on any other bound view, therefore call
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is spelled loginregist while the id is login_regist; the description string
        // follows the field name.
        view = Utils.findRequiredView(source, R.id.login_regist, "field 'loginregist' and method 'onViewClicked'");
        target.loginregist = Utils.castView(view, R.id.login_regist, "field 'loginregist'", TextView.class);
        view2131298396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // login_return is bound like login_regist: a TextView that takes clicks and routes them to
        // the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.login_return, "field 'loginreturn' and method 'onViewClicked'");
        target.loginreturn = Utils.castView(view, R.id.login_return, "field 'loginreturn'", TextView.class);
        view2131298397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginRe = Utils.findRequiredViewAsType(source, R.id.login_re, "field 'loginRe'", RelativeLayout.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
        // forgetPassword is bound only as a field. Nothing here listens to it, so its clicks have
        // to be handled elsewhere, if at all.
        target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
        // The listener sits on the RelativeLayout, so taps anywhere inside it reach onViewClicked
        // unless a clickable child takes them first.
        view = Utils.findRequiredView(source, R.id.wx_login_icon, "field 'wxLoginIcon' and method 'onViewClicked'");
        target.wxLoginIcon = Utils.castView(view, R.id.wx_login_icon, "field 'wxLoginIcon'", RelativeLayout.class);
        view2131299344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // xxx and xxx2 are both ImageViews and take no clicks here.
        target.xxx = Utils.findRequiredViewAsType(source, R.id.xxx, "field 'xxx'", ImageView.class);
        target.forRe = Utils.findRequiredViewAsType(source, R.id.for_re, "field 'forRe'", RelativeLayout.class);
        target.wxImage = Utils.findRequiredViewAsType(source, R.id.wx_image, "field 'wxImage'", ImageView.class);
        target.wxTextTip = Utils.findRequiredViewAsType(source, R.id.wx_text_tip, "field 'wxTextTip'", TextView.class);
        // Only the reference is bound; checked-state changes are not forwarded by this class.
        target.mLoginCheckBox = Utils.findRequiredViewAsType(source, R.id.login_check_box, "field 'mLoginCheckBox'", CheckBox.class);
        target.wxLoginView = Utils.findRequiredViewAsType(source, R.id.wx_login_view, "field 'wxLoginView'", RelativeLayout.class);
        // wx_login_lin has its own listener next to the one on wx_login_icon. Both call the same
        // onViewClicked and are distinguished only by id.
        view = Utils.findRequiredView(source, R.id.wx_login_lin, "field 'wxLoginLin' and method 'onViewClicked'");
        target.wxLoginLin = Utils.castView(view, R.id.wx_login_lin, "field 'wxLoginLin'", LinearLayout.class);
        view2131299345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ids ending in _msg, together with xxx2, get_msg_code and msg_login_button, form a
        // second set that parallels the account, password and login views above.
        target.msgLoginRe = Utils.findRequiredViewAsType(source, R.id.msg_login_re, "field 'msgLoginRe'", RelativeLayout.class);
        target.accountLayoutMsg = Utils.findRequiredViewAsType(source, R.id.account_layout_msg, "field 'accountLayoutMsg'", RelativeLayout.class);
        target.accountBgMsg = Utils.findRequiredViewAsType(source, R.id.account_bg_msg, "field 'accountBgMsg'", ImageView.class);
        target.accountMsg = Utils.findRequiredViewAsType(source, R.id.account_msg, "field 'accountMsg'", EditText.class);
        target.accountBg1Msg = Utils.findRequiredViewAsType(source, R.id.account_bg1_msg, "field 'accountBg1Msg'", ImageView.class);
        target.xxx2 = Utils.findRequiredViewAsType(source, R.id.xxx2, "field 'xxx2'", ImageView.class);
        // getMsgCode is a TextView that takes clicks; view2131296835 keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.get_msg_code, "field 'getMsgCode' and method 'onViewClicked'");
        target.getMsgCode = Utils.castView(view, R.id.get_msg_code, "field 'getMsgCode'", TextView.class);
        view2131296835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.passwordLayoutMsg = Utils.findRequiredViewAsType(source, R.id.password_layout_msg, "field 'passwordLayoutMsg'", RelativeLayout.class);
        target.codeMsg = Utils.findRequiredViewAsType(source, R.id.code_msg, "field 'codeMsg'", EditText.class);
        // msg_login_button is the second Button cast in this class, next to login.
        view = Utils.findRequiredView(source, R.id.msg_login_button, "field 'msgLoginButton' and method 'onViewClicked'");
        target.msgLoginButton = Utils.castView(view, R.id.msg_login_button, "field 'msgLoginButton'", Button.class);
        view2131298487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // msg_login_tips through login_other_re are plain fields, each type-checked as it is
        // found.
        target.msgLoginTips = Utils.findRequiredViewAsType(source, R.id.msg_login_tips, "field 'msgLoginTips'", TextView.class);
        target.msgInputLin = Utils.findRequiredViewAsType(source, R.id.msg_input_lin, "field 'msgInputLin'", LinearLayout.class);
        target.kuaijieLogin = Utils.findRequiredViewAsType(source, R.id.kuaijie_login, "field 'kuaijieLogin'", LinearLayout.class);
        target.loginOtherRe = Utils.findRequiredViewAsType(source, R.id.login_other_re, "field 'loginOtherRe'", RelativeLayout.class);
        // agree_text and agree_text01 each get a listener, while agree_text02, bound between them,
        // gets none.
        view = Utils.findRequiredView(source, R.id.agree_text, "field 'agreeText' and method 'onViewClicked'");
        target.agreeText = Utils.castView(view, R.id.agree_text, "field 'agreeText'", TextView.class);
        view2131296364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.agreeText02 = Utils.findRequiredViewAsType(source, R.id.agree_text02, "field 'agreeText02'", TextView.class);
        view = Utils.findRequiredView(source, R.id.agree_text01, "field 'agreeText01' and method 'onViewClicked'");
        target.agreeText01 = Utils.castView(view, R.id.agree_text01, "field 'agreeText01'", TextView.class);
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linUserPsw = Utils.findRequiredViewAsType(source, R.id.lin_user_psw, "field 'linUserPsw'", LinearLayout.class);
        // onkey_login_icon is the last clickable view; view2131298617 keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.onkey_login_icon, "field 'onkeyLoginIcon' and method 'onViewClicked'");
        target.onkeyLoginIcon = Utils.castView(view, R.id.onkey_login_icon, "field 'onkeyLoginIcon'", RelativeLayout.class);
        view2131298617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These five views are bound after every listener is attached, so a missing one throws
        // with all ten listeners already set.
        target.phoneLoginTips = Utils.findRequiredViewAsType(source, R.id.phone_login_tips, "field 'phoneLoginTips'", TextView.class);
        target.pswLoginText = Utils.findRequiredViewAsType(source, R.id.psw_login_text, "field 'pswLoginText'", TextView.class);
        target.msgLoginText = Utils.findRequiredViewAsType(source, R.id.msg_login_text, "field 'msgLoginText'", TextView.class);
        target.msgImage = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'msgImage'", ImageView.class);
        target.msgLoginHint = Utils.findRequiredViewAsType(source, R.id.msg_login_hint, "field 'msgLoginHint'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the fields can still be nulled after this.target is cleared.
        LoginActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so a repeat call fails at the check above.
        this.target = null;

        // Nulls the activity's view fields, including xxx and xxx2, in the order they were bound.
        target.logoImg = null;
        target.accountBg = null;
        target.account = null;
        target.accountBg1 = null;
        target.accountLayout = null;
        target.passwordLayout = null;
        target.password = null;
        target.login = null;
        target.loginregist = null;
        target.loginreturn = null;
        target.loginRe = null;
        target.loginLayout = null;
        target.forgetPassword = null;
        target.wxLoginIcon = null;
        target.xxx = null;
        target.forRe = null;
        target.wxImage = null;
        target.wxTextTip = null;
        target.mLoginCheckBox = null;
        target.wxLoginView = null;
        target.wxLoginLin = null;
        target.msgLoginRe = null;
        target.accountLayoutMsg = null;
        target.accountBgMsg = null;
        target.accountMsg = null;
        target.accountBg1Msg = null;
        target.xxx2 = null;
        target.getMsgCode = null;
        target.passwordLayoutMsg = null;
        target.codeMsg = null;
        target.msgLoginButton = null;
        target.msgLoginTips = null;
        target.msgInputLin = null;
        target.kuaijieLogin = null;
        target.loginOtherRe = null;
        target.agreeText = null;
        target.agreeText02 = null;
        target.agreeText01 = null;
        target.linUserPsw = null;
        target.onkeyLoginIcon = null;
        target.phoneLoginTips = null;
        target.pswLoginText = null;
        target.msgLoginText = null;
        target.msgImage = null;
        target.msgLoginHint = null;

        // Each anonymous listener captures target, so detaching them keeps the views from holding
        // the activity after unbind.
        view2131298369.setOnClickListener(null);
        view2131298369 = null;
        view2131298396.setOnClickListener(null);
        view2131298396 = null;
        view2131298397.setOnClickListener(null);
        view2131298397 = null;
        view2131299344.setOnClickListener(null);
        view2131299344 = null;
        view2131299345.setOnClickListener(null);
        view2131299345 = null;
        view2131296835.setOnClickListener(null);
        view2131296835 = null;
        view2131298487.setOnClickListener(null);
        view2131298487 = null;
        // agree_text and agree_text01 are detached like the rest; agree_text02 never had a
        // listener, so nothing is removed for it.
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        // After the last view field is nulled, the binding holds no views and no target.
        view2131298617.setOnClickListener(null);
        view2131298617 = null;
    }
}
