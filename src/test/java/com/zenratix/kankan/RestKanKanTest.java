/*
 * Checks where content pages appear: the KanKan tab's page inside MainActivity, the channel tabs
 * of BaiduVideoActivity reached through AppRouter, and NewsKsRecommendFragment hosted alone in a
 * bare AppCompatActivity. Each content page's view is a TextView whose text begins with a label
 * and a content slot number, which textOf reads.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.BaiduVideoActivity;
import com.zenratix.fragments.mainfragments.KanKanFragment;
import com.zenratix.fragments.mainfragments.NewsKsRecommendFragment;
import com.zenratix.fragments.mainfragments.VideoFragment;
import com.zenratix.utils.AppRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Kuaishou content pages: the KanKan tab, the video channels of BaiduVideoActivity, the hotspot entry. */
@RunWith(RobolectricTestRunner.class)
public class RestKanKanTest {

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

    /**
     * Casts the page's root view to TextView; a page with any other root fails with
     * ClassCastException.
     */
    private static String textOf(Fragment page) {
        return ((TextView) page.getView()).getText().toString();
    }

    @Test
    public void theKanKanTabAddsItsContentPageOnceWhenFirstShown() throws Exception {
        MainActivity main = AppTest.startMain().get();
        // The last KanKanFragment found is kept; if none is there, the assert below fails with a
        // NullPointerException.
        KanKanFragment kankan = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof KanKanFragment) {
                kankan = (KanKanFragment) fragment;
            }
        }
        // No child page exists before the tab is shown, so the content page must be added on
        // showing.
        assertTrue(kankan.getChildFragmentManager().getFragments().isEmpty());

        TabLayout tabs = main.findViewById(R.id.group_tab);
        // Shows the tab, leaves it and shows it again; an add on each showing would make the count
        // below 2.
        tabs.getTabAt(1).select();
        AppTest.idle(500);
        tabs.getTabAt(0).select();
        AppTest.idle(500);
        tabs.getTabAt(1).select();
        AppTest.idle(500);
        List<Fragment> pages = kankan.getChildFragmentManager().getFragments();
        assertEquals(1, pages.size());
        // The page's view must sit directly in video_layout.
        assertEquals(R.id.video_layout, ((View) pages.get(0).getView().getParent()).getId());
        assertTrue(textOf(pages.get(0)).startsWith("快手视频（内容位 6030000238）"));
    }

    @Test
    public void theVideoScreenShowsElevenChannelsEachWithItsContentPage() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        AppRouter.routerJump(main, "看视频赚金币");
        Intent open = AppTest.started(main).get(0);
        assertEquals(BaiduVideoActivity.class.getName(), open.getComponent().getClassName());
        BaiduVideoActivity video = Robolectric.buildActivity(BaiduVideoActivity.class, open).setup().get();
        AppTest.idle(500);
        // Same lookup as for KanKanFragment: the last VideoFragment among the activity's
        // fragments.
        VideoFragment channels = null;
        for (Fragment fragment : video.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoFragment) {
                channels = (VideoFragment) fragment;
            }
        }
        TabLayout tabs = channels.getView().findViewById(R.id.video_tab);
        ViewPager pages = channels.getView().findViewById(R.id.video_page);
        assertEquals(11, tabs.getTabCount());
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.video_tab_txt);
        TextView funny = tabs.getTabAt(1).getCustomView().findViewById(R.id.video_tab_txt);
        TextView sport = tabs.getTabAt(10).getCustomView().findViewById(R.id.video_tab_txt);
        assertEquals("资讯", first.getText().toString());
        assertEquals("搞笑", funny.getText().toString());
        assertEquals("运动", sport.getText().toString());
        // Text sizes are read in pixels, so the sp sizes are scaled: at a scaledDensity of 2.0 the
        // selected tab's 18 sp is 36 px; the 0.1 tolerance absorbs float rounding.
        float scaled = video.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(18 * scaled, first.getTextSize(), 0.1);
        assertEquals(16 * scaled, funny.getTextSize(), 0.1);

        // Selecting tab 1 must move the pager and swap the sizes: the new tab grows to 18 sp, the
        // old one shrinks to 16 sp.
        tabs.getTabAt(1).select();
        AppTest.idle(500);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(18 * scaled, funny.getTextSize(), 0.1);
        assertEquals(16 * scaled, first.getTextSize(), 0.1);
        // Index 1 among the channel fragment's child pages is taken as channel 1's page, in the
        // order the pager added them.
        Fragment page = channels.getChildFragmentManager().getFragments().get(1);
        assertTrue(textOf(page).startsWith("快手视频（内容位 6030000189）"));
        AppTest.settle(1000);   // the logged-in start's other answers come in this test, not in the next one
    }

    @Test
    public void theNewsRecommendPageShowsTheHotspotEntry() throws Exception {
        // no screen of the first commit holds this page: it is shown in a plain screen
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view before returning, so getView below
        // is not null.
        NewsKsRecommendFragment recommend = new NewsKsRecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        FrameLayout container = recommend.getView().findViewById(R.id.ks_recommend_container);
        // The entry reaches the container later, so the test waits for exactly one child instead
        // of reading it at once.
        waitFor("the hotspot entry", () -> container.getChildCount() == 1);
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().startsWith("快手热点（内容位 6030000093）"));
    }
}
