/*
 * Tests the app's web-container screens through their WebView shadows. Each test checks the title
 * a container shows and the URL its WebView last loaded. It then calls the JavaScript bridge
 * objects the container registers, as a page would, and checks either the script evaluated back
 * into the WebView or the screen that gets started. openH5 reaches the H5 container from the Life
 * tab of a logged-in main screen and is shared by the first two tests. call reaches bridge methods
 * by reflection, and chooser builds the file-chooser parameters handed to onShowFileChooser.
 */
package com.zenratix.kankan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.mvpactiviyt.CivilAffairsQuery;
import com.zenratix.activity.DisecoverActivity;
import com.zenratix.activity.GoldPrizeActivity;
import com.zenratix.kankan.otheractivity.yaodouwang.PayOrderActivity;
import com.zenratix.kkhelper.HelperActivity;
import com.zenratix.mvpactiviyt.Civil_facelive;
import com.zenratix.utilactivity.ThirdWebViewActivity;
import com.zenratix.web.CommonWebActivity;
import com.zenratix.web.CostomWebJavascriptInterface;
import com.zenratix.web.MyWebView;
import com.zenratix.web.WXPayWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static com.zenratix.kankan.WebRoutingTest.next;
import static com.zenratix.kankan.WebRoutingTest.nextAfterServer;
import static com.zenratix.kankan.WebRoutingTest.open;
import static com.zenratix.kankan.WebRoutingTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web containers (title, the URL their WebView asks for) and the JS bridge, called as a page calls it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Runs before each test.
     */
    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    /**
     * Runs after each test, whatever its outcome.
     */
    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** Life's strip opens the H5 container; it is logged in as the app's user. */
    private WXPayWebActivity openH5() throws Exception {
        // Logs in with test account A, so bridge answers below carry its user id 10001.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
        // The Life tab is the third, index 2, and its strip should hold exactly one entry, the one
        // that opens the H5 container.
        RecyclerView strip = main.findViewById(R.id.life_bottom_view);
        // Waits for both the count and a bound row-0 view, because the click below needs the view
        // and not just the data.
        waitFor("the Life strip", () -> strip.getAdapter().getItemCount() == 1 && item(strip, 0) != null);
        // This is read before the click, so what next(main) picks up afterward comes from the
        // click.
        AppTest.started(main);
        item(strip, 0).performClick();
        return open(next(main));
    }

    /** A method only the page's bridge object has (the container's own additions), called as the page calls it. */
    private static void call(Object bridge, String name, Object... args) throws Exception {
        // getMethods lists the public methods of the runtime class, including inherited ones. This
        // finds a method the bridge's own class adds even when the caller only holds a wider type.
        // The first listed method matching the name and parameter count is used, and parameter
        // types are not compared.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                // Needed when the bridge's class is not public, for example a nested or anonymous
                // subclass. Otherwise, invoking even a public method on it from this package
                // fails.
                method.setAccessible(true);
                // Arguments are passed as given, so each must already match its parameter's type.
                // An exception thrown inside the method reaches the test wrapped in
                // InvocationTargetException.
                method.invoke(bridge, args);
                return;
            }
        }
        // Reached only when nothing matched, so a renamed bridge method, or one with a changed
        // parameter count, fails the test under its name.
        throw new AssertionError("no bridge method " + name);
    }

    @Test
    public void theH5ContainerShowsItsPageAndAnswersTheBridge() throws Exception {
        WXPayWebActivity page = openH5();
        WebView web = page.findViewById(R.id.pay_webView);
        ShadowWebView shadow = shadowOf(web);
        // The H5 container loads the Life entry's page unchanged.
        assertEquals("http://tv.cctv.com/cctv17/", shadow.getLastLoadedUrl());
        // when the page has loaded, the page gets the app's user
        shadow.getWebViewClient().onPageFinished(web, "http://tv.cctv.com/cctv17/");
        // onPageFinished is called directly, as the WebView would after loading. The container
        // answers by evaluating NbJsToDsInfo with the user's data, beginning with userId 10001.
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().startsWith("javascript:NbJsToDsInfo({\"userId\":10001,"));

        // The container registers one bridge under "android" and another under "mqApi". Only
        // "android" is driven below.
        CostomWebJavascriptInterface bridge = (CostomWebJavascriptInterface) shadow.getJavascriptInterface("android");
        assertNotNull(shadow.getJavascriptInterface("mqApi"));
        // Each bridge call answers by evaluating a script in the WebView, so its result is read as
        // the last evaluated javascript.
        bridge.getLoginInfo();
        String login = shadow.getLastEvaluatedJavascript();
        // The login answer goes to appToJs and carries the user's id, phone and nickname.
        assertTrue(login, login.startsWith("javascript:appToJs({\"id\":10001,") && login.contains("\"unTel\":\"13800138000\"")
                && login.contains("\"nickName\":\"张明\""));
        bridge.isOpenInApp();
        // The answer names the app with the fixed tag fm_in_kksh.
        assertEquals("javascript:isOpenInApp('fm_in_kksh')", shadow.getLastEvaluatedJavascript());
        // a page of another site that the page leads to gets no user
        shadow.getWebViewClient().onPageFinished(web, "https://m.ctrip.com/");
        // No new script follows the other site's page finishing. The last script is still the
        // isOpenInApp answer, so that site gets no user data.
        assertEquals("javascript:isOpenInApp('fm_in_kksh')", shadow.getLastEvaluatedJavascript());
        bridge.checkNotifyOpen();
        // The notification state depends on the test environment, so only the answer's shape, true
        // or false, is checked.
        assertTrue(shadow.getLastEvaluatedJavascript().matches("javascript:isNotifyOpen\\((true|false)\\)"));

        // the page colours the title bar and names itself, or hides the bar
        call(bridge, "randerTitleBar", "#ffffff", "#ff0000", "福利中心");
        // The third argument becomes the title-bar text.
        assertEquals("福利中心", text(page, R.id.titlebar_name));
        // The second colour argument becomes the bar's background, and #ff0000 reads as
        // 0xffff0000, with full alpha added.
        assertEquals(0xffff0000, ((ColorDrawable) page.findViewById(R.id.my_titlebar).getBackground()).getColor());
        call(bridge, "hideTitleBar", "#ff0000", true);
        // Given true, the bar is removed from layout (GONE), not just hidden (INVISIBLE).
        assertEquals(View.GONE, page.findViewById(R.id.my_titlebar).getVisibility());

        // the page opens app screens, a pay page, the app market; it shares, and gets the answer
        AppTest.started(page);
        // InvokeToApp maps a code string to an app screen, and mzmore opens the Discover screen.
        bridge.InvokeToApp("mzmore");
        assertEquals(DisecoverActivity.class.getName(), screen(next(page)));
        // openUrl starts the pay container and passes the page's title on as its titlebarName
        // extra.
        bridge.openUrl("话费充值", "https://web.service.example:444/recharge/index.html");
        Intent pay = next(page);
        assertEquals(PayOrderActivity.class.getName(), screen(pay));
        assertEquals("话费充值", pay.getStringExtra("titlebarName"));
        bridge.openAppMarket("com.zenratix.kksocialsecurity");
        assertEquals("market://details?id=com.zenratix.kksocialsecurity", shadowOf(page).getNextStartedActivity().getDataString());
        // shareUrl takes a single JSON string describing the share. After sharing, the page is
        // told through backToApp.
        bridge.shareUrl("{\"type\":\"好友\",\"url\":\"https://h5.example/share\",\"title\":\"邀请\",\"describe\":\"一起来\",\"imageUrl\":\"http://images.example/s.png\"}");
        AppTest.idle(100);
        assertEquals("javascript:backToApp()", shadow.getLastEvaluatedJavascript());
        // unionLogin turns a forward URL into a partner page that carries the user's uid and a
        // ticket. The started intent is taken with nextAfterServer.
        bridge.unionLogin("https://web.portal.example:444/common/forward/PensionComputer");
        Intent partner = nextAfterServer(page);
        assertEquals(PayOrderActivity.class.getName(), screen(partner));
        // Only the prefix is compared, since the ticket value is not fixed.
        assertTrue(partner.getStringExtra("url").startsWith("https://web.pension-portal.example/pension/index.html?uid=10001&ticket="));

        // the device: without the location permission the page gets the phone's brand and system, and no place
        bridge.getDeviceGpsInfo();
        // The device answer is not evaluated right away, so the test waits for its script to
        // become the last one.
        waitFor("the device's answer", () -> shadow.getLastEvaluatedJavascript().startsWith("javascript:getDeviceGpsInfo"));
        String device = shadow.getLastEvaluatedJavascript();
        // sdkVersion reports the emulated platform's level, 35. With no location permission
        // granted in this test, longitude, latitude and addressDetails are all empty strings.
        assertTrue(device, device.startsWith("javascript:getDeviceGpsInfo({\"brand\":") && device.contains("\"sdkVersion\":\"35\"")
                && device.contains("\"longitude\":\"\",\"latitude\":\"\",\"addressDetails\":\"\""));

        bridge.finishThisPage();
        // finishThisPage closes the container itself.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theH5ContainerChecksTheFaceAndReturnsThePickedFile() throws Exception {
        // Opens a new H5 container, logged in as before.
        WXPayWebActivity page = openH5();
        WebView web = page.findViewById(R.id.pay_webView);
        ShadowWebView shadow = shadowOf(web);
        // The bridge is typed as Object here, so each call goes through call's reflection.
        Object bridge = shadow.getJavascriptInterface("android");
        // Granted up front, so the camera and storage actions below go ahead without asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTest.started(page);

        // 人脸识别: the face screen, and its picture back to the page
        call(bridge, "startDetectFace");
        // startDetectFace starts the face screen, whose intent is then used to hand the result
        // back.
        Intent face = next(page);
        assertEquals(Civil_facelive.class.getName(), screen(face));
        // The picture file holds the four bytes of "face". In Base64 that is ZmFjZQ==, which is
        // why the evaluated script must contain ZmFjZQ: the picture reaches the page as Base64
        // text.
        File picture = new File(page.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write("face".getBytes(StandardCharsets.UTF_8));
        }
        // The face screen's result is delivered by hand with code 993 and a faceUrl extra pointing
        // at the file written above.
        shadowOf(page).receiveResult(face, 993, new Intent().putExtra("faceUrl", picture.getPath()));
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().startsWith("javascript:startDetectFace({")
                && shadow.getLastEvaluatedJavascript().contains("ZmFjZQ"));

        // the page's picture saved to the album
        call(bridge, "downLoadImage", "http://images.example/share/poster.png");
        // The save completes after the call returns, so the test waits for the confirming toast.
        waitFor("the saved picture", () -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));

        // the OCR engine's licence has run out: the app says so and opens no camera
        call(bridge, "openLocalOcr");
        // Initialisation fails here and is reported by a toast.
        assertEquals("初始化失败!", ShadowToast.getTextOfLatestToast());
        // No camera or other screen is started after the failure.
        assertTrue(AppTest.started(page).isEmpty());

        // a file input: 相机 / 图片选择 / 拍摄视频; the picked picture goes back to the page, once
        List<Uri[]> answers = new ArrayList<>();
        // answers::add implements ValueCallback<Uri[]>. No answer comes until a choice is made in
        // the bottom dialog.
        shadow.getWebChromeClient().onShowFileChooser(web, answers::add, chooser("*/*"));
        assertTrue(answers.isEmpty());
        // The latest dialog is the bottom list of three choices, and position 1 is the picture
        // picker.
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_listview);
        assertEquals(3, choices.getAdapter().getCount());
        shadowOf(choices).performItemClick(1);
        Intent pick = shadowOf(page).getNextStartedActivity();
        // Choosing the picture picker starts an ACTION_PICK intent, whose result is fed back
        // below.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // Delivering RESULT_OK with a content URI sends that URI back to the page.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Exactly one answer with the picked URI first shows the callback ran once for this
        // choice.
        assertEquals(1, answers.size());
        assertEquals(picked, answers.get(0)[0]);
    }

    /**
     * Builds single-file FileChooserParams (MODE_OPEN) for one accept type, with capture off.
     * Title and filename hint are null, and createIntent returns null, so any picker the container
     * starts is one it builds itself.
     */
    private static WebChromeClient.FileChooserParams chooser(String accept) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{accept};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    @Test
    public void theOtherContainersShowTheirPages() throws Exception {
        // Logs in, but the returned activity is not used. Each screen below is built directly.
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        Context app = RuntimeEnvironment.getApplication();

        // MyWebView: the Discover screen's 菜谱
        DisecoverActivity discover = Robolectric.buildActivity(DisecoverActivity.class).setup().get();
        RecyclerView sections = discover.findViewById(R.id.discover_container);
        // Lets the Discover sections fill before rows are read.
        AppTest.idle(100);
        // Section row 1 holds an inner list, and row 3 of that list is 菜谱, which opens MyWebView.
        RecyclerView life = item(sections, 1).findViewById(R.id.discover_container_item_rv);
        item(life, 3).performClick();
        MyWebView recipes = open(next(discover));
        assertEquals("菜谱", text(recipes, R.id.myweb_title_name));
        assertEquals("https://m.renrenshipu.com/indexnew.html", shadowOf((WebView) recipes.findViewById(R.id.myweb_web)).getLastLoadedUrl());

        // WYWebActivity: 大病筹款, a page with file uploads
        com.zenratix.utils.AppRouter.routerJump(discover, "大病筹款");
        // routerJump by name from the Discover screen opens WYWebActivity for 大病筹款.
        com.zenratix.web.WYWebActivity fund = open(next(discover));
        assertEquals("大病筹款", text(fund, R.id.titlebar_name));
        assertEquals("https://www.shuidichou.com/tf/ads/business/register?channel=BD_cooperation_index_kankanshebao",
                shadowOf((WebView) fund.findViewById(R.id.wywb)).getLastLoadedUrl());

        // CommonWebActivity counts each feature's opening when it closes
        SharedPreferences guide = app.getSharedPreferences("kankanshebao_guide", Context.MODE_PRIVATE);
        // The container is opened and closed twice to show the count building up. After close
        // number i, the JSON in function_count holds "万年历":i, first 1 and then 2.
        for (int i = 1; i <= 2; i++) {
            ActivityController<CommonWebActivity> common = Robolectric.buildActivity(CommonWebActivity.class,
                    new Intent(app, CommonWebActivity.class).putExtra("titlebarName", "万年历").putExtra("url", "https://h5.app.example/appH5/calendar/#/")).setup();
            assertEquals("万年历", text(common.get(), R.id.titlebar_name));
            assertEquals("https://h5.app.example/appH5/calendar/#/", shadowOf((WebView) common.get().findViewById(R.id.common_webView)).getLastLoadedUrl());
            // The whole pause, stop and destroy chain runs before the preference is read, since
            // the count is written while closing.
            common.pause().stop().destroy();
            assertTrue(guide.getString("function_count", ""), guide.getString("function_count", "").contains("\"万年历\":" + i));
        }

        // 看看助手: its codes open the app's screens
        HelperActivity helper = Robolectric.buildActivity(HelperActivity.class).setup().get();
        WebView helperWeb = helper.findViewById(R.id.kankanhelper_wb);
        // The helper screen loads its home page without any extras.
        assertEquals("https://app.example/kkaide/#/Home", shadowOf(helperWeb).getLastLoadedUrl());
        Object helperBridge = shadowOf(helperWeb).getJavascriptInterface("android");
        // kkshHelper maps a code to a screen: 1010 opens CivilAffairsQuery, 1003 opens
        // GoldPrizeActivity, and a feature name such as 快递查询 opens MyWebView.
        call(helperBridge, "kkshHelper", "1010");
        assertEquals(CivilAffairsQuery.class.getName(), screen(next(helper)));
        call(helperBridge, "kkshHelper", "1003");
        assertEquals(GoldPrizeActivity.class.getName(), screen(next(helper)));
        call(helperBridge, "kkshHelper", "快递查询");
        assertEquals(MyWebView.class.getName(), screen(next(helper)));
        call(helperBridge, "kkshHelper", "1004");
        // Code 1004 starts no screen at all.
        assertTrue(AppTest.started(helper).isEmpty());
        ((CostomWebJavascriptInterface) helperBridge).getLoginInfo();
        // The cast above succeeds, so the helper's bridge is a CostomWebJavascriptInterface and
        // answers the login request with the same appToJs script.
        assertTrue(shadowOf(helperWeb).getLastEvaluatedJavascript().startsWith("javascript:appToJs({\"id\":10001,"));

        // the titled pages of the partners (智能问诊 from a 爱达 link, a pay page)
        ThirdWebViewActivity third = Robolectric.buildActivity(ThirdWebViewActivity.class, new Intent(app, ThirdWebViewActivity.class)
                .putExtra("titlebarName", "智能问诊").putExtra("url", "https://h5.service-portal.example/aida/index.html?uid=10001")
                .putExtra("userAgentString", "kksb_app")).setup().get();
        // The title comes from the titlebarName extra.
        assertEquals("智能问诊", text(third, R.id.html_title));
        // The URL extra is loaded unchanged.
        assertEquals("https://h5.service-portal.example/aida/index.html?uid=10001",
                shadowOf((WebView) third.findViewById(R.id.html_web)).getLastLoadedUrl());
        // No title extra is given here.
        PayOrderActivity shop = Robolectric.buildActivity(PayOrderActivity.class, new Intent(app, PayOrderActivity.class)
                .putExtra("url", "https://shop.partner.example/yaodou/index.html")).setup().get();
        // With no title extra, the pay container shows 平价药房.
        assertEquals("平价药房", text(shop, R.id.pay_order_title));
        // Loads the url extra as given.
        assertEquals("https://shop.partner.example/yaodou/index.html", shadowOf((WebView) shop.findViewById(R.id.pay_webView)).getLastLoadedUrl());
    }
}
