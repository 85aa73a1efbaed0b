package com.zenratix.kankan;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.auth.AuthB1Activity;
import com.zenratix.idphoto.CarToonPhotoActivity;
import com.zenratix.idphoto.IdPhotoCheck;
import com.zenratix.idphoto.IdPhotoEdit;
import com.zenratix.realname.RealNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.IdentityTest.click;
import static com.zenratix.kankan.IdentityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scans (the OCR engine refuses on its licence) and the ID and cartoon photos made by the server from the photo taken. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityPhotoTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        IdentityTest.grantCamera();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.settle(500);   // answers still on their way reach this test's screens, not the next test's
        AppTest.cleanUp();
    }

    @Test
    public void theScansRefuseOnTheEnginesLicenceAndTypingGoesOn() throws Exception {
        AuthB1Activity auth = IdentityAuthTest.openAuth(AppTest.PHONE_A, AppTest.PASSWORD_A);
        AppTest.started(auth);
        click(auth.findViewById(R.id.btn_ocr));
        assertEquals("初始化失败!", IdentityTest.toast());
        assertTrue(AppTest.started(auth).isEmpty());
        // the ID number typed in goes on (IdentityAuthTest)
        IdentityAuthTest.enter(auth, "王秀英", "410303195207081026");
        assertTrue(auth.findViewById(R.id.btn_ok).isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RealNameActivity realName = org.robolectric.Robolectric.buildActivity(RealNameActivity.class).setup().get();
        IdentityTest.toast();
        click(realName.findViewById(R.id.real_scan));
        assertEquals("初始化失败!", IdentityTest.toast());
        assertTrue(AppTest.started(realName).isEmpty());
    }

    /** Home's 证件照 (the server's centre menu), then 证件照 or 卡通照, 拍照, and the photo. */
    private static IdPhotoCheck idPhotos() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        RecyclerView centre = main.findViewById(R.id.homefg_rv1);
        waitFor("the server's menus", () -> text(item(centre, 2), R.id.center_title).equals("证件照"));
        AppTest.started(main);
        click(item(centre, 2));
        return IdentityTest.next(main, IdPhotoCheck.class);
    }

    private static void takePhoto(IdPhotoCheck check, int button, int colour) throws Exception {
        click(check.findViewById(button));
        Dialog choose = IdentityTest.dialog();
        click(choose.findViewById(R.id.id_photo_camera));
        IdentityTest.shoot(check, colour);
    }

    /** The picture a photo screen shows (what it keeps to save). */
    private static Bitmap shown(Object screen) {
        try {
            Field decode = screen.getClass().getDeclaredField("decode");
            decode.setAccessible(true);
            byte[] jpeg = (byte[]) decode.get(screen);
            return jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean near(int colour, int r, int g, int b) {
        return Math.abs(Color.red(colour) - r) < 20 && Math.abs(Color.green(colour) - g) < 20 && Math.abs(Color.blue(colour) - b) < 20;
    }

    @Test
    public void anIdPhotoInTheSizeAndBackgroundAsked() throws Exception {
        IdPhotoCheck check = idPhotos();
        takePhoto(check, R.id.start_id_photo, Color.rgb(200, 180, 160));
        IdPhotoEdit edit = IdentityTest.next(check, IdPhotoEdit.class);
        click(edit.findViewById(R.id.save_img));   // before the photo has come: nothing to save
        waitFor("the one-inch photo", () -> shown(edit) != null);
        Bitmap photo = shown(edit);
        assertEquals(295, photo.getWidth());
        assertEquals(413, photo.getHeight());
        assertTrue(near(photo.getPixel(3, 3), 67, 142, 219));
        // the person stands in the lower part
        assertTrue(near(photo.getPixel(147, 400), 200, 180, 160));

        AppTest.idle(1000);   // the screen takes one tap a second
        click(edit.findViewById(R.id.red_bg));
        waitFor("the red photo", () -> near(shown(edit).getPixel(3, 3), 217, 0, 27));
        AppTest.idle(1000);
        click(edit.findViewById(R.id.two_inch));
        waitFor("the two-inch photo", () -> shown(edit).getWidth() == 413 && shown(edit).getHeight() == 579);
        assertTrue(near(shown(edit).getPixel(3, 3), 217, 0, 27));
        AppTest.idle(1000);
        assertEquals("八寸", text(edit, R.id.eight_inch));
        click(edit.findViewById(R.id.eight_inch));
        waitFor("the eight-inch photo", () -> shown(edit).getWidth() == 600 && shown(edit).getHeight() == 800);

        // the edit panel's tabs each show their own slider
        AppTest.idle(1000);
        click(edit.findViewById(R.id.edit_photo));
        AppTest.idle(1000);
        click(edit.findViewById(R.id.sharp_txt));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.face_sharp_ll).getVisibility());
        AppTest.idle(1000);
        click(edit.findViewById(R.id.smooth_txt));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.face_smooth_ll).getVisibility());

        // left while its photo is on its way (the answer comes after), and opened without a photo, then left
        Robolectric.buildActivity(IdPhotoEdit.class, edit.getIntent()).create().destroy();
        AppTest.settle(1500);
        Robolectric.buildActivity(IdPhotoEdit.class).create().destroy();
    }

    @Test
    public void aCartoonInEachStyle() throws Exception {
        IdPhotoCheck check = idPhotos();
        takePhoto(check, R.id.start_cartoonphoto, Color.rgb(200, 200, 200));
        CarToonPhotoActivity cartoon = IdentityTest.next(check, CarToonPhotoActivity.class);
        waitFor("the cartoon", () -> shown(cartoon) != null);
        int plain = shown(cartoon).getPixel(10, 10);
        assertTrue(cartoon.findViewById(R.id.cartoon_1).isSelected());

        click(cartoon.findViewById(R.id.cartoon_2));   // 新海诚: blue
        waitFor("the blue cartoon", () -> shown(cartoon).getPixel(10, 10) != plain);
        int blue = shown(cartoon).getPixel(10, 10);
        assertTrue(Color.blue(blue) > Color.red(blue));
        assertTrue(cartoon.findViewById(R.id.cartoon_2).isSelected());

        // left while its cartoon is on its way: the answer comes after and is not shown
        Robolectric.buildActivity(CarToonPhotoActivity.class, cartoon.getIntent()).create().destroy();
        AppTest.settle(1500);
    }
}
