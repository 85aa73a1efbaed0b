/*
 * Tests the 0元免费领 route for a logged-in user. When the server gives two offers, the route opens a
 * tabbed offers screen with one web page per offer. When only one offer applies to where the phone
 * is, the route opens a single plain web page. Before each test, setup clears a static map in
 * InsuranceUtils, and teardown clears the shadow geocoder's place, so neither test sees the
 * other's state. The second test moves the phone and runs the chooser's locate action before
 * routing, which changes the screen the route opens.
 */
package com.zenratix.kankan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenratix.activity.ChooseAddressActivity;
import com.zenratix.activity.InsuranceActivity;
import com.zenratix.activity.WebviewFragment;
import com.zenratix.utils.AppRouter;
import com.zenratix.web.MyWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.WebRoutingTest.nextAfterServer;
import static com.zenratix.kankan.WebRoutingTest.open;
import static com.zenratix.kankan.WebRoutingTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 0元免费领, the insurance offers the server has for the user and where the user is, one page each. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CivilBaseDataTest.ShadowPlaceGeocoder.class)
public class WebOffersTest {

    /**
     * Runs before each test, after the shared preparation.
     */
    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // the app reads the device and its place once a process: each test is a new one
        java.lang.reflect.Field kept = com.zenratix.utils.InsuranceUtils.class.getDeclaredField("sHashMap");
        // The field is private, hence getDeclaredField and setAccessible. Setting it with a null
        // receiver works because it is static.
        kept.setAccessible(true);
        kept.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // place is a static field of the shadow, so without this the second test's 广东省 location
        // would carry into whatever test runs next.
        CivilBaseDataTest.ShadowPlaceGeocoder.place = null;
        AppTest.cleanUp();
    }

    @Test
    public void twoOffersOpenTheOffersScreenWithOnePageEach() throws Exception {
        // Logs in with test account A, whose uid 10001 appears in every offer URL checked below.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        AppTest.started(main);
        // The route is given by its feature name. The started intent is taken with nextAfterServer
        // and then opened.
        AppRouter.routerJump(main, "0元免费领");
        InsuranceActivity offers = open(nextAfterServer(main));
        assertEquals("0元领保险", text(offers, R.id.titlebar_name));
        RecyclerView tabs = offers.findViewById(R.id.insurance_rv_group);
        ViewPager pages = offers.findViewById(R.id.insurance_pager);
        // Lets the tabs and pages fill before they are counted.
        AppTest.idle(100);
        // Two offers give two tabs in this order, and the first tab's radio button is already
        // checked.
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertEquals("意外险", text(item(tabs, 0), R.id.insurance_bottom_name));
        assertEquals("重疾险", text(item(tabs, 1), R.id.insurance_bottom_name));
        assertTrue(((RadioButton) item(tabs, 0).findViewById(R.id.insurance_bottom_name)).isChecked());
        // each page loads its offer, made out to the user
        for (int i = 0; i < 2; i++) {
            // getItem must return the fragments the pager already shows. A freshly made fragment
            // would have a null getView(), and the next line would throw.
            WebviewFragment page = (WebviewFragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i);
            WebView web = page.getView().findViewById(R.id.fragment_webview);
            // Both offer URLs end with the same channel and the user's uid, so each page is made
            // out to the logged-in user.
            assertEquals((i == 0 ? "https://esales.aegonthtf.com/free/accident/index.html" : "https://esales.aegonthtf.com/free/illness/index.html")
                    + "?channel=kkmz&uid=10001", shadowOf(web).getLastLoadedUrl());
        }
        // a page that asks where the phone is gets it only once the user allows
        WebView first = ((WebviewFragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0))
                .getView().findViewById(R.id.fragment_webview);
        // Collects each allow value the callback receives, so the test can see both whether and
        // how the prompt was answered.
        List<Boolean> answers = new ArrayList<>();
        // The prompt is called directly, as a page asking for location would trigger it. The
        // lambda implements GeolocationPermissions.Callback, whose invoke receives origin, allow
        // and retain.
        shadowOf(first).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://esales.aegonthtf.com",
                (origin, allow, retain) -> answers.add(allow));
        AppTest.idle(100);
        // Nothing is answered before the user acts. The app shows a dialog first.
        assertTrue(answers.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.idle(100);
        // After the positive button, exactly one answer arrives, and it is true.
        assertEquals(Arrays.asList(true), answers);
        // Clicking the second tab's button moves the pager to page 1 and moves the checked state
        // along with it. The assertions below check that only the second tab is now checked.
        item(tabs, 1).findViewById(R.id.insurance_bottom_name).performClick();
        AppTest.idle(100);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(((RadioButton) item(tabs, 1).findViewById(R.id.insurance_bottom_name)).isChecked());
        assertTrue(!((RadioButton) item(tabs, 0).findViewById(R.id.insurance_bottom_name)).isChecked());
    }

    @Test
    public void whereOnlyOneOfferIsGivenItOpensAsAPage() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        // the phone is in 广东省, where the 重疾险 offer is not given, and the city chooser's 定位 has located it
        CivilBaseDataTest.deviceIn("广东省", "广州市", "天河区", "天河路", 23.13, 113.32);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The chooser is built only to run its locate action, which picks up the 广东省 place set
        // above. The chooser itself is not used afterward.
        Robolectric.buildActivity(ChooseAddressActivity.class).setup().get().findViewById(R.id.choose_address_location).performClick();
        AppTest.started(main);
        AppRouter.routerJump(main, "0元免费领");
        // With one offer left, the route starts MyWebView directly, with the offer's title and URL
        // as extras and no tab screen.
        Intent page = nextAfterServer(main);
        assertEquals(MyWebView.class.getName(), screen(page));
        assertEquals("0元领保险", page.getStringExtra("title"));
        // Only the 意外险 URL remains, because 重疾险 is not given in this province.
        assertEquals("https://esales.aegonthtf.com/free/accident/index.html?channel=kkmz&uid=10001", page.getStringExtra("url"));
    }
}
