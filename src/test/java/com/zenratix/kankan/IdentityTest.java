package com.zenratix.kankan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenratix.custom.MykeyBoardView;
import com.zenratix.server.IdentityApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the identity tests share: the next screen, the custom keyboard, the camera and the live face. */
final class IdentityTest {

    private IdentityTest() {
    }

    /** The screen the activity started last (it must be of that class), opened as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        List<Intent> started = AppTest.started(from);
        Intent intent = started.get(started.size() - 1);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Camera permission granted; both cameras preview in the sizes a phone offers (Robolectric's have two). */
    /** AppTest.waitFor, telling the last toast when it times out. */
    static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        try {
            AppTest.waitFor(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + toast() + ")", e.getCause());
        }
    }

    /** A tap (ButterKnife takes the next tap only after the main looper ran). */
    static void click(android.view.View view) {
        view.performClick();
        AppTest.idle(100);
    }

    static void grantCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps the folders of the first test's app in a static cache; each test has its own
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        for (int id = 0; id < 2; id++) {
            Camera camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("preview-size-values", "1920x1080,1280x720,960x720,800x600,640x480,320x240");
            camera.setParameters(parameters);
            camera.release();
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the keys of the custom keyboard (in the dialog on screen) for each character. */
    static void typeOnKeyboard(String text) throws Exception {
        MykeyBoardView keyboard = dialog().findViewById(R.id.dialog_keyboard);
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        for (char c : text.toCharArray()) {
            keys.onKey(c, new int[]{c});
        }
    }

    /** The system camera the activity asked for (last) takes a picture of one colour into its EXTRA_OUTPUT. */
    static void shoot(Activity activity, int colour) throws Exception {
        Intent camera = null;
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                camera = intent;
            }
        }
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("kankan"), output.getLastPathSegment());
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** The camera preview a screen keeps in a field, once its surface exists. */
    static Camera camera(Activity activity, String field) throws Exception {
        Field f = activity.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (Camera) f.get(activity);
    }

    /** The screen's preview surface comes up (on a device the system creates it). */
    static void surfaceCreated(SurfaceView view) {
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /**
     * A preview frame (NV21) of a lit face in the middle; with the mouth open a dark band covers 40%
     * of the face (the liveness engine stand-in measures the mouth so).
     */
    static byte[] frame(Camera camera, boolean mouthOpen, int luma) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, 0, w * h, (byte) luma);
        java.util.Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        if (mouthOpen) {
            int side = Math.min(w, h) / 2;
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            for (int y = top + side / 2; y < top + side / 2 + side * 2 / 5; y++) {
                java.util.Arrays.fill(nv21, y * w + left, y * w + left + side, (byte) 10);
            }
        }
        return nv21;
    }

    /** The camera shows a face of this brightness (luma), the mouth open or closed in each frame. */
    static void show(Camera camera, int luma, boolean... mouthOpen) {
        for (boolean open : mouthOpen) {
            shadowOf(camera).invokePreviewCallback(frame(camera, open, luma));
            AppTest.idle(50);
        }
    }

    /**
     * The live check of AuthB31 (or DetectFace, same layout): the preview comes up, the 3-2-1 countdown
     * runs, then the face shows itself, opens and closes its mouth (four photos are taken).
     */
    static void liveCheck(Activity screen, int luma) throws Exception {
        AppTest.idle(100);   // the screen is drawn (the surface's size is known) before the system creates the surface
        surfaceCreated(screen.findViewById(R.id.surfaceView));
        AppTest.waitFor("the countdown's end", () -> screen.findViewById(R.id.ready_live_test_hint).getVisibility() == android.view.View.GONE);
        show(camera(screen, "camera"), luma, false, true, false, true, false, false);
    }

    /** The server's authentication records (all users), oldest first. */
    static List<?> serverRecords() throws Exception {
        return (List<?>) serverField("records");
    }

    static Object serverField(String name) throws Exception {
        Class<?> api = Class.forName(IdentityApi.class.getName(), true, ClassLoader.getSystemClassLoader());
        return api.getField(name).get(null);
    }

    static String field(Object bean, String name) throws Exception {
        return String.valueOf(bean.getClass().getField(name).get(bean));
    }

    /** A face photo of one grey (JPEG, base64), as the screens send them. */
    static String photo(int grey) {
        Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(grey, grey, grey));
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return com.zenratix.utils.Base64.encode(jpeg.toByteArray());
    }

    /**
     * A face check of a person sent as AuthB31 sends it (four photos of one grey), made straight on
     * the app's News2Money (what other days or devices left on the server).
     */
    static com.zenratix.bean.AuthNewResultBean compare(int userId, String name, String idCard, int grey) throws Exception {
        java.util.HashMap<String, Object> body = new java.util.HashMap<>();
        body.put("userId", userId);
        body.put("name", com.zenratix.utils.AES.Encrypt(name));
        body.put("idCard", com.zenratix.utils.AES.Encrypt(idCard));
        String face = photo(grey);
        body.put("images", new String[]{face, face, face, face});
        body.put("scores", new float[]{0.95f, 0.95f, 0.95f, 0.95f});
        body.put("fromModel", "1");
        return com.zenratix.network.RetrofitManager.getGoldRequest().create(com.zenratix.network.request.News2Money.class)
                .newAuthFace(com.zenratix.utils.OtherTools.getRequestBody(body)).execute().body();
    }
}
