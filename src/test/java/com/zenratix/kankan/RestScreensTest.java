/*
 * Robolectric tests that build four screens directly and judge them only by what shows: their
 * views, a toast, the preferences they write and the activities they start. Each test starts from
 * what AppTest.prepare sets up and ends with AppTest.cleanUp, and reads or writes preferences
 * through SharedPreferencesUtil itself. The two channel tests share CHANNELS as the expected
 * first-visit order and the shown helper, which reads every item title of either channel list. The
 * agreement test shares one plain intent and copies it for each case, so each case differs from
 * the others by a single extra.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.activity.PrivacyDialogActivity;
import com.zenratix.activity.WelcomeActivity;
import com.zenratix.news.NewsChannelSettingActivity;
import com.zenratix.threeactivity.GardenActivity;
import com.zenratix.utilactivity.AgreementContentActivity;
import com.zenratix.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Screens no other screen of the first commit opens: privacy gate, news channels, garden, agreement texts. */
@RunWith(RobolectricTestRunner.class)
public class RestScreensTest {

    /**
     * Expected order of the current-channel list when nothing is saved under newstitle: 15
     * channels, so saving one of them leaves the other 14 in the not-added list.
     */
    private static final List<String> CHANNELS = Arrays.asList("热点", "听新闻", "推荐", "养老", "本地", "国内", "国际", "社会",
            "娱乐", "科学", "教育", "健康", "财经", "军事", "体育");

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    @Test
    public void thePrivacyScreenHoldsEveryKeyUntilFirstOpenIsOver() {
        // No first_open value is written before this first instance is built, and the gate then
        // consumes back (onKeyDown returns true), stays open and starts nothing.
        PrivacyDialogActivity gate = Robolectric.buildActivity(PrivacyDialogActivity.class).setup().get();
        assertTrue(gate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(gate.isFinishing());
        assertEquals("", AppTest.startedNames(gate));

        // Written before the second instance is built, so only that instance's onCreate sees first
        // open as over.
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
        PrivacyDialogActivity later = Robolectric.buildActivity(PrivacyDialogActivity.class).setup().get();
        // trim leaves just the started class name, so exactly one start, of WelcomeActivity,
        // passes this check.
        assertEquals(WelcomeActivity.class.getName(), AppTest.startedNames(later).trim());
        assertTrue(later.isFinishing());
    }

    /**
     * Returns the titles in adapter order after the idle has bound the latest change to views. The
     * two lists use different item layouts, so the text id is chosen by the RecyclerView's own id;
     * any list other than news_channel_now_rv is read with the not-added item's text id.
     */
    private static List<String> shown(RecyclerView list) {
        AppTest.idle(500);   // a frame lays out what changed
        List<String> names = new ArrayList<>();
        // Goes by getItemCount, not by child views, so the result follows the adapter's data.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(item(list, i), list.getId() == R.id.news_channel_now_rv ? R.id.news_title_channel_txt : R.id.news_noadd_channel_txt));
        }
        return names;
    }

    @Test
    public void newsChannelsAreRemovedWhileEditingAndAddedBackAndSaved() {
        NewsChannelSettingActivity settings = Robolectric.buildActivity(NewsChannelSettingActivity.class).setup().get();
        RecyclerView now = settings.findViewById(R.id.news_channel_now_rv);
        RecyclerView notAdded = settings.findViewById(R.id.channel_no_add_rv);
        assertEquals(CHANNELS, shown(now));
        assertEquals(0, notAdded.getAdapter().getItemCount());

        // The edit button's label is the test's only view of the mode: 完成 while editing, 编辑
        // otherwise.
        settings.findViewById(R.id.news_channel_edit).performClick();
        AppTest.idle(100);
        assertEquals("完成", text(settings, R.id.news_channel_edit));
        item(now, 2).findViewById(R.id.news_title_remove_img).performClick();   // 推荐
        AppTest.idle(100);
        // Leaving edit mode is the step expected to move the removed channel and to save.
        settings.findViewById(R.id.news_channel_edit).performClick();
        AppTest.idle(100);
        assertEquals("编辑", text(settings, R.id.news_channel_edit));
        assertEquals(Arrays.asList("推荐"), shown(notAdded));
        String saved = SharedPreferencesUtil.getString("account", settings, "newstitle");
        // The saved string, parsed by getAccountList, must equal the shown list, order included.
        assertEquals(SharedPreferencesUtil.getAccountList(saved), shown(now));
        // Checks the raw saved text too, apart from how getAccountList parses it.
        assertFalse(saved.contains("推荐"));

        // a tap on a channel not shown adds it at the end and saves at once
        item(notAdded, 0).performClick();
        AppTest.idle(100);
        // Worked example: 推荐 goes from index 2 of CHANNELS to the end, giving 热点, 听新闻, 养老, 本地, …
        // 体育, 推荐, still 15 entries.
        List<String> expected = new ArrayList<>(CHANNELS);
        expected.remove("推荐");
        expected.add("推荐");
        // Read straight from preferences after the tap, with no edit-mode round, so the tap alone
        // saved the list.
        assertEquals(expected, SharedPreferencesUtil.getAccountList(SharedPreferencesUtil.getString("account", settings, "newstitle")));

        // the next visit shows the saved order
        NewsChannelSettingActivity again = Robolectric.buildActivity(NewsChannelSettingActivity.class).setup().get();
        assertEquals(expected, shown(again.findViewById(R.id.news_channel_now_rv)));
        // The return button is enough to finish the screen.
        again.findViewById(R.id.news_channel_setting_return).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theLastNewsChannelCannotBeRemoved() {
        // A one-entry JSON array saved before the screen is built, so it opens with just 养老 and
        // the other 14 defaults sit in the not-added list.
        SharedPreferencesUtil.putAccount("newstitle", "[\"养老\"]");
        NewsChannelSettingActivity settings = Robolectric.buildActivity(NewsChannelSettingActivity.class).setup().get();
        RecyclerView now = settings.findViewById(R.id.news_channel_now_rv);
        assertEquals(14, ((RecyclerView) settings.findViewById(R.id.channel_no_add_rv)).getAdapter().getItemCount());
        settings.findViewById(R.id.news_channel_edit).performClick();
        AppTest.idle(100);
        // Removing the only remaining channel is refused: the toast is read straight after the
        // click, and the list keeps its one entry.
        item(now, 0).findViewById(R.id.news_title_remove_img).performClick();
        assertEquals("列表不可完全删除", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("养老"), shown(now));
    }

    @Test
    public void theGardenScreenShowsItsEntryAndGoesBack() {
        GardenActivity garden = Robolectric.buildActivity(GardenActivity.class).setup().get();
        // The entry button must leave the screen open; only the return button below closes it.
        garden.findViewById(R.id.new_garden).performClick();
        AppTest.idle(100);
        assertFalse(garden.isFinishing());
        garden.findViewById(R.id.garden_return).performClick();
        assertTrue(garden.isFinishing());
    }

    /**
     * setup runs create, start and resume with the given intent, so the title and text are set
     * when this returns.
     */
    private static AgreementContentActivity agreement(Intent intent) {
        return Robolectric.buildActivity(AgreementContentActivity.class, intent).setup().get();
    }

    @Test
    public void theAgreementScreenShowsTheTextItIsAskedFor() {
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), AgreementContentActivity.class);
        AgreementContentActivity user = agreement(plain);
        // No extras at all gives the user agreement under the 用户协议 title.
        assertEquals("用户协议", text(user, R.id.xieyi_title));
        assertTrue(text(user, R.id.service_content).startsWith("看看民政用户协议\n"));

        Bundle bundle = new Bundle();
        bundle.putString("open_account", "open_account");
        // new Intent(plain) copies the intent, so each case adds its extra to a fresh copy and
        // plain stays without extras.
        AgreementContentActivity statement = agreement(new Intent(plain).putExtra("bundle", bundle));
        // The open_account key inside the bundle changes the text to the disclaimer but keeps the
        // 用户协议 title.
        assertEquals("用户协议", text(statement, R.id.xieyi_title));
        assertTrue(text(statement, R.id.service_content).startsWith("看看民政免责声明\n"));

        // A loginoff extra changes both the title and the text.
        AgreementContentActivity loginOff = agreement(new Intent(plain).putExtra("loginoff", "loginoff"));
        assertEquals("注销协议", text(loginOff, R.id.xieyi_title));
        assertTrue(text(loginOff, R.id.service_content).startsWith("看看民政账号注销协议\n"));
        loginOff.findViewById(R.id.xieyi_out).performClick();
        assertTrue(loginOff.isFinishing());

        // a bundle without open_account leaves the text empty
        AgreementContentActivity empty = agreement(new Intent(plain).putExtra("bundle", new Bundle()));
        // Unlike the plain intent, which gets the user agreement, an empty bundle gets no text at
        // all.
        assertEquals("", text(empty, R.id.service_content));
    }
}
