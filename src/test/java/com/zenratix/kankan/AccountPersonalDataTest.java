/*
 * Tests of the account screen PersonalDataActivity, reached from Mine's 设置 row, and of the
 * PersonalAdActivity settings page. personalData() logs in the first account, clicks 设置 on Mine
 * and builds the screen from the captured intent, and it keeps Mine in main so later checks can
 * see changes reach it. Rows are addressed by list position through value() and row(). The avatar
 * tests hand a generated JPEG back as an activity result, then check the photo URL the server
 * stores and fetch its bytes. tearDown resets LocalServer because these tests change photos, names
 * and WeChat bindings on the server.
 */
package com.zenratix.kankan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.CustNameChange;
import com.zenratix.activity.LoginOffActivity;
import com.zenratix.activity.PersonalAdActivity;
import com.zenratix.activity.PersonalDataActivity;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.server.LocalServer;
import com.zenratix.utils.Constans;
import com.zenratix.utils.SPUtil;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.zenratix.kankan.AccountLoginTest.assertWebScreen;
import static com.zenratix.kankan.AccountLoginTest.click;
import static com.zenratix.kankan.AccountLoginTest.get;
import static com.zenratix.kankan.AccountLoginTest.serverStatic;
import static com.zenratix.kankan.AccountLoginTest.serverUser;
import static com.zenratix.kankan.AccountLoginTest.waitForToast;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的账户 from Mine's 设置: avatar, nickname, WeChat binding, the other rows, the settings page, logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountPersonalDataTest {

    /**
     * Set by personalData(), so tests can look at Mine after acting on the account screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
        LocalServer.reset();   // avatars, names and bindings changed here
    }

    /** 张明 logged in, 我的账户 opened from Mine's 设置. */
    private PersonalDataActivity personalData() throws Exception {
        main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        AppTest.idle(100);
        // The starts from login and from the tab switch are discarded, so the first start after
        // clicking 设置 is the account screen.
        AppTest.started(main);
        click(main, R.id.setting);
        Intent intent = AppTest.started(main).get(0);
        PersonalDataActivity screen = Robolectric.buildActivity(PersonalDataActivity.class, intent).setup().get();
        // Idling lets the screen's own requests, such as the binding check, run before rows are
        // read.
        AppTest.idle(100);
        return screen;
    }

    /**
     * Reads row values by child index. ListView children are only the rows on screen, so this
     * works only while every row is visible.
     */
    private static String value(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.personal_data_listview);
        return text(list.getChildAt(row), R.id.item_value_txt);
    }

    private static void row(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.personal_data_listview);
        // Idling first lets the list lay out its rows before one is clicked.
        AppTest.idle(50);
        // The row's position is passed as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    static byte[] jpeg() throws Exception {
        // A 40×40 RGB image with one coloured pixel, encoded as JPEG. The same bytes are later
        // compared with what the server serves.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff8800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String serverPhoto() throws Exception {
        // The photo field of the first account's user record on the server.
        return (String) get(serverUser(AppTest.PHONE_A), "photo");
    }

    @Test
    public void rowsShowTheAccountAndLeadOn() throws Exception {
        PersonalDataActivity screen = personalData();
        assertEquals("我的账户", text(screen, R.id.titlebar_name));
        assertEquals("张明", value(screen, 1));
        assertEquals("138****8000", value(screen, 2));
        assertEquals("去绑定", value(screen, 3));   // validateBind: no WeChat yet (1018), no message
        // The answer that arrives while settling does not change the label.
        AppTest.settle(300);
        assertEquals("去绑定", value(screen, 3));
        // Row 5 shows the phone number that the dial intent below must use.
        assertEquals("400-000-0000", value(screen, 5));

        // Rows 4, 5 and 6 are clicked in order, and their starts are read back in the same order.
        row(screen, 4);
        row(screen, 5);
        row(screen, 6);
        List<Intent> opened = AccountLoginTest.allStarted(screen);
        assertEquals(LoginOffActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(Intent.ACTION_DIAL, opened.get(1).getAction());
        assertEquals("tel:400-000-0000", opened.get(1).getDataString());
        assertEquals(PersonalAdActivity.class.getName(), opened.get(2).getComponent().getClassName());
    }

    @Test
    public void avatarFromTheAlbumGoesToTheServerWhichKeepsIt() throws Exception {
        PersonalDataActivity screen = personalData();
        String before = serverPhoto();
        // Granting storage permission beforehand lets the album choice go ahead without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(screen, 0);
        Dialog choose = ShadowDialog.getLatestDialog();
        click(choose, R.id.photo_album);
        // The picker is started for a result, so the test takes that intent and answers it itself.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        byte[] picture = jpeg();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg");
        Files.write(file.toPath(), picture);
        // The written file is returned as the picked picture, which sends it to the server.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitForToast("修改成功");
        String url = serverPhoto();
        assertNotEquals(before, url);
        assertTrue(url, url.startsWith("http://images.example/kankan/photo/10001/"));
        // The server serves exactly the bytes that were uploaded.
        assertArrayEquals(picture, fetch(url));
        // the app shows the picture it sent and tells Mine
        assertEquals(file.getPath(), Constans.user.getPhoto());
    }

    @Test
    public void avatarFromTheCameraGoesToTheServer() throws Exception {
        PersonalDataActivity screen = personalData();
        String before = serverPhoto();
        // Granting camera permission lets the take-photo choice go straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        row(screen, 0);
        click(ShadowDialog.getLatestDialog(), R.id.take_photo);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its picture where it was asked to
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output file sits under the "kankan" external files folder and is named by the URI's
        // last segment. Its existence shows the app created it before starting the camera.
        File taken = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("kankan"), output.getLastPathSegment());
        assertTrue(taken.exists());
        Files.write(taken.toPath(), jpeg());
        // No data comes back because the picture is read from the output file the camera was
        // given.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("修改成功");
        assertNotEquals(before, serverPhoto());
        assertTrue(fetch(serverPhoto()).length > 0);
    }

    @Test
    public void nicknameChangeReachesTheServerAndMine() throws Exception {
        PersonalDataActivity screen = personalData();
        row(screen, 1);
        Intent intent = AppTest.started(screen).get(0);
        assertEquals(CustNameChange.class.getName(), intent.getComponent().getClassName());
        CustNameChange change = Robolectric.buildActivity(CustNameChange.class, intent).setup().get();
        click(change, R.id.sure);
        // An empty nickname is refused on the phone, before any request is sent.
        assertEquals("请填写想要修改的昵称", ShadowToast.getTextOfLatestToast());
        AccountLoginTest.type(change, R.id.please_input_cus_name, "明明");
        click(change, R.id.sure);
        waitFor("the new name", () -> change.isFinishing());
        assertEquals("明明", get(serverUser(AppTest.PHONE_A), "name"));
        // The new name must also reach Mine, which is still open behind the account screen.
        waitFor("Mine with the new name", () -> text(main, R.id.mine_login_userid).equals("明明"));
    }

    @Test
    public void bindingWechatShowsItsNameThenAndLater() throws Exception {
        // WeChat must be installed before the screen opens, or binding cannot go ahead.
        AccountLoginTest.installWechat();
        PersonalDataActivity screen = personalData();
        // Settling lets the binding check answer before the row is clicked.
        AppTest.settle(300);
        row(screen, 3);
        waitForToast("绑定成功!");
        waitFor("the row laid out again", () -> value(screen, 3).endsWith("(已绑定)"));   // the list relays out a frame after the toast
        String bound = value(screen, 3);
        assertTrue(bound, bound.startsWith("微信用户") && bound.endsWith("(已绑定)"));
        Object wechat = ((Map<?, ?>) serverStatic("AccountApi", "WECHAT")).get(10001);
        // The name shown, without the bound suffix, matches the name the server stored for user
        // 10001.
        assertEquals(bound.replace("(已绑定)", ""), get(wechat, "name"));

        // opened again: the server says which WeChat is bound
        PersonalDataActivity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor("the bound WeChat", () -> value(again, 3).equals(bound));
    }

    @Test
    public void aWechatBoundToAnotherAccountIsRefused() throws Exception {
        PersonalDataActivity screen = personalData();
        AppTest.settle(300);
        row(screen, 3);
        waitForToast("绑定成功!");
        // 李梅 on this phone tries the same WeChat
        ActivityController<PersonalDataActivity> controller = Robolectric.buildActivity(PersonalDataActivity.class);
        // The controller is made before the user is switched, and setup runs after, so the new
        // screen loads the second account's data.
        Constans.user = AccountLoginTest.passwordLogin(AppTest.PHONE_B, AppTest.PASSWORD_B);
        PersonalDataActivity other = controller.setup().get();
        AppTest.settle(300);
        // Resetting toasts means only toasts from the second account's attempt are seen.
        ShadowToast.reset();
        row(other, 3);
        waitForToast("该微信号已绑定过其他账号!");
        assertEquals("去绑定", value(other, 3));
        // The server stores no binding for user 10002.
        assertNull(((Map<?, ?>) serverStatic("AccountApi", "WECHAT")).get(10002));
    }

    @Test
    public void settingsPageKeepsTheAdSwitchAndOpensItsPages() {
        // No login is needed for the settings page.
        ActivityController<PersonalAdActivity> controller = Robolectric.buildActivity(PersonalAdActivity.class).setup();
        PersonalAdActivity settings = controller.get();
        Switch ad = settings.findViewById(R.id.ad_switch);
        // The ad switch starts on when nothing has been saved.
        assertTrue(ad.isChecked());
        click(settings, R.id.ad_switch);
        assertFalse(ad.isChecked());
        click(settings, R.id.re_02);
        click(settings, R.id.push_open);
        click(settings, R.id.re_04);
        click(settings, R.id.re_06);
        // The screen is taken through its full teardown before storage is read, so the saved value
        // is checked after the screen is destroyed.
        controller.pause().stop().destroy();
        assertEquals(false, SPUtil.getParam(settings, "mAdCheckBox", true));
        PersonalAdActivity again = Robolectric.buildActivity(PersonalAdActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.ad_switch)).isChecked());

        // The four clicks above start four intents, read back in the same order.
        List<Intent> opened = AccountLoginTest.allStarted(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.get(0).getAction());
        assertEquals("package:com.zenratix.kankan", opened.get(0).getDataString());
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", opened.get(1).getAction());
        assertWebScreen(opened.get(2), CommonWebActivity.class, "三方SDK使用清单", "https://support.example/ys/yszc.html?from=看看民政");
        assertWebScreen(opened.get(3), CommonWebActivity.class, "个人信息清单", "http://support.example/ys/info_collect_detail.html");
    }

    @Test
    public void logOutEndsTheLoginEverywhere() throws Exception {
        PersonalDataActivity screen = personalData();
        // Waiting until Mine shows the user, nonzero gold and the reply tip makes the later checks
        // that these are cleared meaningful.
        waitFor("Mine's user", () -> text(main, R.id.mine_login_userid).equals("张明")
                && !text(main, R.id.mine_my_gold).equals("0") && text(main, R.id.new_tip).equals("您有新回复！"));
        click(screen, R.id.exit_current_account);
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录？", text(sure.getWindow().getDecorView(), R.id.sure_exit_hint));
        click(sure, R.id.sure_exit_account);
        // The user is cleared as soon as the exit is confirmed, with no server round trip.
        assertNull(Constans.user);
        Context app = RuntimeEnvironment.getApplication();
        assertNull(SharedPreferencesUtil.getString("account", app, "cusname"));
        assertNull(SharedPreferencesUtil.getString("account", app, "cuspw"));
        // The sticky LoginEvent left behind carries a null id.
        assertNull(EventBus.getDefault().getStickyEvent(LoginEvent.class).getId());
        Intent toMain = AppTest.started(screen).get(0);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("exit", toMain.getStringExtra("exit"));
        assertTrue(screen.isFinishing());
        // Result code 2 again tells the caller the account changed.
        assertEquals(2, shadowOf(screen).getResultCode());
        // Mine asks for a login again
        AppTest.idle(100);
        // Earlier starts are discarded so the login screen found below comes from selecting Mine
        // again.
        AppTest.started(main);
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        AppTest.idle(100);
        assertTrue(AppTest.startedNames(main).contains("LoginActivity"));
        // Mine shows no one's name, gold or replies
        assertEquals("点击登录", text(main, R.id.mine_login_name));
        assertEquals("", text(main, R.id.mine_login_userid));
        assertEquals("0", text(main, R.id.mine_my_gold));
        assertEquals("0", text(main, R.id.mine_my_money));
        assertEquals("", text(main, R.id.new_tip));

        // the app opened again: its pages take the logout's events once they are set up
        ShadowLog.clear();
        // Logs are cleared first so only this start counts. No EventBus log lines means the pages
        // took the logout's events without EventBus reporting anything.
        MainActivity again = AppTest.startMain().get();
        assertEquals(1, ((ViewPager) again.findViewById(R.id.home_mid_vp)).getAdapter().getCount());
        assertTrue(ShadowLog.getLogsForTag("EventBus").toString(), ShadowLog.getLogsForTag("EventBus").isEmpty());
    }
}
