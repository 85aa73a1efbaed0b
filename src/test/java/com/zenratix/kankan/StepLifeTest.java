package com.zenratix.kankan;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.dialog.NotEnoughStepDailog;
import com.zenratix.step_count.EventManager;
import com.zenratix.utils.Dialog_ShowGold;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static com.zenratix.kankan.WebRoutingTest.next;
import static com.zenratix.kankan.WebRoutingTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Life tab's step counter (the phone's step sensors) and its gold claim: under
 * 5000 steps a tip once a day, then the tasks; from 5000 on the walk reward, paid once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class StepLifeTest {

    private static TimeZone zone;

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        com.zenratix.server.LocalServer.reset();   // the day's steps and rewards of earlier tests are gone
        noonHere();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
        TimeZone.setDefault(zone);
    }

    /**
     * The phone's clock at about noon (the app estimates the day's first steps as 0 before 6:00, and
     * a day must not turn during a test): a zone where it is 12 o'clock now. The server, in this JVM,
     * keeps its days in the same zone.
     */
    static void noonHere() {
        zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = 12 - utcHour;
        if (offset > 12) {
            offset -= 24;
        }
        if (offset < -11) {
            offset += 24;
        }
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
    }

    static void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The phone's step sensor of a type (added to the phone once). */
    static Sensor sensor(int type) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(type);
        if (sensor == null) {
            sensor = ShadowSensor.newInstance(type);
            shadowOf(sensors).addSensor(sensor);
        }
        return sensor;
    }

    /** The sensor reports a value (the counter: steps since the phone started; the detector: 1 a step). */
    static void step(int type, float value) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor(type))
                .setValues(new float[]{value}).setTimestamp(System.nanoTime()).build());
        AppTest.idle(10);
    }

    /** The Life tab of a logged-in user who lets the app count steps. */
    static MainActivity lifeTab() throws Exception {
        sensor(Sensor.TYPE_STEP_DETECTOR);
        sensor(Sensor.TYPE_STEP_COUNTER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
        AppTest.idle(100);
        AppTest.started(main);
        return main;
    }

    @Test
    public void underTheGoalTheClaimTipsOnceADayThenOpensTheTasks() throws Exception {
        MainActivity main = lifeTab();
        step(Sensor.TYPE_STEP_COUNTER, 1200);   // the day's first count: the app's estimate, 1200 + 113
        step(Sensor.TYPE_STEP_COUNTER, 1500);
        assertEquals("1613", text(main, R.id.life_step_count));
        assertEquals(1313, ((ProgressBar) main.findViewById(R.id.life_progressbar)).getProgress());

        main.findViewById(R.id.life_fragment_gold).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotEnoughStepDailog);
        AppTest.idle(100);   // a click lets the next one through from the main looper
        ShadowDialog.getLatestDialog().findViewById(R.id.i_know).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        AppTest.idle(100);
        main.findViewById(R.id.life_fragment_gold).performClick();
        assertEquals(Gold_MissionActivity.class.getName(), screen(next(main)));
    }

    @Test
    public void stepsTheDetectorSeesBetweenCountsAreNotAddedTwice() throws Exception {
        MainActivity main = lifeTab();
        step(Sensor.TYPE_STEP_COUNTER, 1200);   // 1313
        step(Sensor.TYPE_STEP_COUNTER, 1500);   // 1613
        step(Sensor.TYPE_STEP_DETECTOR, 1);
        step(Sensor.TYPE_STEP_DETECTOR, 1);
        step(Sensor.TYPE_STEP_COUNTER, 1502);   // the two steps, counted once
        assertEquals("1615", text(main, R.id.life_step_count));
        // the upload the step service asks for sends the count shown now
        EventManager.setStepUpLoad(true);
        waitFor("the upload", () -> {
            try {
                return StepServiceTest.serverToday(10001)[0] == 1615;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void atTheGoalTheWalkRewardIsPaidOnceADay() throws Exception {
        MainActivity main = lifeTab();
        step(Sensor.TYPE_STEP_COUNTER, 4000);   // 4113
        step(Sensor.TYPE_STEP_COUNTER, 4950);   // 5063
        step(Sensor.TYPE_STEP_COUNTER, 4960);   // 5073: the gold shows once the count has reached 5000
        assertEquals("5073", text(main, R.id.life_step_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.life_fragment_gold).getVisibility());
        int paid = walkRewards();

        main.findViewById(R.id.life_fragment_gold).performClick();
        waitFor("the reward", () -> ShadowDialog.getLatestDialog() instanceof Dialog_ShowGold);
        assertEquals("100", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.show_gold_num));
        assertEquals(paid + 1, walkRewards());

        // a second claim the same day: no gold, the tasks instead
        AppTest.idle(100);
        main.findViewById(R.id.life_fragment_gold).performClick();
        waitFor("the answer", () -> "当日已领过金币了,看看其他任务吧!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Gold_MissionActivity.class.getName(), screen(next(main)));
        assertEquals(paid + 1, walkRewards());
    }

    /** The walk rewards the server has paid (its gold records of 走路领金币). */
    static int walkRewards() throws Exception {
        int count = 0;
        for (Object gold : AppTest.serverList("gold")) {
            if ("走路领金币".equals(gold.getClass().getField("source").get(gold))) {
                count++;
            }
        }
        return count;
    }
}
