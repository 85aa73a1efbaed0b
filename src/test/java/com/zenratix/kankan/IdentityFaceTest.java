/*
 * Drives the insured-person authentication from Home through its face checks under Robolectric,
 * then checks where each server answer leads and what the local server stores. Most tests share
 * one path: insuredData logs in and enters a name and ID, then liveCheck or greenChannel starts
 * the face check and waits for the answer. Tests read the server's records list and take its last
 * entry as the check just made. That only holds because setUp resets the local server before each
 * test.
 */
package com.zenratix.kankan;

import android.app.Dialog;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.auth.AuthB1Activity;
import com.zenratix.auth.AuthB21Activity;
import com.zenratix.auth.AuthB31Activity;
import com.zenratix.auth.AuthB32Activity;
import com.zenratix.auth.AuthB40Activity;
import com.zenratix.auth.AuthBQueryActivity;
import com.zenratix.auth.Civil_Error;
import com.zenratix.auth.PeopleVerifyActivity;
import com.zenratix.bean.ClassInfo;
import com.zenratix.network.RetrofitManager;
import com.zenratix.service.KanKanService;
import com.zenratix.utils.AES;
import com.zenratix.utils.DES;
import com.zenratix.utils.OtherTools;
import com.zenratix.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.IdentityTest.click;
import static com.zenratix.kankan.IdentityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The face checks of the authentication (AuthB31 live, AuthB32 green channel), where each answer leads, the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityFaceTest {

    /**
     * Order matters: the app is prepared first, then the server is cleared so the last record is
     * always this test's. The camera grant comes last because it also clears FileProvider's cache
     * and sets both cameras' preview sizes.
     */
    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // records and manual reviews of earlier tests are gone
        com.zenratix.server.LocalServer.reset();
        IdentityTest.grantCamera();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.settle(500);   // answers still on their way reach this test's screens, not the next test's
        AppTest.cleanUp();
    }

    /** From Home to the insured data of a person (AuthB21). */
    static AuthB21Activity insuredData(String phone, String password, String name, String idCard) throws Exception {
        // Logs in with the given account and opens the authentication entry screen. enter fills in
        // the name and ID number so the OK button can be tapped.
        AuthB1Activity auth = IdentityAuthTest.openAuth(phone, password);
        IdentityAuthTest.enter(auth, name, idCard);
        click(auth.findViewById(R.id.btn_ok));
        // The entry screen finishes once the server accepts the person. Waiting for that ensures
        // the insured data screen's intent has been started, and next reads it as the last started
        // activity.
        waitFor("the insured data", auth::isFinishing);
        return IdentityTest.next(auth, AuthB21Activity.class);
    }

    /** AuthB21's 开始人脸认证 and the live check with a face of this brightness; the answer. */
    static AuthB31Activity liveCheck(AuthB21Activity info, int luma) throws Exception {
        // gps_btn is the insured data screen's button that starts the face check; next then opens
        // the live screen it started.
        click(info.findViewById(R.id.gps_btn));
        AuthB31Activity live = IdentityTest.next(info, AuthB31Activity.class);
        // The count is taken before any frame is sent. A larger count later means the server
        // stored this check: for example, 3 records before and 4 after ends the wait.
        int records = IdentityTest.serverRecords().size();
        IdentityTest.liveCheck(live, luma);
        // The answer can show in three ways: a new server record, the live screen closing onto a
        // result page, or the exit-account dialog shown while a manual review is pending.
        waitFor("the server's answer", () -> serverRecordsNow() > records || live.isFinishing()
                || IdentityTest.dialog() instanceof com.zenratix.dialog.Dialog_Exit_Current_Account);
        // A short settle lets the screen act on the answer, by starting the next activity or
        // showing a dialog, before callers inspect it.
        AppTest.settle(300);
        return live;
    }

    /**
     * Wraps serverRecords for the BooleanSupplier lambda, which cannot throw checked exceptions.
     * Any reflection failure becomes an AssertionError that fails the test.
     */
    private static int serverRecordsNow() {
        try {
            return IdentityTest.serverRecords().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aLiveFaceThatMatchesPassesAndIsCounted() throws Exception {
        // With brightness 200 the face matches, so the live screen must close onto the success
        // page.
        AuthB31Activity live = liveCheck(insuredData(AppTest.PHONE_A, AppTest.PASSWORD_A, "王秀英", "410303195207081026"), 200);
        waitFor("the success page", live::isFinishing);
        List<?> records = IdentityTest.serverRecords();
        // authStatus "0" in the newest record marks the check as passed.
        assertEquals("0", IdentityTest.field(records.get(records.size() - 1), "authStatus"));
        // what AuthB1 reads: the saved person and today's count
        assertTrue(((String) SPUtil.getParam(live, "new_b_auth_success_people10001", "")).contains("王秀英"));
        // This single pass must leave today's stored count at exactly 1.
        assertEquals(1, SPUtil.getParam(live, com.zenratix.inter_face.MainActivityModelImp.todayAuthCountKey(10001), 0));

        // The success page names the kind of authentication, and its menu is filled from the
        // server afterwards.
        AuthB40Activity success = IdentityTest.next(live, AuthB40Activity.class);
        assertEquals("认证类型: 高龄津贴认证", text(success, R.id.leixing_text));
        RecyclerView menu = success.findViewById(R.id.auth_success_recyview);
        // The menu arrives asynchronously, so the first item's title is waited for before its
        // button text is read.
        waitFor("the server's menu", () -> text(item(menu, 0), R.id.auth_success_title).equals("养老金到账提醒"));
        assertEquals("去开通", text(item(menu, 0), R.id.auth_success_text));
        // one of 20 today: the next person
        click(success.findViewById(R.id.exit_app));
        // exit_app leads back to the entry screen for the next person instead of leaving the app.
        IdentityTest.next(success, AuthB1Activity.class);
    }

    @Test
    public void aFaceThatDoesNotMatchOpensTheFailurePage() throws Exception {
        // 刘建国's face on record is much darker than the one before the camera
        AuthB31Activity live = liveCheck(insuredData(AppTest.PHONE_A, AppTest.PASSWORD_A, "刘建国", "410303194510112038"), 200);
        // A face that does not match closes the live screen onto Civil_Error. next fails unless
        // that is the last activity started.
        IdentityTest.next(live, Civil_Error.class);
        List<?> records = IdentityTest.serverRecords();
        // errorMsg of the newest record holds the server's reason for the failure.
        assertEquals("人脸不匹配", IdentityTest.field(records.get(records.size() - 1), "errorMsg"));
    }

    @Test
    public void aFailedCheckOffersTheManualReviewWhoseCardPhotoTheOcrRefuses() throws Exception {
        // 王秀英 (verifyInterfaceType 2) before the camera in a dim room: her face doesn't compare
        AuthB31Activity live = liveCheck(insuredData(AppTest.PHONE_A, AppTest.PASSWORD_A, "王秀英", "410303195207081026"), 100);
        // At brightness 100 the live screen stays open and shows a failure dialog offering a
        // manual review, not a failure page.
        Dialog failed = IdentityTest.dialog();
        assertTrue(failed.isShowing());
        click(failed.findViewById(R.id.manual_audit));
        PeopleVerifyActivity review = IdentityTest.next(live, PeopleVerifyActivity.class);
        List<?> records = IdentityTest.serverRecords();
        // The review screen receives the failed record's id as its auth_sq extra, which ties the
        // review to that check.
        assertEquals(IdentityTest.field(records.get(records.size() - 1), "id"), review.getIntent().getStringExtra("auth_sq"));

        // the ID card photo is read by the OCR engine, whose licence refuses it
        click(review.findViewById(R.id.id_photo));
        AppTest.settle(2600);   // the user takes the photo (the app shows one short toast in 2.5 s)
        IdentityTest.shoot(review, Color.WHITE);
        // shoot writes a white picture into the camera's output file and returns RESULT_OK. The
        // OCR then refuses it, so no card photo is kept.
        waitFor("the OCR's refusal", () -> "拍摄识别失败!".equals(IdentityTest.toast()));
        // Lets that toast's time pass, so the next toast compared is the one produced by the
        // submit button.
        AppTest.settle(3100);
        click(review.findViewById(R.id.start_people_verify));
        // Submitting is refused because the card photo is still empty.
        waitFor("the message", () -> "身份证正面照片不能为空，请先提交身份证照片".equals(IdentityTest.toast()));
    }

    @Test
    public void whileAManualReviewIsOpenTheCheckSendsBack() throws Exception {
        // 刘建国 failed yesterday and sent a manual review (on another phone)
        String recordId = IdentityTest.compare(10001, "刘建国", "410303194510112038", 214).getResult().getRecordId();
        File face = picture("face.jpg");
        File card = picture("card.jpg");
        // The face and card photos go as multipart parts, with the record id DES-encrypted and the
        // ID number and name AES-encrypted. Code 0 means the server accepted the review.
        ClassInfo<String> answer = RetrofitManager.getNewsRequest().create(KanKanService.class).manualVerification(
                OtherTools.getMultipartBodyPart(face.getPath(), "photo"), OtherTools.getMultipartBodyPart(card.getPath(), "ocrTotalPhoto"),
                1, DES.encrypt(recordId), AES.Encrypt("410303194510112038"), AES.Encrypt("刘建国")).execute().body();
        assertEquals(0, answer.getCode());

        // The same person then checks on this phone. The pending review turns the answer into a
        // dialog instead of a result page.
        AuthB31Activity live = liveCheck(insuredData(AppTest.PHONE_A, AppTest.PASSWORD_A, "刘建国", "410303194510112038"), 200);
        Dialog review = IdentityTest.dialog();
        assertEquals("信息正在审核中,请耐心等待!", text(review.getWindow().getDecorView(), R.id.sure_exit_hint));
        // Confirming the dialog leads back to the entry screen.
        click(review.findViewById(R.id.sure_exit_account));
        IdentityTest.next(live, AuthB1Activity.class);
    }

    @Test
    public void theGreenChannelComparesTwoPhotos() throws Exception {
        AuthB21Activity info = insuredData(AppTest.PHONE_A, AppTest.PASSWORD_A, "王秀英", "410303195207081026");
        // Light grey photos pass the green channel's comparison, and the screen closes onto the
        // success page.
        AuthB32Activity green = greenChannel(info, Color.rgb(210, 210, 210));
        waitFor("the success page", green::isFinishing);
        IdentityTest.next(green, AuthB40Activity.class);
        List<?> records = IdentityTest.serverRecords();
        // verifyMode marks the record as made through the green channel rather than the live
        // check.
        assertEquals("绿色通道", IdentityTest.field(records.get(records.size() - 1), "verifyMode"));
    }

    @Test
    public void darkPhotosAreRefusedByTheGreenChannel() throws Exception {
        AuthB21Activity info = insuredData(AppTest.PHONE_A, AppTest.PASSWORD_A, "王秀英", "410303195207081026");
        // Near-black photos are refused: a Dialog_Tips appears and the screen stays open.
        AuthB32Activity green = greenChannel(info, Color.rgb(30, 30, 30));
        waitFor("the refusal", () -> IdentityTest.dialog() instanceof com.zenratix.dialog.Dialog_Tips);
        assertEquals("照片不合格!", text(IdentityTest.dialog().getWindow().getDecorView(), R.id.sure_exit_hint));
    }

    /** AuthB21's 绿色通道: the first photo, then AuthB32's second, and 确认上传. */
    private static AuthB32Activity greenChannel(AuthB21Activity info, int colour) throws Exception {
        // lvsetongdao opens a confirmation dialog. Its sure_go starts the system camera for the
        // first photo, which shoot answers on the insured data screen.
        click(info.findViewById(R.id.lvsetongdao));
        click(IdentityTest.dialog().findViewById(R.id.sure_go));
        IdentityTest.shoot(info, colour);
        // The first photo's result starts AuthB32. There, lv_img_02 asks the camera for the second
        // photo, and lv_button_up uploads both.
        AuthB32Activity green = IdentityTest.next(info, AuthB32Activity.class);
        click(green.findViewById(R.id.lv_img_02));
        IdentityTest.shoot(green, colour);
        click(green.findViewById(R.id.lv_button_up));
        return green;
    }

    @Test
    public void theRecordsListShowsEachCheck() throws Exception {
        // Two checks are made directly on the server, the failing one second. The list shows the
        // newest first, so that failure is item 0.
        IdentityTest.compare(10001, "吴刚", "320102197806123312", 214);
        IdentityTest.compare(10001, "刘建国", "410303194510112038", 214);
        AuthB1Activity auth = IdentityAuthTest.openAuth(AppTest.PHONE_A, AppTest.PASSWORD_A);
        RecyclerView menu = auth.findViewById(R.id.auth_recyview);
        // The bottom menu comes from the server, and its first item opens the records query.
        waitFor("the bottom menu", () -> text(item(menu, 0), R.id.bottom_title).equals("认证查询"));
        click(item(menu, 0));
        AuthBQueryActivity query = IdentityTest.next(auth, AuthBQueryActivity.class);
        RecyclerView list = query.findViewById(R.id.auth_list_view);
        // Waits until at least two records are bound, then idles so the rows are laid out before
        // item reads them.
        waitFor("the records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        AppTest.idle(100);
        assertEquals("认证失败", text(item(list, 0), R.id.auth_status));
        assertEquals("刘建国", text(item(list, 0), R.id.xingming_text));
        assertEquals("失败原因:", text(item(list, 0), R.id.auth_leixing));
        assertEquals("人脸不匹配", text(item(list, 0), R.id.leixing_text));
        assertEquals("认证成功", text(item(list, 1), R.id.auth_status));
        // The 18-character ID number is masked to its first four and last four characters, with 10
        // stars between.
        assertEquals("3201**********3312", text(item(list, 1), R.id.id_text));
    }

    private static File picture(String name) throws Exception {
        // Writes a 40x40 light grey JPEG into the app's cache folder for the multipart upload.
        // Each call with the same name overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
