/*
 * Tests for the first authentication steps: entering a name and ID number on AuthB1, then the
 * insured person's data on AuthB21, all against the local server. The server is reset before each
 * test, so records and phone changes from earlier tests are gone. Each test also waits 500 ms at
 * the end, so late answers land on its own screens. openAuth and enter are shared helpers, also
 * used by IdentityEssCardTest. openAuth logs in, waits for the server's top menu and taps its
 * second entry; enter types the name and keys the ID on the app's own keyboard. Some tests seed
 * state first, either in shared preferences through MainActivityModelImp.saveNewAuthInfo or on the
 * server through IdentityTest.compare. insuredPhone reads the server's data by reflection to check
 * what the app sent.
 */
package com.zenratix.kankan;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.auth.AuthB1Activity;
import com.zenratix.auth.AuthB21Activity;
import com.zenratix.auth.AuthBQueryActivity;
import com.zenratix.auth.InAuth2BackActivity;
import com.zenratix.inter_face.MainActivityModelImp;
import com.zenratix.realname.RealNameActivity;
import com.zenratix.utils.SPUtil;
import com.zenratix.web.WXPayWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.IdentityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The authentication's first steps: name and ID number (AuthB1), the insured person's data (AuthB21). */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // records and phones changed by earlier tests are gone
        com.zenratix.server.LocalServer.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.settle(500);   // answers still on their way reach this test's screens, not the next test's
        AppTest.cleanUp();
    }

    /** Home's 民政认证 opens AuthB1 (its entry in the server's top menu). */
    static AuthB1Activity openAuth(String phone, String password) throws Exception {
        // Logs in with the given account, so tests can choose the user whose limits and saved
        // people apply.
        MainActivity main = AppTest.startLoggedIn(phone, password).get();
        RecyclerView top = main.findViewById(R.id.homefg_rv);
        // The menu comes from the server, so the test waits until the entry at index 1 is the
        // authentication entry before tapping it.
        waitFor("the server's menus", () -> text(item(top, 1), R.id.home_top_main_text).equals("民政认证"));
        AppTest.started(main);
        IdentityTest.click(item(top, 1));
        // IdentityTest.next returns the AuthB1Activity that the tap started, so callers can work
        // on its views.
        return IdentityTest.next(main, AuthB1Activity.class);
    }

    /** Name typed, the ID number on the custom keyboard (shown 6-4-4-4). */
    static void enter(AuthB1Activity auth, String name, String idCard) throws Exception {
        ((EditText) auth.findViewById(R.id.edit_name)).setText(name);
        // Tapping the ID field brings up the app's own keyboard, which typeOnKeyboard then uses
        // digit by digit.
        IdentityTest.click(auth.findViewById(R.id.edit_id));
        IdentityTest.typeOnKeyboard(idCard);
        // Lets the keyboard's input and the field's grouping take effect before callers read or
        // submit.
        AppTest.idle(100);
    }

    @Test
    public void aKnownPersonGoesOnToTheInsuredData() throws Exception {
        AuthB1Activity auth = openAuth(AppTest.PHONE_A, AppTest.PASSWORD_A);
        enter(auth, "王秀英", "410303195207081026");
        // An 18-digit ID is shown in groups of 6, 4, 4 and 4, with spaces, for example 410303 1952
        // 0708 1026.
        assertEquals("410303 1952 0708 1026", text(auth, R.id.edit_id));
        IdentityTest.click(auth.findViewById(R.id.btn_ok));
        // AuthB1 finishes once the server accepts the person, so its finishing marks the step to
        // AuthB21.
        waitFor("the insured data", auth::isFinishing);
        AuthB21Activity info = IdentityTest.next(auth, AuthB21Activity.class);
        // The ID is passed to AuthB21 as auth_id without the display spaces.
        assertEquals("410303195207081026", info.getIntent().getStringExtra("auth_id"));
        assertEquals("高龄津贴认证", text(info, R.id.address_address));
        assertEquals("河南省洛阳市西工区", text(info, R.id.address_address_address));
        // Shows the insured person's phone as stored on the server.
        assertEquals("13700137000", text(info, R.id.address_phone_num));
    }

    @Test
    public void emptyOrWrongEntriesShowTheirMessages() throws Exception {
        AuthB1Activity auth = openAuth(AppTest.PHONE_A, AppTest.PASSWORD_A);
        enter(auth, "", "410303195207081026");
        // An empty name keeps the OK button disabled, so nothing is sent.
        assertFalse(auth.findViewById(R.id.btn_ok).isEnabled());

        // the check digit of 410303195207081026 is 6
        ((EditText) auth.findViewById(R.id.edit_id)).setText("");
        enter(auth, "王秀英", "410303195207081027");
        IdentityTest.click(auth.findViewById(R.id.btn_ok));
        // A wrong check digit is caught on the device: the error line and its icon show, and no
        // server answer is awaited.
        assertEquals("身份证无效，不是合法的身份证号码", text(auth, R.id.error_hint));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.error_hint_img).getVisibility());

        // valid numbers the server checks: a name that isn't the insured person's, a number it doesn't know
        ((EditText) auth.findViewById(R.id.edit_id)).setText("");
        enter(auth, "王秀", "410303195207081026");
        IdentityTest.click(auth.findViewById(R.id.btn_ok));
        // The number passes the local check, so only the server can refuse the shorter name. Its
        // answer shows as a toast.
        waitFor("the server's answer", () -> "姓名与身份证号不一致".equals(IdentityTest.toast()));
        ((EditText) auth.findViewById(R.id.edit_id)).setText("");
        // The X check digit is valid, so this number reaches the server, which has no insured data
        // for it.
        enter(auth, "王秀英", "11010519491231002X");
        IdentityTest.click(auth.findViewById(R.id.btn_ok));
        waitFor("the server's answer", () -> "未查询到该身份证号的参保信息".equals(IdentityTest.toast()));
        // After each refusal the user stays on AuthB1.
        assertFalse(auth.isFinishing());
    }

    @Test
    public void atTheDailyLimitAnOrdinaryAccountIsAskedForItsRealName() throws Exception {
        // five people authenticated today on this device (what each success writes)
        MainActivityModelImp model = new MainActivityModelImp(RuntimeEnvironment.getApplication());
        String[] ids = {"410303195207081026", "410303194510112038", "110108198005153013", "440106199003014229", "320102197806123312"};
        for (String id : ids) {
            // All five are saved under user 10002, the account that logs in as PHONE_B below and
            // is then shown the real-name dialog.
            model.saveNewAuthInfo(10002, "某某", id);
        }
        AuthB1Activity auth = openAuth(AppTest.PHONE_B, AppTest.PASSWORD_B);
        // At the limit, the dialog appears as soon as AuthB1 opens, before anything is typed.
        Dialog tip = IdentityTest.dialog();
        assertTrue(tip.isShowing());
        assertEquals("为补贴发放更安全,同一账户认证多人需实名认证", text(tip.getWindow().getDecorView(), R.id.text_detail));
        IdentityTest.click(tip.findViewById(R.id.real_name_dialog_button));
        // The dialog's button leads to RealNameActivity.
        IdentityTest.next(auth, RealNameActivity.class);
    }

    @Test
    public void theServerRefusesPastTheDailyLimit() throws Exception {
        // 李梅 (普通用户) authenticated five people today elsewhere
        String[][] people = {{"王秀英", "410303195207081026"}, {"周婷", "440106199003014229"}, {"吴刚", "320102197806123312"},
                {"张明", "310115198503142617"}, {"王秀英", "410303195207081026"}};
        for (String[] person : people) {
            // The last argument, 214, is passed unchanged. The fifth entry repeats the first
            // person, so either of the two states counts as recorded.
            int state = IdentityTest.compare(10002, person[0], person[1], 214).getState();
            assertTrue("state " + state, state == 200100 || state == 200005);
        }
        AuthB1Activity auth = openAuth(AppTest.PHONE_B, AppTest.PASSWORD_B);
        enter(auth, "吴刚", "320102197806123312");
        IdentityTest.click(auth.findViewById(R.id.btn_ok));
        // The limit here is the server's count for this account, not the device's saved list,
        // which is empty in this test.
        waitFor("the server's answer", () -> "当前账号当天认证人数已达到上限!".equals(IdentityTest.toast()));
    }

    @Test
    public void savedPeopleReauthenticateWithATapAndGoWithALongPress() throws Exception {
        // 吴刚 authenticated today, 王秀英 yesterday (what the successes wrote)
        new MainActivityModelImp(RuntimeEnvironment.getApplication()).saveNewAuthInfo(10001, "王秀英", "410303195207081026");
        // 吴刚 is saved after 王秀英 and is the first row in the list below.
        new MainActivityModelImp(RuntimeEnvironment.getApplication()).saveNewAuthInfo(10001, "吴刚", "320102197806123312");
        // The saved entries carry dates in yyyyMMdd form, so today's date is built the same way to
        // find and replace it.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // 86,400,000 ms is 24 hours, which gives yesterday's date.
        String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        String saved = (String) SPUtil.getParam(RuntimeEnvironment.getApplication(), "new_b_auth_success_people10001", "");
        int wang = saved.indexOf("王秀英");
        // Only the first occurrence of today's date after 王秀英's name is replaced, so her entry
        // moves to yesterday while any date before her name stays as it was.
        saved = saved.substring(0, wang) + saved.substring(wang).replaceFirst(today, yesterday);
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "new_b_auth_success_people10001", saved);

        AuthB1Activity auth = openAuth(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // The saved-people section shows because the preference holds entries for the logged-in
        // user.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.auth_success_re).getVisibility());
        RecyclerView people = auth.findViewById(R.id.already_auth_view);
        waitFor("the saved people", () -> text(item(people, 0), R.id.auth_success_name).equals("吴刚"));
        // 吴刚 succeeded today, so tapping his entry only shows a dialog saying he is already done.
        IdentityTest.click(item(people, 0).findViewById(R.id.auth_success_surname));
        assertEquals("该用户当天已经认证成功了!", text(IdentityTest.dialog().getWindow().getDecorView(), R.id.sure_exit_hint));

        // Gives the dialog time to settle before the long press, so IdentityTest.dialog picks up
        // the new dialog.
        AppTest.idle(100);
        item(people, 0).findViewById(R.id.auth_success_surname).performLongClick();
        Dialog delete = IdentityTest.dialog();
        assertEquals("确定删除当前已认证人?", text(delete.getWindow().getDecorView(), R.id.sure_exit_hint));
        IdentityTest.click(delete.findViewById(R.id.sure_exit_account));
        // Confirming the deletion removes him from the stored preference, not only from the list
        // on screen.
        assertFalse(((String) SPUtil.getParam(auth, "new_b_auth_success_people10001", "")).contains("吴刚"));

        // 王秀英, authenticated yesterday: the tap asks and authenticates her at once
        AppTest.idle(100);
        // After the deletion the list is redrawn, and 王秀英 moves up to the first row.
        waitFor("the list without 吴刚", () -> text(item(people, 0), R.id.auth_success_name).equals("王秀英"));
        IdentityTest.click(item(people, 0).findViewById(R.id.auth_success_surname));
        Dialog quick = IdentityTest.dialog();
        assertEquals("是否快速认证【王秀英】", text(quick.getWindow().getDecorView(), R.id.sure_exit_hint));
        // Confirming the quick authentication sends her saved name and ID, and AuthB1 finishes as
        // it does after a manual entry.
        IdentityTest.click(quick.findViewById(R.id.sure_exit_account));
        waitFor("the insured data", auth::isFinishing);
        assertEquals("河南省洛阳市西工区", text(IdentityTest.next(auth, AuthB21Activity.class), R.id.address_address_address));
    }

    @Test
    public void theBottomMenuHelpAndTeachingOpenTheirPages() throws Exception {
        AuthB1Activity auth = openAuth(AppTest.PHONE_A, AppTest.PASSWORD_A);
        RecyclerView menu = auth.findViewById(R.id.auth_recyview);
        // The bottom menu comes from the server, so the test waits for its first entry before
        // tapping it.
        waitFor("the bottom menu", () -> text(item(menu, 0), R.id.bottom_title).equals("认证查询"));
        IdentityTest.click(item(menu, 0));
        IdentityTest.next(auth, AuthBQueryActivity.class);

        IdentityTest.click(auth.findViewById(R.id.help));
        // The help page opens in WXPayWebActivity, and its address is passed in the url extra.
        Intent help = AppTest.started(auth).get(0);
        assertEquals(WXPayWebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://app.example/appH5/appoutlink/#/customer", help.getStringExtra("url"));
        // Lets the help tap settle before the next tap.
        AppTest.idle(100);
        IdentityTest.click(auth.findViewById(R.id.teach_video));
        assertEquals("http://app.example/appH5/Mp4/kksbVideo.html", AppTest.started(auth).get(0).getStringExtra("url"));
    }

    @Test
    public void thePhoneIsChangedAndLeavingAsksFirst() throws Exception {
        AuthB1Activity auth = openAuth(AppTest.PHONE_A, AppTest.PASSWORD_A);
        enter(auth, "吴刚", "320102197806123312");
        IdentityTest.click(auth.findViewById(R.id.btn_ok));
        waitFor("the insured data", auth::isFinishing);
        AuthB21Activity info = IdentityTest.next(auth, AuthB21Activity.class);

        // Waits 2.6 s, longer than the app's 2.5 s toast, so an earlier toast cannot satisfy the
        // toast check below.
        AppTest.settle(2600);   // the app shows one short toast in 2.5 s
        IdentityTest.click(info.findViewById(R.id.update_phone));
        Dialog phone = IdentityTest.dialog();
        ((EditText) phone.findViewById(R.id.update_edittext)).setText("13300133000");
        IdentityTest.click(phone.findViewById(R.id.sure_up_phone));
        waitFor("the refusal", () -> "输入的号码与原号码一致!".equals(IdentityTest.toast()));
        ((EditText) phone.findViewById(R.id.update_edittext)).setText("13912345678");
        IdentityTest.click(phone.findViewById(R.id.sure_up_phone));
        // The screen shows the new number as soon as the dialog accepts it, before the server has
        // answered.
        assertEquals("13912345678", text(info, R.id.address_phone_num));
        // Polls the server's stored phone, because the update is sent asynchronously.
        waitFor("the server's answer", () -> "13912345678".equals(insuredPhone("320102197806123312")));

        AppTest.idle(100);
        IdentityTest.click(info.findViewById(R.id.about_return));
        // The back arrow starts InAuth2BackActivity for a result to ask before leaving. It is
        // built from that intent because Robolectric does not launch it.
        Intent back = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(InAuth2BackActivity.class.getName(), back.getComponent().getClassName());
        InAuth2BackActivity leave = org.robolectric.Robolectric.buildActivity(InAuth2BackActivity.class, back).setup().get();
        IdentityTest.click(leave.findViewById(R.id.cancel_exit_account));
        // Choosing to leave sets result code 100.
        assertEquals(100, shadowOf(leave).getResultCode());
        // Handing result 100 back to AuthB21 makes it finish.
        shadowOf(info).receiveResult(back, 100, null);
        assertTrue(info.isFinishing());
    }

    @Test
    public void theGreenChannelIsHiddenWhereItIsNotOffered() throws Exception {
        AuthB1Activity auth = openAuth(AppTest.PHONE_A, AppTest.PASSWORD_A);
        enter(auth, "周婷", "440106199003014229");
        IdentityTest.click(auth.findViewById(R.id.btn_ok));
        waitFor("the insured data", auth::isFinishing);
        AuthB21Activity info = IdentityTest.next(auth, AuthB21Activity.class);
        // The green-channel row is hidden once the answer says it is not offered for this person.
        // The test waits because that answer arrives later.
        waitFor("the green channel's answer", () -> info.findViewById(R.id.lvsetongdao).getVisibility() == View.GONE);
    }

    /** The phone the server keeps for an insured person. */
    static String insuredPhone(String idCard) {
        // Wraps the reflective lookup so callers, such as waitFor conditions, need not handle
        // checked exceptions. Any failure becomes an AssertionError that fails the test.
        try {
            return insuredPhoneOnServer(idCard);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String insuredPhoneOnServer(String idCard) throws Exception {
        // Reads the running server's seed object through IdentityTest's reflection helper, because
        // the test has no API for the stored insured data.
        Object seed = IdentityTest.serverField("seed");
        java.lang.reflect.Field insured = seed.getClass().getDeclaredField("insured");
        insured.setAccessible(true);
        // A linear scan by ID number. It returns null when no insured person has that number.
        for (Object person : (List<?>) insured.get(seed)) {
            if (IdentityTest.field(person, "idCard").equals(idCard)) {
                return IdentityTest.field(person, "telephone");
            }
        }
        return null;
    }
}
