/*
 * Tests the health screen opened from the Life tab. It shows today's count with its distance, time
 * and kilocalories, then the server's last seven days as bars, and the figures of whichever bar is
 * tapped. Setup resets the local server and sets a noon time zone, so the seven dated bars cannot
 * cross midnight during the test.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.hardware.Sensor;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.step_count.StepHealthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static com.zenratix.kankan.StepLifeTest.step;
import static com.zenratix.kankan.WebRoutingTest.next;
import static com.zenratix.kankan.WebRoutingTest.open;
import static org.junit.Assert.assertEquals;

/** 健康数据, the week's steps from the server and a tapped day's distance, time and kcal. */
@RunWith(RobolectricTestRunner.class)
public class StepHealthTest {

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

    @Test
    public void theWeeksBarsAndADaysFigures() throws Exception {
        // lifeTab adds both step sensors, grants activity recognition, logs in and selects the
        // Life tab.
        MainActivity main = StepLifeTest.lifeTab();
        step(Sensor.TYPE_STEP_COUNTER, 2000);   // today: 2113
        main.findViewById(R.id.life_fragment_health).performClick();
        Intent health = next(main);
        // The Life tab's count travels to the health screen in the stepNumber extra.
        assertEquals(2113, health.getIntExtra("stepNumber", 0));
        StepHealthActivity week = open(health);
        // today's count first, with what it makes
        assertEquals("2113", text(week, R.id.health_step_number));
        // Each figure grows with the count: 12650 steps, about six times 2113, give about six
        // times each figure further down (7.42 against 1.24 km).
        assertEquals("1.24公里", text(week, R.id.health_text_01));
        assertEquals("0时18分", text(week, R.id.health_text_02));
        assertEquals("73千卡", text(week, R.id.health_text_03));
        SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日");
        // Six days back to today is a seven-day span, matching the seven bars.
        assertEquals(day.format(new Date(System.currentTimeMillis() - 6 * 86_400_000L)) + "-" + day.format(new Date()),
                text(week, R.id.health_starttime));

        // 张明's last seven days on the server (friends' 1000 steps each counted in), today last
        RecyclerView bars = week.findViewById(R.id.health_recyclerview);
        // These are the six days before today, oldest first; the third day has no steps.
        int[] steps = {4210, 9032, 0, 12650, 5388, 6541};
        // Bar 3 showing 12650 means the server's week has arrived.
        waitFor("the week", () -> text(item(bars, 3), R.id.step_health_number).equals("12650"));
        for (int i = 0; i < 6; i++) {
            assertEquals(String.valueOf(steps[i]), text(item(bars, i), R.id.step_health_number));
            // Bar i is dated today minus 6 - i days, so bar 0 is six days back and bar 5 is
            // yesterday.
            assertEquals(new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() - (6 - i) * 86_400_000L)),
                    text(item(bars, i), R.id.step_health_date));
        }
        assertEquals("今天", text(item(bars, 6), R.id.step_health_week));
        // A day with zero steps keeps its bar but hides the number.
        assertEquals(android.view.View.INVISIBLE, item(bars, 2).findViewById(R.id.step_health_number).getVisibility());
        // the bars follow the counts
        int tall = item(bars, 3).findViewById(R.id.step_health_image).getLayoutParams().height;
        int low = item(bars, 0).findViewById(R.id.step_health_image).getLayoutParams().height;
        // Heights follow the counts: 12650 is more than twice 4210, and a counted day still gets
        // some height.
        assertEquals(true, tall > 2 * low && low > 0);

        // Tapping a bar puts that day's count and figures into the header in place of today's.
        item(bars, 3).findViewById(R.id.re_health).performClick();
        assertEquals("12650", text(week, R.id.health_step_number));
        assertEquals("7.42公里", text(week, R.id.health_text_01));
        assertEquals("1时48分", text(week, R.id.health_text_02));
        assertEquals("438千卡", text(week, R.id.health_text_03));
    }
}
