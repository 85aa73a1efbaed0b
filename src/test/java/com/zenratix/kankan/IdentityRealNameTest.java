/*
 * Exercises the real-name flow under Robolectric. An account without a real name enters a name and
 * ID number on Mine's 实名认证 and passes the live face check, and the server then stores or refuses
 * the pair. realName reaches the entry screen and types the ID on the app's custom keyboard; a
 * test taps submit and hands the next screen to liveFace. Results are read from Constans.Realname,
 * the server's realNames list and the result screens. The web bridge test opens the face screen
 * directly and checks the photo it returns.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.DetectFaceActivity;
import com.zenratix.activity.RealNameErrorActivity;
import com.zenratix.realname.RealNameActivity;
import com.zenratix.realname.RealNameLive;
import com.zenratix.realname.RealNameSuccessActivity;
import com.zenratix.utils.Constans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.IdentityTest.click;
import static com.zenratix.kankan.IdentityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-name authentication (name and ID, the live face, the result) and the web bridge's face check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityRealNameTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // real-name records of earlier tests are gone
        com.zenratix.server.LocalServer.reset();
        IdentityTest.grantCamera();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.settle(500);   // answers still on their way reach this test's screens, not the next test's
        AppTest.cleanUp();
    }

    /** 李梅 (no real name yet) opens 实名认证 on Mine and enters a name and ID number. */
    private static RealNameActivity realName(String name, String idCard) throws Exception {
        // After login the account's real-name status loads asynchronously. Waiting for 1, the
        // value while no real name is set, keeps the navigation from racing it.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_B, AppTest.PASSWORD_B).get();
        waitFor("the real-name status", () -> Constans.Realname == 1);
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        AppTest.idle(300);
        AppTest.started(main);
        click(main.findViewById(R.id.realname_img));
        RealNameActivity entry = IdentityTest.next(main, RealNameActivity.class);
        ((EditText) entry.findViewById(R.id.real_name)).setText(name);
        // Tapping the ID field opens the custom keyboard dialog. typeOnKeyboard presses its keys
        // through the keyboard's listener, so the ID is never set with setText.
        click(entry.findViewById(R.id.real_id));
        IdentityTest.typeOnKeyboard(idCard);
        AppTest.idle(100);
        return entry;
    }

    /** The live check of RealNameLive: a steady face, then another photo a second later. */
    private static void liveFace(RealNameLive live, int luma) throws Exception {
        // Idles so the screen is laid out before its surface is created.
        AppTest.idle(100);
        IdentityTest.surfaceCreated(live.findViewById(R.id.surfaceView));
        // The hint disappears once the liveness engine is ready.
        waitFor("the engine", () -> live.findViewById(R.id.ready_live_test_hint).getVisibility() == android.view.View.GONE);
        Camera camera = IdentityTest.camera(live, "camera");
        // show takes varargs: one closed-mouth frame, then 1.1 s later two more. The photo taken a
        // second later therefore still finds a steady face.
        IdentityTest.show(camera, luma, false, false, false);
        AppTest.settle(1100);
        IdentityTest.show(camera, luma, false);
    }

    @Test
    public void aLiveFaceGivesTheAccountItsRealName() throws Exception {
        RealNameActivity entry = realName("李梅", "11010119900307651X");
        // The field shows the 18 characters grouped 6, 4, 4, 4 with spaces.
        assertEquals("110101 1990 0307 651X", text(entry, R.id.real_id));
        click(entry.findViewById(R.id.real_name_button));
        waitFor("the check", entry::isFinishing);
        RealNameLive live = IdentityTest.next(entry, RealNameLive.class);
        liveFace(live, 200);
        waitFor("the result", live::isFinishing);
        // Realname turns from 1 to 0 once the server accepts the face.
        assertEquals(0, Constans.Realname);
        // Every record is joined as phone/name/ID, so contains checks one exact triple.
        assertTrue(realNamesOnServer().contains("13900139000/李梅/11010119900307651X"));

        RealNameSuccessActivity success = IdentityTest.next(live, RealNameSuccessActivity.class);
        waitFor("the verified name", () -> text(success, R.id.realname_name).equals("李梅"));
        assertEquals("11010119900307651X", text(success, R.id.realname_id));
    }

    @Test
    public void aNumberTakenOrAFaceTooDarkIsRefused() throws Exception {
        // 张明's number is real-named on his phone
        RealNameActivity entry = realName("李梅", "310115198503142617");
        click(entry.findViewById(R.id.real_name_button));
        // A number already real-named by another phone is refused on submit, and the entry screen
        // stays open for a new number.
        waitFor("the refusal", () -> "该身份证号已被其他手机号实名".equals(IdentityTest.toast()));

        ((EditText) entry.findViewById(R.id.real_id)).setText("");
        click(entry.findViewById(R.id.real_id));
        IdentityTest.typeOnKeyboard("11010119900307651X");
        AppTest.idle(100);
        click(entry.findViewById(R.id.real_name_button));
        waitFor("the check", entry::isFinishing);
        RealNameLive live = IdentityTest.next(entry, RealNameLive.class);
        // bright enough for the camera, too dark for the server's face check
        liveFace(live, 72);
        waitFor("the result", live::isFinishing);
        // The refusal opens the error screen, and the status stays 1.
        IdentityTest.next(live, RealNameErrorActivity.class);
        assertEquals(1, Constans.Realname);
    }

    @Test
    public void theWebBridgesFaceCheckReturnsThePhoto() throws Exception {
        // what the page's startDetectFaceVB opens (WXPayWebActivity, request 991)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetectFaceActivity.class);
        intent.putExtra("startDetectFace", 1);
        intent.putExtra("startDetectFaceJson", "{}");
        // The screen is given a user with id 10001 through Constans.user, without a login.
        Constans.user = new com.google.gson.Gson().fromJson("{\"id\":10001}", com.zenratix.bean.ResultBean.class);
        DetectFaceActivity face = Robolectric.buildActivity(DetectFaceActivity.class, intent).setup().get();
        IdentityTest.liveCheck(face, 200);
        waitFor("the photo", face::isFinishing);
        // The result code equals the page's request code, 991. faceUrl holds the path of a saved
        // photo file that must not be empty.
        assertEquals(991, shadowOf(face).getResultCode());
        String path = shadowOf(face).getResultIntent().getStringExtra("faceUrl");
        assertTrue(new File(path).length() > 0);
    }

    /** The server's real-name records as phone/name/ID. */
    private static String realNamesOnServer() throws Exception {
        // Each record ends with a space, so values of neighbouring records cannot run together and
        // match by accident.
        StringBuilder all = new StringBuilder();
        for (Object record : (List<?>) AppTest.serverList("realNames")) {
            all.append(IdentityTest.field(record, "phone")).append('/').append(IdentityTest.field(record, "name")).append('/')
                    .append(IdentityTest.field(record, "idCard")).append(' ');
        }
        return all.toString();
    }
}
