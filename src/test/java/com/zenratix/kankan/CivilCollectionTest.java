/*
 * Drives the civil collection flow and the certification-record list through real activities under
 * Robolectric, against the server the tests prepare. Each test runs between AppTest.prepare and
 * AppTest.cleanUp. The helper pick opens a field's popup list, waits for a new popup to show,
 * clicks the matching entry and checks that the field took it. The first test walks the name and
 * ID screen, then the type and address screen, then looks the person up through CivilAffairsTest
 * to show the server stored them. The second test checks one province's records through load-more,
 * refresh and province switches.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenratix.activity.CertificationRecordActivity;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.mvpactiviyt.CivilAffairs;
import com.zenratix.mvpactiviyt.CivilCollection;
import com.zenratix.mvpactiviyt.CollectionTypeChecke;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 民政采集 and the certification records: an authorised account adds a person with a type and a
 * five-level address to the library, who can then be verified; the records of a province, refreshed,
 * paged and switched to another province.
 */
@RunWith(RobolectricTestRunner.class)
public class CivilCollectionTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the state AppTest.prepare builds and
        // does not depend on the order tests run in.
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this even when a test fails, so a failed test's state does not leak into the
        // next one.
        AppTest.cleanUp();
    }

    /** Picks an entry of the list a field of the collection screen opens (the server's list for it). */
    static void pick(CollectionTypeChecke screen, int fieldId, String entry) {
        // The popup showing before the click is remembered so the wait below can tell the field's
        // own list apart from an older popup that is still the latest.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        screen.findViewById(fieldId).performClick();
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the popup it found back to this method.
        PopupWindow[] menu = new PopupWindow[1];
        // Polls until the latest popup differs from the earlier one and is showing, because the
        // list may arrive after the click returns.
        waitFor("the list for " + entry, () -> (menu[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != before
                && menu[0].isShowing());
        ListView list = menu[0].getContentView().findViewById(R.id.menu_lv);
        // Items are matched by toString, so entry must equal the displayed text exactly; the first
        // match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(entry)) {
                // The click passes a null view and the position as the id. The assert below then
                // checks that the field shows the chosen entry.
                list.performItemClick(null, i, i);
                AppTest.idle(100);
                assertEquals(entry, ((EditText) screen.findViewById(fieldId)).getText().toString());
                return;
            }
        }
        // Reached only when no item matched, so the test fails here with the entry's name rather
        // than at a later step.
        throw new AssertionError(entry + " is not in the list");
    }

    @Test
    public void anAuthorisedAccountAddsAPersonWhoCanThenBeVerified() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        // Selects the fourth tab (index 3) and gives the UI time to settle before its entry is
        // clicked.
        AppTest.idle(500);
        // The result is discarded to drain earlier started intents, so started(main) after the
        // click returns only what that click launched.
        AppTest.started(main);
        main.findViewById(R.id.civil_collection).performClick();
        CivilCollection start = CivilAffairsTest.open(AppTest.started(main).get(0), CivilCollection.class);
        // With the name empty, Next is refused with the empty-name toast before the ID number is
        // checked.
        start.findViewById(R.id.civil_collection_next).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) start.findViewById(R.id.civil_collection_name)).setText("何建华");
        ((EditText) start.findViewById(R.id.civil_collection_edit)).setText("440106197005150314");
        // This number is refused as invalid. The next one, which differs only in its last
        // character, is accepted.
        start.findViewById(R.id.civil_collection_next).performClick();
        assertEquals("身份证号不合法", ShadowToast.getTextOfLatestToast());
        ((EditText) start.findViewById(R.id.civil_collection_edit)).setText("440106197005150313");
        start.findViewById(R.id.civil_collection_next).performClick();
        // The accepted name and number reach the next screen as the username and idnum extras.
        Intent next = AppTest.started(start).get(0);
        assertEquals("何建华", next.getStringExtra("username"));
        assertEquals("440106197005150313", next.getStringExtra("idnum"));

        CollectionTypeChecke screen = CivilAffairsTest.open(next, CollectionTypeChecke.class);
        // Committing before anything is chosen is refused with the prompt to pick a type.
        screen.findViewById(R.id.collection_commit).performClick();
        assertEquals("请选择参保类型", ShadowToast.getTextOfLatestToast());
        AppTest.idle(100);
        // Fills the type, then the address from province down to village in this order, waiting
        // for each field's list.
        pick(screen, R.id.collectiontype, "低保");
        pick(screen, R.id.collectiontypeprovince, "广东省");
        pick(screen, R.id.collectiontypecity, "广州市");
        pick(screen, R.id.collectiontypecounty, "天河区");
        pick(screen, R.id.collectiontypetown, "五山街道");
        pick(screen, R.id.collectiontypevillage, "华工社区");
        screen.findViewById(R.id.collection_commit).performClick();
        // A successful commit is seen first as the screen finishing and then as its toast.
        waitFor("the collection", screen::isFinishing);
        assertEquals("采集成功", ShadowToast.getTextOfLatestToast());

        // the person is in the library now: 民政认证 finds them with the type and address collected
        CivilAffairs affairs = CivilAffairsTest.civilAffairs(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // A verification query for the same name and number passes a bean to the next screen. The
        // bean holds the stored type and the five address levels joined without separators: 广东省 +
        // 广州市 + 天河区 + 五山街道 + 华工社区.
        CivilAffairsTest.query(affairs, "何建华", "440106197005150313");
        Socail_civil_Bean bean = (Socail_civil_Bean) CivilAffairsTest.nextScreen(affairs).getSerializableExtra("socail_civil_bean");
        assertEquals("低保", bean.getCivilType());
        assertEquals("广东省广州市天河区五山街道华工社区", bean.getCivil_address());
    }

    @Test
    public void theRecordsOfAProvinceRefreshPageAndSwitch() throws Exception {
        // The returned handle is not used, because the record screen below is built directly
        // rather than reached from Home.
        AppTest.startLoggedIn(AppTest.PHONE_B, AppTest.PASSWORD_B);
        // a screen the server's menus open by its class name, with the province to show first
        CertificationRecordActivity screen = Robolectric.buildActivity(CertificationRecordActivity.class,
                new Intent().putExtra("default_province_name", "上海市")).setup().get();
        ListView list = screen.findViewById(R.id.certification_record_list);
        // Waits for exactly one row and for the title to show the province given in the extra.
        waitFor("李梅's records in 上海市", () -> list.getAdapter().getCount() == 1 && text(screen, R.id.record_titlebar_name).equals("上海市"));
        // getView with a null convertView inflates a fresh row, so its fields can be read without
        // the list being laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("冯淑珍", text(row, R.id.certification_name));
        // The ID comes back masked with stars between a kept prefix and suffix.
        assertEquals("310************80", text(row, R.id.certification_id));
        assertEquals("认证成功", text(row, R.id.certification_status));
        assertEquals("上海市徐汇区", text(row, R.id.certification_address));

        TwinklingRefreshLayout refresh = screen.findViewById(R.id.publish_list_refreshLayout);
        refresh.startLoadMore();   // no second page
        // Load-more with no further page ends with this toast, and the row count stays at one.
        waitFor("the end of the list", () -> "已没有更多数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
        // Clears the recorded toasts so this toast cannot satisfy a later check.
        ShadowToast.reset();
        refresh.startRefresh();
        // Refresh reloads the first page. settle waits for the reload, and the same single row
        // remains.
        AppTest.settle(500);
        assertEquals(1, list.getAdapter().getCount());

        // another province: none there
        screen.findViewById(R.id.record_open_layout).performClick();
        // The province picker is a dialog, and its choices sit in R.id.listview.
        ListView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        shadowOf(provinces).performItemClick(0);   // 北京市
        // A province with no records shows the no-data image, empties the list and takes the new
        // name in the title.
        waitFor("no records", () -> screen.findViewById(R.id.no_date_default_img).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("北京市", text(screen, R.id.record_titlebar_name));

        // a province the server has no records for at all keeps the one shown
        AppTest.idle(100);
        screen.findViewById(R.id.record_open_layout).performClick();
        provinces = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        shadowOf(provinces).performItemClick(25);   // 西藏自治区
        AppTest.settle(500);
        // When the server has nothing for the chosen province, the title keeps the previous one.
        assertEquals("北京市", text(screen, R.id.record_titlebar_name));
        screen.findViewById(R.id.no_date_default_img).performClick();   // again, from the first page
        AppTest.settle(500);
        // The reload started by tapping the image ends empty again, so the no-data image stays
        // visible.
        assertTrue(screen.findViewById(R.id.no_date_default_img).getVisibility() == View.VISIBLE);
    }
}
