package com.zenratix.kankan;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ViewFlipper;

import com.zenratix.server.LocalServer;
import com.zenratix.web.NewsWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading a news page (NewsWebView): the ring fills while the reader scrolls; a full ring pays once per article, up to the day's cap. */
@RunWith(RobolectricTestRunner.class)
public class GoldReadNewsTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        LocalServer.restart();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    @Test
    public void eachArticlePaysOnceUntilTheDaysCap() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ViewFlipper headlines = main.findViewById(R.id.home_help_banner);
        waitFor("the headlines", () -> headlines.getChildCount() == 6);
        AppTest.started(main);
        // the first headline twice, then the second and the third: four pages open
        int[] shown = {0, 0, 1, 2};
        List<NewsWebView> pages = new ArrayList<>();
        for (int child : shown) {
            headlines.setDisplayedChild(child);
            AppTest.idle(100);
            headlines.performClick();
            Intent page = AppTest.started(main).get(0);
            pages.add(Robolectric.buildActivity(NewsWebView.class, page).setup().get());
        }
        assertEquals(pages.get(0).getIntent().getStringExtra("url"), pages.get(1).getIntent().getStringExtra("url"));
        // a page pays after ten seconds of reading and a full ring
        AppTest.settle(10_500);

        GoldVideoTest.swipe(pages.get(0));
        AppTest.idle(20_000);
        waitFor("the reading reward", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.readnews_score) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.readnews_score).equals("+10"));
        Dialog paid = ShadowDialog.getLatestDialog();

        // the same article again: not paid
        GoldVideoTest.swipe(pages.get(1));
        AppTest.idle(20_000);
        AppTest.settle(500);
        assertTrue(ShadowDialog.getLatestDialog() == paid);
        assertEquals(1, GoldMissionTest.goldToday("阅读新闻"));

        GoldVideoTest.swipe(pages.get(2));
        AppTest.idle(20_000);
        waitFor("the second article's reward", () -> GoldMissionTest.goldToday("阅读新闻") == 2);

        // the day's cap (two articles)
        GoldVideoTest.swipe(pages.get(3));
        AppTest.idle(20_000);
        waitFor("the cap", () -> "今日收益已达上限!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, GoldMissionTest.goldToday("阅读新闻"));
    }
}
