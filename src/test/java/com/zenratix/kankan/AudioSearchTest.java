/*
 * Drives XMLYSearchActivity, which is opened with an optional searchtxt extra that becomes the
 * field's hint. search() types a word, taps the search button and idles. The tests then check
 * which part of the screen is shown: the results list, the start container with hot words and
 * history, or the no-data view. The cases cover a typed word, the hint used for an empty field, a
 * hot-word tag, no results with guess-like albums, a failed request, and the saved search history
 * across screens.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utilactivity.XMLYSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** XMLYSearchActivity searches the albums by a typed word, a hot word or the shown hint. */
public class AudioSearchTest extends AudioBaseTest {

    /**
     * A null hint leaves the extra out, so the screen opens with no hint.
     */
    private static XMLYSearchActivity openSearch(String hint) {
        Intent intent = intent(XMLYSearchActivity.class);
        if (hint != null) {
            intent.putExtra("searchtxt", hint);
        }
        return open(XMLYSearchActivity.class, intent);
    }

    private static void search(XMLYSearchActivity screen, String word) {
        ((EditText) screen.findViewById(R.id.xmly_search_et)).setText(word);
        screen.findViewById(R.id.search_xmly_bt).performClick();
        // idle(3) lets the search answer arrive before the caller checks which list is shown.
        idle(3);
    }

    /**
     * The saved searches are read from the rows of the history list, top to bottom.
     */
    private static List<String> history(XMLYSearchActivity screen) {
        return texts((RecyclerView) screen.findViewById(R.id.search_history_rv), R.id.xmly_tj_txt);
    }

    @Test
    public void aTypedWordFindsItsAlbumsAndATapOpensTheAlbum() {
        XMLYSearchActivity screen = openSearch(null);
        search(screen, "话说");
        RecyclerView results = screen.findViewById(R.id.xmly_search_rv);
        assertTrue(shown(results));
        assertFalse(shown(screen.findViewById(R.id.tj_container)));
        // Only the two albums whose titles hold 话说 come back, in this order.
        assertEquals(Arrays.asList("话说宋朝", "话说明朝"), texts(results, R.id.album_item_title));

        // Child 1 is 话说明朝, whose id is 90002.
        results.getChildAt(1).performClick();
        Intent album = nextStarted(screen);
        assertEquals(AlbumTrucksActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("90002", album.getStringExtra("albums_id"));
    }

    @Test
    public void anEmptyFieldSearchesTheShownHotWordAndAHotWordTagSearchesItself() {
        XMLYSearchActivity screen = openSearch("岳飞传");
        assertEquals("岳飞传", ((EditText) screen.findViewById(R.id.xmly_search_et)).getHint().toString());
        // The field is empty, so the hint 岳飞传 is searched and copied into the field.
        screen.findViewById(R.id.search_xmly_bt).performClick();
        idle(2);
        assertEquals("岳飞传", ((EditText) screen.findViewById(R.id.xmly_search_et)).getText().toString());
        assertEquals(Arrays.asList("岳飞传"), texts((RecyclerView) screen.findViewById(R.id.xmly_search_rv), R.id.album_item_title));

        // back to the start state, then a hot-word tag
        screen.findViewById(R.id.input_delet).performClick();
        idle(2);
        assertTrue(shown(screen.findViewById(R.id.tj_container)));
        RecyclerView hot = screen.findViewById(R.id.xmly_tj_rv);
        // Child 7 of the hot-word list is the tag 白眉大侠, and its tap searches its own text.
        assertEquals("白眉大侠", ((TextView) hot.getChildAt(7)).getText().toString());
        hot.getChildAt(7).performClick();
        idle(2);
        assertEquals(Arrays.asList("白眉大侠"), texts((RecyclerView) screen.findViewById(R.id.xmly_search_rv), R.id.album_item_title));
    }

    @Test
    public void nothingFoundShowsTheWordAndGuessLikeAlbums() {
        XMLYSearchActivity screen = openSearch(null);
        search(screen, "火星天气预报");
        assertTrue(shown(screen.findViewById(R.id.nodata_scroll)));
        assertFalse(shown(screen.findViewById(R.id.xmly_search_rv)));
        // The word that found nothing is shown wrapped in Chinese quotation marks.
        assertEquals("“火星天气预报”", ((TextView) screen.findViewById(R.id.search_txt)).getText().toString());
        RecyclerView guess = screen.findViewById(R.id.wntj_rv);
        // the catalogue's most played albums (it holds 49, fewer than the 50 asked for)
        assertEquals(49, guess.getAdapter().getItemCount());
        // Row 0 is the top of the ranking, 隋唐演义（评书）, and its tap opens album 120006.
        assertEquals("隋唐演义（评书）", ((TextView) guess.getChildAt(0).findViewById(R.id.self_tj_txt)).getText().toString());
        guess.getChildAt(0).performClick();
        assertEquals("120006", nextStarted(screen).getStringExtra("albums_id"));
    }

    @Test
    public void aFailedSearchSaysSoAndDropsTheLastResults() {
        XMLYSearchActivity screen = openSearch(null);
        search(screen, "话说");
        // When 《》 makes the request fail, the earlier 话说 results must be hidden, not left on
        // screen.
        search(screen, "《》");
        assertEquals("搜索失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(screen.findViewById(R.id.xmly_search_rv)));
    }

    @Test
    public void theLastSevenSearchesAreKeptNewestFirstAndCanBeCleared() {
        XMLYSearchActivity screen = openSearch(null);
        // nothing typed and no hot word shown
        screen.findViewById(R.id.search_xmly_bt).performClick();
        idle(2);
        // With no text and no hint the search only shows a toast, and the history stays hidden
        // because nothing was saved.
        assertEquals("请输入想要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(screen.findViewById(R.id.search_history_container)));

        // Eight different words go into a history that keeps seven, so the oldest, 岳飞传, drops out.
        for (String word : Arrays.asList("岳飞传", "童林传", "唐诗", "宋词", "论语", "三字经", "京剧", "越剧")) {
            search(screen, word);
        }
        // a word searched again keeps its place
        search(screen, "宋词");
        // A new screen reads the saved list: 越剧, the newest, down to 童林传, with 宋词 still fifth
        // after its repeat instead of first.
        XMLYSearchActivity later = openSearch(null);
        assertTrue(shown(later.findViewById(R.id.search_history_container)));
        assertEquals(Arrays.asList("越剧", "京剧", "三字经", "论语", "宋词", "唐诗", "童林传"), history(later));

        // a tap on a saved search searches it again
        ((RecyclerView) later.findViewById(R.id.search_history_rv)).getChildAt(2).performClick();
        // Row 2 is 三字经, and searching it again shows just that album.
        idle(2);
        assertEquals(Arrays.asList("三字经"), texts((RecyclerView) later.findViewById(R.id.xmly_search_rv), R.id.album_item_title));

        // input_delet first returns to the start state, and then search_history_del clears every
        // saved word.
        later.findViewById(R.id.input_delet).performClick();
        idle(2);
        later.findViewById(R.id.search_history_del).performClick();
        idle(2);
        assertFalse(shown(later.findViewById(R.id.search_history_container)));
        // A freshly opened screen still shows no history, so the clearing was stored and not only
        // hidden on the old screen.
        assertFalse(shown(openSearch(null).findViewById(R.id.search_history_container)));
    }
}
