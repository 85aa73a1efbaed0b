/*
 * Checks 认证记录查询, reached from Home through the 民政查询 hub, against the server the tests prepare.
 * records and queries lead to the screen, row finds a list row by the name it shows, and
 * openFilter opens the 筛选 popup and waits for its five verify types from the server. One test
 * applies filters and reads back what the server returns, including empty results. The other stops
 * com.zenratix.server.LocalServer to make the load fail, restarts it, renews the token through
 * OtherUtils.notLogin and retries with a tap.
 */
package com.zenratix.kankan;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.activity.MinZhengQueryActivity;
import com.zenratix.mvpactiviyt.CivilAffairsQuery;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 业务查询: the user's verification records with their status, and the filter the server applies. */
@RunWith(RobolectricTestRunner.class)
public class CivilRecordQueryTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** Logged in as 张明, Home → 民政查询 → 认证记录查询. */
    static CivilAffairsQuery records() throws Exception {
        // Shares its route with the second test, which needs the hub before the record screen
        // opens.
        MinZhengQueryActivity hub = queries();
        hub.findViewById(R.id.record_layout).performClick();
        // get(0) is the click's intent, because queries drained earlier ones.
        return CivilAffairsTest.open(AppTest.started(hub).get(0), CivilAffairsQuery.class);
    }

    /** Logged in as 张明, Home → 民政查询. */
    private static MinZhengQueryActivity queries() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        RecyclerView top = main.findViewById(R.id.homefg_rv);
        // Waiting for item 2 to read 民政查询 keeps the click from hitting the menu before the
        // server's entries replace it.
        waitFor("the home menu", () -> text(item(top, 2), R.id.home_top_main_text).equals("民政查询"));
        // Drains started intents so the hub's intent is the first one after the click.
        AppTest.started(main);
        item(top, 2).performClick();
        return CivilAffairsTest.open(AppTest.started(main).get(0), MinZhengQueryActivity.class);
    }

    /** The row of the list showing a name, or null. */
    static View row(RecyclerView list, String name) {
        // Returns the first row whose username equals the name exactly, or null, so callers can
        // poll until it appears.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(item(list, i), R.id.record_query_username).equals(name)) {
                return item(list, i);
            }
        }
        return null;
    }

    @Test
    public void theRecordsShowTheirStatusAndTheFilterIsAppliedByTheServer() throws Exception {
        CivilAffairsQuery screen = records();
        RecyclerView list = screen.findViewById(R.id.record_query_show);
        // Both rows must be present. Their order in the list is not relied on.
        waitFor("张明's records", () -> list.getAdapter() != null && row(list, "王秀英") != null && row(list, "张明") != null);
        View wang = row(list, "王秀英");
        assertEquals("认证审核中", text(wang, R.id.recordcode));
        // The ID number comes back masked with stars.
        assertEquals("1101**********3028", text(wang, R.id.record_query_idnum));
        assertEquals("养老金领取", text(wang, R.id.record_query_verifyType));
        assertEquals("北京市朝阳区", text(wang, R.id.record_query_address));
        assertEquals("认证成功", text(row(list, "张明"), R.id.recordcode));

        // 王秀英's records of 养老金领取 under review
        View menu = openFilter(screen);
        ((EditText) menu.findViewById(R.id.filter_idnum)).setText(CivilAffairsTest.WANG);
        RecyclerView types = menu.findViewById(R.id.record_type_rv);
        // 高龄津贴 starts selected, so the next two clicks add 养老金领取 and then drop 高龄津贴, leaving one
        // type.
        assertEquals("高龄津贴", text(item(types, 0), R.id.record_type_item_txt));   // chosen at first
        item(types, 1).findViewById(R.id.record_type_item_txt).performClick();       // + 养老金领取
        AppTest.idle(100);
        item(types, 0).findViewById(R.id.record_type_item_txt).performClick();       // − 高龄津贴
        AppTest.idle(100);
        RecyclerView results = menu.findViewById(R.id.record_result_rv);
        item(results, 3).findViewById(R.id.record_result_item_txt).performClick();   // 审核中
        AppTest.idle(100);
        // Confirm sends the number, type and result. The server's answer holds a single row.
        menu.findViewById(R.id.filter_yes).performClick();
        waitFor("the filtered records", () -> list.getAdapter().getItemCount() == 1 && row(list, "王秀英") != null);

        // 王秀英 has no record of 高龄津贴: the no-data image
        menu = openFilter(screen);
        ((EditText) menu.findViewById(R.id.filter_idnum)).setText(CivilAffairsTest.WANG);
        // The reopened filter is confirmed with only the number and its default type. Clearing
        // toasts first lets 无数据 be matched to this request.
        ShadowToast.reset();
        menu.findViewById(R.id.filter_yes).performClick();
        waitFor("no records", () -> screen.findViewById(R.id.nodataimg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());

        // her 养老金领取 records, 成功 picked in the 认证结果 field: none, hers is under review
        menu = openFilter(screen);
        ((EditText) menu.findViewById(R.id.filter_idnum)).setText(CivilAffairsTest.WANG);
        types = menu.findViewById(R.id.record_type_rv);
        item(types, 1).findViewById(R.id.record_type_item_txt).performClick();
        AppTest.idle(100);
        item(types, 0).findViewById(R.id.record_type_item_txt).performClick();
        AppTest.idle(100);
        // The 认证结果 field opens its own popup list, and choice 0 is 成功, as the assert checks.
        menu.findViewById(R.id.filter_recordresult).performClick();
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_lv);
        // Gives the popup time to fill before its first item is clicked.
        AppTest.idle(100);
        choices.performItemClick(null, 0, 0);
        assertEquals("成功", text(menu, R.id.filter_recordresult));
        ShadowToast.reset();
        menu.findViewById(R.id.filter_yes).performClick();
        // No rows here either, seen only through the 无数据 toast.
        waitFor("no records", () -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutTheServerTheRecordsFailAndATapLoadsThemAgain() throws Exception {
        MinZhengQueryActivity hub = queries();
        // Stopping the server makes the first load fail. The finally block restarts it even if the
        // wait times out, so the next test has a server.
        com.zenratix.server.LocalServer.stop();
        CivilAffairsQuery screen;
        try {
            hub.findViewById(R.id.record_layout).performClick();
            screen = CivilAffairsTest.open(AppTest.started(hub).get(0), CivilAffairsQuery.class);
            waitFor("the failure", () -> text(screen, R.id.text).equals("加载失败，点击重试"));
        } finally {
            com.zenratix.server.LocalServer.ensureStarted();
        }
        // the server started afresh: the app gets a new token, as it does when the server says 700
        String token = Constans.TOKEN;
        // notLogin fetches a new token. The wait ends only once Constans.TOKEN differs from the
        // value saved before the call.
        OtherUtils.notLogin(screen);
        waitFor("a new token", () -> !token.equals(Constans.TOKEN));
        ((View) screen.findViewById(R.id.text).getParent()).performClick();
        RecyclerView list = screen.findViewById(R.id.record_query_show);
        waitFor("the records", () -> list.getAdapter() != null && row(list, "张明") != null);
        assertEquals(View.GONE, ((View) screen.findViewById(R.id.text).getParent()).getVisibility());
    }

    /** 筛选: the filter under the title, once its types have come from the server. */
    static View openFilter(CivilAffairsQuery screen) {
        screen.findViewById(R.id.filter_query).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View menu = popup.getContentView();
        RecyclerView types = menu.findViewById(R.id.record_type_rv);
        // Waits for all five types and for index 4 to be bound, so callers can click any of them.
        waitFor("the verify types", () -> types.getAdapter() != null && types.getAdapter().getItemCount() == 5
                && item(types, 4) != null);
        // A short idle lets the popup settle before callers start clicking.
        AppTest.idle(100);
        return menu;
    }
}
