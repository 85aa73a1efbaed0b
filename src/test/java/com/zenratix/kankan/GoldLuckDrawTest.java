/*
 * Tests the draw page hosted in LuckDrawActivity. openLuckDraw reaches it from the Life grid, page
 * finds the WebView as the first child of lin_ll, and js calls the page's script bridge by
 * reflection the way the page's script would. The first test checks the URL and the user data
 * pushed after load, that the bridge calls start their screens in the order they were made, and
 * that a reward video's gold reaches the page. The second test checks that each kind of share pays
 * once on the server. Other test classes reuse openLuckDraw, page and js.
 */
package com.zenratix.kankan;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.AboutUs;
import com.zenratix.activity.BaiduVideoActivity;
import com.zenratix.activity.GoldCenterActivity;
import com.zenratix.activity.GoldPrizeActivity;
import com.zenratix.activity.GoldProfitActivity;
import com.zenratix.activity.InvitationFriendActivity;
import com.zenratix.activity.LuckDrawActivity;
import com.zenratix.server.LocalServer;
import com.zenratix.step_count.EventManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 金币抽奖 (LuckDrawActivity): the draw page with the user's data, and each call the page makes to the app. */
@RunWith(RobolectricTestRunner.class)
public class GoldLuckDrawTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        LocalServer.restart();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** Life tab, 金币抽奖: the app fetches the user's gold and opens the draw. */
    static LuckDrawActivity openLuckDraw(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
        RecyclerView first = main.findViewById(R.id.first_recyclerview);
        // Cell 1 is 金币抽奖; the click fetches the user's gold before it starts the draw.
        waitFor("the Life grid", () -> text(item(first, 1), R.id.life_fragment_text).equals("金币抽奖"));
        AppTest.started(main);
        item(first, 1).performClick();
        // peekNextStartedActivity does not consume the intent, so open can still read it
        // afterwards.
        waitFor("the draw", () -> shadowOf(main).peekNextStartedActivity() != null);
        return GoldAccountsTest.open(main, LuckDrawActivity.class);
    }

    static WebView page(LuckDrawActivity draw) {
        // The WebView has no id of its own and is found by position inside lin_ll.
        return (WebView) ((LinearLayout) draw.findViewById(R.id.lin_ll)).getChildAt(0);
    }

    /** Calls a method of the page's bridge ("android") as the page's script would. */
    static void js(WebView page, String method, Object... args) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // getMethods includes inherited public methods; the first one matching both name and
        // argument count is used, so overloads with the same count are not told apart.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                // The args go through unchanged and must match the parameter types (the page's
                // calls pass strings); the idle lets whatever the call posts run before the caller
                // checks.
                m.invoke(bridge, args);
                AppTest.idle(100);
                return;
            }
        }
        // No matching name and count fails the test with the method named.
        throw new AssertionError("no bridge method " + method);
    }

    @Test
    public void thePageGetsTheUsersDataAndItsCallsOpenTheirScreens() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        LuckDrawActivity draw = openLuckDraw(main);
        assertEquals("金币抽奖", text(draw, R.id.titlebar_name));
        WebView page = page(draw);
        // The page URL is fixed with appName=kkmz; the app pushes the user's data only after
        // onPageFinished, which is called by hand because nothing really loads.
        assertEquals("https://pages.example/lesson/award/src/award.html?appName=kkmz", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        String user = shadowOf(page).getLastEvaluatedJavascript();
        // The pushed JSON holds PHONE_A's 1600 gold and its user id 10001.
        assertTrue(user, user.startsWith("javascript:getUserIdByAndroid({") && user.contains("\"goldNum\":1600")
                && user.contains("\"userId\":10001"));

        js(page, "changeWindowColor", "#123456");
        // changeWindowColor recolours the native title bar, parsing the string with
        // Color.parseColor.
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) draw.findViewById(R.id.my_titlebar).getBackground()).getColor());

        // The list is cleared first, so opened holds exactly the intents of these seven calls, in
        // the order they were made.
        AppTest.started(draw);
        js(page, "closeAPP", "back");
        js(page, "toShare");
        js(page, "toStep");
        js(page, "myPrize");
        js(page, "myPackage");
        js(page, "updateApp");
        js(page, "toGoldCenter");
        List<android.content.Intent> opened = AppTest.started(draw);
        String[] screens = {MainActivity.class.getName(), InvitationFriendActivity.class.getName(), BaiduVideoActivity.class.getName(),
                GoldPrizeActivity.class.getName(), GoldProfitActivity.class.getName(), AboutUs.class.getName(),
                GoldCenterActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], opened.get(i).getComponent().getClassName());
        }
        // closeAPP("back") goes to MainActivity marked with a LuckDrawActivity extra, and toStep
        // opens BaiduVideoActivity with type gold.
        assertEquals("LuckDrawActivity", opened.get(0).getStringExtra("LuckDrawActivity"));
        assertEquals("gold", opened.get(2).getStringExtra("type"));

        // a reward video's gold goes back to the page
        js(page, "showRewardVideoAd");
        // Setting the video's gold to 50 makes the open page receive getGold(50).
        EventManager.setGoldNumber("50");
        assertEquals("javascript:getGold(50)", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void sharingPaysItsRewardOnce() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        LuckDrawActivity draw = openLuckDraw(main);
        // the page's 分享中奖: to a WeChat friend (the share stand-in succeeds), the 100 gold it shows
        js(page(draw), "sharePrize");
        Dialog share = ShadowDialog.getLatestDialog();
        // Sharing prize results to a friend closes the share dialog and shows a reward dialog
        // reading 分享成功100.
        share.findViewById(R.id.to_wx_hy).performClick();
        waitFor("the reward", () -> ShadowDialog.getLatestDialog().findViewById(R.id.show_gold_style) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.show_gold_style).equals("分享成功100"));
        assertTrue(!share.isShowing());
        assertEquals(1, GoldMissionTest.goldToday("分享中奖"));
        // Every 分享中奖 entry on the server is checked by reflection on its public fields to hold a
        // score of 100.
        for (Object gold : AppTest.serverList("gold")) {
            if (gold.getClass().getField("source").get(gold).equals("分享中奖")) {
                assertEquals(100, gold.getClass().getField("score").getInt(gold));
            }
        }
        Dialog paid = ShadowDialog.getLatestDialog();

        // sharing again the same day: shared, not paid
        js(page(draw), "sharePrize");
        AppTest.idle(100);
        // The second share goes to the other target; afterwards either no reward dialog is newest
        // or the newest is still the earlier one, and the count stays at 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.to_wx_py).performClick();
        AppTest.settle(500);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.show_gold_style) == null || ShadowDialog.getLatestDialog() == paid);
        assertEquals(1, GoldMissionTest.goldToday("分享中奖"));

        // the title bar's 分享 (the draw itself) is its own reward
        draw.findViewById(R.id.luck_fx_re).performClick();
        AppTest.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.re_luck_pyq).performClick();
        waitFor("the draw's share reward", () -> GoldMissionTest.goldToday("分享抽奖") == 1);
    }
}
