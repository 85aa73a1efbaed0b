/*
 * Tests the step-reward screen against the local server. Opened logged out, it sends the user to
 * the login and starts no service. For a logged-in user it is fed a prepared day row and a bound
 * StepService, uploads the count, takes friends' help sent straight to the server, shows the new
 * total after a refresh, and pays 100 gold once at 5000 steps. The server reset, the noon time
 * zone and its restore are shared with the other step tests through StepLifeTest.
 */
package com.zenratix.kankan;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.activity.GovernmentNewActivity;
import com.zenratix.activity.StepCountActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.step_count.DbUtils;
import com.zenratix.step_count.StepData;
import com.zenratix.step_count.StepService;
import com.zenratix.utils.OtherUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static com.zenratix.kankan.StepLifeTest.step;
import static com.zenratix.kankan.WebRoutingTest.next;
import static com.zenratix.kankan.WebRoutingTest.open;
import static com.zenratix.kankan.WebRoutingTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 走路领金币 (StepCountActivity): the day's steps from StepService, uploaded to the
 * server, friends' help (助力) counted in after a refresh, the claim at 5000; a logged-out user goes to
 * the login and the screen stops.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        com.zenratix.server.LocalServer.reset();   // the day's steps and rewards of earlier tests are gone
        // noonHere saves the current default zone in StepLifeTest's static field; restoreZone in
        // tearDown puts it back, so the two must stay paired.
        StepLifeTest.noonHere();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
        StepLifeTest.restoreZone();
    }

    /** A friend opens the shared link and taps 助力 (the share page's link). */
    static String help(int recordId, String friend) throws Exception {
        // Sends recordId and helper as query parameters and returns the whole body as UTF-8 text.
        // getInputStream throws on an error status, so the refused repeat help below comes back
        // with a success status and its refusal code in the body.
        HttpURLConnection call = (HttpURLConnection) new URL("http://share-host.example/lesson/award/step/help?recordid=" + recordId
                + "&helper=" + friend).openConnection();
        try (InputStream in = call.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loggedOutTheScreenSendsToTheLoginAndStops() throws Exception {
        AppTest.startMain();
        StepCountActivity screen = Robolectric.buildActivity(StepCountActivity.class).setup().get();
        // screen(next(...)) gives the class name of the first screen the step screen started.
        assertEquals(LoginActivity.class.getName(), screen(next(screen)));
        assertTrue(screen.isFinishing());
        // No service was started, so a logged-out user gets no step counting.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void stepsHelpAndTheClaim() throws Exception {
        // The counter sensor is added before login so the app finds one when it registers.
        StepLifeTest.sensor(Sensor.TYPE_STEP_COUNTER);
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        Application app = RuntimeEnvironment.getApplication();
        // the step service has counted since the morning (today's row: 3113 steps, the counter at 3000); the screen binds to it
        DbUtils.createDb(app, "SampleStepCount");
        StepData today = new StepData();
        today.setToday(OtherUtils.getTodayDate());
        today.setStep("3113");
        today.setTotalStep("3000");
        DbUtils.insert(today);
        ServiceController<StepService> service = Robolectric.buildService(StepService.class).create();
        // Any bind to StepService now hands back this instance's binder, so the screen's
        // bindService reaches the service built here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, StepService.class),
                new ComponentName(app, StepService.class), service.get().onBind(null));

        // 政务便民's tile 走路领金币
        GovernmentNewActivity gov = Robolectric.buildActivity(GovernmentNewActivity.class).setup().get();
        RecyclerView tiles = gov.findViewById(R.id.gov_top_view);
        // The tiles come from the server; index 2 is checked by title before it is tapped.
        waitFor("the server's tiles", () -> text(item(tiles, 2), R.id.gov_top_title).equals("走路领金币"));
        item(tiles, 2).performClick();
        StepCountActivity screen = open(next(gov));
        AppTest.idle(100);
        // 3113 comes from the database row, before any sensor report.
        assertEquals("3113", text(screen, R.id.step_number));

        // The reported 3000 equals the stored counter, so 3000 - 3000 = 0 steps are added and the
        // count stays 3113.
        step(Sensor.TYPE_STEP_COUNTER, 3000);   // the sensor's first report to the screen, which uploads the day's steps
        // The claim needs 5000, and 5000 - 3113 = 1887 are still missing.
        waitFor("the uploaded steps", () -> text(screen, R.id.step_unable_button).equals("还差1887步可领100金币"));
        assertEquals("3113", text(screen, R.id.step_number));
        assertEquals(3113, ((ProgressBar) screen.findViewById(R.id.step_progressbar)).getProgress());
        assertTrue(!screen.findViewById(R.id.step_unable_button).isEnabled());
        // The lambda cannot throw the checked exception from serverToday, so it is wrapped; 10001
        // is the logged-in user's id on the server.
        waitFor("the upload", () -> {
            try {
                return StepServiceTest.serverToday(10001)[0] == 3113;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // record[2] is the server's record id for today, which the share links carry.
        int[] record = StepServiceTest.serverToday(10001);

        // 邀请好友助力: the share, then two friends help (each 1000 steps, once)
        screen.findViewById(R.id.step_enable_button).performClick();
        AppTest.idle(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(help(record[2], "wx_friend_1").contains("\"code\":0"));
        // Two distinct helpers add 1000 each: 3113 + 2 × 1000 = 5113.
        assertTrue(help(record[2], "wx_friend_2").contains("\"total\":5113"));
        // A repeat by the same friend is refused with 2007, and the total stays at 5113.
        assertTrue(help(record[2], "wx_friend_2").contains("\"code\":2007"));
        // The refresh reads the server's total, and 5113 ≥ 5000 enables the claim.
        screen.findViewById(R.id.reflash_re).performClick();
        waitFor("the steps with the friends' help", () -> text(screen, R.id.step_number).equals("5113"));
        assertEquals("立即领取金币", text(screen, R.id.step_unable_button));
        assertTrue(screen.findViewById(R.id.step_unable_button).isEnabled());

        // the claim: 100 gold, and the day is done
        int paid = StepLifeTest.walkRewards();
        AppTest.idle(100);
        screen.findViewById(R.id.step_unable_button).performClick();
        waitFor("the day done", () -> text(screen, R.id.step_unable_button).equals("恭喜已达标,金币领取成功"));
        assertEquals("提示：恭喜您今日任务已完成，明天再接再厉！", text(screen, R.id.remain_step));
        assertTrue(!((Button) screen.findViewById(R.id.step_unable_button)).isEnabled());
        assertEquals(paid + 1, StepLifeTest.walkRewards());
        // more steps keep the day done
        step(Sensor.TYPE_STEP_COUNTER, 3500);
        assertEquals("恭喜已达标,金币领取成功", text(screen, R.id.step_unable_button));
        assertEquals("5613", text(screen, R.id.step_number));
        // The service is destroyed at the end so it stops counting after the test.
        service.destroy();
    }
}
