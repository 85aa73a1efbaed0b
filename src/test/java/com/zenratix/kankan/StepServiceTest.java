package com.zenratix.kankan;

import android.app.Application;
import android.hardware.Sensor;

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

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.zenratix.kankan.AppTest.waitFor;
import static com.zenratix.kankan.StepLifeTest.step;
import static org.junit.Assert.assertEquals;

/**
 * StepService counts the day's steps into the step table (one row a day, the day's
 * first count from the day before's last), tells the step screen, and hands the upload on to the
 * Life tab, which sends it for the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        com.zenratix.server.LocalServer.reset();   // the day's steps and rewards of earlier tests are gone
        StepLifeTest.noonHere();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
        StepLifeTest.restoreZone();
    }

    /** The steps the server has for a user today (phone's count and friends' steps), -1 when it has no record. */
    static int[] serverToday(int userId) throws Exception {
        Class<?> api = Class.forName("com.zenratix.server.StepApi", true, ClassLoader.getSystemClassLoader());
        Field days = api.getDeclaredField("days");
        days.setAccessible(true);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Object day : (List<?>) days.get(null)) {
            Field user = day.getClass().getDeclaredField("userId");
            Field date = day.getClass().getDeclaredField("date");
            Field steps = day.getClass().getDeclaredField("steps");
            Field record = day.getClass().getDeclaredField("recordId");
            Field helpers = day.getClass().getDeclaredField("helpers");
            for (Field f : new Field[]{user, date, steps, record, helpers}) {
                f.setAccessible(true);
            }
            if (user.getInt(day) == userId && today.equals(date.get(day))) {
                return new int[]{steps.getInt(day), ((List<?>) helpers.get(day)).size() * 1000, record.getInt(day)};
            }
        }
        return new int[]{-1, 0, 0};
    }

    @Test
    public void theServiceKeepsTodaysRowTellsTheScreenAndHasTheStepsUploaded() throws Exception {
        MainActivity main = StepLifeTest.lifeTab();
        Application app = RuntimeEnvironment.getApplication();
        // the row of the day before: 6500 steps, the counter then at 8000
        DbUtils.createDb(app, "SampleStepCount");
        StepData yesterday = new StepData();
        yesterday.setToday(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000L)));
        yesterday.setStep("6500");
        yesterday.setTotalStep("8000");
        DbUtils.insert(yesterday);

        ServiceController<StepService> service = Robolectric.buildService(StepService.class).create().startCommand(0, 1);
        List<Integer> shown = new ArrayList<>();
        service.get().registerCallback(shown::add);   // the step screen
        assertEquals(Integer.valueOf(0), shown.get(0));

        step(Sensor.TYPE_STEP_COUNTER, 8600);   // the day's first count: from where the day before ended
        step(Sensor.TYPE_STEP_COUNTER, 8700);
        step(Sensor.TYPE_STEP_COUNTER, 50);     // the phone restarted: its counter starts again
        assertEquals(Integer.valueOf(750), shown.get(shown.size() - 1));
        List<StepData> rows = DbUtils.getQueryAll(StepData.class);
        assertEquals(2, rows.size());
        assertEquals("6500", rows.get(0).getStep());
        assertEquals(OtherUtils.getTodayDate(), rows.get(1).getToday());
        assertEquals("750", rows.get(1).getStep());
        assertEquals("50", rows.get(1).getTotalStep());

        // the service had the Life tab's count (8600 + 113, its estimate) uploaded for 张明
        waitFor("the upload", () -> {
            try {
                return serverToday(10001)[0] == 8713;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        service.destroy();
    }
}
