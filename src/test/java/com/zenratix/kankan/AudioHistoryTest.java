/*
 * Logs user A in, plays three tracks through album screens so the app records them, then drives
 * both tabs of ListenHistory: albums and tracks. It checks their order, the progress and count
 * texts and the album a tap opens. It then deletes one track and one album and reopens the screen
 * to see what the server kept. The second test opens the screen logged out and expects only a
 * toast and an empty list. listen() is the shared way to record a play, and albums() and tracks()
 * find the two lists by id.
 */
package com.zenratix.kankan;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utilactivity.ListenHistory;
import com.zenratix.utilactivity.TrucksItemActivity;
import com.zenratix.utilactivity.XMLYPlayManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;

/** 收听历史 (ListenHistory): the albums and tracks listened to, newest first; tap to go on, delete. */
public class AudioHistoryTest extends AudioBaseTest {

    /** Plays a track as the user does, from its album's list (the app saves it for a logged-in user). */
    static void listen(String albumId, int row) {
        // The wait is needed because the album's tracks arrive after the screen is created, and
        // getChildAt(row) gives null until more than row children are laid out.
        AlbumTrucksActivity album = open(AlbumTrucksActivity.class, intent(AlbumTrucksActivity.class).putExtra("albums_id", albumId));
        RecyclerView tracks = album.findViewById(R.id.albumlist_rv);
        waitFor("the album's tracks", () -> tracks.getChildCount() > row);
        tracks.getChildAt(row).performClick();
        idle(1);
        AppTest.settle(300);
    }

    private static RecyclerView albums(ListenHistory history) {
        return history.findViewById(R.id.album);
    }

    private static RecyclerView tracks(ListenHistory history) {
        return history.findViewById(R.id.history_track_layout);
    }

    private static List<String> titles(RecyclerView list, int id) {
        return texts(list, id);
    }

    @Test
    public void listenedAlbumsAndTracksNewestFirstGoOnAndDelete() throws Exception {
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // Plays in order 雾城谜案 (30001) track 1, then 渡口 (30004) tracks 3 and 2, so 渡口 is the newest
        // album and its last played track is 第2章.
        listen("30001", 0);
        listen("30004", 2);
        listen("30004", 1);

        ListenHistory history = open(ListenHistory.class, null);
        waitFor("the albums listened to", () -> titles(albums(history), R.id.history_album_title).equals(Arrays.asList("渡口", "雾城谜案")));
        // an album shows where its listening got to
        assertEquals("播放至2集", text(item(albums(history), 0), R.id.history_album_subtitle));
        // 共5集 is 渡口's track count, shown apart from the 播放至 line, which follows the last track
        // played rather than the furthest.
        assertEquals("共5集", text(item(albums(history), 0), R.id.history_album_sum));
        item(albums(history), 1).performClick();
        Intent album = nextStarted(history);
        assertEquals(AlbumTrucksActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("30001", album.getStringExtra("albums_id"));

        ((TabLayout) history.findViewById(R.id.history_tab)).getTabAt(1).select();
        // Tracks are listed one per play, newest first: 渡口 第2章 (row 1 of 30004), then 渡口 第3章 (row
        // 2), then 雾城谜案 第1章.
        waitFor("the tracks listened to", () -> titles(tracks(history), R.id.history_track_title)
                .equals(Arrays.asList("渡口 第2章", "渡口 第3章", "雾城谜案 第1章")));
        // a tap plays the album from that track on and opens the player; it is now the newest
        item(tracks(history), 2).performClick();
        idle(1);
        assertEquals(TrucksItemActivity.class.getName(), started(history));
        // Index 0 together with the first title shows that the player now holds 雾城谜案's list, with
        // the tapped track first.
        assertEquals(0, XMLYPlayManager.getInstance().getCurrentIndex());
        assertEquals("雾城谜案 第1章", XMLYPlayManager.getInstance().getCommonTrackList().getTracks().get(0).getTrackTitle());
        AppTest.settle(300);

        item(tracks(history), 1).findViewById(R.id.history_track_delete).performClick();
        idle(1);
        // After row 1 (渡口 第3章) is deleted, the open screen keeps its old order, so 雾城谜案 第1章 stays
        // last although it was just replayed.
        assertEquals(Arrays.asList("渡口 第2章", "雾城谜案 第1章"), titles(tracks(history), R.id.history_track_title));
        ((TabLayout) history.findViewById(R.id.history_tab)).getTabAt(0).select();
        idle(1);
        // Row 1 is now 雾城谜案, and deleting that album leaves its track in the tracks tab, as the
        // reopened screen shows below.
        item(albums(history), 1).findViewById(R.id.history_delete).performClick();
        idle(1);
        assertEquals(Arrays.asList("渡口"), titles(albums(history), R.id.history_album_title));
        AppTest.settle(300);
        history.finish();

        // the server keeps what is left, newest first (雾城谜案 第1章 was played again)
        ListenHistory again = open(ListenHistory.class, null);
        // Reopening reloads both lists, which is why the replayed track now comes first when it
        // did not on the first screen.
        waitFor("the albums left", () -> titles(albums(again), R.id.history_album_title).equals(Arrays.asList("渡口")));
        ((TabLayout) again.findViewById(R.id.history_tab)).getTabAt(1).select();
        waitFor("the tracks left", () -> titles(tracks(again), R.id.history_track_title)
                .equals(Arrays.asList("雾城谜案 第1章", "渡口 第2章")));
    }

    @Test
    public void loggedOutThereIsNoHistory() {
        ListenHistory history = open(ListenHistory.class, null);
        // Logged out, the toast text is the answer the screen waits for, and the album list must
        // stay empty.
        waitFor("the server's answer", () -> "登录后才有收听历史".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, albums(history).getChildCount());
    }
}
