package com.zenratix.kankan;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.BaiduVideoActivity;
import com.zenratix.activity.GoldCenterActivity;
import com.zenratix.gold.GoldRankActivity;
import com.zenratix.server.LocalServer;
import com.zenratix.utils.CircularProgressView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 看视频 (BaiduVideoActivity): swipes fill the reward bar; a full bar pays a red packet or gold, up to the server's daily cap. */
@RunWith(RobolectricTestRunner.class)
public class GoldVideoTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        LocalServer.restart();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** A swipe up the feed (the bar runs for 15 s after each). */
    static void swipe(android.app.Activity screen) {
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 900, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 300, 300, 0));
    }

    /** Watches the feed, swiping now and then (the bar stops 15 s after the last swipe), until the condition holds. */
    static void watchUntil(android.app.Activity screen, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            swipe(screen);
            AppTest.idle(2000);
            AppTest.settle(150);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void fullBarsPayRedPacketsUntilTheDaysAreUsedUp() throws Exception {
        // 我的金币 (Life tab), then its 看视频赚红包
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
        RecyclerView first = main.findViewById(R.id.first_recyclerview);
        waitFor("the Life grid", () -> text(item(first, 0), R.id.life_fragment_text).equals("我的金币"));
        AppTest.started(main);
        item(first, 0).performClick();
        GoldCenterActivity detail = GoldAccountsTest.open(main, GoldCenterActivity.class);
        detail.findViewById(R.id.to_choujiang).performClick();
        BaiduVideoActivity video = GoldAccountsTest.open(detail, BaiduVideoActivity.class);
        assertEquals("money", video.getIntent().getStringExtra("type"));
        AppTest.settle(300);

        // the server's bar for red packets is 100 ticks of 0.1 s; the day's packets are 0.5, 0.3, 0.2
        String[] packets = {"0.5", "0.3", "0.2"};
        for (String packet : packets) {
            watchUntil(video, () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.login_gold_result_num) != null
                    && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.login_gold_result_num).equals(packet));
            ShadowDialog.getLatestDialog().findViewById(R.id.login_gold_result_btn).performClick();
        }
        // the next full bar: the day's are used up, the bar goes
        CircularProgressView bar = video.findViewById(R.id.news_progress);
        watchUntil(video, () -> bar.getVisibility() == View.GONE);
        assertEquals(3, GoldMissionTest.goldToday("看视频领红包"));
    }

    @Test
    public void aFullGoldBarShowsItsGold() throws Exception {
        // my gold (Mine tab), then 看视频赚金币
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        waitFor("Mine", () -> text(main, R.id.mine_my_gold).equals("1600"));
        AppTest.started(main);
        main.findViewById(R.id.mine_my_gold_rl).performClick();
        GoldRankActivity rank = GoldAccountsTest.open(main, GoldRankActivity.class);
        AppTest.idle(100);
        rank.findViewById(R.id.gold_see_video).performClick();
        BaiduVideoActivity video = GoldAccountsTest.open(rank, BaiduVideoActivity.class);
        assertEquals("gold", video.getIntent().getStringExtra("type"));
        AppTest.settle(300);
        CircularProgressView bar = video.findViewById(R.id.news_progress);
        watchUntil(video, () -> "+10".equals(bar.getText()));
        assertEquals(1, GoldMissionTest.goldToday("看视频"));
    }
}
