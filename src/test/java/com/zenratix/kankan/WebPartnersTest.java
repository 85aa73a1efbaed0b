/*
 * Drives a partner consultation entry on the certification success screen and the partner-link
 * request in ForeignAccessImp under Robolectric. It checks that the app builds a ticketed page
 * address for the logged-in user and refuses a user whose stored phone matches no account. Each
 * test runs between AppTest.prepare and AppTest.cleanUp. The started intents are checked with the
 * open, screen and nextAfterServer helpers from WebRoutingTest.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.webkit.WebView;

import com.zenratix.imp.ForeignAccessImp;
import com.zenratix.mvpactiviyt.Civil_Success;
import com.zenratix.utilactivity.ThirdWebViewActivity;
import com.zenratix.utils.AppRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static com.zenratix.kankan.WebRoutingTest.nextAfterServer;
import static com.zenratix.kankan.WebRoutingTest.open;
import static com.zenratix.kankan.WebRoutingTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 爱达健康 (智能问诊) after its agreement, through the app's token; the partners' links refuse a stranger. */
@RunWith(RobolectricTestRunner.class)
public class WebPartnersTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    @Test
    public void agreeingToAidaOpensItsConsultationForTheUser() throws Exception {
        // Logs in as account A; the ticketed address checked below must carry uid 10001 for this
        // login.
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // the certification's success screen (its record, as the civil-affairs check hands it on)
        Object record = new com.google.gson.Gson().fromJson("{\"civil_recordCode\":200100,\"civil_name\":\"张明\","
                + "\"civil_idnum\":\"310115198503142617\",\"civil_recordAddress\":\"上海市浦东新区\"}", com.zenratix.bean.Socail_civil_Bean.class);
        // The success screen is built directly, with the parsed record under the extra key it
        // reads; the cast is needed because the record is held as Object and putExtra wants a
        // Serializable.
        Civil_Success success = Robolectric.buildActivity(Civil_Success.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                Civil_Success.class).putExtra("socail_civil_bean", (java.io.Serializable) record)).setup().get();
        // Drains the screens recorded so far, so that nextAfterServer later sees only what the
        // agreement click starts.
        AppTest.started(success);
        // The first tap shows the agreement dialog instead of opening the page; the dialog's name
        // field tells which partner it is for.
        success.findViewById(R.id.success_ad).performClick();
        android.app.Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("爱达健康", text(agreement.getWindow().getDecorView(), R.id.agree_name));
        AppTest.idle(100);   // a click lets the next one through from the main looper (after the dialog's first frame)
        agreement.findViewById(R.id.agree_yes).performClick();

        // The page opens only after the server answers the ticket request, so the start is polled
        // for rather than checked once.
        Intent aida = nextAfterServer(success);
        assertEquals(ThirdWebViewActivity.class.getName(), screen(aida));
        assertEquals("智能问诊", aida.getStringExtra("titlebarName"));
        String url = aida.getStringExtra("url");
        // The address must carry the user's uid, a 32-character word ticket and the source tag,
        // with any device id at the end.
        assertTrue(url, url.matches("https://h5\\.service-portal\\.example/aida/index\\.html\\?uid=10001&ticket=\\w{32}&source=kkmz&deviceid=.*"));
        assertEquals("kkmz", aida.getStringExtra("userAgentString"));
        // Opening the intent as the system would checks that the title extra reaches the title bar
        // and that the web view loads exactly the address that was passed.
        ThirdWebViewActivity page = open(aida);
        assertEquals("智能问诊", text(page, R.id.html_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.html_web)).getLastLoadedUrl());

        // agreed once: the next tap goes straight on
        AppTest.idle(100);
        // With the agreement recorded, this tap starts the page after the server answers; a second
        // dialog would start nothing and leave the wait unmet.
        success.findViewById(R.id.success_ad).performClick();
        assertEquals(ThirdWebViewActivity.class.getName(), screen(nextAfterServer(success)));
    }

    @Test
    public void aPartnerLinkForAnotherPhoneIsRefused() throws Exception {
        // Logged in as account B; the current user is then swapped for one whose encrypted phone
        // matches no account.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_B, AppTest.PASSWORD_B).get();
        // 李梅's saved phone no longer matches an account (the app asks with the phone it keeps)
        com.zenratix.bean.ResultBean stranger = new com.google.gson.Gson().fromJson("{\"id\":10002,\"telphone\":\""
                + com.zenratix.utils.DES.encrypt("13700000000") + "\"}", com.zenratix.bean.ResultBean.class);
        // Replacing the static user makes the app's next request use the stranger's phone.
        com.zenratix.utils.Constans.user = stranger;
        AppTest.started(main);
        // The callback receives a page address only on success, so any call to it fails the test.
        new ForeignAccessImp(main).haodaifu(url -> {
            throw new AssertionError("no page for a stranger: " + url);
        });
        waitFor("the refusal", () -> "信息错误:用户信息错误".equals(ShadowToast.getTextOfLatestToast()));
        // A route that also needs a partner ticket must start no screen for this user; settle
        // gives the server's answer time to arrive before the check.
        AppRouter.routerJump(main, "平价药房");
        AppTest.settle(500);
        assertTrue(AppTest.started(main).isEmpty());
    }
}
