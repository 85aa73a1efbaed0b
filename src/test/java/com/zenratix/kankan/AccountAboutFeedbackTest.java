/*
 * Robolectric tests that drive the About and Feedback screens opened from the Mine tab, and the
 * account page. They check on-screen text, toasts, launched intents, files and the records the
 * server keeps. Each test starts from AppTest.prepare. fromMine logs in account A, opens the Mine
 * tab and captures the screen that an entry launches. Server lists are counted before and after,
 * so a change of one proves a single submission. tearDown clears app state and resets the server,
 * so later classes see the seed data.
 */
package com.zenratix.kankan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.AboutUs;
import com.zenratix.activity.FeedBackActivity;
import com.zenratix.activity.LoginSuccess;
import com.zenratix.activity.PersonalAdActivity;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.server.LocalServer;
import com.zenratix.utils.Constans;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.web.CommonWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static com.zenratix.kankan.AccountLoginTest.assertWebScreen;
import static com.zenratix.kankan.AccountLoginTest.click;
import static com.zenratix.kankan.AccountLoginTest.get;
import static com.zenratix.kankan.AccountLoginTest.type;
import static com.zenratix.kankan.AccountLoginTest.waitForToast;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 关于我们 and 意见反馈 from Mine, and the account page LoginSuccess. */
@RunWith(RobolectricTestRunner.class)
public class AccountAboutFeedbackTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
        LocalServer.reset();   // feedback sent and replies read here
    }

    /** A screen that Mine's entry opens for 张明. */
    private static <T extends Activity> T fromMine(int entry, Class<T> screen) throws Exception {
        // Tab 3 is Mine, and the wait makes sure Mine has loaded its reply status before an entry
        // is clicked.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        waitFor("Mine's reply tip", () -> text(main, R.id.new_tip).equals("您有新回复！"));
        // Order matters here: started is read once before the click, and the intent checked is the
        // first one from the read made after it.
        AppTest.started(main);
        click(main, entry);
        Intent intent = AppTest.started(main).get(0);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads the whole body in 8192-byte chunks until read reports the end, then decodes it as
     * UTF-8; try-with-resources closes the stream on return and on exception.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aboutUsShowsTheVersionClearsTheCacheAndLeadsOn() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("kankan"), "cached.jpg");
        // 3 * 1024 = 3072 bytes, which the cache line shows as 3.00KB.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        AboutUs about = fromMine(R.id.mine_aboat_us, AboutUs.class);
        assertEquals("版本号:1.0", text(about, R.id.version_code));
        assertEquals("3.00KB", text(about, R.id.cache));
        click(about, R.id.clear_cache);
        // After clearing, the label uses a different format, 0.0KB, and both strings are pinned
        // exactly.
        assertEquals("0.0KB", text(about, R.id.cache));
        assertEquals("缓存已清理!", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        // the server's update config has no newer version
        click(about, R.id.app_updata);
        // The toast is polled for rather than read at once, because the update answer need not
        // arrive before click returns.
        waitForToast("当前已是最新版本!");
        click(about, R.id.fx);
        // No WeChat package is installed yet; installWechat registers one so that the second share
        // goes through.
        assertEquals("请安装微信后重试", ShadowToast.getTextOfLatestToast());
        AccountLoginTest.installWechat();
        click(about, R.id.fx);
        waitForToast("分享成功");
        click(about, R.id.qq_support);
        assertEquals("请安装QQ后重试!", ShadowToast.getTextOfLatestToast());

        AppTest.started(about);
        // Four clicks give four intents in click order: the personal-ad screen first, then three
        // web screens whose titles and URLs are checked.
        click(about, R.id.personal_xieyi);
        click(about, R.id.user_text01);
        click(about, R.id.user_text02);
        click(about, R.id.user_detail);
        List<Intent> opened = AppTest.started(about);
        assertEquals(PersonalAdActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertWebScreen(opened.get(1), CommonWebActivity.class, "用户协议", "http://static.example/agreement/kkmzAgreement.html");
        assertWebScreen(opened.get(2), CommonWebActivity.class, "隐私协议", "http://support.example/ys/kkmz.html");
        assertWebScreen(opened.get(3), CommonWebActivity.class, "个人信息清单", "http://support.example/ys/info_collect_detail.html");
    }

    @Test
    public void feedbackWithPicturesIsKeptByTheServerAndItsPageShowsTheReplies() throws Exception {
        // The count is taken before the flow, so the check below proves exactly one new record
        // whatever the seed held.
        int before = AppTest.serverList("feedback").size();
        FeedBackActivity feedback = fromMine(R.id.mine_Feedback, FeedBackActivity.class);
        assertEquals("意见反馈", text(feedback, R.id.titlebar_name));
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.feed_back_tip).getVisibility());
        // Submit stays disabled while the text is empty and is enabled once text is typed.
        assertFalse(feedback.findViewById(R.id.submit_feed_back).isEnabled());
        assertEquals(View.INVISIBLE, feedback.findViewById(R.id.up_image_02).getVisibility());

        click(feedback, R.id.suggest_02);
        type(feedback, R.id.feed_back, "希望字体可以再大一些");
        // 希望字体可以再大一些 has 10 characters, hence 10/250.
        assertEquals("10/250", text(feedback, R.id.feed_back_length));
        assertTrue(feedback.findViewById(R.id.submit_feed_back).isEnabled());
        type(feedback, R.id.phone_wechat, "wx_zhangming");
        // two pictures from the album; each one lets the next be added
        File[] pictures = new File[2];
        int[] slots = {R.id.up_image_01, R.id.up_image_02};
        for (int i = 0; i < 2; i++) {
            click(feedback, slots[i]);
            // The slot click starts a pick for result, and its intent must be captured to deliver
            // the file Uri back through receiveResult.
            Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            pictures[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot" + i + ".jpg");
            Files.write(pictures[i].toPath(), AccountPersonalDataTest.jpeg());
            shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pictures[i])));
        }
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.up_image_03).getVisibility());

        click(feedback, R.id.submit_feed_back);
        waitForToast("提交成功！");
        assertTrue(feedback.isFinishing());
        List<?> all = AppTest.serverList("feedback");
        assertEquals(before + 1, all.size());
        Object sent = all.get(all.size() - 1);
        // 10001 is the id that PHONE_A logs in as, according to the password login test.
        assertEquals(10001, get(sent, "userId"));
        assertEquals("希望字体可以再大一些", get(sent, "content"));
        // The title comes from the suggest_02 choice clicked first.
        assertEquals("内容问题", get(sent, "title"));
        assertEquals("wx_zhangming", get(sent, "contact"));
        assertEquals(2, ((List<?>) get(sent, "photos")).size());

        // 我的反馈: the page of the user's feedback and the replies to it
        FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(again, R.id.help);
        Intent help = AppTest.started(again).get(0);
        String url = "http://nginx.example/lesson/award/feedback/index.html?userId=10001";
        assertWebScreen(help, CommonWebActivity.class, "反馈详情", url);
        String page = fetch(url);
        assertTrue(page, page.contains("希望字体可以再大一些") && page.contains("回复: 您好，请在光线充足处正对屏幕重试。"));
        // If the seed text 光线不足 were missing, indexOf would give -1 and this would fail too, so it
        // checks both that the text is present and that the new feedback comes first.
        assertTrue(page.indexOf("希望字体") < page.indexOf("光线不足"));
        // read now: Mine's tip goes
        MainActivity main = AppTest.startMain().get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        // The pause lets Mine refresh its reply status before the empty tip is checked.
        AppTest.settle(500);
        assertEquals("", text(main, R.id.new_tip));
    }

    @Test
    public void feedbackTextMustBeThereAndShort() throws Exception {
        FeedBackActivity feedback = fromMine(R.id.mine_Feedback, FeedBackActivity.class);
        int before = AppTest.serverList("feedback").size();
        // Whitespace alone counts as empty: three spaces give the fill-in message, not a send.
        type(feedback, R.id.feed_back, "   ");
        click(feedback, R.id.submit_feed_back);
        assertEquals("请填写完整反馈内容", ShadowToast.getTextOfLatestToast());
        StringBuilder longText = new StringBuilder();
        // 251 characters is one over the limit, so the counter reads 251/250 in red and submit
        // refuses.
        for (int i = 0; i < 251; i++) {
            longText.append('字');
        }
        type(feedback, R.id.feed_back, longText.toString());
        assertEquals("251/250", text(feedback, R.id.feed_back_length));
        assertEquals(feedback.getResources().getColor(R.color.red), ((TextView) feedback.findViewById(R.id.feed_back_length)).getCurrentTextColor());
        click(feedback, R.id.submit_feed_back);
        assertEquals("反馈内容不能超过250个字符！", ShadowToast.getTextOfLatestToast());
        // The pause gives any stray request time to reach the server before the count is compared.
        AppTest.settle(300);
        assertEquals(before, AppTest.serverList("feedback").size());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void loginSuccessShowsTheAccountAndLogsOut() throws Exception {
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        LoginSuccess page = Robolectric.buildActivity(LoginSuccess.class).setup().get();
        // Unlike Mine's masked 138****8000, this page shows the full number.
        assertEquals("13800138000", text(page, R.id.success_num));
        // Logout clears the in-memory user, the saved password and the id of the sticky
        // LoginEvent, and closes the page.
        click(page, R.id.ext_login);
        assertNull(Constans.user);
        assertTrue(page.isFinishing());
        Context app = RuntimeEnvironment.getApplication();
        assertNull(SharedPreferencesUtil.getString("account", app, "cuspw"));
        assertNull(EventBus.getDefault().getStickyEvent(LoginEvent.class).getId());
    }
}
