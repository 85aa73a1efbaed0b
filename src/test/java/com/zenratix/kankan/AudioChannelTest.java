/*
 * Checks the editor for the listening screen's channel tabs: entering and leaving edit mode,
 * moving channels between the shown list and the more list, and the rule that one channel must
 * remain. It also checks what XMLYGroupActivity shows afterwards. tabs() reads the tab titles and
 * tapChannel() clicks a row by its text. Both tests start from AudioBaseTest's clean state, so
 * each begins with all eight channels chosen.
 */
package com.zenratix.kankan;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.XMLYGroupActivity;
import com.zenratix.utilactivity.XmlyAddMoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The channel tabs of 听听 are edited in XmlyAddMoreActivity (编辑 / 完成, tap to add or remove). */
public class AudioChannelTest extends AudioBaseTest {

    /**
     * The eight channels in catalogue order; the group screen shows them after a fixed 热门 tab.
     */
    private static final List<String> ALL = Arrays.asList("有声书", "音乐", "相声评书", "儿童", "戏曲", "国学书院", "历史", "助眠");

    private static List<String> tabs(XMLYGroupActivity group) {
        // String.valueOf turns a tab with no text into "null" rather than failing.
        TabLayout tabs = group.findViewById(R.id.newfragment_tablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    private static void tapChannel(RecyclerView list, String name) {
        // Only rows currently laid out are searched, so a channel scrolled off screen counts as
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.channel_item_txt)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                // One second of looper time lets the adapters move the row before the next tap or
                // assertion.
                idle(1);
                return;
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    @Test
    public void removeAndAddChannelsRebuildsTheTabsOnBack() {
        XMLYGroupActivity group = open(XMLYGroupActivity.class, null);
        List<String> start = new ArrayList<>(Arrays.asList("热门"));
        start.addAll(ALL);
        assertEquals(start, tabs(group));

        group.findViewById(R.id.newxmly_add_more).performClick();
        assertEquals(XmlyAddMoreActivity.class.getName(), started(group));
        // The editor is opened directly, since the started intent is only recorded, not run.
        XmlyAddMoreActivity edit = open(XmlyAddMoreActivity.class, null);
        RecyclerView mine = edit.findViewById(R.id.channel_now_rv);
        RecyclerView more = edit.findViewById(R.id.channel_no_add_rv);
        assertEquals(ALL, texts(mine, R.id.channel_item_txt));
        assertEquals(0, more.getChildCount());
        assertFalse(shown(mine.getChildAt(0).findViewById(R.id.remove_img)));

        // outside edit mode a tap removes nothing
        tapChannel(mine, "音乐");
        // The count is still all eight, so the tap outside edit mode moved nothing.
        assertEquals(8, mine.getChildCount());

        edit.findViewById(R.id.channel_edit).performClick();
        idle(1);
        assertEquals("完成", ((TextView) edit.findViewById(R.id.channel_edit)).getText().toString());
        assertTrue(shown(mine.getChildAt(0).findViewById(R.id.remove_img)));
        tapChannel(mine, "音乐");
        tapChannel(mine, "戏曲");
        // Removed channels appear in the more list in the order they were tapped.
        assertEquals(Arrays.asList("音乐", "戏曲"), texts(more, R.id.channel_item_txt));
        edit.findViewById(R.id.channel_edit).performClick();
        idle(1);
        assertEquals("编辑", ((TextView) edit.findViewById(R.id.channel_edit)).getText().toString());
        assertFalse(shown(mine.getChildAt(0).findViewById(R.id.remove_img)));

        // a tap in 更多频道 adds the channel back at once
        tapChannel(more, "音乐");
        assertEquals(Arrays.asList("戏曲"), texts(more, R.id.channel_item_txt));

        edit.findViewById(R.id.about_return).performClick();
        idle(1);
        // After the editor finishes, the group's tabs drop 戏曲 but show 音乐 again in its catalogue
        // place, second after 有声书, not at the end.
        assertTrue(edit.isFinishing());
        // each tab still shows its own channel, in the catalogue's order
        assertEquals(Arrays.asList("热门", "有声书", "音乐", "相声评书", "儿童", "国学书院", "历史", "助眠"), tabs(group));
    }

    @Test
    public void channelEditsPersistAndTheLastChannelStays() {
        XmlyAddMoreActivity edit = open(XmlyAddMoreActivity.class, null);
        RecyclerView mine = edit.findViewById(R.id.channel_now_rv);
        edit.findViewById(R.id.channel_edit).performClick();
        idle(1);
        // Removes the last seven channels, leaving only 有声书.
        for (String name : ALL.subList(1, ALL.size())) {
            tapChannel(mine, name);
        }
        // the last channel can't be removed
        tapChannel(mine, "有声书");
        assertEquals("列表不可全部删除", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("有声书"), texts(mine, R.id.channel_item_txt));
        edit.findViewById(R.id.channel_edit).performClick();
        idle(1);
        edit.finish();

        // a later visit, and the listening screen, find the saved channels
        XmlyAddMoreActivity again = open(XmlyAddMoreActivity.class, null);
        assertEquals(Arrays.asList("有声书"), texts((RecyclerView) again.findViewById(R.id.channel_now_rv), R.id.channel_item_txt));
        assertEquals(ALL.subList(1, ALL.size()), texts((RecyclerView) again.findViewById(R.id.channel_no_add_rv), R.id.channel_item_txt));
        XMLYGroupActivity group = open(XMLYGroupActivity.class, null);
        assertEquals(Arrays.asList("热门", "有声书"), tabs(group));
    }
}
