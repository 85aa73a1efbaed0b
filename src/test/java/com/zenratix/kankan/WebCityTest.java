/*
 * Tests the city chooser screen. The first test opens it from the home screen's weather address
 * and checks two things: tapping a letter scrolls the city list to that letter, and the locate
 * button returns the address's city. The second test removes the hot-city entry from the running
 * server's configuration and checks that the chooser shows its built-in hot cities instead. That
 * test puts the entry back in a finally block, so later tests find the server configuration
 * unchanged.
 */
package com.zenratix.kankan;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.activity.ChooseAddressActivity;
import com.zenratix.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city chooser's letter bar, locating, and the hot cities without the server's list. */
@RunWith(RobolectricTestRunner.class)
public class WebCityTest {

    /**
     * JUnit runs this before each test, so each test starts from the shared preparation.
     */
    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    /**
     * JUnit runs this after each test, whether it passed or failed, so the shared cleanup always
     * happens.
     */
    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** The running server's named configuration values (navigate/get/config), read and changed where the server runs. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> serverConfig() throws Exception {
        // The class is loaded by name through the system class loader rather than the test's own
        // loader. This reaches the class, and its static store, as that loader holds it, not a
        // copy a different loader could give.
        Class<?> server = Class.forName(LocalServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        // store() is static, since it is invoked with a null receiver. config is then read as a
        // public field of the returned object, and the unchecked cast takes that field to be a Map
        // keyed by strings.
        Object store = server.getMethod("store").invoke(null);
        return (Map<String, Object>) store.getClass().getField("config").get(store);
    }

    @Test
    public void theLetterBarJumpsAndLocatingChoosesTheCityOfTheAddress() throws Exception {
        MainActivity main = AppTest.startMain().get();
        // Waiting until the address reads 上海市 makes sure the home screen has placed the phone
        // before the chooser opens, because the locate step below must return this same city.
        waitFor("the place of the address", () -> text(main, R.id.home_weather_address).trim().equals("上海市"));
        main.findViewById(R.id.home_weather_address).performClick();
        // The click only records a start-for-result in the shadow. The chooser is then built by
        // hand from that recorded intent, so it gets whatever extras the home screen put in.
        Intent choose = shadowOf(main).getNextStartedActivityForResult().intent;
        ChooseAddressActivity chooser = Robolectric.buildActivity(ChooseAddressActivity.class, choose).setup().get();
        // The lists are read only after this pause, once the chooser has had time to fill them.
        AppTest.idle(100);

        // the letters A…Z (no I, O, U, V): H jumps to the cities under H
        RecyclerView letters = chooser.findViewById(R.id.choose_py);
        RecyclerView cities = chooser.findViewById(R.id.choose_view);
        // 22 is 26 letters minus the four skipped ones. H is at index 7 (A through H), because the
        // first skipped letter, I, comes after it.
        assertEquals(22, letters.getAdapter().getItemCount());
        assertEquals("H", text(item(letters, 7), R.id.py_text));
        item(letters, 7).performClick();
        AppTest.idle(100);
        // After the jump, row 7 of the city list is both the first visible row and a row that
        // reads H, so the list carries the letters among its cities.
        assertEquals(7, ((LinearLayoutManager) cities.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("H", text(item(cities, 7), R.id.address));

        // 定位: no satellite fix here, so the city of the address (the server's IP place)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The location permissions were granted just above, so the click goes on to locate. With
        // no fix available, it answers with the home address's city.
        chooser.findViewById(R.id.choose_address_location).performClick();
        // The chooser closes itself, returning result code 12 and the same city in both extras.
        assertTrue(chooser.isFinishing());
        assertEquals(12, shadowOf(chooser).getResultCode());
        assertEquals("上海市", shadowOf(chooser).getResultIntent().getStringExtra("choose_city"));
        assertEquals("上海市", shadowOf(chooser).getResultIntent().getStringExtra("choose_address"));
    }

    @Test
    public void withoutTheServersListTheHotCitiesAreTheAppsOwn() throws Exception {
        Map<String, Object> config = serverConfig();
        // remove returns the earlier value, or null if the key was absent. The value is kept so
        // the finally block can restore it, and if the key was absent, null is stored back under
        // it.
        Object hot = config.remove("kksh_hot_city");
        try {
            // The main screen is started but not awaited. The chooser is built directly with a
            // home_address extra instead of through a click.
            AppTest.startMain();
            ChooseAddressActivity chooser = Robolectric.buildActivity(ChooseAddressActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity.class).putExtra("home_address", "上海市")).setup().get();
            RecyclerView hotCities = chooser.findViewById(R.id.hot_city_view);
            // Lets the hot-city load finish before the adapter is read.
            AppTest.settle(500);
            // hot_city.txt's order, 西安 eighth (the server's list would have 南京)
            String[] own = {"北京", "成都", "广州", "杭州", "上海", "深圳", "武汉", "西安"};
            // The count is checked first, then each row in order, so a missing, extra or reordered
            // city fails the test.
            assertEquals(own.length, hotCities.getAdapter().getItemCount());
            for (int i = 0; i < own.length; i++) {
                assertEquals(own[i], text(item(hotCities, i), R.id.hot_city_item));
            }
            // Row 1 reads 成都, but the result carries the full city name and its province rather
            // than the short label the row shows.
            item(hotCities, 1).performClick();
            assertEquals("成都市", shadowOf(chooser).getResultIntent().getStringExtra("choose_city"));
            assertEquals("四川省", shadowOf(chooser).getResultIntent().getStringExtra("choose_address"));
        } finally {
            // This runs even when an assertion above fails, so the entry is never left missing for
            // the tests that follow.
            config.put("kksh_hot_city", hot);
        }
    }
}
