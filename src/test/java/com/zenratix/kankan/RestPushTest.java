/*
 * Follows push data from two entry points to MainActivity: WelcomeActivity started with push
 * extras, and JPushJumpActivity started by a notification tap with the message as its data. In
 * each, startedMain takes the MainActivity intent the entry screen started, the test checks its
 * mPush JSON extra, then openMain runs MainActivity with that intent and the test reads what it
 * starts. The partner-push tests build that intent with mainWithPush and differ only in whether an
 * account was saved for the automatic login.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.net.Uri;

import com.zenratix.activity.DisecoverActivity;
import com.zenratix.activity.JPushJumpActivity;
import com.zenratix.activity.WelcomeActivity;
import com.zenratix.kankan.otheractivity.yaodouwang.PayOrderActivity;
import com.zenratix.web.WXPayWebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push's data reaching MainActivity (through the launcher or the notification trampoline) and what MainActivity opens for it. */
@RunWith(RobolectricTestRunner.class)
public class RestPushTest {

    /**
     * Every test begins from AppTest.prepare; cleanUp after it runs even when it fails.
     */
    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** MainActivity opened with the intent a screen started it with, shown and resumed as AppTest.startMain does. */
    private static MainActivity openMain(Intent intent) {
        // Built step by step with the given intent; the idle between becoming visible and resuming
        // lets posted start-up work run before the resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent)
                .create().start().postCreate(null).visible();
        AppTest.idle(100);
        controller.resume().topActivityResumed(true);
        AppTest.idle(100);
        return controller.get();
    }

    private static Intent startedMain(android.app.Activity from) {
        // getNextStartedActivity takes the next intent the activity started; the assert fails if
        // it is not for MainActivity.
        Intent main = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    @Test
    public void aPushOpeningTheLauncherSkipsTheSplashAndMainOpensItsPage() throws Exception {
        // the push SDK hands the push's fields to the launcher as its intent's extras
        Intent push = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("push_type", "0").putExtra("url", "https://h5.example/appH5/notice/#/detail?id=7");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, push).setup().get();
        Intent main = startedMain(welcome);
        // With push extras the launcher starts MainActivity and finishes instead of staying on the
        // splash.
        assertTrue(welcome.isFinishing());
        // The extras reach MainActivity repacked as one JSON string under mPush.
        JSONObject mPush = new JSONObject(main.getStringExtra("mPush"));
        assertEquals("0", mPush.getString("push_type"));

        MainActivity home = openMain(main);
        List<Intent> opened = AppTest.started(home);
        // push_type 0 with a url opens the web screen with the same url, and push_type is passed
        // on.
        assertEquals(WXPayWebActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("https://h5.example/appH5/notice/#/detail?id=7", opened.get(0).getStringExtra("url"));
        assertEquals("0", opened.get(0).getStringExtra("push_type"));
    }

    @Test
    public void aNotificationTapHandsItsExtrasToMainAsThePush() throws Exception {
        // The tap's message is JSON in the intent's data; the push fields sit in its n_extras
        // object.
        JSONObject message = new JSONObject().put("msg_id", "58546800").put("rom_type", 1).put("n_title", "看看民政")
                .put("n_content", "更多功能上线了").put("n_extras", new JSONObject().put("push_type", "2").put("url", "mzmore"));
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), JPushJumpActivity.class)
                .setData(Uri.parse(message.toString()));
        JPushJumpActivity trampoline = Robolectric.buildActivity(JPushJumpActivity.class, tap).setup().get();
        Intent main = startedMain(trampoline);
        assertTrue(trampoline.isFinishing());
        // mPush carries n_extras' fields, so its url is the click event's name.
        assertEquals("mzmore", new JSONObject(main.getStringExtra("mPush")).getString("url"));

        // push_type 2 names one of the app's click events: mzmore opens the 更多 (discover) page
        MainActivity home = openMain(main);
        // startedNames must equal this one name after trim, so the push opens no other screen.
        assertEquals(DisecoverActivity.class.getName(), AppTest.startedNames(home).trim());
    }

    @Test
    public void aNotificationWithoutReadableDataOpensMainOnly() throws Exception {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), JPushJumpActivity.class)
                .putExtra("JMessageExtra", "not json");
        JPushJumpActivity trampoline = Robolectric.buildActivity(JPushJumpActivity.class, tap).setup().get();
        Intent main = startedMain(trampoline);
        // Unreadable data gives MainActivity no mPush extra at all.
        assertNull(main.getStringExtra("mPush"));
        MainActivity home = openMain(main);
        // An empty name list: MainActivity starts nothing without a push.
        assertEquals("", AppTest.startedNames(home));
    }

    private static Intent mainWithPush(String pushType, String url) throws Exception {
        // The mPush extra in the form the launcher and trampoline produce: a JSON string with
        // push_type and url.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mPush", new JSONObject().put("push_type", pushType).put("url", url).toString());
    }

    @Test
    public void aPartnerPushOpensThePartnersPageForTheUserWhoLoggedInAtStart() throws Exception {
        // The saved account is what MainActivity's automatic login uses at start.
        AppTest.saveAccount(AppTest.PHONE_A, AppTest.PASSWORD_A);
        MainActivity home = openMain(mainWithPush("3", "https://web.portal.example:444/common/forward/PensionComputer"));
        // after the automatic login the app asks the partner's page for this user (common/forward), then opens it
        AppTest.waitFor("the partner's page", () -> AppTest.startedNames(home).contains(PayOrderActivity.class.getName()));
        AppTest.settle(1000);   // the logged-in start's other answers come in this test, not in the next one
    }

    @Test
    public void aPartnerPushWithoutALoginOpensNothing() throws Exception {
        // No account saved, so no login happens; after the settle nothing has been started for the
        // partner push.
        MainActivity home = openMain(mainWithPush("3", "https://web.portal.example:444/common/forward/PensionComputer"));
        AppTest.settle(500);
        assertEquals("", AppTest.startedNames(home));
    }
}
