/*
 * Exercises the Discover screen, the government and services screens and the home search under
 * Robolectric. It checks what their lists show once filled and which screen each entry starts.
 * Lists filled by server answers are awaited with waitFor; lists built locally need only a short
 * AppTest.idle. Every click is followed by next, which demands exactly one start since the
 * previous check, so an earlier AppTest.started call clears older starts. The search test also
 * checks that the history is kept in shared preferences and removed by the delete button.
 */
package com.zenratix.kankan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.activity.DisecoverActivity;
import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.activity.GovernmentNewActivity;
import com.zenratix.activity.HomeSearchActivity;
import com.zenratix.activity.MinZhengQueryActivity;
import com.zenratix.activity.OtherSocailResourceActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.event.InvokeMethod;
import com.zenratix.kankan.otheractivity.yaodouwang.PayOrderActivity;
import com.zenratix.web.MyWebView;
import com.zenratix.web.WXPayWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static com.zenratix.kankan.WebRoutingTest.next;
import static com.zenratix.kankan.WebRoutingTest.open;
import static com.zenratix.kankan.WebRoutingTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Discover sections, the government and 便民服务 screens, and the home search. */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    @Test
    public void discoverShowsItsSectionsAndTheirEntriesOpen() throws Exception {
        // Started logged out, so the certification entries below must lead to the login.
        MainActivity main = AppTest.startMain().get();
        AppTest.started(main);
        InvokeMethod.invokeHome(main, "mzmore");   // 更多
        DisecoverActivity discover = open(next(main));
        RecyclerView sections = discover.findViewById(R.id.discover_container);
        // The sections are built locally, so a short idle lets the RecyclerView lay out its items.
        AppTest.idle(100);
        String[] titles = {"看看认证", "生活便利", "交通出行"};
        // Expected entry counts per section, matched by index with the titles: 6, 4 and 3.
        int[] sizes = {6, 4, 3};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(item(sections, i), R.id.discover_container_item_txt));
            RecyclerView grid = item(sections, i).findViewById(R.id.discover_container_item_rv);
            assertEquals(sizes[i], grid.getAdapter().getItemCount());
        }
        RecyclerView civil = item(sections, 0).findViewById(R.id.discover_container_item_rv);
        RecyclerView travel = item(sections, 2).findViewById(R.id.discover_container_item_rv);
        assertEquals("民政认证", text(item(civil, 1), R.id.discover_item_txt));
        item(civil, 1).performClick();   // logged out: the 看看认证 entries need the login
        assertEquals(LoginActivity.class.getName(), screen(next(discover)));
        // Travel entries need no login; the first opens the bus-ticket web page with its title as
        // an extra.
        item(travel, 0).performClick();
        Intent bus = next(discover);
        assertEquals(MyWebView.class.getName(), screen(bus));
        assertEquals("汽车票", bus.getStringExtra("title"));
        RecyclerView life = item(sections, 1).findViewById(R.id.discover_container_item_rv);
        item(life, 1).performClick();   // 万年历: its title in the title bar
        WXPayWebActivity calendar = open(next(discover));
        assertEquals("万年历", text(calendar, R.id.titlebar_name));
    }

    @Test
    public void theServicesScreensShowTheServersGridAndTheBuiltInTiles() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        // Built directly with no intent; the login made above stays in effect for it.
        GovernmentNewActivity gov = Robolectric.buildActivity(GovernmentNewActivity.class).setup().get();
        // the hot tiles have no server menu: the four built-in ones, each opening its page (no WeChat here)
        RecyclerView hot = gov.findViewById(R.id.gov_hot_view);
        RecyclerView top = gov.findViewById(R.id.gov_top_view);
        // The top tiles come from the server, so both the count of eight and the first title are
        // awaited.
        waitFor("the server's tiles", () -> top.getAdapter().getItemCount() == 8 && text(item(top, 0), R.id.gov_top_title).equals("便民服务"));
        // The hot tiles are built in, so their count of four is fixed.
        assertEquals(4, hot.getAdapter().getItemCount());
        item(hot, 0).performClick();
        Intent allowance = next(gov);
        assertEquals(WXPayWebActivity.class.getName(), screen(allowance));
        assertEquals("高龄津贴", allowance.getStringExtra("titlebarName"));
        // With no payment app in the test environment, this button only shows the install toast.
        gov.findViewById(R.id.ess_click_button).performClick();
        assertEquals("请先安装微信或者支付宝!", ShadowToast.getTextOfLatestToast());

        // 便民服务: the server's grid; the title bar takes turns between today's weather and the check-in
        item(top, 0).performClick();
        // Tile 0 opens the services screen, whose grid again comes from the server.
        OtherSocailResourceActivity services = open(next(gov));
        RecyclerView grid = services.findViewById(R.id.other_resource_rv);
        // The grid's adapter is set only after the server answers, hence the null check before the
        // count of nine.
        waitFor("the server's grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 9
                && text(item(grid, 0), R.id.resourceitem_txt).equals("社保机构"));
        // The date line starts with the lunar date.
        assertTrue(text(services, R.id.week).startsWith("农历"));
        // The more button alternates between the check-in and the weather, so each turn is awaited
        // before its click and the screen it leads to is checked.
        waitFor("the check-in's turn", () -> text(services, R.id.more).equals("领取金币"));
        services.findViewById(R.id.more).performClick();
        assertEquals(Gold_MissionActivity.class.getName(), screen(next(services)));
        waitFor("the weather's turn", () -> text(services, R.id.more).equals("查看详情"));
        // The weather line reads month and day, then a low-to-high temperature range in which
        // either bound may be negative, then a description.
        assertTrue(text(services, R.id.weather), text(services, R.id.weather).matches("\\d+月\\d+日 -?\\d+℃~-?\\d+℃ .+"));
        services.findViewById(R.id.more).performClick();
        Intent weather = next(services);
        assertEquals(PayOrderActivity.class.getName(), screen(weather));
        assertEquals("天气", weather.getStringExtra("titlebarName"));
        // 社保机构 of the city the address is in (the Home tab's IP location: 上海市)
        item(grid, 0).performClick();
        Intent offices = next(services);
        assertEquals(MyWebView.class.getName(), screen(offices));
        // The city from the Home tab's location is passed as the city query parameter.
        assertEquals("http://h5.portal.example/appH5/government/lib/ssi.html?city=上海市", offices.getStringExtra("url"));
        item(grid, 7).performClick();   // a web page of the menu
        Intent welfare = next(services);
        assertEquals(WXPayWebActivity.class.getName(), screen(welfare));
        assertEquals("福利活动", welfare.getStringExtra("titlebarName"));
        // Closes the main screen started at the top of the test.
        main.finish();
    }

    @Test
    public void theSearchFiltersAsTypedOpensTheRowAndKeepsItsHistory() throws Exception {
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.home_tj_rv);
        RecyclerView activities = search.findViewById(R.id.home_hot_promotion_rv);
        ListView results = search.findViewById(R.id.search_lv);
        // All three lists fill from the server; the results adapter must also exist before typing
        // can filter.
        waitFor("the hot lists", () -> hot.getAdapter().getItemCount() == 4 && activities.getAdapter().getItemCount() == 3
                && results.getAdapter() != null && text(item(hot, 0), R.id.search_hot_tj_txt).equals("民政认证"));
        assertEquals(View.GONE, search.findViewById(R.id.home_search_container).getVisibility());   // no history yet
        // Hot rows are numbered from 1, and the first row's index is drawn in a different colour
        // from the fourth's.
        assertEquals("1", text(item(hot, 0), R.id.txt_index));
        assertEquals(0xffE81B16, ((TextView) item(hot, 0).findViewById(R.id.txt_index)).getCurrentTextColor());
        assertEquals(0xff4c4c4c, ((TextView) item(hot, 3).findViewById(R.id.txt_index)).getCurrentTextColor());

        // typing filters the server's entries; a row opens by its type and is kept in the history
        ((EditText) search.findViewById(R.id.home_search_et)).setText("民政");
        // Filtering happens after the text changes, so the three matching rows are awaited.
        waitFor("the filtered rows", () -> results.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, results.getVisibility());
        // The position of the query row is found by its text, since the order of the filtered rows
        // is not checked.
        int row = -1;
        for (int i = 0; i < 3; i++) {
            assertTrue(String.valueOf(results.getAdapter().getItem(i)).contains("民政"));
            if (results.getAdapter().getItem(i).equals("民政查询")) {
                row = i;
            }
        }
        // Clears earlier starts so that next sees only the row's screen.
        AppTest.started(search);
        shadowOf(results).performItemClick(row);
        assertEquals(MinZhengQueryActivity.class.getName(), screen(next(search)));
        RecyclerView history = search.findViewById(R.id.home_search_rv);
        // The history list refreshes after the click, so an idle comes before reading it.
        AppTest.idle(100);
        assertEquals(View.VISIBLE, search.findViewById(R.id.home_search_container).getVisibility());
        assertEquals(1, history.getAdapter().getItemCount());
        // A history entry opens the same screen as the row it came from.
        item(history, 0).performClick();
        assertEquals(MinZhengQueryActivity.class.getName(), screen(next(search)));

        // each row type: a screen by class (2), a web page (3)
        ((EditText) search.findViewById(R.id.home_search_et)).setText("");
        ((EditText) search.findViewById(R.id.home_search_et)).setText("计算器");
        // Clearing the text first gives a fresh filter; the calculator row is a web page type.
        waitFor("the calculator row", () -> results.getAdapter().getCount() == 1);
        shadowOf(results).performItemClick(0);
        Intent calculator = next(search);
        assertEquals(MyWebView.class.getName(), screen(calculator));
        assertEquals("https://h5.app.example/appH5/calculator/index.html", calculator.getStringExtra("url"));
        ((EditText) search.findViewById(R.id.home_search_et)).setText("更多");
        waitFor("the more row", () -> results.getAdapter().getCount() == 1);
        shadowOf(results).performItemClick(0);
        assertEquals(DisecoverActivity.class.getName(), screen(next(search)));
        AppTest.idle(100);
        // Three entries now, one each for the query, calculator and more rows.
        assertEquals(3, history.getAdapter().getItemCount());

        // Deleting hides the history container and removes the stored list.
        search.findViewById(R.id.home_search_del).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.home_search_container).getVisibility());
        // The history is stored under search_history in the home_search_txt preferences; after
        // deleting, the key is gone and the default null comes back.
        assertEquals(null, RuntimeEnvironment.getApplication().getSharedPreferences("home_search_txt", Context.MODE_PRIVATE)
                .getString("search_history", null));
    }

    @Test
    public void aWebPageInTheHistoryOpensAgain() throws Exception {
        // A web page row put in the history must reopen the same address from the history list.
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ListView results = search.findViewById(R.id.search_lv);
        // The results adapter is set only after the search entries arrive, so typing waits for it.
        waitFor("the search entries", () -> results.getAdapter() != null);
        ((EditText) search.findViewById(R.id.home_search_et)).setText("计算器");
        waitFor("the calculator row", () -> results.getAdapter().getCount() == 1);
        shadowOf(results).performItemClick(0);
        // Takes the first start so that the history click's start is checked on its own.
        next(search);
        // Lets the history list refresh before its first item is clicked.
        AppTest.idle(100);
        item(search.findViewById(R.id.home_search_rv), 0).performClick();
        Intent again = next(search);
        assertEquals(MyWebView.class.getName(), screen(again));
        assertEquals("https://h5.app.example/appH5/calculator/index.html", again.getStringExtra("url"));
    }
}
