/*
 * Tests the track lists of albums 30004 and 20001 and the player screen, TrucksItemActivity,
 * against the shared XmPlayerManager from XMLYPlayManager. playFromAlbum is the common entry: it
 * taps a row on AlbumTrucksActivity, takes the intent that tap started and builds the player from
 * it. It returns the controller so that a test can send new intents or recreate the screen. Tests
 * tap the player's buttons and call its seek bar listener by hand, then read titles and times from
 * the screen and the index, status and position from the manager. One test logs user B in and
 * follows the saved progress into ListenHistory and the 听听 hot words.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.XMLYGroupActivity;
import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utilactivity.ListenHistory;
import com.zenratix.utilactivity.TrackItemBottomMenu;
import com.zenratix.utilactivity.TrucksItemActivity;
import com.zenratix.utilactivity.XMLYPlayManager;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album's tracks (AlbumTrucksActivity) and the player (TrucksItemActivity). */
public class AudioPlayerTest extends AudioBaseTest {

    /**
     * Each test reads this title view to tell which track the player has loaded.
     */
    private static String title(TrucksItemActivity player) {
        return ((TextView) player.findViewById(R.id.trucksitem_title)).getText().toString();
    }

    /**
     * The wait is needed because the album's tracks arrive after the screen is created, and
     * getChildAt(row) is null until more than row children exist.
     */
    private static ActivityController<TrucksItemActivity> playFromAlbum(String albumId, int row) {
        AlbumTrucksActivity album = open(AlbumTrucksActivity.class, intent(AlbumTrucksActivity.class).putExtra("albums_id", albumId));
        RecyclerView tracks = album.findViewById(R.id.albumlist_rv);
        waitFor("the album's tracks", () -> tracks.getChildCount() > row);
        tracks.getChildAt(row).performClick();
        Intent next = nextStarted(album);
        assertEquals(TrucksItemActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch the started activity, so the player is built from the same
        // intent and set up through resume.
        ActivityController<TrucksItemActivity> player = Robolectric.buildActivity(TrucksItemActivity.class, next).setup();
        idle(1);
        return player;
    }

    @Test
    public void anAlbumListsItsTracksAndATapPlaysOne() {
        AlbumTrucksActivity album = open(AlbumTrucksActivity.class, intent(AlbumTrucksActivity.class).putExtra("albums_id", "30004"));
        assertEquals("渡口", ((TextView) album.findViewById(R.id.album_title_txt)).getText().toString());
        assertEquals("共5集", ((TextView) album.findViewById(R.id.album_sum)).getText().toString());
        RecyclerView tracks = album.findViewById(R.id.albumlist_rv);
        // The adapter holds all 5 tracks while fewer rows may be laid out, which is why the test
        // waits for 3 children before reading titles.
        assertEquals(5, tracks.getAdapter().getItemCount());
        waitFor("the album's tracks", () -> tracks.getChildCount() >= 3);
        assertEquals(Arrays.asList("渡口 第1章", "渡口 第2章", "渡口 第3章"), texts(tracks, R.id.albun_item_title).subList(0, 3));

        tracks.getChildAt(1).performClick();
        idle(1);
        XmPlayerManager player = XMLYPlayManager.getInstance();
        // Tapping row 1 plays index 1 of the album's list and also opens the player.
        assertEquals(1, player.getCurrentIndex());
        assertTrue(player.isPlaying());
        assertEquals(TrucksItemActivity.class.getName(), started(album));

        // 全部播放 starts at the first track
        album.findViewById(R.id.album_playall).performClick();
        idle(1);
        assertEquals(0, player.getCurrentIndex());
        assertEquals(TrucksItemActivity.class.getName(), started(album));

        // a screen left before its tracks come shows nothing
        Robolectric.buildActivity(AlbumTrucksActivity.class, intent(AlbumTrucksActivity.class).putExtra("albums_id", "30004")).create().destroy();
        // The idle lets the load begun in create complete after destroy, and the test passes only
        // if that late result does not throw.
        idle(1);
    }

    @Test
    public void thePlayerPausesSkipsSeeksAndStopsAtTheEnds() {
        TrucksItemActivity player = playFromAlbum("30004", 1).get();
        XmPlayerManager manager = XMLYPlayManager.getInstance();
        assertEquals("渡口 第2章", title(player));

        // play_stop toggles: the first tap leaves status 5, and the second makes the manager play
        // again.
        player.findViewById(R.id.play_stop).performClick();
        idle(1);
        assertEquals(5, manager.getPlayerStatus());
        player.findViewById(R.id.play_stop).performClick();
        idle(1);
        assertTrue(manager.isPlaying());

        player.findViewById(R.id.playing_last).performClick();
        idle(1);
        assertEquals("渡口 第1章", title(player));
        assertEquals(0, manager.getCurrentIndex());
        // A second 上一个 at index 0 does not move the index; it only shows a toast.
        player.findViewById(R.id.playing_last).performClick();
        idle(1);
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        assertEquals(0, manager.getCurrentIndex());

        // Four 下一个 from index 0 reach index 4, 渡口 第5章, the last of the album's five tracks.
        for (int i = 0; i < 4; i++) {
            player.findViewById(R.id.playing_next).performClick();
            idle(1);
        }
        assertEquals("渡口 第5章", title(player));
        // 20:33 is 1233 s, the length that the seek check below halves.
        assertEquals("20:33", ((TextView) player.findViewById(R.id.sum_time)).getText().toString());
        // Past the last track the index stays at 4, and only a toast is shown.
        player.findViewById(R.id.playing_next).performClick();
        idle(1);
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());
        assertEquals(4, manager.getCurrentIndex());

        // dragging the bar to the middle seeks to half the track (1233 s)
        SeekBar bar = player.findViewById(R.id.tt_video_seekbar);
        // The listener is called directly because setProgress alone does not call
        // onStopTrackingTouch; start, set, then stop follows a real drag.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(50);
        drag.onStopTrackingTouch(bar);
        // 50 of 100 on a 1233 s track gives 1233 × 0.5 = 616.5 s = 616500 ms, read straight after
        // the stop, before any idle.
        assertEquals(616500, manager.getCurrentTrackPlayedDuration());
        idle(2);
        // 10:18 is 618 s, just past the 616.5 s seek point, as the track keeps playing while the
        // test idles; the bar also stays at 50.
        assertEquals("10:18", ((TextView) player.findViewById(R.id.play_time)).getText().toString());
        assertEquals(50, bar.getProgress());

        // the last track plays to its end: the player stops there
        bar.setProgress(99);
        // Only onStopTrackingTouch is called here, and that is enough to seek to 99 % of the
        // track.
        drag.onStopTrackingTouch(bar);
        // idle(15) covers the remaining 1 % (about 12 s of 1233 s). On the last track the status
        // then becomes 6 and the index stays at 4.
        idle(15);
        assertEquals(6, manager.getPlayerStatus());
        assertEquals(4, manager.getCurrentIndex());
    }

    @Test
    public void theNextTrackShowsItsLengthAtOnce() {
        TrucksItemActivity player = playFromAlbum("30004", 1).get();
        // With no idle after the tap, the title and sum_time must already show 第3章 and its 21:09
        // length.
        player.findViewById(R.id.playing_next).performClick();
        assertEquals("渡口 第3章", title(player));
        assertEquals("21:09", ((TextView) player.findViewById(R.id.sum_time)).getText().toString());
    }

    @Test
    public void aTrackThatEndsGoesOnToTheNext() {
        TrucksItemActivity player = playFromAlbum("20001", 0).get();
        SeekBar bar = player.findViewById(R.id.tt_video_seekbar);
        // Track 1 of album 20001 seeked to 99 % ends within idle(6), and unlike 30004's last track
        // it moves on to index 1 and keeps playing.
        bar.setProgress(99);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(6);
        assertEquals(1, XMLYPlayManager.getInstance().getCurrentIndex());
        assertEquals("经典老歌精选 曲目2", title(player));
        assertTrue(XMLYPlayManager.getInstance().isPlaying());
    }

    @Test
    public void aLoggedInUsersProgressIsSavedAndMakesTheAlbumAHotWord() throws Exception {
        AppTest.startLoggedIn(AppTest.PHONE_B, AppTest.PASSWORD_B);
        TrucksItemActivity player = playFromAlbum("20001", 0).get();
        // 下一个 saves the track it goes to
        player.findViewById(R.id.playing_next).performClick();
        idle(1);
        assertEquals("经典老歌精选 曲目2", title(player));
        // a track that ends saves the next one
        SeekBar bar = player.findViewById(R.id.tt_video_seekbar);
        bar.setProgress(99);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // idle(4) covers the last 1 % of 曲目2 and the switch to 曲目3.
        idle(4);
        assertEquals("经典老歌精选 曲目3", title(player));
        // a track picked from the player's list is saved too
        AppTest.settle(300);
        player.findViewById(R.id.playing_list).performClick();
        idle(2);
        // The track list is a fragment added under the tag "listen", which is how it is found here
        // and in the last test.
        TrackItemBottomMenu menu = (TrackItemBottomMenu) player.getSupportFragmentManager().findFragmentByTag("listen");
        RecyclerView rows = menu.getView().findViewById(R.id.trackbottommenu_rv);
        // Row 1's play mark picks 曲目2 again, which makes it the newest save.
        rows.getChildAt(1).findViewById(R.id.album_play).performClick();
        idle(1);
        assertEquals("经典老歌精选 曲目2", title(player));
        AppTest.settle(300);

        ListenHistory history = open(ListenHistory.class, null);
        RecyclerView albums = history.findViewById(R.id.album);
        waitFor("the album listened to", () -> texts(albums, R.id.history_album_title).equals(Arrays.asList("经典老歌精选")));
        // 播放至2集 follows the last save, 曲目2, not 曲目3, the furthest track reached.
        assertEquals("播放至2集", text(item(albums, 0), R.id.history_album_subtitle));
        assertEquals("共4集", text(item(albums, 0), R.id.history_album_sum));
        ((TabLayout) history.findViewById(R.id.history_tab)).getTabAt(1).select();
        RecyclerView tracks = history.findViewById(R.id.history_track_layout);
        // Each track is listed once, newest first: 曲目2 was saved twice but appears only at the
        // front, followed by 曲目3 and by 曲目1 from the first play.
        waitFor("the tracks listened to", () -> texts(tracks, R.id.history_track_title)
                .equals(Arrays.asList("经典老歌精选 曲目2", "经典老歌精选 曲目3", "经典老歌精选 曲目1")));

        // played most through the app, it leads the hot words of 听听
        XMLYGroupActivity group = open(XMLYGroupActivity.class, null);
        ViewFlipper words = group.findViewById(R.id.vf);
        waitFor("the hot words", () -> words.getChildCount() == 10);
        // Child 0 of the flipper is the top hot word.
        assertEquals("经典老歌精选", ((TextView) words.getChildAt(0)).getText().toString());
    }

    @Test
    public void theTrackListPlaysAnotherTrackAndCloseStops() {
        ActivityController<TrucksItemActivity> controller = playFromAlbum("30004", 0);
        TrucksItemActivity player = controller.get();
        player.findViewById(R.id.playing_list).performClick();
        idle(2);
        TrackItemBottomMenu menu = (TrackItemBottomMenu) player.getSupportFragmentManager().findFragmentByTag("listen");
        RecyclerView rows = menu.getView().findViewById(R.id.trackbottommenu_rv);
        // The list shows all 5 tracks of 30004.
        assertEquals(5, rows.getAdapter().getItemCount());

        // the row's play mark switches the track and the player's title at once
        rows.getChildAt(2).findViewById(R.id.album_play).performClick();
        idle(1);
        assertEquals(2, XMLYPlayManager.getInstance().getCurrentIndex());
        assertEquals("渡口 第3章", title(player));

        // a tap on a row plays it, closes the list and brings the player forward
        rows.getChildAt(3).performClick();
        idle(1);
        assertEquals(3, XMLYPlayManager.getInstance().getCurrentIndex());
        Intent again = nextStarted(player);
        assertEquals(TrucksItemActivity.class.getName(), again.getComponent().getClassName());
        // newIntent gives the intent to the same player instance rather than building a new one,
        // so the title and fragment are checked on that instance.
        controller.newIntent(again);
        idle(1);
        assertEquals("渡口 第4章", title(player));
        Fragment gone = player.getSupportFragmentManager().findFragmentByTag("listen");
        // The fragment may be removed outright or left detached, and either one counts as closed.
        assertTrue(gone == null || !gone.isAdded());

        // a list left open when the screen turns closes, and the turned screen shows the track
        player.findViewById(R.id.playing_list).performClick();
        idle(2);
        // The screen is recreated as on a configuration change: its state is saved, the old
        // instance is destroyed, and a new one is set up from the same intent and bundle.
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        TrucksItemActivity turned = Robolectric.buildActivity(TrucksItemActivity.class, player.getIntent()).setup(state).get();
        idle(1);
        gone = turned.getSupportFragmentManager().findFragmentByTag("listen");
        assertTrue(gone == null || !gone.isAdded());
        assertEquals("渡口 第4章", title(turned));

        // zw ends playback as well as closing the screen, so the status, finishing and isPlaying
        // are all checked.
        turned.findViewById(R.id.zw).performClick();
        assertEquals(6, XMLYPlayManager.getInstance().getPlayerStatus());
        assertTrue(turned.isFinishing());
        assertFalse(XMLYPlayManager.getInstance().isPlaying());
    }
}
