/*
 * Tests the gold center against a restarted LocalServer. openMission logs in as PHONE_A, presses
 * back on the main screen to get the red-packet dialog, and opens the screen that 开红包 starts,
 * waiting until usable gold reads 1600. The tests then drive the sign-in, the two bonus icons and
 * the task list, checking payments both on screen and by counting server gold entries with
 * goldToday. row finds a task by its title, because the list also holds rows without a title and
 * finished tasks move down.
 */
package com.zenratix.kankan;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.activity.InvitationFriendActivity;
import com.zenratix.web.CommonWebActivity;
import com.zenratix.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 金币中心 (Gold_MissionActivity): the daily sign-in, the bonus icons and the task list, each paid as often as the server's rule says. */
@RunWith(RobolectricTestRunner.class)
public class GoldMissionTest {

    /** gold.json signScores, Monday first. */
    private static final int[] SIGN_SCORES = {10, 20, 30, 40, 50, 60, 100};

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        LocalServer.restart();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** Logged in as 张明 (1600 gold), the first back press of the day offers the red packet: 开红包 opens 金币中心. */
    static Gold_MissionActivity openMission() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        // The started list is cleared here, so after 开红包 its element 0 is the gold center intent.
        AppTest.started(main);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.open_red_paket).performClick();
        Intent intent = AppTest.started(main).get(0);
        assertEquals(Gold_MissionActivity.class.getName(), intent.getComponent().getClassName());
        Gold_MissionActivity mission = Robolectric.buildActivity(Gold_MissionActivity.class, intent).setup().get();
        waitFor("the counters", () -> text(mission, R.id.can_use_gold).equals("1600"));
        return mission;
    }

    private static int todaysSignScore() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); adding 5 mod 7 maps Monday (2) to 0
        // and Sunday (1) to 6, so Monday pays 10, Thursday ((5+5)%7=3) pays 40 and Sunday pays
        // 100.
        return SIGN_SCORES[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7];
    }

    @Test
    public void signingInPaysOnceADay() throws Exception {
        Gold_MissionActivity mission = openMission();
        assertEquals("金币中心", text(mission, R.id.title_name));
        // the day's first visit offers the clock-in
        waitFor("the clock-in dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.clockin_yes) != null);
        Dialog clockIn = ShadowDialog.getLatestDialog();
        clockIn.findViewById(R.id.clockin_yes).performClick();
        int score = todaysSignScore();
        // Yes pays today's score, shown as +N金币 in a new dialog, and raises usable gold from 1600
        // by N, for example to 1640 on a Thursday.
        waitFor("the sign-in result", () -> ShadowDialog.getLatestDialog() != clockIn
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.sign_recive_gold).equals("+" + score + "金币"));
        Button signButton = mission.findViewById(R.id.day_sign_button);
        assertEquals("已打卡", signButton.getText().toString());
        assertFalse(signButton.isEnabled());
        waitFor("the new balance", () -> text(mission, R.id.can_use_gold).equals("" + (1600 + score)));

        // a second sign-in the same day is refused by the server
        AppTest.idle(600);
        // performClick runs the listener even on a disabled button, so the request reaches the
        // server, which refuses it with 今天已经打过卡了.
        signButton.performClick();
        waitFor("the refusal", () -> "今天已经打过卡了".equals(ShadowToast.getTextOfLatestToast()));

        // coming back: the week row says signed, and no clock-in is offered again
        Dialog last = ShadowDialog.getLatestDialog();
        Gold_MissionActivity again = Robolectric.buildActivity(Gold_MissionActivity.class, mission.getIntent()).setup().get();
        waitFor("today signed", () -> text(again, R.id.day_sign_button).equals("已打卡"));
        assertFalse(again.findViewById(R.id.day_sign_button).isEnabled());
        // On the rebuilt screen, either no new dialog opened or the newest dialog is not a
        // clock-in.
        assertTrue(ShadowDialog.getLatestDialog() == last || ShadowDialog.getLatestDialog().findViewById(R.id.clockin_yes) == null);
        waitFor("the new balance", () -> text(again, R.id.can_use_gold).equals("" + (1600 + score)));
    }

    @Test
    public void bonusIconsPayGoldThenDoubleItAfterTheVideo() throws Exception {
        Gold_MissionActivity mission = openMission();
        View gold = mission.findViewById(R.id.mission_01);
        waitFor("the bonus icons", () -> gold.getVisibility() == View.VISIBLE && text(mission, R.id.mission_01).equals("领金币"));
        assertEquals("看视频领红包", text(mission, R.id.mission_02));
        // mission_01 pays 30 gold and then hides itself.
        gold.performClick();
        waitFor("the gold won", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sign_number) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_sign_number).equals("30"));
        assertEquals(View.GONE, gold.getVisibility());
        // the reward video plays through (stand-in) and the server doubles the 30
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sign_button).performClick();
        waitFor("the doubled balance", () -> text(mission, R.id.can_use_gold).equals("1660"));

        // the cash icon: the video, then a red packet into the wallet
        AppTest.idle(600);
        // mission_02 pays cash instead of gold: a 0.30 red packet, after which the icon hides too.
        mission.findViewById(R.id.mission_02).performClick();
        waitFor("the red packet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.login_gold_result_num) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.login_gold_result_num).equals("0.30"));
        assertEquals(View.GONE, mission.findViewById(R.id.mission_02).getVisibility());
    }

    @Test
    public void aTaskOpensItsPageAndIsPaidOnce() throws Exception {
        Gold_MissionActivity mission = openMission();
        RecyclerView tasks = mission.findViewById(R.id.mission_view);
        waitFor("the tasks", () -> text(item(tasks, 0), R.id.mission_title).equals("阅读一篇新闻资讯"));
        assertEquals("+30", text(item(tasks, 0), R.id.mission_gold));
        assertEquals("去阅读", text(item(tasks, 0), R.id.mission_button));
        AppTest.started(mission);

        // 看新闻: the news tab of the main screen, and the task's gold
        item(tasks, 0).findViewById(R.id.mission_button).performClick();
        Intent news = AppTest.started(mission).get(0);
        assertEquals(MainActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("jumpnews", news.getStringExtra("jumpnews"));
        waitFor("the task's gold", () -> ShadowDialog.getLatestDialog().findViewById(R.id.show_gold_num) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.show_gold_style).equals("任务完成30"));
        // done tasks go below the others
        waitFor("the done task", () -> text(row(tasks, "阅读一篇新闻资讯"), R.id.mission_button).equals("已完成"));

        // 关注公众号: its dialog copies the account; claiming it twice pays once
        for (int i = 0; i < 2; i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            AppTest.idle(600);
            row(tasks, "关注\"看看社保\"公众号").findViewById(R.id.mission_button).performClick();
            Dialog qr = ShadowDialog.getLatestDialog();
            // Each round must open a new dialog; the second claim leaves the server with one
            // entry, not two.
            assertNotSame(before, qr);
            qr.findViewById(R.id.gold_center_button).performClick();
            AppTest.settle(500);
        }
        assertEquals(1, goldToday("关注\"看看社保\"公众号"));

        // a screen by class name, a web page, the market page: each opens, and each task is paid
        String[] titles = {"邀请一位好友注册", "打开幸运宝箱", "下载\"看看社保\"APP"};
        AppTest.started(mission);
        for (String title : titles) {
            AppTest.idle(600);
            row(tasks, title).findViewById(R.id.mission_button).performClick();
            // Each task's click is followed by a wait for its gold entry before the next task is
            // tried.
            waitFor("the task's gold", () -> goldToday(title) == 1);
        }
        List<Intent> opened = new ArrayList<>();
        // getNextStartedActivity hands back the most recently started intent first, so inserting
        // each one at index 0 restores click order: the invite screen, the award-box web page, the
        // market link.
        for (Intent next; (next = shadowOf(mission).getNextStartedActivity()) != null; ) {
            opened.add(0, next);
        }
        assertEquals(InvitationFriendActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(CommonWebActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals("http://nginx.example/awardBox/index.html", opened.get(1).getStringExtra("url"));
        assertEquals("market://details?id=com.zenratix.kksocialsecurity", opened.get(2).getDataString());
    }

    /** The task row with that title (the ad row has none). */
    static View row(RecyclerView tasks, String title) {
        for (int i = 0; i < tasks.getAdapter().getItemCount(); i++) {
            View row = item(tasks, i);
            // Rows without a mission_title view are skipped; an unknown title fails the test with
            // that title.
            if (row.findViewById(R.id.mission_title) != null && text(row, R.id.mission_title).equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no task " + title);
    }

    /** The gold entries of 张明 the server holds with that source. */
    static int goldToday(String source) {
        int count = 0;
        try {
            for (Object gold : AppTest.serverList("gold")) {
                // Entries are matched only on the public fields source and userId, where 10001 is
                // PHONE_A's id as pushed to the draw page; no date is compared.
                if (gold.getClass().getField("source").get(gold).equals(source) && gold.getClass().getField("userId").getInt(gold) == 10001) {
                    count++;
                }
            }
        } catch (Exception e) {
            // Any reflection failure turns into an AssertionError, so the test fails with the
            // cause attached.
            throw new AssertionError(e);
        }
        return count;
    }
}
