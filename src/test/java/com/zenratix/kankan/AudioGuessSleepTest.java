/*
 * Opens GuessLikeActivity and SleepActivity with no intent, lets their lists load, and checks the
 * row counts, the leading titles and that a row tap starts AlbumTrucksActivity with that row's
 * albums_id. Both tests take the same path: open the screen, idle, read its RecyclerView, click a
 * child, then read the next started intent.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utilactivity.GuessLikeActivity;
import com.zenratix.utilactivity.SleepActivity;

import org.junit.Test;

import java.util.Arrays;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 猜你喜欢 and 助眠 (LifeFragment's two audio cards) list albums that open their tracks. */
public class AudioGuessSleepTest extends AudioBaseTest {

    @Test
    public void guessLikeListsTheMostPlayedAlbumsAndOpensOne() {
        GuessLikeActivity screen = open(GuessLikeActivity.class, null);
        idle(1);
        RecyclerView list = screen.findViewById(R.id.guesslike_rv);
        // The list holds 49 albums, and the first row's play sum is shown in 万 units, here 8855万.
        assertEquals(49, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("隋唐演义（评书）", "越剧精选", "校园民谣回忆"), texts(list, R.id.guesslike_item_title).subList(0, 3));
        assertEquals("8855万", ((TextView) list.getChildAt(0).findViewById(R.id.guesslike_item_sum)).getText().toString());

        // getChildAt(1) is the second laid-out row, 越剧精选, so the intent it starts must carry that
        // album's id, 160004.
        list.getChildAt(1).performClick();
        Intent album = nextStarted(screen);
        assertEquals(AlbumTrucksActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("160004", album.getStringExtra("albums_id"));

        // The return button only finishes the screen, which is why isFinishing is checked rather
        // than a destroyed state.
        screen.findViewById(R.id.guesslike_return).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sleepShowsTheCardsAndAnAlbumCardOpensItsAlbum() {
        SleepActivity screen = open(SleepActivity.class, null);
        idle(1);
        RecyclerView cards = screen.findViewById(R.id.sleep_rv);
        assertEquals(8, cards.getAdapter().getItemCount());
        assertEquals(Arrays.asList("雨声助眠", "海浪白噪音"), texts(cards, R.id.sleep_item_title).subList(0, 2));

        cards.getChildAt(1).performClick();
        Intent album = nextStarted(screen);
        assertEquals(AlbumTrucksActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("70002", album.getStringExtra("albums_id"));

        // a single-track card (一段雨声) opens nothing
        cards.scrollToPosition(6);
        // Row 6 is off screen until the scroll, and the idle lets the RecyclerView lay it out
        // before item() reads it.
        idle(1);
        assertEquals("一段雨声", text(item(cards, 6), R.id.sleep_item_title));
        item(cards, 6).performClick();
        // A null from nextStarted is what marks that the tap on the single-track card started no
        // activity.
        assertNull(nextStarted(screen));
    }
}
