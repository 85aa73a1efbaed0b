/*
 * Walks the 民政认证 screen, reached from the home grid through the discover screen, feeding it name
 * and ID pairs and checking the toast, dialog or next screen for each of the server's answers. The
 * static helpers fromDiscover, open, query and nextScreen form the route the other civil-affairs
 * test classes reuse: log in, open an entry, type a query, then wait for the started intent.
 * Robolectric only records the activities the app starts, so each intent is read from the
 * launching activity and built with Robolectric.buildActivity to go one step further. Recent
 * people are seeded through the account preferences before the screen opens.
 */
package com.zenratix.kankan;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenratix.activity.DisecoverActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.bean.AuthSuccessPeople;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.dialog.RealNameTipDialog;
import com.zenratix.mvpactiviyt.CivilAffairs;
import com.zenratix.mvpactiviyt.CivilAffairsQuery;
import com.zenratix.mvpactiviyt.CivilBaseData;
import com.zenratix.mvpactiviyt.fast_civil_base;
import com.zenratix.realname.RealNameActivity;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.web.MyWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 民政认证: name and ID looked up in the server's civil-affairs library, each answer code's
 * route, the recent-people chips and the screen's other pages. Seed people: stubs/server/data/civil.json.
 */
@RunWith(RobolectricTestRunner.class)
public class CivilAffairsTest {

    /**
     * Shared with CivilBaseDataTest and CivilCaptureTest, which look up WANG and use ZHAO as a
     * saved person.
     */
    static final String WANG = "110105196207183028";      // 王秀英, 养老金领取, 北京市朝阳区
    static final String ZHAO = "330106194005120115";      // 赵德明, 高龄津贴, 杭州市西湖区

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** Logged in, Home → 发现 → 看看认证 → an entry (0 民政办理, 1 民政认证, 2 民政查询, 3 津贴查询). */
    static Activity fromDiscover(String phone, String password, int entry) throws Exception {
        MainActivity main = AppTest.startLoggedIn(phone, password).get();
        RecyclerView centre = main.findViewById(R.id.homefg_rv1);
        // Position 7 of the centre grid must read 发现 before it is tapped, which also shows that
        // the home data has arrived.
        waitFor("the home grid", () -> text(item(centre, 7), R.id.center_title).equals("发现"));
        // The list returned here is not used; the discover screen's intent is taken from the list
        // fetched after the click.
        AppTest.started(main);
        item(centre, 7).performClick();
        DisecoverActivity discover = open(AppTest.started(main).get(0), DisecoverActivity.class);
        RecyclerView sections = discover.findViewById(R.id.discover_container);
        // The entries sit in the first section's inner RecyclerView, and the index follows the
        // order given in the method comment.
        RecyclerView first = item(sections, 0).findViewById(R.id.discover_container_item_rv);
        item(first, entry).findViewById(R.id.dicover_item_rv).performClick();
        Intent opened = AppTest.started(discover).get(0);
        // The class is read from the intent itself, so open's check always passes here, and the
        // caller's cast decides whether the expected screen opened.
        return open(opened, Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class));
    }

    static CivilAffairs civilAffairs(String phone, String password) throws Exception {
        // Entry 1 is 民政认证; the cast throws if that entry opened any other screen.
        return (CivilAffairs) fromDiscover(phone, password, 1);
    }

    /** Opens the screen an intent names, checking it is the expected one. */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // The test fails here, before any activity is built, if the intent names another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume; the idle that follows lets posted work run before
        // the caller reads views.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        AppTest.idle(100);
        return screen;
    }

    /** Types a name and an ID number and taps 下一步. */
    static void query(CivilAffairs screen, String name, String id) {
        ((EditText) screen.findViewById(R.id.civil_edit_name)).setText(name);
        ((EditText) screen.findViewById(R.id.civil_idnum_edit)).setText(id);
        // Clearing the toasts first makes getTextOfLatestToast return only this query's toast, or
        // null if it showed none.
        ShadowToast.reset();
        screen.findViewById(R.id.civil_next).performClick();
        AppTest.idle(1100);   // the next tap within a second is dropped
    }

    static void waitForToast(String toast) {
        waitFor("the toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPersonOfTheLibraryLeadsToTheBaseDataScreen() throws Exception {
        CivilAffairs screen = civilAffairs(AppTest.PHONE_A, AppTest.PASSWORD_A);
        assertEquals("民政认证", text(screen, R.id.civil_title_name));
        // The ID is checked first: with both fields empty the ID message shows, and the name
        // message shows only once an ID is typed.
        query(screen, "", "");
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        query(screen, "", WANG);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // This ID differs from WANG only in its last digit, the check digit, so the validity check
        // rejects it.
        query(screen, "王秀英", "110105196207183029");
        assertEquals("身份证号不合法", ShadowToast.getTextOfLatestToast());

        query(screen, "王秀英", WANG);
        // A valid pair is answered by the server, so the next screen is waited for rather than
        // read at once.
        Intent baseData = nextScreen(screen);
        assertEquals(CivilBaseData.class.getName(), baseData.getComponent().getClassName());
        Socail_civil_Bean bean = (Socail_civil_Bean) baseData.getSerializableExtra("socail_civil_bean");
        assertEquals("养老金领取", bean.getCivilType());
        assertEquals("2", bean.getCivil_typecode());
        assertEquals("北京市北京市朝阳区建外街道建外社区", bean.getCivil_address());
        assertEquals("13700137001", bean.getTel());
        // The bean carries the ID encrypted with AES_key; decrypting it gives back the typed
        // number.
        assertEquals(WANG, AES.Decrypt(bean.getCivil_idnum(), Constans.AES_key));
        assertEquals(Long.valueOf(1001), bean.getCivil_libid());
    }

    @Test
    public void eachAnswerCodeHasItsRoute() throws Exception {
        CivilAffairs screen = civilAffairs(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // Each row holds a name, an ID and the expected toast; the codes in the comments are the
        // server's answers for these rows.
        String[][] cases = {
                {"钱某", "110101199001011237", "用户不存在!"},               // 200003: not in the library
                {"郑志强", "330106195006300737", "不在认证期！"},            // 200004
                {"冯淑珍", "310104195509091280", "已有认证成功记录！"},       // 200005: verified this year
                {"陈美玲", "330106194802100440", "状态异常无法认证！"},       // 200006
                {"王秀", WANG, "姓名和身份证号不一致"},                       // 200000, but another name
        };
        for (String[] c : cases) {
            query(screen, c[0], c[1]);
            // Each toast is waited for because the answer arrives from the server after query
            // returns.
            waitForToast(c[2]);
        }
        // None of these answers opens a screen, so nothing was started in the whole loop.
        assertTrue(AppTest.started(screen).isEmpty());

        // the session ended while the screen was open (state 700): the login
        Constans.user = null;
        Constans.TOKEN = null;
        query(screen, "王秀英", WANG);
        waitFor("the login", () -> AppTest.startedNames(screen).contains(LoginActivity.class.getName()));
    }

    @Test
    public void aUserWithoutRealNameIsSentToRealName() throws Exception {
        CivilAffairs screen = civilAffairs(AppTest.PHONE_B, AppTest.PASSWORD_B);   // 200007
        query(screen, "王秀英", WANG);
        // A one-element array lets the lambda store what it finds; the scan keeps the last showing
        // RealNameTipDialog.
        android.app.Dialog[] tip = new android.app.Dialog[1];
        waitFor("the real-name tip", () -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof RealNameTipDialog && dialog.isShowing()) {
                    tip[0] = dialog;
                }
            }
            return tip[0] != null;
        });
        assertTrue(text(tip[0].getWindow().getDecorView(), R.id.text_detail).contains("实名"));
        // The tip's button starts RealNameActivity as the first activity this screen started.
        tip[0].findViewById(R.id.real_name_dialog_button).performClick();
        assertEquals(RealNameActivity.class.getName(), AppTest.started(screen).get(0).getComponent().getClassName());
    }

    @Test
    public void aRecentPersonIsVerifiedAgainByATapAndRemovedByALongPress() throws Exception {
        AuthSuccessPeople zhao = new AuthSuccessPeople();
        zhao.setIdname("赵德明");
        zhao.setIdcard(AES.Encrypt(ZHAO));
        // as the success page keeps the people it verified
        SharedPreferencesUtil.putAccount("recordpeople", new Gson().toJson(Collections.singletonList(new Gson().toJson(zhao))));
        CivilAffairs screen = civilAffairs(AppTest.PHONE_A, AppTest.PASSWORD_A);
        RecyclerView chips = screen.findViewById(R.id.already_auth_view);
        // The chip's name is filled after the screen reads the preference, so the test waits for a
        // non-empty name.
        waitFor("the chip", () -> text(item(chips, 0), R.id.auth_success_name).length() > 0);
        assertTrue(item(chips, 0).getWidth() < chips.getWidth() / 2);   // as wide as its name, beside the others

        // A tap asks whether to verify the person again; yes skips the form and goes to
        // fast_civil_base with the server's data for the saved ID.
        item(chips, 0).findViewById(R.id.auth_success_surname).performClick();
        assertEquals("您是否要认证用户[赵德明]", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Intent fast = nextScreen(screen);
        assertEquals(fast_civil_base.class.getName(), fast.getComponent().getClassName());
        Socail_civil_Bean bean = (Socail_civil_Bean) fast.getSerializableExtra("socail_civil_bean");
        assertEquals("赵德明", bean.getCivil_name());
        assertEquals("高龄津贴", bean.getCivilType());

        // A long press asks whether to delete the person; once the only person is gone, the
        // preference reads null and the video entry is visible.
        item(chips, 0).findViewById(R.id.auth_success_surname).performLongClick();
        assertEquals("是否确认删除用户赵德明?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertNull(SharedPreferencesUtil.getString("account", screen, "recordpeople"));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.record_video_photo).getVisibility());
    }

    @Test
    public void theBottomEntriesOpenRecordsMyLifeOldPeopleAndTheVideo() throws Exception {
        CivilAffairs screen = civilAffairs(AppTest.PHONE_A, AppTest.PASSWORD_A);
        int[] entries = {R.id.civil_record_query, R.id.civil_mylife, R.id.civil_old_people, R.id.record_video_photo};
        // A 1100 ms idle follows each tap so the next tap is not dropped, and the started intents
        // come back in tap order.
        for (int entry : entries) {
            screen.findViewById(entry).performClick();
            AppTest.idle(1100);
        }
        List<Intent> opened = AppTest.started(screen);
        assertEquals(CivilAffairsQuery.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), opened.get(1).getComponent().getClassName());
        // The second entry reopens MainActivity with the extra life set to life.
        assertEquals("life", opened.get(1).getStringExtra("life"));
        assertEquals(MyWebView.class.getName(), opened.get(2).getComponent().getClassName());
        // The third entry opens the old-people web page, with the city passed as a query parameter
        // of its url.
        assertEquals("http://h5.service.example/appH5/government/lib/oldPeople.html?city=北京市", opened.get(2).getStringExtra("url"));
        assertEquals("视频教学", opened.get(3).getStringExtra("title"));
    }

    /** Waits for the screen started next (the server's answer comes first). */
    static Intent nextScreen(Activity screen) {
        // This holds the intent the lambda finds; the first activity the screen started is
        // returned, once there is one.
        Intent[] found = new Intent[1];
        waitFor("the next screen", () -> {
            List<Intent> opened = AppTest.started(screen);
            found[0] = opened.isEmpty() ? null : opened.get(0);
            return found[0] != null;
        });
        return found[0];
    }
}
