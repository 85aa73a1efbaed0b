/*
 * Tests WelcomeActivity's privacy consent, the splash with and without stored consent,
 * MainActivity's tabs and double-back exit, and the start report that gives the next launch a
 * server pop-up. Each test builds activities with Robolectric, moves the paused main looper on
 * with idle, and reads the screens the app asked for from the activity's queue of started intents.
 * Consent is read through SPUtil under a single key, and tests that skip the dialog write 1 there
 * before the welcome screen is built.
 */
package com.zenratix.kankan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.WelcomeActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.server.LocalServer;
import com.zenratix.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: privacy consent on the launcher, the splash, and the four tabs of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before every test, so every test finds the server up and frames bound to the looper
     * clock.
     */
    @Before
    public void framesFollowTheClock() throws Exception {
        // the app's calls go to the local server (stubs/server)
        LocalServer.ensureStarted();
        // Life's banner scrolls slowly towards a far position: frames run only as the clock moves, as on a device
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs the main-looper tasks due within the given seconds and advances the clock by that much.
     * With the Choreographer paused, this also lets the frames of that span run. Splash timers are
     * waited out with idle(6), so a longer timer would leave the started-intent queue empty.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Pops the oldest intent passed to startActivity that has not been read yet, so each call
     * returns a different intent and null once none are left.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screens started so far (the Life tab's permission request goes to the system, not to a screen). */
    private static java.util.List<String> startedScreens(android.app.Activity activity) {
        java.util.List<String> screens = new java.util.ArrayList<>();
        // Drains the queue until null. Intents without a component, such as an implicit system
        // request, are dropped, so the list holds class names only.
        for (Intent intent; (intent = nextStarted(activity)) != null; ) {
            if (intent.getComponent() != null) screens.add(intent.getComponent().getClassName());
        }
        return screens;
    }

    @Test
    public void firstStartShowsPrivacyDialogAndAgreeLeadsThroughSplashToMain() {
        // setup() runs create, start, resume and visible, so the dialog is already showing when it
        // returns.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
        assertTrue(((TextView) privacy.findViewById(R.id.txt6)).getText().toString().contains("《隐私政策》"));

        // Agreeing stores consent and starts the splash delay, which idle(6) then lets fire,
        // queuing MainActivity.
        privacy.findViewById(R.id.yes_privacy1).performClick();
        idle(6);
        assertFalse(privacy.isShowing());
        // Agreement is stored as the integer 1; the default 0 passed here means nothing stored.
        assertEquals(1, SPUtil.getParam(welcome, "SDK_2023_04_25", 0));
        Intent main = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void refusingThePrivacyDialogEndsTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.no_privacy).performClick();
        // The refusal is seen through ShadowProcess, because a killed process under Robolectric
        // leaves the test running.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(welcome.isFinishing());
        assertNull(nextStarted(welcome));
    }

    @Test
    public void aLaterStartSkipsTheDialog() {
        // Consent must be written before the activity is built, since the welcome screen reads it
        // while being set up.
        SPUtil.setParam(org.robolectric.RuntimeEnvironment.getApplication(), "SDK_2023_04_25", 1);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A null latest dialog means the welcome screen showed no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        idle(6);
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void mainShowsFourTabsAndMineNeedsLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle(1);
        TabLayout tabs = main.findViewById(R.id.group_tab);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "看看", "生活", "我的"};
        // Only indexes 0 to 2 are checked against the pager, because the fourth tab does not
        // switch it.
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
            tabs.getTabAt(i).select();
            idle(1);
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals(titles[3], String.valueOf(tabs.getTabAt(3).getText()));
        tabs.getTabAt(3).select();
        idle(1);
        assertTrue(startedScreens(main).contains(LoginActivity.class.getName()));
        // Selecting 我的 logged out starts LoginActivity, and the selection returns to 2, the tab
        // held when the loop ended.
        assertEquals(2, tabs.getSelectedTabPosition());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The second press follows with no idle in between, so it falls inside the exit window and
        // kills the process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void theStartReportBringsTheNextStartsSplashWhoseTapOpensItsPage() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        SPUtil.setParam(app, "SDK_2023_04_25", 1);
        // the first start shows the ad splash; the home page reports the start (联运上报)
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle(6);
        // MainActivity is built with the intent the splash queued, so it gets the same extras as
        // on a device.
        Robolectric.buildActivity(MainActivity.class, nextStarted(first)).setup();
        // The report's answer is in once self_splash_bean holds a non-empty string; the next
        // launch reads it.
        AppTest.waitFor("the start report's answer", () -> !"".equals(SPUtil.getParam(app, "self_splash_bean", "")));

        // the next start shows the server's pop-up; a tap hands its event on to MainActivity as a push
        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        android.view.View popUp = second.findViewById(R.id.self_splash_img);
        // The picture is ready once the pop-up has a click listener.
        AppTest.waitFor("the pop-up's picture", popUp::hasOnClickListeners);
        popUp.performClick();
        // The tap passes the push to MainActivity as JSON text in the mPush extra; "2" and
        // "mzmore" are what the local server sends.
        org.json.JSONObject push = new org.json.JSONObject(nextStarted(second).getStringExtra("mPush"));
        assertEquals("2", push.getString("push_type"));
        assertEquals("mzmore", push.getString("url"));
    }
}
