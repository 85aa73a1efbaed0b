/*
 * A Robolectric test that closes account B end to end. From Mine's settings it opens 我的账户, picks
 * the closing row, reads the agreement, cancels once and then confirms. It then checks the server
 * record, the app's stored login state, the sticky events, and the result code passed back to
 * 我的账户. Finally it checks that the closed account can no longer log in, either by request or
 * through the login screen.
 */
package com.zenratix.kankan;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.LoginOffActivity;
import com.zenratix.activity.PersonalDataActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.server.LocalServer;
import com.zenratix.utils.Constans;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.web.WXPayWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zenratix.kankan.AccountLoginTest.assertWebScreen;
import static com.zenratix.kankan.AccountLoginTest.click;
import static com.zenratix.kankan.AccountLoginTest.passwordLogin;
import static com.zenratix.kankan.AccountLoginTest.serverUser;
import static com.zenratix.kankan.AccountLoginTest.type;
import static com.zenratix.kankan.AccountLoginTest.waitForToast;
import static com.zenratix.kankan.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 注销账号 from 我的账户: the server deletes the account, the app is logged out, and a login with it fails. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginOffTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
        LocalServer.reset();   // the seed account comes back
    }

    @Test
    public void closingTheAccountDeletesItAndLogsOut() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_B, AppTest.PASSWORD_B).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        AppTest.idle(100);
        // Order matters here: started is read once before the click, so the intent at get(0)
        // afterwards is the settings screen.
        AppTest.started(main);
        click(main, R.id.setting);
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class, AppTest.started(main).get(0)).setup().get();
        AppTest.idle(100);
        ListView rows = personal.findViewById(R.id.personal_data_listview);
        // Row 4, the fifth, opens account closing; getChildAt gives null until the list has laid
        // out that many rows.
        rows.performItemClick(rows.getChildAt(4), 4, 4);
        // The screen is started for result, so the code that LoginOffActivity sets can be handed
        // back to 我的账户 at the end.
        Intent toLoginOff = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(LoginOffActivity.class.getName(), toLoginOff.getComponent().getClassName());
        LoginOffActivity loginOff = Robolectric.buildActivity(LoginOffActivity.class, toLoginOff).setup().get();
        // The phone is shown masked, with the first three and last four digits kept.
        assertEquals("将139****9000所绑定的账号注销", text(loginOff, R.id.login_off_text1));

        // the agreement, then a change of mind, then for real
        AppTest.started(loginOff);
        click(loginOff, R.id.login_off_agreetext);
        // The agreement URL carries the from=看看民政 query, and the whole URL is checked exactly.
        assertWebScreen(AppTest.started(loginOff).get(0), WXPayWebActivity.class, "注销协议",
                "http://help.service.example/ys/login_off_text.html?from=看看民政");
        click(loginOff, R.id.login_off_next);
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("您确定要注销该账号吗", text(sure.getWindow().getDecorView(), R.id.sure_exit_hint));
        // Cancelling only closes the dialog, and the server record still exists.
        click(sure, R.id.cancel_exit_account);
        assertFalse(sure.isShowing());
        assertNotNull(serverUser(AppTest.PHONE_B));

        click(loginOff, R.id.login_off_next);
        // The same dialog object is clicked again, so the second next-click relies on that same
        // instance being shown rather than a new one.
        click(sure, R.id.sure_exit_account);
        waitForToast("注销成功");
        assertNull(serverUser(AppTest.PHONE_B));
        assertNull(Constans.user);
        assertTrue(loginOff.isFinishing());
        // Code 5 is the same value passed back to 我的账户 below, which then finishes.
        assertEquals(5, shadowOf(loginOff).getResultCode());
        assertNull(SharedPreferencesUtil.getString("account", RuntimeEnvironment.getApplication(), "cusname"));
        assertNull(EventBus.getDefault().getStickyEvent(LoginEvent.class).getId());
        // Closing also sets the sticky TokenEvent's flag to false, besides clearing the saved name
        // and the LoginEvent id.
        assertFalse(EventBus.getDefault().getStickyEvent(TokenEvent.class).getB());
        // 我的账户 closes behind it
        shadowOf(personal).receiveResult(toLoginOff, 5, new Intent());
        assertTrue(personal.isFinishing());

        // a login with the closed account fails
        assertNull(passwordLogin(AppTest.PHONE_B, AppTest.PASSWORD_B));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account, AppTest.PHONE_B);
        type(login, R.id.password, AppTest.PASSWORD_B);
        click(login, R.id.login);
        // The screen gives the same message as for a wrong password.
        waitForToast("账号或密码错误!");
        assertNull(Constans.user);
        // the app left Mine for the home tab when the account went
        assertEquals(0, ((TabLayout) main.findViewById(R.id.group_tab)).getSelectedTabPosition());
    }
}
