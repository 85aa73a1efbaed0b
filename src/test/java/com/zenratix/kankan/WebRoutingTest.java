/*
 * Checks that route names given to AppRouter.routerJump, method names given to
 * InvokeMethod.invokeHome and the government screen's server tiles each start the expected screen
 * with the expected extras. It also checks that gated entries start the login screen when nobody
 * is logged in. The static helpers open, next, nextAfterServer and screen are shared with the
 * other web tests. AppTest.started drains: each call returns the screens started since the
 * previous call. Tests therefore call it once to clear earlier starts before the action they
 * check.
 */
package com.zenratix.kankan;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.DisecoverActivity;
import com.zenratix.activity.GovernmentNewActivity;
import com.zenratix.activity.InsuranceActivity;
import com.zenratix.activity.OtherSocailResourceActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.event.InvokeMethod;
import com.zenratix.kankan.otheractivity.yaodouwang.PayOrderActivity;
import com.zenratix.utils.AppRouter;
import com.zenratix.web.MyWebView;
import com.zenratix.web.WXPayWebActivity;
import com.zenratix.web.WYWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The route names and ClickEvent methods that menus, pushes and pages send, and their login gates. */
@RunWith(RobolectricTestRunner.class)
public class WebRoutingTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** The screen an intent names, opened as the system would open it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The class is loaded from the component name, so the intent must be explicit; setup()
        // drives the activity from create through resume, so the checks see a fully shown screen.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The one screen the activity started since the last look. */
    static Intent next(Activity activity) {
        // Exactly one start is accepted: none means the action did nothing, and two mean it also
        // opened something else.
        List<Intent> started = AppTest.started(activity);
        assertEquals("screens started: " + started, 1, started.size());
        return started.get(0);
    }

    /** The screen the activity starts once the server has answered. */
    static Intent nextAfterServer(Activity activity) {
        // Starts are collected across polls because each started() call drains. addAll is true
        // once something arrives, and the isEmpty check keeps the condition true if the wait asks
        // again after the drain.
        List<Intent> started = new java.util.ArrayList<>();
        waitFor("a screen to open", () -> started.addAll(AppTest.started(activity)) || !started.isEmpty());
        // Asserting after the wait catches a second screen started alongside the first.
        assertEquals("screens started: " + started, 1, started.size());
        return started.get(0);
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Life → 政务便民: the server's tiles open a screen by class (2), a route (1), a ClickEvent method (5) and a partner's union login (6). */
    @Test
    public void theGovernmentScreensServerTilesOpenTheirScreens() throws Exception {
        // Tab index 2 is the Life tab; its grid fills from the server, so the fifth item's label
        // is awaited before the click.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
        RecyclerView second = main.findViewById(R.id.second_recyclerview);
        waitFor("the Life grid", () -> text(item(second, 4), R.id.life_fragment_text).equals("政务便民"));
        // Clears earlier starts so that next sees only the tile's screen.
        AppTest.started(main);
        item(second, 4).performClick();
        GovernmentNewActivity gov = open(next(main));

        RecyclerView tiles = gov.findViewById(R.id.gov_top_view);
        waitFor("the server's tiles", () -> text(item(tiles, 0), R.id.gov_top_title).equals("便民服务"));
        // The server's menu holds eight tiles; indices 0, 6, 3 and 4 below each take a different
        // path: class, route, union login and ClickEvent method.
        assertEquals(8, tiles.getAdapter().getItemCount());
        item(tiles, 0).performClick();
        assertEquals(OtherSocailResourceActivity.class.getName(), screen(next(gov)));
        item(tiles, 6).performClick();
        // Tile 6 opens the hotline web page, with its title passed in the intent.
        Intent hotline = next(gov);
        assertEquals(MyWebView.class.getName(), screen(hotline));
        assertEquals("救助热线", hotline.getStringExtra("title"));

        item(tiles, 3).performClick();   // 养老金测算: the union login answers the partner's page with a ticket for 张明
        // The union login first fetches a ticket from the server, so the start is awaited.
        Intent pension = nextAfterServer(gov);
        assertEquals(PayOrderActivity.class.getName(), screen(pension));
        assertEquals("养老金测算", pension.getStringExtra("titlebarName"));
        // The partner's address must carry uid 10001 and a 32-character word ticket, with nothing
        // after it.
        assertTrue(pension.getStringExtra("url"), pension.getStringExtra("url")
                .matches("https://web\\.pension-portal\\.example/pension/index\\.html\\?uid=10001&ticket=\\w{32}"));
        item(tiles, 4).performClick();   // 0元免费领: the server's offers
        Intent offers = nextAfterServer(gov);
        assertEquals(InsuranceActivity.class.getName(), screen(offers));
    }

    /** The rule the menus rest on: each route name opens its screen (logged in). */
    @Test
    public void routeNamesOpenTheirScreens() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        AppTest.started(main);
        // Each row holds the route name, the expected screen class name, and the expected title
        // extra, or null where the title is not checked. Class names are given as strings for
        // screens not imported here.
        String[][] routes = {
                {"快递查询", MyWebView.class.getName(), "快递查询"},
                {"问律师", MyWebView.class.getName(), "问律师"},
                {"政务便民", GovernmentNewActivity.class.getName(), null},
                {"民政认证", "com.zenratix.auth.AuthB1Activity", "卫健认证"},
                {"民政办理", "com.zenratix.highagecollection.AdvanceAgeModelCheckActivity", "民政办理"},
                {"民政查询", "com.zenratix.activity.MinZhengQueryActivity", null},
                {"津贴查询", "com.zenratix.activity.JinTieQueryActivity", null},
                {"听听", "com.zenratix.activity.XMLYGroupActivity", null},
                {"大病筹款", WYWebActivity.class.getName(), null},
                {"万年历", WXPayWebActivity.class.getName(), null},
                {"天气", PayOrderActivity.class.getName(), null},
                {"打卡领钱", "com.zenratix.activity.Gold_MissionActivity", null},
                {"看视频赚金币", "com.zenratix.activity.BaiduVideoActivity", "看视频"},
                {"证件照", "com.zenratix.idphoto.IdPhotoCheck", null},
        };
        // Each jump must start exactly one screen at once; routes that need a server answer first
        // are checked after the loop.
        for (String[] route : routes) {
            AppRouter.routerJump(main, route[0]);
            Intent intent = next(main);
            assertEquals(route[0], route[1], screen(intent));
            if (route[2] != null) {
                assertEquals(route[0], route[2], intent.getStringExtra("title"));
            }
        }
        AppRouter.routerJump(main, "万年历");   // its title in WXPayWebActivity's title bar
        // Opening the screen checks that the title extra reaches the title bar view, not only the
        // intent.
        WXPayWebActivity calendar = open(next(main));
        assertEquals("万年历", text(calendar, R.id.titlebar_name));
        // routes the server answers first
        AppRouter.routerJump(main, "优惠充值");
        // This route fetches a ticket before starting its page, so the start is awaited, like the
        // two after it.
        Intent recharge = nextAfterServer(main);
        assertEquals(PayOrderActivity.class.getName(), screen(recharge));
        // Only the prefix up to the ticket is fixed; the ticket value changes per request.
        assertTrue(recharge.getStringExtra("url"), recharge.getStringExtra("url").startsWith("https://web.service.example:444/recharge/index.html?uid=10001&ticket="));
        AppRouter.routerJump(main, "在线问诊");
        Intent doctor = nextAfterServer(main);
        assertEquals(WXPayWebActivity.class.getName(), screen(doctor));
        assertEquals("在线问诊", doctor.getStringExtra("titlebarName"));
        assertTrue(doctor.getStringExtra("url").startsWith("https://m.haodf.com/nopen/kkmz/index.html?uid=10001&ticket="));
        AppRouter.routerJump(main, "平价药房");
        Intent pharmacy = nextAfterServer(main);
        assertEquals("平价药房", pharmacy.getStringExtra("titlebarName"));
        assertTrue(pharmacy.getStringExtra("url").startsWith("https://shop.partner.example/yaodou/index.html?uid=10001&ticket="));
    }

    /** Logged out, a route, a login-gated ClickEvent method and a server menu entry that needs login open the login. */
    @Test
    public void loggedOutTheGatedEntriesOpenTheLogin() throws Exception {
        // startMain opens the app with no user logged in.
        MainActivity main = AppTest.startMain().get();
        // Clears the starts made while the main screen came up.
        AppTest.started(main);
        AppRouter.routerJump(main, "快递查询");
        assertEquals(LoginActivity.class.getName(), screen(next(main)));
        // Each listed method is login-gated: it must start the login screen and nothing else.
        for (String method : new String[]{"goToYY", "goToRZCX", "goToSBCX", "computePension", "fmBankUrl", "goToPJYF", "lifeSign"}) {
            InvokeMethod.invokeHome(main, method);
            assertEquals(method, LoginActivity.class.getName(), screen(next(main)));
        }
        // methods that need no login go on
        InvokeMethod.invokeHome(main, "goToJZRX");
        // Ungated methods start their own screen even when logged out.
        assertEquals(MyWebView.class.getName(), screen(next(main)));
        InvokeMethod.invokeHome(main, "moreCljj");
        assertEquals(DisecoverActivity.class.getName(), screen(next(main)));
    }
}
