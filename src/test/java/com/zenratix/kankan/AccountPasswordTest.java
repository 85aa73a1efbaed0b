/*
 * Tests of UpdatePwdActivity for the first account, opened directly by open() right after login.
 * fill() types the old password, the new one and the confirmation, in that order. The tests cover
 * how the confirm button follows the fields, the length and match rules checked on the phone, the
 * server refusing a wrong old password, and what a successful change does to the saved
 * credentials, to later logins and to the automatic login. tearDown also resets LocalServer
 * because one test changes the account's password there.
 */
package com.zenratix.kankan;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.zenratix.activity.UpdatePwdActivity;
import com.zenratix.server.LocalServer;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static com.zenratix.kankan.AccountLoginTest.click;
import static com.zenratix.kankan.AccountLoginTest.passwordLogin;
import static com.zenratix.kankan.AccountLoginTest.serverStatic;
import static com.zenratix.kankan.AccountLoginTest.type;
import static com.zenratix.kankan.AccountLoginTest.waitForToast;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 修改密码 (UpdatePwdActivity; no screen of the app starts it, so the test opens it for the logged-in
 * user): the fields' rules, the server's check of the old password, and the new one logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

    /**
     * Seven characters, inside the 6–10 range the screen enforces, so only the rule under test can
     * fail.
     */
    private static final String NEW_PASSWORD = "newpw88";

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
        // One test changes the server's password for user 10001, and later tests that log in with
        // PASSWORD_A need it back.
        LocalServer.reset();
    }

    private static UpdatePwdActivity open() throws Exception {
        // Logging in first gives the screen a user and token to send with its request.
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // The activity is built directly because no screen of the app starts it.
        return Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
    }

    private static void fill(UpdatePwdActivity screen, String old, String now, String again) {
        type(screen, R.id.please_input_old_password, old);
        type(screen, R.id.please_input_new_password_sure, now);
        type(screen, R.id.please_input_again_new_password_sure, again);
    }

    @Test
    public void theButtonFollowsTheFields() throws Exception {
        UpdatePwdActivity screen = open();
        assertEquals("修改密码", text(screen, R.id.titlebar_name));
        Button sure = screen.findViewById(R.id.sure_update_pwd);
        // The button stays disabled until all three fields have text.
        assertFalse(sure.isEnabled());
        type(screen, R.id.please_input_old_password, AppTest.PASSWORD_A);
        assertFalse(sure.isEnabled());
        // With only the old password typed, xxx001 is shown and xxx002 is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xxx001).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.xxx002).getVisibility());
        fill(screen, AppTest.PASSWORD_A, NEW_PASSWORD, NEW_PASSWORD);
        assertTrue(sure.isEnabled());
        // Clicking xxx002 clears the new-password field, which disables the button again and hides
        // xxx002.
        click(screen, R.id.xxx002);
        assertEquals("", text(screen, R.id.please_input_new_password_sure));
        assertFalse(sure.isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.xxx002).getVisibility());
    }

    @Test
    public void rulesAndAWrongOldPasswordKeepThePassword() throws Exception {
        UpdatePwdActivity screen = open();
        // Five characters is below the minimum of 6. The refusal is checked on the phone, so its
        // toast is already the latest.
        fill(screen, AppTest.PASSWORD_A, "12345", "12345");
        click(screen, R.id.sure_update_pwd);
        assertEquals("密码长度为6-10位", ShadowToast.getTextOfLatestToast());
        // Eleven characters is above the maximum of 10 and gives the same message.
        fill(screen, AppTest.PASSWORD_A, "12345678901", "12345678901");
        click(screen, R.id.sure_update_pwd);
        assertEquals("密码长度为6-10位", ShadowToast.getTextOfLatestToast());
        // The confirmation differs by one trailing character.
        fill(screen, AppTest.PASSWORD_A, NEW_PASSWORD, NEW_PASSWORD + "x");
        click(screen, R.id.sure_update_pwd);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        // A wrong old password passes every rule on the phone, so only the server can refuse it,
        // and its toast is waited for.
        fill(screen, "notmine1", NEW_PASSWORD, NEW_PASSWORD);
        click(screen, R.id.sure_update_pwd);
        waitForToast("原始密码错误！");
        assertFalse(screen.isFinishing());
        // The server's PASSWORD_MD5 map gets no entry for user 10001, and the old password still
        // logs in.
        assertNull(((Map<?, ?>) serverStatic("AccountApi", "PASSWORD_MD5")).get(10001));
        assertNotNull(passwordLogin(AppTest.PHONE_A, AppTest.PASSWORD_A));
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        UpdatePwdActivity screen = open();
        fill(screen, AppTest.PASSWORD_A, NEW_PASSWORD, NEW_PASSWORD);
        click(screen, R.id.sure_update_pwd);
        // the passwords go in the request's form, not in its address
        Field sent = UpdatePwdActivity.class.getDeclaredField("call_updatePwd");
        sent.setAccessible(true);
        okhttp3.HttpUrl address = ((retrofit2.Call<?>) sent.get(screen)).request().url();
        assertNull(address.queryParameter("oldCus_password"));
        assertNull(address.queryParameter("nowCus_password"));
        waitFor("the change", screen::isFinishing);
        // Result code 2 is what the screen returns after a successful change.
        assertEquals(2, shadowOf(screen).getResultCode());
        // the account kept for the automatic login has the new password
        Context app = RuntimeEnvironment.getApplication();
        // The saved account's password is stored encrypted with DES.encrypt, so the expected value
        // is encrypted the same way.
        assertEquals(DES.encrypt(NEW_PASSWORD), SharedPreferencesUtil.getString("account", app, "cuspw"));
        // A default of 0 makes the check fail if no login time was recorded.
        assertTrue(app.getSharedPreferences("kankanshebao_guide", Context.MODE_PRIVATE).getLong("last_login_time", 0) > 0);

        // passwordLogin gives null on a refused login, so the old password must now fail and the
        // new one succeed.
        assertNull(passwordLogin(AppTest.PHONE_A, AppTest.PASSWORD_A));
        assertNotNull(passwordLogin(AppTest.PHONE_A, NEW_PASSWORD));

        // the next start logs in with the kept account
        Constans.user = null;
        // Clearing the user and token leaves the saved account as the only way the next start can
        // log in.
        Constans.TOKEN = null;
        AppTest.startMain();
        waitFor("the automatic login", () -> Constans.user != null && Constans.TOKEN != null);
        assertEquals(10001, Constans.user.getId());
    }
}
