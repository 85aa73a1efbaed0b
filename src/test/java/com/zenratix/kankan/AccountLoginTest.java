package com.zenratix.kankan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.server.LocalServer;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.web.MyWebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in four ways from the login screen the Mine tab opens (password, SMS code, WeChat with its
 * phone binding, this phone's number), the error paths, and the agreement links. Also the helpers the
 * other account tests use to read the server (which runs in the JVM's class loader).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    static final String NEW_PHONE = "13700137000";

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
        // these tests make accounts and bind WeChat: the next test class starts from the seed data
        LocalServer.reset();
    }

    // ---- helpers shared by the account tests ----

    /** A static field of a server class, as the running server (the JVM's class loader) has it. */
    static Object serverStatic(String className, String field) throws Exception {
        return Class.forName("com.zenratix.server." + className, true, ClassLoader.getSystemClassLoader()).getField(field).get(null);
    }

    static Object get(Object object, String field) throws Exception {
        return object.getClass().getField(field).get(object);
    }

    /** The SMS code the server issued to a phone (the one its console shows), or null. */
    static String smsCode(String phone) throws Exception {
        Object sms = ((Map<?, ?>) serverStatic("AccountApi", "SMS_CODES")).get(phone);
        return sms == null ? null : (String) get(sms, "code");
    }

    /** The account of a phone on the server, or null. */
    static Object serverUser(String phone) throws Exception {
        for (Object user : AppTest.serverList("users")) {
            if (phone.equals(get(user, "phone"))) {
                return user;
            }
        }
        return null;
    }

    /** The user of a password login, asked through the app's own request (the answer of kankan/login), or null. */
    static com.zenratix.bean.ResultBean passwordLogin(String phone, String password) throws Exception {
        com.zenratix.bean.UserLogin answer = com.zenratix.network.NetWorkManager.getRequest()
                .login(DES.encrypt(phone), DES.encrypt(password), "", 1, "", "", "", "").execute().body();
        return answer.getStatus() == 0 ? answer.getUserinfo() : null;
    }

    /** The login screen, as the Mine tab opens it for a user who is logged out. */
    static LoginActivity loginFromMine(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        AppTest.idle(100);
        Intent toLogin = null;
        for (Intent intent : AppTest.started(main)) {
            if (intent.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                toLogin = intent;
            }
        }
        assertNotNull("the Mine tab opens the login", toLogin);
        return Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
    }

    /** Everything the activity started so far, first first (screens and intents to the system). */
    static List<Intent> allStarted(Activity activity) {
        List<Intent> all = new java.util.ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            all.add(0, intent);
        }
        return all;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        AppTest.idle(50);   // ButterKnife lets the next click through from the main looper
        activity.findViewById(id).performClick();
    }

    static void click(Dialog dialog, int id) {
        AppTest.idle(50);
        dialog.findViewById(id).performClick();
    }

    static void waitForToast(String toast) {
        waitFor("the toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The user now has the WeChat app (what the WeChat login and sharing check first). */
    static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Opens the screen a link started and checks that it shows the title and loads the URL. */
    static void assertWebScreen(Intent intent, Class<?> screen, String title, String url) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity web = Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
        View root = web.getWindow().getDecorView();
        assertTrue("the title " + title, hasText(root, title));
        WebView webView = find(root, WebView.class);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a login is complete: the user, the real-name status and the token. */
    static void waitForLogin() {
        waitFor("the login and its token", () -> Constans.user != null && Constans.TOKEN != null
                && EventBus.getDefault().getStickyEvent(TokenEvent.class) != null);
    }

    // ---- password ----

    @Test
    public void passwordLoginFromMineShowsTheUserOnMine() throws Exception {
        MainActivity main = AppTest.startMain().get();
        LoginActivity login = loginFromMine(main);
        type(login, R.id.account, AppTest.PHONE_A);
        type(login, R.id.password, AppTest.PASSWORD_A);
        click(login, R.id.login);
        waitForLogin();
        assertEquals(10001, Constans.user.getId());
        assertEquals(0, Constans.Realname);   // 张明 has a real-name record
        assertTrue(login.isFinishing());
        // the account is kept for the automatic login at the next start
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(DES.encrypt(AppTest.PHONE_A), SharedPreferencesUtil.getString("account", app, "cusname"));
        assertEquals(DES.encrypt(AppTest.PASSWORD_A), SharedPreferencesUtil.getString("account", app, "cuspw"));

        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        waitFor("Mine with the user", () -> text(main, R.id.mine_login_userid).equals("张明")
                && text(main, R.id.mine_login_name).equals("138****8000"));
        assertEquals(3, ((TabLayout) main.findViewById(R.id.group_tab)).getSelectedTabPosition());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsDoNotLogIn() throws Exception {
        LoginActivity login = loginFromMine(AppTest.startMain().get());
        click(login, R.id.login);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.account, AppTest.PHONE_A);
        click(login, R.id.login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "wrong123");
        click(login, R.id.login);
        waitForToast("账号或密码错误!");
        assertNull(Constans.user);
        assertFalse(login.isFinishing());
    }

    // ---- SMS code (without a SIM the one-key icon shows the SMS panel) ----

    @Test
    public void smsCodeLoginMakesTheAccountOnItsFirstLogin() throws Exception {
        assertNull(serverUser(NEW_PHONE));
        LoginActivity login = loginFromMine(AppTest.startMain().get());
        click(login, R.id.onkey_login_icon);
        assertEquals(View.VISIBLE, login.findViewById(R.id.msg_login_re).getVisibility());
        type(login, R.id.account_msg, NEW_PHONE);
        click(login, R.id.get_msg_code);
        // the agreement is not ticked yet: its dialog asks first
        Dialog agree = ShadowDialog.getLatestDialog();
        assertTrue(agree.isShowing());
        click(agree, R.id.dialog_login_agree);
        assertTrue(((CheckBox) login.findViewById(R.id.login_check_box)).isChecked());
        waitForToast("验证码已发送,请注意查收!");
        assertTrue(text(login, R.id.get_msg_code).startsWith("剩余"));
        String code = smsCode(NEW_PHONE);
        assertEquals(4, code.length());

        type(login, R.id.code_msg, code);
        click(login, R.id.msg_login_button);
        waitForLogin();
        assertEquals(NEW_PHONE, DES.decrypt(Constans.user.getTelphone()));
        Object made = serverUser(NEW_PHONE);
        assertNotNull(made);
        assertEquals(Constans.user.getId(), get(made, "id"));
        assertNull("a code is used once", smsCode(NEW_PHONE));
        AppTest.settle(1100);
        // the countdown runs on while the screen is gone
        assertTrue(text(login, R.id.get_msg_code).startsWith("剩余"));
    }

    @Test
    public void wrongOrExpiredSmsCodeDoesNotLogIn() throws Exception {
        LoginActivity login = loginFromMine(AppTest.startMain().get());
        click(login, R.id.onkey_login_icon);
        ((CheckBox) login.findViewById(R.id.login_check_box)).setChecked(true);
        type(login, R.id.account_msg, AppTest.PHONE_B);
        click(login, R.id.get_msg_code);
        waitFor("the code", () -> {
            try {
                return smsCode(AppTest.PHONE_B) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String code = smsCode(AppTest.PHONE_B);
        type(login, R.id.code_msg, "12");
        click(login, R.id.msg_login_button);
        assertEquals("请输入四位数的验证码!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.code_msg, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.msg_login_button);
        waitForToast("验证码错误!");
        assertNull(Constans.user);

        // five minutes later the right code is too old
        Object sms = ((Map<?, ?>) serverStatic("AccountApi", "SMS_CODES")).get(AppTest.PHONE_B);
        sms.getClass().getField("issued").setLong(sms, System.currentTimeMillis() - 5 * 60_000L - 1);
        ShadowToast.reset();
        type(login, R.id.code_msg, code);
        click(login, R.id.msg_login_button);
        waitForToast("验证码错误!");
        assertNull(Constans.user);
    }

    // ---- WeChat ----

    @Test
    public void wechatLoginBindsAPhoneThenLogsInDirectly() throws Exception {
        installWechat();
        LoginActivity login = loginFromMine(AppTest.startMain().get());
        ((CheckBox) login.findViewById(R.id.login_check_box)).setChecked(true);
        click(login, R.id.wx_login_lin);
        // the WeChat account has no phone yet (1031): the binding dialog
        waitFor("the phone binding", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bindphone_input) != null);
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.bindphone_input)).setText(NEW_PHONE);
        click(bind, R.id.getmsg_bt);
        waitFor("the code", () -> {
            try {
                return smsCode(NEW_PHONE) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        ((EditText) bind.findViewById(R.id.bindphone_getmsg)).setText(smsCode(NEW_PHONE));
        click(bind, R.id.bindphone_yes);
        waitForLogin();
        assertEquals(NEW_PHONE, DES.decrypt(Constans.user.getTelphone()));
        String name = DES.decrypt(Constans.user.getCus_name());
        assertTrue(name, name.startsWith("微信用户"));
        Object wechat = ((Map<?, ?>) serverStatic("AccountApi", "WECHAT")).get(Constans.user.getId());
        assertEquals(name, get(wechat, "name"));

        // logged out, the same WeChat account now logs in at once
        int id = Constans.user.getId();
        Constans.user = null;
        Constans.TOKEN = null;
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) again.findViewById(R.id.login_check_box)).setChecked(true);
        ShadowDialog.reset();
        click(again, R.id.wx_login_lin);
        waitFor("the WeChat login", () -> Constans.user != null && Constans.TOKEN != null);
        assertEquals(id, Constans.user.getId());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
    }

    @Test
    public void wechatLoginWithoutTheAgreementAsksForItAndWithoutWechatSaysSo() {
        LoginActivity login = loginFromMine(AppTest.startMain().get());
        click(login, R.id.wx_login_lin);
        Dialog agree = ShadowDialog.getLatestDialog();
        assertNotNull(agree.findViewById(R.id.dialog_login_agree));
        click(agree, R.id.dialog_login_cancel);
        assertFalse(agree.isShowing());
        assertFalse(((CheckBox) login.findViewById(R.id.login_check_box)).isChecked());
        ((CheckBox) login.findViewById(R.id.login_check_box)).setChecked(true);
        click(login, R.id.wx_login_lin);
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
    }

    // ---- this phone's number ----

    @Test
    public void oneKeyLoginThatFailsShowsTheSmsPanel() {
        // a SIM is in: the one-key SDK is asked, reports a failure, and the SMS panel shows
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        LoginActivity login = loginFromMine(AppTest.startMain().get());
        AppTest.idle(100);
        assertEquals(View.VISIBLE, login.findViewById(R.id.wx_login_view).getVisibility());
        click(login, R.id.onkey_login_icon);
        AppTest.idle(100);
        assertEquals(View.VISIBLE, login.findViewById(R.id.msg_login_re).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.wx_login_view).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.wx_login_icon).getVisibility());
        // and back to WeChat / password
        click(login, R.id.wx_login_icon);
        assertEquals(View.VISIBLE, login.findViewById(R.id.wx_login_view).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.msg_login_re).getVisibility());
    }

    // ---- the agreement links of the login screen and of its agreement dialog ----

    @Test
    public void agreementLinksOpenTheWebScreen() {
        LoginActivity login = loginFromMine(AppTest.startMain().get());
        click(login, R.id.agree_text);
        click(login, R.id.agree_text01);
        click(login, R.id.get_msg_code);   // no phone typed: nothing
        click(login, R.id.wx_login_lin);
        Dialog agree = ShadowDialog.getLatestDialog();
        click(agree, R.id.text_yonghu);
        click(agree, R.id.text_yinsi);
        List<Intent> opened = AppTest.started(login);
        assertEquals(4, opened.size());
        assertWebScreen(opened.get(0), MyWebView.class, "用户协议", "http://agreement-host.example/agreement/kkAgreement.html");
        assertWebScreen(opened.get(1), MyWebView.class, "隐私协议", "http://privacy-host.example/ys/kkmz.html");
        assertWebScreen(opened.get(2), MyWebView.class, "用户协议", "http://agreement.example/agreement/kkmzAgreement.html");
        assertWebScreen(opened.get(3), MyWebView.class, "隐私协议", "http://service.example/ys/kkmz.html");
    }
}
