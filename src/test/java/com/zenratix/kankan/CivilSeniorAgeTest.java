/*
 * Drives the senior-age registration through Robolectric: each test logs in, opens the
 * registration screen from the home menu, enters a name and an ID number, and works the address
 * dialog that 下一步 opens. The helpers build on each other in order: registration returns the screen
 * that address needs, and address returns the dialog that pick works in. After OK, the tests read
 * the intent that was started and open it as its own activity, where the web page and its script
 * bridge are checked. Toasts and dialogs are read through Robolectric's shadows, so each check
 * sees only the newest toast or dialog at that moment.
 */
package com.zenratix.kankan;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.dialog.Dialog_Attend;
import com.zenratix.highagecollection.AdvanceAgeModelCheckActivity;
import com.zenratix.highagecollection.AdvancedAgeCollectionActivity;
import com.zenratix.mvpactiviyt.CivilAffairs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 民政办理: the senior-age registration. The registered address comes from the ID number, can
 * be picked level by level, the age decides the registration (under 60 none, 60–79 高龄登记, 80 and
 * over 津贴申领), and the registration page gets the person.
 */
@RunWith(RobolectricTestRunner.class)
public class CivilSeniorAgeTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // The camera permission is granted for every test; the first test's getCamera bridge call
        // then expects an image-capture intent to be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** Logged in as 张明, Home → 民政办理. */
    static AdvanceAgeModelCheckActivity registration() throws Exception {
        // Logs in with the fixed PHONE_A account; waitFor polls until the first home-menu item
        // shows 民政办理, so the click does not land on an item that is still empty.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        RecyclerView top = main.findViewById(R.id.homefg_rv);
        waitFor("the home menu", () -> text(item(top, 0), R.id.home_top_main_text).equals("民政办理"));
        // Called right before the click with its result dropped, so the started-intent list read
        // afterwards has the click's intent as element 0.
        AppTest.started(main);
        item(top, 0).performClick();
        return CivilAffairsTest.open(AppTest.started(main).get(0), AdvanceAgeModelCheckActivity.class);
    }

    /** Name and ID number, 下一步, and the address dialog the ID number's region fills. */
    static Dialog address(AdvanceAgeModelCheckActivity screen, String name, String id) {
        ((EditText) screen.findViewById(R.id.advancemodel_edit_name)).setText(name);
        ((EditText) screen.findViewById(R.id.advancemodel_idnum_edit)).setText(id);
        // 下一步 validates both fields before any dialog opens.
        screen.findViewById(R.id.advanceage_next).performClick();
        AppTest.idle(100);
        // The wait needs the newest dialog to be a showing Dialog_Attend, so a dialog left from an
        // earlier round is not taken for the address dialog.
        waitFor("the address dialog", () -> ShadowDialog.getLatestDialog() instanceof Dialog_Attend && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String field(Dialog dialog, int id) {
        // A dialog's views live in its window's decor view, not in the activity layout, so the
        // text is looked up there.
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Picks an entry of the bottom menu a row of the dialog opened (the server's list for that level). */
    static void pick(AdvanceAgeModelCheckActivity screen, Dialog dialog, int row, String tag, String entry) {
        // Clicking a row opens a DialogFragment under the given tag; its list comes from the
        // server for that level.
        dialog.findViewById(row).performClick();
        DialogFragment[] menu = new DialogFragment[1];
        // The one-element array lets the lambda hand out the fragment it found; the wait also
        // needs the fragment's view, because the ListView exists only after the fragment is
        // created.
        waitFor("the " + tag + " list", () -> (menu[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && menu[0].getView() != null);
        ListView list = menu[0].getView().findViewById(R.id.lv_menu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view inflates the row straight from the adapter, so an
            // entry is found even if the ListView never laid that row out.
            android.view.View view = list.getAdapter().getView(i, null, list);
            if (text(view, R.id.menu_item).equals(entry)) {
                view.findViewById(R.id.menu_item).performClick();
                AppTest.idle(100);
                return;
            }
        }
        // Reaching the end means the entry was not in the server's list; the failure names both
        // the entry and the level.
        throw new AssertionError(entry + " is not in the " + tag + " list");
    }

    @Test
    public void aSeventyThreeYearOldRegistersAndTheRegistrationPageGetsThePerson() throws Exception {
        AdvanceAgeModelCheckActivity screen = registration();
        assertEquals("民政办理", text(screen, R.id.advance_title));
        // With both fields still empty, 下一步 stops at the name check and no dialog opens.
        screen.findViewById(R.id.advanceage_next).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        AppTest.idle(100);
        ((EditText) screen.findViewById(R.id.advancemodel_edit_name)).setText("林秀珍");
        ((EditText) screen.findViewById(R.id.advancemodel_idnum_edit)).setText("330106195304070627");
        // This ID number differs from the accepted one used next only in its last character, and
        // 下一步 refuses it with 身份证号码有误 without opening the dialog.
        screen.findViewById(R.id.advanceage_next).performClick();
        assertEquals("身份证号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        AppTest.idle(100);

        // For a valid ID number, all three levels of the dialog arrive already filled, so no pick
        // is needed.
        Dialog dialog = address(screen, "林秀珍", "330106195304070626");
        assertEquals("浙江省", field(dialog, R.id.attend_pro));
        assertEquals("杭州市", field(dialog, R.id.attend_ci));
        assertEquals("西湖区", field(dialog, R.id.attend_coun));
        // OK starts AdvancedAgeCollectionActivity with ageType 1 for this 73-year-old (the
        // 89-year-old in the next test gets 0), the filled city's code 3301 and a urlend under
        // register/.
        dialog.findViewById(R.id.attend_bt_ok).performClick();
        Intent page = CivilAffairsTest.nextScreen(screen);
        assertEquals(AdvancedAgeCollectionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("ageType", -1));
        assertEquals(3301L, page.getLongExtra("cityCode", 0));
        assertTrue(page.getStringExtra("urlend").startsWith("register/"));

        AdvancedAgeCollectionActivity form = CivilAffairsTest.open(page, AdvancedAgeCollectionActivity.class);
        // The form takes its title from ageType 1, and its web view loads the apply page's base
        // URL plus urlend plus ?fromapp=minzheng.
        assertEquals("高龄登记", text(form, R.id.adv_title));
        WebView web = form.findViewById(R.id.advanceage_wb);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://apply.example/apply/dist/#/" + page.getStringExtra("urlend") + "?fromapp=minzheng", shadow.getLastLoadedUrl());
        // onPageFinished is called by hand because Robolectric's WebView loads nothing; the app
        // answers by evaluating getMsg with the name, the ID number, the county and province as
        // code,name pairs, and the logged-in user id 10001.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        String getMsg = shadow.getLastEvaluatedJavascript();
        assertTrue(getMsg, getMsg.startsWith("javascript:getMsg(") && getMsg.contains("林秀珍") && getMsg.contains("330106195304070626")
                && getMsg.contains("330106,西湖区") && getMsg.contains("33,浙江省") && getMsg.contains("10001"));

        // the page's bridge: a photo from the camera, then done
        Object bridge = shadow.getJavascriptInterface("android");
        // Bridge methods are invoked by reflection, the way the page's script reaches them;
        // getCamera("1") must start an image-capture intent for a result.
        java.lang.reflect.Method getCamera = bridge.getClass().getMethod("getCamera", String.class);
        getCamera.setAccessible(true);
        getCamera.invoke(bridge, "1");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
        // goHome ends the collection: it shows the 采集完成 toast and finishes the form.
        java.lang.reflect.Method goHome = bridge.getClass().getMethod("goHome");
        goHome.setAccessible(true);
        goHome.invoke(bridge);
        assertEquals("采集完成", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theAgeDecidesTheRegistration() throws Exception {
        AdvanceAgeModelCheckActivity screen = registration();
        // 55: none
        Dialog dialog = address(screen, "刘建军", "110105197101010190");
        // For the 55-year-old, OK refuses with 未到年龄 and opens no page, so the test dismisses the
        // dialog itself before the next round.
        dialog.findViewById(R.id.attend_bt_ok).performClick();
        assertEquals("未到年龄，不可登记", ShadowToast.getTextOfLatestToast());
        dialog.dismiss();
        AppTest.idle(1100);

        // born after today
        dialog = address(screen, "刘建军", "110105203001010191");
        // A birth date later than today gets past 下一步, because the dialog opened, but OK refuses
        // it with the same message as a bad check character.
        dialog.findViewById(R.id.attend_bt_ok).performClick();
        assertEquals("身份证号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        dialog.dismiss();
        AppTest.idle(1100);

        // 89, the address picked level by level: 津贴申领
        dialog = address(screen, "何阿婆", "33010219370822085X");
        // Picking a province clears the levels below it, so the city reads empty afterwards; the
        // levels are therefore picked top-down, and each list depends on the level above.
        pick(screen, dialog, R.id.attend_province, "province", "浙江省");
        assertEquals("", field(dialog, R.id.attend_ci));
        pick(screen, dialog, R.id.attend_city, "city", "杭州市");
        pick(screen, dialog, R.id.attend_county, "county", "上城区");
        dialog.findViewById(R.id.attend_bt_ok).performClick();
        Intent page = CivilAffairsTest.nextScreen(screen);
        // For the 89-year-old, the intent carries ageType 0 plus the name and code of the picked
        // county, and the form titles itself 津贴申领.
        assertEquals(0, page.getIntExtra("ageType", -1));
        assertEquals("上城区", page.getStringExtra("countyname"));
        assertEquals(330102L, page.getLongExtra("countyCode", 0));
        assertEquals("津贴申领", text(CivilAffairsTest.open(page, AdvancedAgeCollectionActivity.class), R.id.adv_title));
    }

    @Test
    public void aPersonOfTheLibraryIsSentToTheVerification() throws Exception {
        AdvanceAgeModelCheckActivity screen = registration();
        Dialog dialog = address(screen, "王秀英", CivilAffairsTest.WANG);
        // An ID number already on record skips the registration: OK sends the name and the ID
        // number to CivilAffairs for verification and tells the user to verify directly.
        dialog.findViewById(R.id.attend_bt_ok).performClick();
        Intent verification = CivilAffairsTest.nextScreen(screen);
        assertEquals(CivilAffairs.class.getName(), verification.getComponent().getClassName());
        assertEquals("王秀英", verification.getStringExtra("name"));
        assertEquals(CivilAffairsTest.WANG, verification.getStringExtra("idnum"));
        assertEquals("用户已存在，请直接认证！", ShadowToast.getTextOfLatestToast());
    }
}
