/*
 * Drives the 听听 screen, XMLYGroupActivity, first reached from the Life tab of a logged-in
 * MainActivity and then built directly. One test follows a user through the card, then the
 * guess-like and operator lists of the 热门 tab, a channel tab, the hot-word flipper, search and
 * history. Each tap is checked by the intent it starts. The other test starts playback on an album
 * screen while the group screen is paused and checks that the floating cover appears on resume.
 * findAlbums picks a channel page out of the ViewPager by the first album title it shows.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.XMLYGroupActivity;
import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utilactivity.ListenHistory;
import com.zenratix.utilactivity.TrucksItemActivity;
import com.zenratix.utilactivity.XMLYSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;

import butterknife.internal.DebouncingOnClickListener;

import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 听听 (XMLYGroupActivity): the 热门 tab, a tab per channel, the hot words and the cover of what plays. */
public class AudioListenTest extends AudioBaseTest {

    @Test
    public void lifeTabOpensListeningWithHotAlbumsChannelsAndHotWords() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
        // After tab 2 is selected, the third hot image on the Life tab is the card under test.
        ImageView listenCard = main.findViewById(R.id.life_hot_image_03);
        // the server's LifeLeftPager menu gives the card its entry (听听)
        waitFor("the Life tab's cards", () -> !(shadowOf(listenCard).getOnClickListener() instanceof DebouncingOnClickListener));
        // The started intents are read once before the click and again after it, and the first
        // entry of the second read is taken as the card's start.
        AppTest.started(main);
        listenCard.performClick();
        Intent listen = AppTest.started(main).get(0);
        assertEquals(XMLYGroupActivity.class.getName(), listen.getComponent().getClassName());

        // Robolectric does not launch the started activity, so the group screen is built by hand
        // from the intent the card sent.
        XMLYGroupActivity group = Robolectric.buildActivity(XMLYGroupActivity.class, listen).setup().get();
        idle(2);
        TabLayout tabs = group.findViewById(R.id.newfragment_tablayout);
        // Nine tabs: 热门 at index 0 and one per channel after it, with 音乐 at index 2.
        assertEquals(9, tabs.getTabCount());
        assertEquals("热门", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("音乐", String.valueOf(tabs.getTabAt(2).getText()));

        // 热门: three guess-like albums, 换一换 picks again, and the operator's free albums
        RecyclerView guess = group.findViewById(R.id.xmly_fm);
        waitFor("the guess-like albums", () -> guess.getChildCount() == 3);
        // A set of the three titles has size 3 only if the three albums all differ.
        assertEquals(3, new HashSet<>(texts(guess, R.id.item_fm_title)).size());
        RecyclerView.Adapter<?> first = guess.getAdapter();
        group.findViewById(R.id.tj_listen_more).performClick();
        idle(1);
        // 换一换 swaps in a new adapter rather than changing the old one, so a different adapter
        // instance shows that a new pick took place.
        assertTrue(guess.getAdapter() != first);
        assertEquals(3, guess.getAdapter().getItemCount());
        RecyclerView operator = group.findViewById(R.id.categray_item);
        // Both the adapter and its count of 10 are awaited, because the operator list can still be
        // empty or unset when the guess list is ready.
        waitFor("the operator's albums", () -> operator.getAdapter() != null && operator.getAdapter().getItemCount() == 10);
        idle(1);
        assertEquals(Arrays.asList("胡同里的春天", "校园民谣回忆"), texts(operator, R.id.self_tj_txt).subList(0, 2));
        // Child 1 is 校园民谣回忆, the second operator album, whose id is 20005.
        operator.getChildAt(1).performClick();
        Intent album = nextStarted(group);
        assertEquals(AlbumTrucksActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("20005", album.getStringExtra("albums_id"));

        // a channel's tab: that category's albums, most played first
        tabs.getTabAt(2).select();
        // Selecting tab 2 also moves the pager to page 2, as the next assertion checks.
        idle(2);
        ViewPager pager = group.findViewById(R.id.newfragment_viewPager);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView music = findAlbums(pager, "校园民谣回忆");
        assertEquals(Arrays.asList("校园民谣回忆", "经典老歌精选", "夜色钢琴曲"), texts(music, R.id.guesslike_item_title).subList(0, 3));

        // the hot words: the most played albums; a tap searches the word shown
        ViewFlipper words = group.findViewById(R.id.vf);
        // The flipper is filled with 10 words, and child 0 is the most played album, 隋唐演义（评书）.
        waitFor("the hot words", () -> words.getChildCount() == 10);
        assertEquals("隋唐演义（评书）", ((TextView) words.getChildAt(0)).getText().toString());
        group.findViewById(R.id.xmly_fg_search).performClick();
        Intent search = nextStarted(group);
        assertEquals(XMLYSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search carries whatever word the flipper shows at the moment of the tap, which need
        // not be child 0, so it is compared with getCurrentView.
        assertEquals(((TextView) words.getCurrentView()).getText().toString(), search.getStringExtra("searchtxt"));

        idle(1);
        group.findViewById(R.id.listen_history).performClick();
        assertEquals(ListenHistory.class.getName(), started(group));
    }

    /**
     * A page is matched by the first title it shows, because a ViewPager keeps its children in the
     * order they were added, not by page position, and neighbouring pages can be present too. A
     * page with no R.id.album list or no laid-out rows is skipped. If no page matches, the test
     * fails and the message names the title it looked for.
     */
    private static RecyclerView findAlbums(ViewPager pager, String firstTitle) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.album);
            if (list != null && list.getChildCount() > 0
                    && texts(list, R.id.guesslike_item_title).get(0).equals(firstTitle)) {
                return list;
            }
        }
        throw new AssertionError("no page shows " + firstTitle);
    }

    @Test
    public void whatPlaysShowsAsAFloatingCoverThatOpensThePlayer() {
        // The screen is built with no intent and nothing playing, so the cover starts out GONE.
        ActivityController<XMLYGroupActivity> controller = Robolectric.buildActivity(XMLYGroupActivity.class).setup();
        XMLYGroupActivity group = controller.get();
        idle(1);
        View cover = group.findViewById(R.id.floating_img);
        assertEquals(View.GONE, cover.getVisibility());

        // The group screen is paused while another screen starts playback, and the cover is read
        // only after resume().
        controller.pause();
        AlbumTrucksActivity album = open(AlbumTrucksActivity.class, intent(AlbumTrucksActivity.class).putExtra("albums_id", "60002"));
        // 全部播放 on album 60002 starts playback, which gives the cover something to show.
        album.findViewById(R.id.album_playall).performClick();
        idle(1);
        controller.resume();
        idle(1);
        assertTrue(shown(cover));
        cover.performClick();
        assertEquals(TrucksItemActivity.class.getName(), started(group));
    }
}
