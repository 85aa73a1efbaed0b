package com.zenratix.kankan;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenratix.activity.DianPingActivity;
import com.zenratix.activity.GovernmentNewActivity;
import com.zenratix.web.DianPingWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static com.zenratix.kankan.WebRoutingTest.next;
import static com.zenratix.kankan.WebRoutingTest.open;
import static com.zenratix.kankan.WebRoutingTest.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 附近美食, the nearby shops of the open-API replacement (session, search by location with paging, detail). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CivilBaseDataTest.ShadowPlaceGeocoder.class)
public class WebDianPingTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // a device answers ANDROID_ID from Settings.System too (the key moved to Secure); Robolectric's System table has none
        android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "9f3c2a71b4d8e605");
    }

    @After
    public void tearDown() throws Exception {
        CivilBaseDataTest.ShadowPlaceGeocoder.place = null;
        AppTest.cleanUp();
    }

    @Test
    public void nearbyShopsPageByPageAndAShopsPage() throws Exception {
        AppTest.startMain();
        // the phone is at people's square, Shanghai; nothing has located it yet, so 附近美食 does
        CivilBaseDataTest.deviceIn("上海市", "上海市", "黄浦区", "人民大道", 31.2304, 121.4737);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        GovernmentNewActivity gov = Robolectric.buildActivity(GovernmentNewActivity.class).setup().get();
        RecyclerView tiles = gov.findViewById(R.id.gov_top_view);
        waitFor("the server's tiles", () -> text(item(tiles, 1), R.id.gov_top_title).equals("附近美食"));
        item(tiles, 1).performClick();
        DianPingActivity shops = open(next(gov));

        RecyclerView list = shops.findViewById(R.id.dianping_rv);
        // the first page: the 25 nearest of the 27 shops within reach (the Beijing ones are not), nearest first
        waitFor("the nearest shops", () -> list.getAdapter().getItemCount() == 25
                && text(item(list, 0), R.id.shop_name).equals("老上海本帮菜(人民广场店)"));
        assertEquals("评分3.6", text(item(list, 0), R.id.rating));
        assertEquals("人均消费30", text(item(list, 0), R.id.price));
        assertEquals("上海市黄浦区南京东路10号", text(item(list, 0), R.id.address));
        waitFor("the second shop", () -> text(item(list, 1), R.id.shop_name).equals("小杨生煎(南京东路店)"));

        // a shop opens its page
        item(list, 0).performClick();
        Intent page = next(shops);
        assertEquals(DianPingWebView.class.getName(), screen(page));
        DianPingWebView shop = open(page);
        assertEquals("店铺信息", text(shop, R.id.myweb_title_name));
        assertEquals("https://openapi.dianping.com/shop/dp300100.html", shadowOf((WebView) shop.findViewById(R.id.myweb_web)).getLastLoadedUrl());

        // pulling up at the page's end loads the next page: the two shops left, after the rows shown
        list.scrollToPosition(24);
        waitFor("the page's last shop", () -> !text(item(list, 24), R.id.shop_name).isEmpty());
        String last = text(item(list, 24), R.id.shop_name);
        ((TwinklingRefreshLayout) shops.findViewById(R.id.dianping_refreshLayout)).startLoadMore();
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 27);
        AppTest.idle(100);
        assertEquals(last, text(item(list, 24), R.id.shop_name));
        list.scrollToPosition(26);
        waitFor("the farthest shop", () -> text(item(list, 26), R.id.shop_name).equals("夜上海(徐家汇店)"));
    }

    @Test
    public void pullingDownReloadsTheFirstPage() throws Exception {
        AppTest.startMain();
        CivilBaseDataTest.deviceIn("上海市", "上海市", "黄浦区", "人民大道", 31.2304, 121.4737);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        DianPingActivity shops = Robolectric.buildActivity(DianPingActivity.class).setup().get();
        RecyclerView list = shops.findViewById(R.id.dianping_rv);
        TwinklingRefreshLayout layout = shops.findViewById(R.id.dianping_refreshLayout);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 25);
        layout.startLoadMore();
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 27);
        // pulling down shows the first page again; pulling up then adds the second page once
        layout.startRefresh();
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 25);
        layout.startLoadMore();
        AppTest.settle(1000);
        assertEquals(27, list.getAdapter().getItemCount());
    }
}
