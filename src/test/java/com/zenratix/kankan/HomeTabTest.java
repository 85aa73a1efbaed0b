/*
 * Robolectric tests drive MainActivity's Home tab against the local server, logged in or out, and
 * check what it shows and which screens its taps open. Each test waits with waitFor until the
 * server's answers have filled the views. Only then does it click and compare the intents that
 * were started. AppTest.prepare and AppTest.cleanUp bracket every test, so no screen or login
 * carries over. Robolectric starts no activity by itself, so the city-chooser test builds
 * ChooseAddressActivity from the recorded intent and hands its result back to MainActivity by
 * hand.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.activity.ChooseAddressActivity;
import com.zenratix.activity.DisecoverActivity;
import com.zenratix.activity.MinZhengQueryActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.web.NewsWebView;
import com.zenratix.web.WXPayWebActivity;

import org.junit.After;
import org.junit.Before;
import com.zenratix.server.LocalServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: weather header and city chooser, the server's menu grids, headlines and notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every test starts from the same app and server state that
        // AppTest sets up.
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        // Undoes what prepare set up, so the next test sees none of this test's screens or login.
        AppTest.cleanUp();
    }


    @Test
    public void weatherOfTheCityFromTheIpThenOfTheChosenCity() {
        // startMain gives a controller for MainActivity without logging in, and get() returns the
        // running activity.
        MainActivity main = AppTest.startMain().get();
        // the server places 127.0.0.1 in 上海市; its weather there
        waitFor("the weather", () -> text(main, R.id.home_weather_tem).equals("多云 12℃"));
        // trim() keeps padding around the city label from affecting the comparison.
        assertEquals("上海市", text(main, R.id.home_weather_address).trim());

        main.findViewById(R.id.home_weather_address).performClick();
        // Tapping the city label starts the chooser for a result. This takes that request off
        // Robolectric's queue, and the same intent is needed later to deliver the result.
        Intent choose = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChooseAddressActivity.class.getName(), choose.getComponent().getClassName());
        // Robolectric does not launch the started screen, so the chooser is built from that intent
        // and taken through its lifecycle here.
        ChooseAddressActivity chooser = Robolectric.buildActivity(ChooseAddressActivity.class, choose).setup().get();
        assertEquals("上海市", text(chooser, R.id.current_address));
        // hot cities from the server's config (its eighth is 南京, the app's own list has 西安)
        RecyclerView hot = chooser.findViewById(R.id.hot_city_view);
        // item(hot, 7) is the eighth row, because indexes start at 0. Requiring eight rows and
        // that name together shows the list is the server's config and not the app's own list.
        waitFor("the hot cities", () -> hot.getAdapter().getItemCount() == 8 && text(item(hot, 7), R.id.hot_city_item).equals("南京"));

        ((EditText) chooser.findViewById(R.id.search_address)).setText("杭");
        // Lets the search react to the typed character before its results are read.
        AppTest.idle(100);
        RecyclerView found = chooser.findViewById(R.id.search_view);
        assertEquals("杭州市/浙江省", text(item(found, 0), R.id.search_city));
        item(found, 0).performClick();
        // Choosing a search result closes the chooser.
        assertTrue(chooser.isFinishing());
        // 12 is the result code the chooser sets on a pick, and it is passed back unchanged below.
        assertEquals(12, shadowOf(chooser).getResultCode());

        // receiveResult calls MainActivity's result handling with the chooser's intent, which is
        // what makes Home load the chosen city's weather.
        shadowOf(main).receiveResult(choose, 12, shadowOf(chooser).getResultIntent());
        waitFor("the chosen city's weather", () -> text(main, R.id.home_weather_tem).equals("晴 10℃"));
        assertEquals("杭州市", text(main, R.id.home_weather_address).trim());
    }

    @Test
    public void menuGridsComeFromTheServerAndATapOpensItsScreen() throws Exception {
        // Logged in, so the entries that need a login open their screens and not the login.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        RecyclerView top = main.findViewById(R.id.homefg_rv);
        RecyclerView centre = main.findViewById(R.id.homefg_rv1);
        RecyclerView bottom = main.findViewById(R.id.home_bottom_view);
        // The three grids fill from separate answers, so the test waits on the top grid's fourth
        // entry and the counts of the other two together.
        waitFor("the server's menus", () -> text(item(top, 3), R.id.home_top_main_text).equals("津贴查询")
                && centre.getAdapter().getItemCount() == 8 && bottom.getAdapter().getItemCount() == 2);
        // 听听 needs a newer app version than this one, so the centre grid has 8 of the 9 entries
        assertEquals("发现", text(item(centre, 7), R.id.center_title));

        item(top, 2).performClick();           // type 1: the route 民政查询
        item(centre, 7).performClick();        // type 2: a screen by class name
        main.findViewById(R.id.title_bar_image).performClick();  // type 3: a web page
        // AppTest.started lists the intents in the order they were started, so indexes 0 to 2
        // match the three taps above.
        List<Intent> opened = AppTest.started(main);
        assertEquals(MinZhengQueryActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(DisecoverActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(WXPayWebActivity.class.getName(), opened.get(2).getComponent().getClassName());
        assertEquals("万年历", opened.get(2).getStringExtra("titlebarName"));
        // The web page entry passes its title and address as the titlebarName and url extras.
        assertEquals("https://h5.example/appH5/calendar/#/", opened.get(2).getStringExtra("url"));
    }

    @Test
    public void loggedOutAMenuEntryThatNeedsLoginOpensTheLogin() {
        MainActivity main = AppTest.startMain().get();
        RecyclerView top = main.findViewById(R.id.homefg_rv);
        // Waits on the same entry that is tapped next, so the grid is filled before the click.
        waitFor("the server's menus", () -> text(item(top, 3), R.id.home_top_main_text).equals("津贴查询"));
        // The fourth top entry needs a login, so while logged out the tap opens LoginActivity
        // instead of its screen.
        item(top, 3).performClick();
        assertEquals(LoginActivity.class.getName(), AppTest.started(main).get(0).getComponent().getClassName());
    }

    @Test
    public void headlinesFromTheServerOpenTheirPage() {
        MainActivity main = AppTest.startMain().get();
        ViewFlipper headlines = main.findViewById(R.id.home_help_banner);
        // The flipper gets one TextView per headline, six from the server.
        waitFor("the headlines", () -> headlines.getChildCount() == 6);
        assertEquals("[新闻]  民政部部署做好今冬明春困难群众基本生活保障工作", ((TextView) headlines.getChildAt(0)).getText().toString());
        // A tap on the flipper opens the page of the headline that is showing, here the first one.
        headlines.performClick();
        Intent page = AppTest.started(main).get(0);
        assertEquals(NewsWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("http://kk.example/news/detail?id=101", page.getStringExtra("url"));
    }

    @Test
    public void loggedInARecentNoticeShowsTheNoticesPage() throws Exception {
        // Restarting the server restarts the clock its seed notices count from. That keeps the
        // relative times checked below at fixed values.
        LocalServer.reset();   // the seed notices' times count from the server's start
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        // the news page makes way for the notices page, whose views are then in the Home tab
        waitFor("the notices", () -> main.findViewById(R.id.home_mid_record_name) != null
                && text(main, R.id.home_mid_record_name).equals("您的民政认证已通过"));
        // The notices page's views sit in the Home tab's view tree, so they are looked up from the
        // root view of a view known to be there.
        android.view.View notices = main.findViewById(R.id.user_data_rl).getRootView();
        // The two notices are 40 minutes and 2 hours older than the server's start, and the app
        // shows those ages relative to now.
        assertEquals("40分钟之前", text(notices, R.id.record_time_ss));
        assertEquals("您有一条认证记录正在审核中", text(notices, R.id.home_mid_record_name1));
        assertEquals("2小时之前", text(notices, R.id.record_time_ss1));
    }
}
