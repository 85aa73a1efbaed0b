/*
 * Drives the app's start-up with an account saved on the device and checks what the automatic
 * login leaves behind: the static user, real-name flag and token in Constans, and the figures on
 * the fourth tab. Each test starts MainActivity through AppTest against LocalServer and waits on
 * the UI with waitFor, because the answers arrive asynchronously. The error paths cover a rejected
 * password and a stopped server. They also cover a server restart whose lost sessions make a
 * records request answer 700, after which the test waits for a fresh token and reopens the records
 * screen.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.MinZhengQueryActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.bean.TokenBean;
import com.zenratix.mvpactiviyt.CivilAffairsQuery;
import com.zenratix.server.LocalServer;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The automatic login at start with the saved account: real-name status, token, and the Mine tab; its error paths. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }


    @Test
    public void savedAccountLogsInAndMineShowsTheUser() throws Exception {
        // Constans is read straight after this call, so the test relies on startLoggedIn returning
        // only after the login answers have been handled.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        assertEquals(10001, Constans.user.getId());
        assertEquals(0, Constans.user.getAccount_type());
        // tel/check found the real-name record (0 = real-named), then renshe/user/token for this user
        assertEquals(0, Constans.Realname);
        // TOKEN is held encrypted: it is decrypted with Token_key and the JSON is parsed as
        // TokenBean, so the user id inside must match the one the login set, 10001.
        TokenBean token = new Gson().fromJson(AES.Decrypt(Constans.TOKEN, Constans.Token_key), TokenBean.class);
        assertEquals(10001, token.getUserId());

        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        // Tab index 3 shows its page asynchronously, so the test waits until the gold figure
        // appears before reading the other fields.
        waitFor("the gold figures", () -> text(main, R.id.mine_my_gold).equals("1600"));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("张明", text(main, R.id.mine_login_userid));
        // The phone is shown masked: the first three and last four digits are kept and the middle
        // four replaced, 13800138000 becoming 138****8000.
        assertEquals("138****8000", text(main, R.id.mine_login_name));
        assertEquals("0.16", text(main, R.id.mine_my_money));
        assertEquals("0.03", text(main, R.id.mine_dayprofit));
        assertEquals("已实名", text(main, R.id.mine_realname_txt));
    }

    @Test
    public void aUserWithoutRealNameAndOrdinaryAccount() throws Exception {
        // PHONE_B's account has account_type 1 and Realname 1, the opposite of PHONE_A's 0 and 0,
        // so the same screens take their other branches.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_B, AppTest.PASSWORD_B).get();
        assertEquals(1, Constans.user.getAccount_type());
        assertEquals(1, Constans.Realname);
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        waitFor("the gold figures", () -> text(main, R.id.mine_my_gold).equals("2000"));
        assertEquals("李梅", text(main, R.id.mine_login_userid));
        assertEquals("139****9000", text(main, R.id.mine_login_name));
        // 民政代收 is for account_type 0 only
        main.findViewById(R.id.civil_collection).performClick();
        // The toast is read right after the click with no wait, so the account_type check happens
        // on the click itself.
        assertEquals("非授权用户不可使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongSavedPasswordLeavesTheAppLoggedOut() throws Exception {
        // Only the stored password is wrong, and the phone is the valid PHONE_A, so the failure
        // comes from the server's answer and not from an unknown account.
        AppTest.saveAccount(AppTest.PHONE_A, "wrong-password");
        MainActivity main = AppTest.startMain().get();
        // settle gives the failed login time to finish; both Constans fields must still be null
        // afterwards, so a rejected login stores neither a user nor a token.
        AppTest.settle(1500);
        assertNull(Constans.user);
        assertNull(Constans.TOKEN);
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        AppTest.idle(500);
        // With no user, selecting the Mine tab starts LoginActivity; startedNames lists the class
        // names of the activities the main screen started.
        assertTrue(AppTest.startedNames(main).contains(LoginActivity.class.getName()));
    }

    @Test
    public void withTheServerNotAnsweringTheAppStaysLoggedOutOnItsDefaults() throws Exception {
        // With the server stopped, the login and the home data requests made at start-up get no
        // answer.
        LocalServer.stop();
        // The finally block starts the server again even when an assertion fails, because the
        // other tests in the run need it.
        try {
            AppTest.saveAccount(AppTest.PHONE_A, AppTest.PASSWORD_A);
            MainActivity main = AppTest.startMain().get();
            AppTest.settle(1500);
            assertNull(Constans.user);
            // the home grid keeps its own entries, the weather header its text
            RecyclerView top = main.findViewById(R.id.homefg_rv);
            assertEquals("电子医保卡", ((TextView) item(top, 3).findViewById(R.id.home_top_main_text)).getText().toString());
            // Without an answer the temperature stays empty and grid entry 3 keeps its built-in
            // title, which the server's menu replaces with 津贴查询, as the next test waits for.
            assertEquals("", text(main, R.id.home_weather_tem));
        } finally {
            LocalServer.ensureStarted();
        }
    }

    @Test
    public void state700MakesTheAppFetchANewToken() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        // Kept so that the test can prove later that the token was replaced and not just read
        // again.
        String oldToken = Constans.TOKEN;
        // the server starts again: the sessions it issued are gone, so the app's token is invalid now
        LocalServer.restart();

        RecyclerView top = main.findViewById(R.id.homefg_rv);
        // Waiting for the server's title on entry 3 ensures the home grid holds the server's
        // entries before entry 2 is tapped.
        waitFor("the server's menu", () -> ((TextView) item(top, 3).findViewById(R.id.home_top_main_text)).getText().toString().equals("津贴查询"));
        item(top, 2).performClick();
        // Robolectric records started activities without running them, so each next screen is
        // built by hand from the recorded intent.
        Intent hub = AppTest.started(main).get(0);
        assertEquals(MinZhengQueryActivity.class.getName(), hub.getComponent().getClassName());
        MinZhengQueryActivity query = Robolectric.buildActivity(MinZhengQueryActivity.class, hub).setup().get();
        query.findViewById(R.id.record_layout).performClick();
        Intent records = AppTest.started(query).get(0);
        CivilAffairsQuery first = Robolectric.buildActivity(CivilAffairsQuery.class, records).setup().get();
        // renshe/login/records answers 700 → OtherUtils.notLogin fetches a new token
        waitFor("a new token", () -> Constans.TOKEN != null && !Constans.TOKEN.equals(oldToken));
        RecyclerView firstList = first.findViewById(R.id.record_query_show);
        // The first records screen asked with the dead token; after the 700 it shows nothing, its
        // list having either no adapter or an empty one.
        assertTrue(firstList.getAdapter() == null || firstList.getAdapter().getItemCount() == 0);

        // with it the records answer: the user's two records, newest first
        CivilAffairsQuery again = Robolectric.buildActivity(CivilAffairsQuery.class, records).setup().get();
        RecyclerView list = again.findViewById(R.id.record_query_show);
        waitFor("the records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        AppTest.idle(100);
        assertEquals("高龄津贴", ((TextView) item(list, 0).findViewById(R.id.record_query_verifyType)).getText().toString());
        assertEquals("认证成功", ((TextView) item(list, 0).findViewById(R.id.recordcode)).getText().toString());
        assertEquals("王秀英", ((TextView) item(list, 1).findViewById(R.id.record_query_username)).getText().toString());
        assertEquals("认证审核中", ((TextView) item(list, 1).findViewById(R.id.recordcode)).getText().toString());
        assertNotEquals(oldToken, Constans.TOKEN);
        // The 700 handling does not close the screen that got it; it stays open while the token is
        // renewed.
        assertFalse(first.isFinishing());
    }
}
