/*
 * Carries a looked-up person through the capture itself and checks both the next screen and the
 * server's stored record for each outcome. Two shadows shape the device: a camera with a phone's
 * preview sizes, and the geocoder from CivilBaseDataTest. showFace drives the live screen by
 * firing its surface callbacks and feeding grey frames until the screen drops its camera.
 * takePhoto answers each system camera request by writing a JPEG to the requested file. records
 * and matchState read the server's records by reflection, setUp resets the server so a person can
 * be verified again, and the last test reaches the capture from a web page's script bridge.
 */
package com.zenratix.kankan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.app.MyApplication;
import com.zenratix.auth.Civil_Error;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.activity.XMLYGroupActivity;
import com.zenratix.dialog.AiDaDialog;
import com.zenratix.dialog.Dialog_Focus_Wechat_Count;
import com.zenratix.mvpactiviyt.CivilBaseData;
import com.zenratix.mvpactiviyt.Civil_Success;
import com.zenratix.mvpactiviyt.Civil_facelive;
import com.zenratix.mvpactiviyt.GreenChannelActivity;
import com.zenratix.mvpactiviyt.IdcardPhotoActivity;
import com.zenratix.mvpactiviyt.KidsRecordActivty;
import com.zenratix.mvpactiviyt.RecordVerify;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.web.WXPayWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The verification itself: live capture through the liveness engine's stand-in or two photos
 * in the green channel, sent to the server, and each answer code's screen: the success page (its
 * photos, time, place, the saved person, the WeChat message, its menu), the failure page, the ID-card
 * photos for a review, the review page; and the face capture the web pages ask for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the photos are real JPEGs
@Config(shadows = {CivilCaptureTest.ShadowPhoneCamera.class, CivilBaseDataTest.ShadowPlaceGeocoder.class})
public class CivilCaptureTest {

    /** A phone's camera: the preview sizes of a usual front camera (Robolectric's has only two). */
    @Implements(Camera.class)
    public static class ShadowPhoneCamera extends ShadowCamera {
        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            // The screen reads its preview sizes from this parameter, so it chooses among these;
            // the size it picks also sets the frame length in showFace.
            parameters.set("preview-size-values", "1920x1080,1280x960,1280x720,960x720,640x480,352x288,320x240");
            return parameters;
        }
    }

    static final String HUANG = "110105194511110262";   // 黄友福: verified at once
    static final String WU = "110108196602040464";      // 吴桂兰: the face does not match
    static final String SUN = "310115197809032248";     // 孙丽华, 48: review with ID-card photos
    static final String ZHOU = "330102201203150371";    // 周小宇, 14: review with ID-card photos
    static final String QIAN = "440106195811201550";    // 钱建国: review without photos

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // records of earlier tests are gone (a person is verified once a year)
        com.zenratix.server.LocalServer.reset();
        // Only the camera is granted here; the test that needs a location grants those permissions
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        CivilBaseDataTest.ShadowPlaceGeocoder.place = null;
        AppTest.cleanUp();
    }

    /** 民政认证 → the person's base data → 开始认证 (live) or 绿色通道. */
    static Activity verification(String name, String id, boolean live) throws Exception {
        CivilBaseData base = CivilAffairsTest.open(CivilBaseDataTest.lookedUp(name, id), CivilBaseData.class);
        // live picks the button: 开始认证 leads to Civil_facelive and 绿色通道 to GreenChannelActivity,
        // and open checks that the started intent names that screen.
        base.findViewById(live ? R.id.civilbase_btn : R.id.civil_facegreen).performClick();
        Intent next = AppTest.started(base).get(0);
        return live ? CivilAffairsTest.open(next, Civil_facelive.class) : CivilAffairsTest.open(next, GreenChannelActivity.class);
    }

    /**
     * The camera shows a face until the screen has its four photos: the surface comes up, the engine
     * loads, and a lit frame arrives every quarter second (the screen takes at most one photo a second).
     */
    static void showFace(Civil_facelive screen) throws Exception {
        SurfaceView surface = screen.findViewById(R.id.surfaceView);
        // Robolectric's fake holder only stores the callbacks, so each one is called here with the
        // view's holder to tell the screen its surface exists.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Frames are sent only after the ready hint is gone, which marks the engine as loaded.
        waitFor("the engine", () -> screen.findViewById(R.id.ready_live_test_hint).getVisibility() == View.GONE);
        // The screen's private camera field is read by reflection; the loop runs while it is set
        // and ends when the screen clears it.
        Field field = Civil_facelive.class.getDeclaredField("camera");
        field.setAccessible(true);
        // The whole capture has a 20 s deadline, which the assertion inside the loop checks after
        // each frame.
        long end = System.currentTimeMillis() + 20_000;
        for (Camera camera; (camera = (Camera) field.get(screen)) != null; ) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            // A YUV 4:2:0 preview frame takes 1.5 bytes per pixel, so a 640x480 preview needs 640
            // * 480 * 3 / 2 = 460800 bytes.
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            // Every byte is 128, so the frame is an even mid-grey.
            Arrays.fill(frame, (byte) 128);
            shadowOf(camera).invokePreviewCallback(frame);
            // With frames every 250 ms and at most one photo a second, the four photos take about
            // four seconds of frames.
            AppTest.settle(250);
            assertTrue("the capture took too long", System.currentTimeMillis() < end);
        }
    }

    /** Takes a photo for the screen's request to the system camera (a JPEG where it asked). */
    static void takePhoto(Activity screen, int color) throws Exception {
        // The screen must have asked for a result with ACTION_IMAGE_CAPTURE; the assertion fails
        // the test for any other request.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the URI's last path segment is used: the photo is written under that name in the
        // kankan folder of the app's external files.
        File file = new File(MyApplication.context.getExternalFilesDir("kankan"), output.getLastPathSegment());
        // The photo is a 480x640 bitmap of one colour, compressed to JPEG at quality 90; the
        // caller's colour tells the two photos apart.
        Bitmap photo = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is RESULT_OK with no data, because the photo is in the file and not in the
        // result intent.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        AppTest.idle(2100);   // the next tap on the same view within two seconds is dropped
    }

    /** The server's records of a person now. */
    static List<Object> records(String id) throws Exception {
        List<Object> found = new java.util.ArrayList<>();
        // serverList gives the server's stored records as objects, whose public field idCard is
        // read by reflection; the server's order is kept, so get(0) is the person's first record.
        for (Object record : AppTest.serverList("records")) {
            if (record.getClass().getField("idCard").get(record).equals(id)) {
                found.add(record);
            }
        }
        return found;
    }

    // The values seen in these tests are 0 for a match, 2 for a face that does not match and 3 for
    // waiting for review.
    static String matchState(Object record) throws Exception {
        return (String) record.getClass().getField("matchState").get(record);
    }

    @Test
    public void aLiveCaptureThatMatchesOpensTheSuccessPage() throws Exception {
        Civil_facelive live = (Civil_facelive) verification("黄友福", HUANG, true);
        showFace(live);
        Intent success = CivilAffairsTest.nextScreen(live);
        assertEquals(Civil_Success.class.getName(), success.getComponent().getClassName());
        assertEquals("0", matchState(records(HUANG).get(0)));

        Civil_Success page = CivilAffairsTest.open(success, Civil_Success.class);
        assertEquals("北京市北京市朝阳区", text(page, R.id.success_address));
        // Only today's date in the 年月日 pattern is compared, so the time of day after it is not
        // checked.
        assertTrue(text(page, R.id.success_time).startsWith(new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date())));
        // the person joins the recent people of 民政认证
        assertTrue(SharedPreferencesUtil.getString("account", page, "recordpeople").contains("黄友福"));
        // 黄友福's phone does not follow the WeChat account: the page asks to follow it
        waitFor("the follow prompt", () -> ShadowDialog.getLatestDialog() instanceof Dialog_Focus_Wechat_Count);
        ShadowDialog.getLatestDialog().findViewById(R.id.close_wechat).performClick();
        // the menu the server has for this version of the app
        RecyclerView menu = page.findViewById(R.id.record_success_bottom_rv);
        // The menu counts as loaded when it has four items and the third reads 养老金测算.
        waitFor("the menu", () -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 4
                && text(item(menu, 2), R.id.recordbottom_item_txt).equals("养老金测算"));
        // An idle follows each tap so the intents are recorded in tap order: index 0 from menu
        // item 0, 1 from item 2, and 2 from the listen button.
        item(menu, 0).performClick();
        AppTest.idle(100);
        item(menu, 2).performClick();
        AppTest.idle(100);
        page.findViewById(R.id.success_tingting).performClick();
        AppTest.idle(100);
        List<Intent> opened = AppTest.started(page);
        assertEquals(WXPayWebActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("黄友福", ((Socail_civil_Bean) opened.get(0).getSerializableExtra("socail_civil_bean")).getCivil_name());
        assertEquals("https://h5.example/appH5/pension/#/", opened.get(1).getStringExtra("url"));
        assertEquals(XMLYGroupActivity.class.getName(), opened.get(2).getComponent().getClassName());
        page.findViewById(R.id.success_ad).performClick();
        // The ad tap shows AiDaDialog and starts no screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AiDaDialog);
    }

    @Test
    public void whereThePhoneWasLocatedIsTheVerificationsPlace() throws Exception {
        // 黄友福 is registered in Beijing; the phone is in Hangzhou and 民政认证 locates it
        CivilBaseDataTest.deviceIn("浙江省", "杭州市", "西湖区", "北山街", 30.26, 120.15);
        // setUp granted only the camera, so location is granted here for 民政认证 to read the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Civil_facelive live = (Civil_facelive) verification("黄友福", HUANG, true);
        showFace(live);
        Civil_Success page = CivilAffairsTest.open(CivilAffairsTest.nextScreen(live), Civil_Success.class);
        // The place is the geocoder's parts joined, 浙江省 + 杭州市 + 西湖区 + 北山街, and the server's record
        // stores the same text rather than the Beijing registered address.
        assertEquals("浙江省杭州市西湖区北山街", text(page, R.id.success_address));
        Object record = records(HUANG).get(0);
        assertEquals("浙江省杭州市西湖区北山街", record.getClass().getField("recordAddress").get(record));
    }

    @Test
    public void aFaceThatDoesNotMatchOpensTheFailurePage() throws Exception {
        Civil_facelive live = (Civil_facelive) verification("吴桂兰", WU, true);
        showFace(live);
        assertEquals(Civil_Error.class.getName(), CivilAffairsTest.nextScreen(live).getComponent().getClassName());
        // A failed match still leaves a record, with state 2.
        assertEquals("2", matchState(records(WU).get(0)));
    }

    @Test
    public void aReviewWantsTheAdultsIdCardPhotos() throws Exception {
        Civil_facelive live = (Civil_facelive) verification("孙丽华", SUN, true);
        showFace(live);
        IdcardPhotoActivity photos = CivilAffairsTest.open(CivilAffairsTest.nextScreen(live), IdcardPhotoActivity.class);
        // Confirming before any photo is taken gives the retake toast.
        photos.findViewById(R.id.comfirm_info_button).performClick();
        assertEquals("请重新拍摄图片", ShadowToast.getTextOfLatestToast());
        AppTest.idle(100);
        // Each image view starts the system camera for a result; takePhoto answers it with a JPEG
        // in its own colour.
        photos.findViewById(R.id.info_img_01).performClick();
        takePhoto(photos, Color.LTGRAY);
        photos.findViewById(R.id.info_img_02).performClick();
        takePhoto(photos, Color.GRAY);
        photos.findViewById(R.id.comfirm_info_button).performClick();
        waitFor("the upload", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("信息上传成功，请耐心等待审核结果。", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog));
        // The record is left waiting for review, state 3, and leaving returns to MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();   // 确认离开
        assertEquals(MainActivity.class.getName(), AppTest.started(photos).get(0).getComponent().getClassName());
        assertEquals("3", matchState(records(SUN).get(0)));
    }

    @Test
    public void theGreenChannelSendsTwoPhotosForReview() throws Exception {
        // a child's review wants both sides of the ID card
        GreenChannelActivity green = (GreenChannelActivity) verification("周小宇", ZHOU, false);
        green.findViewById(R.id.lv_button_up).performClick();
        // Two faces are required before sending; the 2100 ms idle keeps the later tap on this same
        // button from being dropped.
        assertEquals("请拍摄两张人脸照片", ShadowToast.getTextOfLatestToast());
        AppTest.idle(2100);
        green.findViewById(R.id.lv_img_01).performClick();
        takePhoto(green, Color.LTGRAY);
        green.findViewById(R.id.lv_img_02).performClick();
        takePhoto(green, Color.GRAY);
        green.findViewById(R.id.lv_button_up).performClick();
        // ZHOU's answer opens KidsRecordActivty, which takes both sides of the ID card.
        KidsRecordActivty kids = CivilAffairsTest.open(CivilAffairsTest.nextScreen(green), KidsRecordActivty.class);
        kids.findViewById(R.id.kid_img_01).performClick();
        takePhoto(kids, Color.LTGRAY);
        kids.findViewById(R.id.kid_img_02).performClick();
        takePhoto(kids, Color.GRAY);
        kids.findViewById(R.id.kid_card_comfirm).performClick();
        waitFor("the upload", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();   // 继续操作
        // Continuing closes the photo screen, and the record waits for review with state 3.
        assertTrue(kids.isFinishing());
        assertEquals("3", matchState(records(ZHOU).get(0)));

        // a review without photos: the waiting page
        green = (GreenChannelActivity) verification("钱建国", QIAN, false);
        green.findViewById(R.id.lv_img_01).performClick();
        takePhoto(green, Color.LTGRAY);
        green.findViewById(R.id.lv_img_02).performClick();
        takePhoto(green, Color.GRAY);
        green.findViewById(R.id.lv_button_up).performClick();
        assertEquals(RecordVerify.class.getName(), CivilAffairsTest.nextScreen(green).getComponent().getClassName());
    }

    @Test
    public void aWebPageGetsAFacePhotoWithoutAVerification() throws Exception {
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // The record count is taken before the capture to show that the web capture adds none.
        int before = AppTest.serverList("records").size();
        WXPayWebActivity web = Robolectric.buildActivity(WXPayWebActivity.class,
                new Intent().putExtra("url", "https://h5.example/appH5/calendar/#/").putExtra("titlebarName", "万年历")).setup().get();
        // The page's bridge, registered under the name android, is fetched from the shadow
        // WebView, and startDetectFace is called by reflection as a page's script would call it.
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.pay_webView)).getJavascriptInterface("android");
        java.lang.reflect.Method startDetectFace = bridge.getClass().getMethod("startDetectFace");
        startDetectFace.setAccessible(true);
        startDetectFace.invoke(bridge);
        AppTest.idle(100);
        // The bridge starts Civil_facelive for a result instead of going through 民政认证.
        ShadowActivity.IntentForResult request = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Civil_facelive.class.getName(), request.intent.getComponent().getClassName());

        Civil_facelive live = CivilAffairsTest.open(request.intent, Civil_facelive.class);
        showFace(live);
        waitFor("the photo", live::isFinishing);
        // The capture ends with result code 993 and the saved photo's path in faceUrl, and that
        // file must be non-empty.
        assertEquals(993, shadowOf(live).getResultCode());
        assertTrue(new File(shadowOf(live).getResultIntent().getStringExtra("faceUrl")).length() > 0);
        // The server's record count is unchanged, so this capture made no verification.
        assertEquals(before, AppTest.serverList("records").size());
        // Handing the result back makes the web screen run the page's startDetectFace script.
        shadowOf(web).receiveResult(request.intent, 993, shadowOf(live).getResultIntent());
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.pay_webView)).getLastEvaluatedJavascript().startsWith("javascript:startDetectFace("));
        assertFalse(AppTest.startedNames(live).contains("Civil_Success"));
    }
}
