/*
 * Shows life and audio fragments that MainActivity's own tabs don't, either through
 * MainPresenter's tab set on MainActivity's pager or alone in a bare AppCompatActivity via host,
 * and checks what they load from the local server and which screen each tap starts. A tap is
 * followed by a short idle and then openedName, which reads the class of the newest started
 * intent. The same views lead to real screens when logged in and to LoginActivity without a user.
 * Tests that log in end with a settle so late answers land inside them.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.XMLYGroupActivity;
import com.zenratix.utilactivity.XMLYSearchActivity;
import com.zenratix.utilactivity.XmlyAddMoreActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.fragments.mainfragments.LifeFragment;
import com.zenratix.fragments.mainfragments.LifeNewFragment;
import com.zenratix.fragments.mainfragments.NewXmlyFragmen;
import com.zenratix.fragments.mainfragments.XMLYFragment;
import com.zenratix.network.schedulers.SchedulerProvider;
import com.zenratix.step_count.StepHealthActivity;
import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utilactivity.GuessLikeActivity;
import com.zenratix.utilactivity.ListenHistory;
import com.zenratix.utilactivity.SleepActivity;
import com.zenratix.web.WXPayWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The life and audio pages no tab of the first commit shows, each in the host its code expects. */
@RunWith(RobolectricTestRunner.class)
public class RestOrphanFragmentsTest {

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
     * Reads the newest started intent, the last in the list; with none started it returns an empty
     * string, so the assert fails with a readable mismatch instead of an exception.
     */
    private static String openedName(android.app.Activity activity) {
        List<Intent> opened = AppTest.started(activity);
        return opened.isEmpty() ? "" : opened.get(opened.size() - 1).getComponent().getClassName();
    }

    /**
     * The page is added to the content view with commitNow so its view exists on return, then
     * marked user-visible as a pager would mark a shown page, since no pager is there to do it;
     * the idle lets work it posts run, and the same page is returned for chaining.
     */
    private static <T extends Fragment> T host(T page) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        AppTest.idle(100);
        return page;
    }

    @Test
    public void mainPresentersTabsShowLifeFragmentWithItsAudioCategoriesAndScreens() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        AppTest.settle(1500);   // the start's answers reach the pages they were asked for
        // MainPresenter's tab set (HomeFragment, KanKanFragment, LifeFragment, MineFragment) on the
        // screen's pager, in place of the pages MainActivity put there
        FragmentManager pages = main.getSupportFragmentManager();
        // Each fragment MainActivity added is removed with commitNow, so only MainPresenter's
        // pages are on the manager when LifeFragment is looked up.
        for (Fragment page : pages.getFragments()) {
            pages.beginTransaction().remove(page).commitNow();
        }
        ViewPager pager = main.findViewById(R.id.viewpager);
        // addFragment puts MainPresenter's tab set on the same pager and tab bar; the title at
        // index 2 confirms its set is the one showing.
        new MainPresenter(new MainModel(), main, SchedulerProvider.getInstance()).addFragment(main, pager);
        TabLayout tabs = main.findViewById(R.id.group_tab);
        assertEquals("生活", String.valueOf(tabs.getTabAt(2).getText()));
        tabs.getTabAt(2).select();
        AppTest.idle(500);
        LifeFragment life = null;
        for (Fragment page : pages.getFragments()) {
            if (page instanceof LifeFragment) {
                life = (LifeFragment) page;
            }
        }
        // Selecting the tab must mark the page visible; with no steps counted the step field reads
        // 0.
        assertTrue(life.getUserVisibleHint());
        View view = life.getView();
        assertEquals("0", text(view, R.id.life_step_count));

        // the categories it keeps of Ximalaya's, and the albums of 有声书 (category 3) below them
        RecyclerView categories = view.findViewById(R.id.life_categray);
        RecyclerView albums = view.findViewById(R.id.life_categray_item);
        // Both lists must hold before either is read: six categories, and category 3's first album
        // already in the album list.
        waitFor("the categories and albums", () -> categories.getAdapter().getItemCount() == 6
                && text(item(albums, 0), R.id.album_item_title).equals("北方的河流"));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            names.add(text(item(categories, i), R.id.xmly_txt));
        }
        assertEquals(Arrays.asList("有声书", "音乐", "相声评书", "儿童", "戏曲", "国学书院"), names);
        // Seven albums for the first category; clicking category index 4 below replaces them with
        // six.
        assertEquals(7, albums.getAdapter().getItemCount());

        item(categories, 4).performClick();
        List<String> opera = Arrays.asList("河南豫剧名家名段", "京剧经典唱段", "黄梅戏选段", "越剧精选", "评剧名段", "秦腔经典");
        // The six albums of category 4 may come in any order, so only the first one's membership
        // is checked.
        waitFor("the albums of 戏曲", () -> albums.getAdapter().getItemCount() == 6
                && opera.contains(text(item(albums, 0), R.id.album_item_title)));
        item(albums, 0).performClick();
        List<Intent> opened = AppTest.started(main);
        Intent album = opened.get(opened.size() - 1);
        assertEquals(AlbumTrucksActivity.class.getName(), album.getComponent().getClassName());
        // The album's id travels as the albums_id extra; only its prefix is checked.
        assertTrue(album.getStringExtra("albums_id").startsWith("16000"));

        // Parallel arrays: each click is paired with the screen it must start for a logged-in
        // user; two of these views lead to the login screen in the next test.
        int[] clicks = {R.id.more_xmly, R.id.xmly_image02, R.id.xmly_image03, R.id.life_fragment_health};
        String[] screens = {XMLYGroupActivity.class.getName(), GuessLikeActivity.class.getName(),
                SleepActivity.class.getName(), StepHealthActivity.class.getName()};
        for (int i = 0; i < clicks.length; i++) {
            view.findViewById(clicks[i]).performClick();
            AppTest.idle(100);
            assertEquals(screens[i], openedName(main));
        }
        AppTest.settle(1000);   // the logged-in start's other answers come in this test, not in the next one
    }

    @Test
    public void lifeFragmentsLoginScreensWithoutAUser() throws Exception {
        // No login in this test, so taps that opened screens in the logged-in test open
        // LoginActivity instead.
        LifeFragment life = host(new LifeFragment());
        life.getView().findViewById(R.id.more_xmly).performClick();
        AppTest.idle(100);
        assertEquals(LoginActivity.class.getName(), openedName(life.getActivity()));
        life.getView().findViewById(R.id.life_fragment_health).performClick();
        AppTest.idle(100);
        assertEquals(LoginActivity.class.getName(), openedName(life.getActivity()));
    }

    @Test
    public void lifeNewFragmentShowsItsEntriesAndOpensTheirPages() throws Exception {
        LifeNewFragment life = host(new LifeNewFragment());
        View view = life.getView();
        RecyclerView top = view.findViewById(R.id.life_top_view);
        // Waiting on the fourth entry means all four are in place before the first is read.
        waitFor("the four entries", () -> text(item(top, 3), R.id.top_title).trim().equals("意见反馈"));
        assertEquals("万年历", text(item(top, 0), R.id.top_title));

        // The first entry opens WXPayWebActivity and passes its own name as the title bar text.
        item(top, 0).performClick();
        List<Intent> opened = AppTest.started(life.getActivity());
        assertEquals(WXPayWebActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("万年历", opened.get(0).getStringExtra("titlebarName"));

        // 养老测算 needs a user: the login screen opens
        view.findViewById(R.id.life_new_right_01).performClick();
        AppTest.idle(100);
        assertEquals(LoginActivity.class.getName(), openedName(life.getActivity()));
        // This image entry needs no user, so it goes straight to the web screen.
        view.findViewById(R.id.life_hot_image_left).performClick();
        AppTest.idle(100);
        assertEquals(WXPayWebActivity.class.getName(), openedName(life.getActivity()));
    }

    @Test
    public void xmlyFragmentShowsCategoriesPicksAndSuggestionsAndOpensSearchAndHistory() throws Exception {
        XMLYFragment audio = host(new XMLYFragment());
        View view = audio.getView();
        RecyclerView categories = view.findViewById(R.id.categray);
        RecyclerView picks = view.findViewById(R.id.categray_item);
        RecyclerView guess = view.findViewById(R.id.xmly_fm);
        // 热门 first, then the six categories it keeps; the operator's picks (server) under 热门; three suggestions
        waitFor("the audio home", () -> categories.getAdapter().getItemCount() == 7 && picks.getAdapter() != null
                && picks.getAdapter().getItemCount() > 0 && guess.getAdapter().getItemCount() == 3);
        assertEquals("热门", text(item(categories, 0), R.id.xmly_txt));
        assertEquals("国学书院", text(item(categories, 6), R.id.xmly_txt));
        ViewFlipper hints = view.findViewById(R.id.vf);
        // Five hot words sit in the flipper.
        assertEquals(5, hints.getChildCount());

        view.findViewById(R.id.xmly_fg_search).performClick();
        List<Intent> opened = AppTest.started(audio.getActivity());
        assertEquals(XMLYSearchActivity.class.getName(), opened.get(0).getComponent().getClassName());
        // The search screen is started with this exact word as its searchtxt extra.
        assertEquals("抖音热门歌曲", opened.get(0).getStringExtra("searchtxt"));
        AppTest.idle(100);
        view.findViewById(R.id.listen_history).performClick();
        AppTest.idle(100);
        assertEquals(ListenHistory.class.getName(), openedName(audio.getActivity()));
        item(picks, 0).performClick();
        AppTest.idle(100);
        assertEquals(AlbumTrucksActivity.class.getName(), openedName(audio.getActivity()));
    }

    @Test
    public void newXmlyFragmentShowsTheUsersChannelsAsTabsAndOpensTheChannelEditor() throws Exception {
        // Only the login matters here; the controller is not used, and the page is then hosted
        // alone.
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        AppTest.settle(1500);   // the start's answers reach the pages they were asked for
        NewXmlyFragmen audio = host(new NewXmlyFragmen());
        View view = audio.getView();
        TabLayout tabs = view.findViewById(R.id.newfragment_tablayout);
        ViewFlipper hints = view.findViewById(R.id.vf);
        // 热门, then the user's channels (the server's list of a user who saved none: every category) in Ximalaya's order
        waitFor("the channel tabs and the hot words", () -> tabs.getTabCount() > 1 && hints.getChildCount() > 0);
        assertEquals("热门", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("有声书", String.valueOf(tabs.getTabAt(1).getText()));

        // The add-more button opens the channel editor.
        view.findViewById(R.id.newxmly_add_more).performClick();
        AppTest.idle(100);
        assertEquals(XmlyAddMoreActivity.class.getName(), openedName(audio.getActivity()));
        view.findViewById(R.id.listen_history).performClick();
        AppTest.idle(100);
        assertEquals(ListenHistory.class.getName(), openedName(audio.getActivity()));
        AppTest.settle(1000);   // the logged-in start's other answers come in this test, not in the next one
    }
}
