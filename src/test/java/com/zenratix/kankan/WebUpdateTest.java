/*
 * Checks the update flow driven by the kkmzUpdateConfig entry of the server config. With the app's
 * own version, AboutUs reports it is current. With a newer version, the start offers an in-app
 * download that ends in an install intent. With useMarket set, the start opens the market page
 * instead. publish replaces the entry for one test, and tearDown puts the saved entry back so no
 * release carries into the next test.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenratix.activity.AboutUs;
import com.zenratix.activity.UpDateNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static com.zenratix.kankan.WebRoutingTest.nextAfterServer;
import static com.zenratix.kankan.WebRoutingTest.open;
import static com.zenratix.kankan.WebRoutingTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check against the server's kkmzUpdateConfig (the app is versionCode 1). */
@RunWith(RobolectricTestRunner.class)
public class WebUpdateTest {

    /**
     * The server config map shared with WebCityTest; entries put here are what the app receives on
     * its next request.
     */
    private Map<String, Object> config;
    /**
     * The entry as it stood before the test, put back in tearDown.
     */
    private Object release;

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        config = WebCityTest.serverConfig();
        release = config.get("kkmzUpdateConfig");
    }

    @After
    public void tearDown() throws Exception {
        config.put("kkmzUpdateConfig", release);
        AppTest.cleanUp();
    }

    /** The operator publishes a release (the server's kkmzUpdateConfig, as the JVM's Gson reads it). */
    private void publish(String versionCode, boolean useMarket) throws Exception {
        // Robolectric loads test classes through its own class loader, so JsonObject is taken from
        // the system class loader and filled reflectively; the server side reads the config with
        // the JVM's Gson, and an object from the other loader would be a different class to it.
        Class<?> json = Class.forName(JsonObject.class.getName(), true, ClassLoader.getSystemClassLoader());
        Object value = json.getConstructor().newInstance();
        json.getMethod("addProperty", String.class, String.class).invoke(value, "fileName", "kkmz_" + versionCode + ".0.apk");
        json.getMethod("addProperty", String.class, String.class).invoke(value, "url", "http://static.example/app/kkmz_" + versionCode + ".0.apk");
        // The version code is stored as a string; for example "2" goes with the file kkmz_2.0.apk
        // named above.
        json.getMethod("addProperty", String.class, String.class).invoke(value, "versionCode", versionCode);
        json.getMethod("addProperty", String.class, String.class).invoke(value, "msg", "1.新增走路领金币\n2.修复已知问题");
        // The Boolean overload of addProperty is looked up explicitly; true sends the start to the
        // market page instead of the in-app download.
        json.getMethod("addProperty", String.class, Boolean.class).invoke(value, "useMarket", useMarket);
        config.put("kkmzUpdateConfig", value);
    }

    @Test
    public void theSameVersionIsTheLatestInAboutUs() throws Exception {
        // No publish here, so the server's own entry is checked against the app's version.
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        about.findViewById(R.id.app_updata).performClick();
        waitFor("the answer", () -> "当前已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        // A current version starts no screen, only the toast.
        assertTrue(AppTest.started(about).isEmpty());
    }

    @Test
    public void aNewerVersionIsOfferedAtTheStartAndDownloadedToInstall() throws Exception {
        publish("2", false);
        MainActivity main = AppTest.startMain().get();
        // The offer starts only after the server's config arrives, so it is awaited.
        Intent offer = nextAfterServer(main);
        assertEquals(UpDateNewActivity.class.getName(), screen(offer));
        assertEquals("kkmz_2.0.apk", offer.getStringExtra("fileName"));
        assertEquals("http://static.example/app/kkmz_2.0.apk", offer.getStringExtra("url"));

        // Opening the offer shows its dialog with the release message.
        UpDateNewActivity update = open(offer);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.新增走路领金币\n2.修复已知问题", ((TextView) dialog.findViewById(R.id.new_version_msg)).getText().toString());
        // Starting the download shows the progress area at once.
        dialog.findViewById(R.id.download_new_version).performClick();
        assertEquals(View.VISIBLE, update.findViewById(R.id.up_lin).getVisibility());
        // The screen finishes once the download completes and the installer is started.
        waitFor("the installer", () -> update.isFinishing());
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.progressBar)).getProgress());
        assertEquals("100%", text(update, R.id.text_progress));
        // The install intent views the downloaded file through the app's file provider, with the
        // package-archive type.
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().startsWith("content://com.zenratix.kankan.fileprovider/")
                && install.getData().toString().endsWith("/kkmz_2.0.apk"));
    }

    @Test
    public void aNewerVersionInTheMarketOpensTheMarketAndCancelClosesTheOffer() throws Exception {
        publish("3", true);
        MainActivity main = AppTest.startMain().get();
        // Other starts may come first, so each poll takes the next started intent until one names
        // the market page.
        waitFor("the market page", () -> {
            Intent market = shadowOf(main).getNextStartedActivity();
            return market != null && "market://details?id=com.zenratix.kankan".equals(market.getDataString());
        });
        // the in-app offer, cancelled
        UpDateNewActivity update = Robolectric.buildActivity(UpDateNewActivity.class, new Intent(main, UpDateNewActivity.class)
                .putExtra("fileName", "kkmz_3.0.apk").putExtra("msg", "新版本").putExtra("url", "http://static.example/app/kkmz_3.0.apk")).setup().get();
        // Cancelling the offer's dialog closes the offer screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_download_new_version).performClick();
        assertTrue(update.isFinishing());
    }
}
