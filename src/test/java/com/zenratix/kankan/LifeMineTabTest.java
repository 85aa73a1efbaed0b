/*
 * Drives MainActivity through its Life tab (index 2) and Mine tab (index 3) against the local
 * server that AppTest sets up, and checks what those tabs show and which screen each tap starts.
 * Most tests wait with waitFor until the server's answers reach the views. They then take the
 * started-intent list once and drop it, click, and read the list again, so index 0 is the first
 * click's intent. One test shortens a menu in the server's store and restores it in a finally
 * block. The last follows the start from WelcomeActivity and looks for new entries on the server's
 * event and duration lists.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.GoldCenterActivity;
import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.activity.GovernmentNewActivity;
import com.zenratix.activity.WelcomeActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.utils.SPUtil;
import com.zenratix.kankan.otheractivity.yaodouwang.PayOrderActivity;
import com.zenratix.server.LocalServer;
import com.zenratix.web.WXPayWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Life tab's grids, Mine's centre banner and reply tip, and the start's statistics. */
@RunWith(RobolectricTestRunner.class)
public class LifeMineTabTest {

    /**
     * Every test begins from what AppTest.prepare sets up.
     */
    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    /**
     * JUnit runs this even when the test failed, so AppTest.cleanUp always follows prepare.
     */
    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    @Test
    public void lifeGridsComeFromTheServer() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
        RecyclerView first = main.findViewById(R.id.first_recyclerview);
        RecyclerView second = main.findViewById(R.id.second_recyclerview);
        RecyclerView strip = main.findViewById(R.id.life_bottom_view);
        // Waits on named entries at fixed positions and on the strip holding exactly one item, so
        // the clicks below land on the server's data and not on whatever the grids show before it
        // answers.
        waitFor("the server's grids", () -> text(item(first, 3), R.id.life_fragment_text).equals("邀请有礼")
                && text(item(second, 4), R.id.life_fragment_text).equals("政务便民") && strip.getAdapter().getItemCount() == 1);
        // The returned list is dropped here; the asserts below index the next call's list from 0
        // in click order (first grid 0, second grid 3, second grid 4, strip 0), so this call sets
        // aside what the login and start opened.
        AppTest.started(main);

        item(first, 0).performClick();    // 我的金币: a screen by class name
        item(second, 3).performClick();   // 天气: the route
        item(second, 4).performClick();   // 政务便民: the route
        item(strip, 0).performClick();    // a web page
        List<Intent> opened = AppTest.started(main);
        // Four clicks give four intents in order; the second grid's entry 3 goes through
        // PayOrderActivity with its name as titlebarName, and the strip's entry opens
        // WXPayWebActivity with its url extra.
        assertEquals(GoldCenterActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(PayOrderActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals("天气", opened.get(1).getStringExtra("titlebarName"));
        assertEquals(GovernmentNewActivity.class.getName(), opened.get(2).getComponent().getClassName());
        assertEquals(WXPayWebActivity.class.getName(), opened.get(3).getComponent().getClassName());
        assertEquals("http://tv.cctv.com/cctv17/", opened.get(3).getStringExtra("url"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLifeGridShorterThanItsTitlesShowsTheServersEntries() throws Exception {
        // LocalServer is loaded by name through the system class loader and reached by reflection,
        // so the test gets the store of the class as that loader defines it; a plain reference
        // would resolve through the test's own loader, which can give a separate class with its
        // own statics.
        Object store = Class.forName(LocalServer.class.getName(), true, ClassLoader.getSystemClassLoader()).getMethod("store").invoke(null);
        Map<String, List<Object>> menus = (Map<String, List<Object>>) store.getClass().getField("menus").get(store);
        List<Object> top = menus.get("ShengHuoShouYeTop");
        // Replaces the top menu with a copy of its first two entries; copying keeps the stored
        // list independent of top, which the finally block puts back.
        menus.put("ShengHuoShouYeTop", new ArrayList<>(top.subList(0, 2)));
        try {
            MainActivity main = AppTest.startMain().get();
            ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
            RecyclerView first = main.findViewById(R.id.first_recyclerview);
            // Both counts must be 2: the adapter count is the data set, the child count shows only
            // two cells were laid out, so no extra titles fill the grid past the server's entries.
            waitFor("the server's two entries", () -> first.getAdapter().getItemCount() == 2 && first.getChildCount() == 2);
        } finally {
            // Runs whether or not the wait passes, so a failure does not leave the shortened menu
            // in the store for later tests.
            menus.put("ShengHuoShouYeTop", top);
        }
    }

    @Test
    public void mineShowsTheReplyTipAndTheServersBanner() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        // 张明 has a reply to his feedback not read yet
        waitFor("the reply tip", () -> text(main, R.id.new_tip).equals("您有新回复！"));
        AppTest.settle(500);
        // the banner's pages made after the menu came open its entry (打卡领钱), a user swiping on
        ViewPager banner = main.findViewById(R.id.ming_banner_vp);
        // Jumps ten pages ahead without smooth scrolling; the idle that follows lets the pager lay
        // out the pages it now holds before one is clicked.
        banner.setCurrentItem(banner.getCurrentItem() + 10, false);
        AppTest.idle(100);
        // Sets aside earlier intents so index 0 two lines down is the banner click's intent.
        AppTest.started(main);
        banner.getChildAt(0).performClick();
        assertEquals(Gold_MissionActivity.class.getName(), AppTest.started(main).get(0).getComponent().getClassName());
    }

    @Test
    public void noReplyTipWhenTheRepliesAreRead() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_B, AppTest.PASSWORD_B).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        // Gold reading 2000 shows Mine's data for this account arrived; the settle after it gives
        // the reply check time as well, so an empty tip means no unread reply rather than no
        // answer yet.
        waitFor("Mine", () -> text(main, R.id.mine_my_gold).equals("2000"));
        AppTest.settle(300);
        assertEquals("", text(main, R.id.new_tip));
    }

    @Test
    public void loggedOutALifeEntryThatNeedsLoginOpensTheLogin() {
        MainActivity main = AppTest.startMain().get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
        RecyclerView first = main.findViewById(R.id.first_recyclerview);
        // Without a login the grid still loads from the server; the tapped entry is one that asks
        // for a login first.
        waitFor("the server's grid", () -> text(item(first, 3), R.id.life_fragment_text).equals("邀请有礼"));
        AppTest.started(main);
        item(first, 3).performClick();
        assertEquals(LoginActivity.class.getName(), AppTest.started(main).get(0).getComponent().getClassName());
    }

    @Test
    public void theStartAndTheScreenTimesReachTheServer() throws Exception {
        // The preference is set to 0 before WelcomeActivity is built; the test then expects the
        // latest dialog to hold the yes_privacy1 button and clicks it.
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "SDK_2023_04_25", 0);
        // Sizes taken before the start, so serverHas looks only at entries this run adds, not at
        // earlier tests' entries.
        int events = AppTest.serverList("events").size();
        int durations = AppTest.serverList("durations").size();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_privacy1).performClick();
        // Six simulated seconds let WelcomeActivity run until it has started MainActivity; that
        // intent is reused so MainActivity gets the same extras.
        AppTest.idle(6000);
        Intent toMain = AppTest.started(welcome.get()).get(0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        waitFor("the start's event", () -> serverHas("events", events, "App_home"));
        AppTest.settle(1000);   // the tabs' answers come in while the user looks, before leaving

        // Destroying both screens ends their visible time; the wait looks for MainActivity's
        // duration among new entries, while the WelcomeActivity check searches the whole list.
        welcome.pause().stop().destroy();
        main.pause().stop().destroy();
        waitFor("the screen times", () -> serverHas("durations", durations, "MainActivity"));
        assertTrue(AppTest.serverList("durations").toString().contains("\"eventName\":\"WelcomeActivity\""));
    }

    /** Whether the server's list got, after its first entries, one naming the event. */
    private static boolean serverHas(String list, int before, String event) {
        try {
            List<?> all = AppTest.serverList(list);
            // Only entries from index before onward are searched, by text match on the list's
            // string form; with before 3 and a list of 5 it looks at entries 3 and 4.
            return all.subList(before, all.size()).toString().contains("\"eventName\":\"" + event + "\"");
        } catch (Exception e) {
            // Any failure reading or slicing the list, including one shorter than before, becomes
            // an AssertionError and fails the test; serverHas itself declares no checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
