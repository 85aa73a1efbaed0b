/*
 * Drives the prize list and prize detail screens of the running app against the local server, and
 * checks both the screens and the server's own prize records. Each test logs in as account A and
 * reaches the list through openPrizes, then picks a row by its position, so the tests depend on
 * the server's fixed order of ten records. The helpers build on one another: row scrolls a row
 * into place, openDetail clicks it and opens its detail, and after a claim serverPrize reads the
 * record the server now holds.
 */
package com.zenratix.kankan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.activity.BaoXianActivity;
import com.zenratix.activity.GoldPrizeActivity;
import com.zenratix.activity.GoldPrizeDetailActivity;
import com.zenratix.activity.LuckDrawActivity;
import com.zenratix.kankan.otheractivity.yaodouwang.PayOrderActivity;
import com.zenratix.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的奖品 and 奖品详情: the prizes won, and claiming each kind (cash to WeChat, gold, coupons, insurance, goods to an address). */
@RunWith(RobolectricTestRunner.class)
public class GoldPrizeTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // The server is restarted for each test because the tests change its records; the first
        // test claims a gift and expects the unclaimed count to drop from 8 to 7, which only holds
        // on fresh records.
        LocalServer.restart();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** 张明's prizes, from the draw page's 我的奖品 (newest first: gifts 24, 10, 12, 126, 18, 21, 22, 122, then two old ones). */
    static GoldPrizeActivity openPrizes() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        LuckDrawActivity draw = GoldLuckDrawTest.openLuckDraw(main);
        AppTest.started(draw);
        // The list is reached by running the draw page's "myPrize" script rather than by clicking
        // a view.
        GoldLuckDrawTest.js(GoldLuckDrawTest.page(draw), "myPrize");
        GoldPrizeActivity prizes = GoldAccountsTest.open(draw, GoldPrizeActivity.class);
        RecyclerView list = prizes.findViewById(R.id.prize_recycler);
        // Waits for all ten records, since callers index rows 0 to 9 and would read a wrong or
        // absent row on a list still loading.
        waitFor("the prizes", () -> list.getAdapter().getItemCount() == 10);
        return prizes;
    }

    static View row(GoldPrizeActivity prizes, int position) {
        RecyclerView list = prizes.findViewById(R.id.prize_recycler);
        // Scrolling first makes the list lay out the row at that position, because a RecyclerView
        // only has views for rows near the visible area; rows 8 and 9 are read this way.
        list.scrollToPosition(position);
        AppTest.idle(100);
        return item(list, position);
    }

    /** The detail screen of the prize at that position. */
    static GoldPrizeDetailActivity openDetail(GoldPrizeActivity prizes, int position) {
        // The same order is used for every screen change in these tests: started on the source
        // screen, then the click, then GoldAccountsTest.open for the screen the click starts.
        AppTest.started(prizes);
        row(prizes, position).performClick();
        GoldPrizeDetailActivity detail = GoldAccountsTest.open(prizes, GoldPrizeDetailActivity.class);
        AppTest.settle(300);
        return detail;
    }

    /** A field of a prize record the running server keeps. */
    static Object serverPrize(int recordId, String field) throws Exception {
        // The class is looked up through the system class loader rather than the loader this test
        // runs under, so the static list read is the one held by that loader's copy of the class;
        // passing true initializes the class if needed.
        Class<?> api = Class.forName("com.zenratix.server.GoldApi", true, ClassLoader.getSystemClassLoader());
        Field prizes = api.getDeclaredField("prizes");
        prizes.setAccessible(true);
        // Returns the named field of the first record whose recordId matches; field names are
        // given as the server spells them, such as "lotterStatus" and "expressAdress", and an
        // unknown name throws NoSuchFieldException out of the test.
        for (Object prize : (List<?>) prizes.get(null)) {
            Field id = prize.getClass().getDeclaredField("recordId");
            id.setAccessible(true);
            if (id.getInt(prize) == recordId) {
                Field value = prize.getClass().getDeclaredField(field);
                value.setAccessible(true);
                return value.get(prize);
            }
        }
        // Reached only when no record has that id, which fails the test with the id in its
        // message.
        throw new AssertionError("no prize " + recordId);
    }

    static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        // Registering a package under WeChat's package name makes the shadow package manager
        // report WeChat as installed; the cash, binding and withdrawal tests call this before the
        // step that needs it.
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theListShowsAllAndTheUnclaimedAndEachGiftOpensItsWay() throws Exception {
        GoldPrizeActivity prizes = openPrizes();
        assertEquals("我的奖品", text(prizes, R.id.title_name));
        // Eight of ten rows are unclaimed; rows 8 and 9 are the old ones, already paid or expired.
        assertEquals("未领取(8)", text(prizes, R.id.tab_two_text));
        assertEquals("居家棉拖鞋一双", text(row(prizes, 0), R.id.prize_detail_text));
        assertEquals("未领取", text(row(prizes, 0), R.id.prize_detail_count));
        assertEquals("3元微信红包", text(row(prizes, 1), R.id.prize_detail_text));
        assertEquals("发放成功", text(row(prizes, 8), R.id.prize_detail_count));
        assertEquals("奖品过期", text(row(prizes, 9), R.id.prize_detail_count));

        // The second tab filters the same adapter to the eight unclaimed rows, and the first tab
        // brings all ten back.
        prizes.findViewById(R.id.tab_two).performClick();
        RecyclerView list = prizes.findViewById(R.id.prize_recycler);
        assertEquals(8, list.getAdapter().getItemCount());
        AppTest.idle(100);
        prizes.findViewById(R.id.tab_one).performClick();
        assertEquals(10, list.getAdapter().getItemCount());

        // a goods gift opens its detail with the record
        GoldPrizeDetailActivity detail = openDetail(prizes, 0);
        assertEquals("奖品详情", text(detail, R.id.title_name));
        assertEquals("居家棉拖鞋", text(detail, R.id.prize_detail_name));
        assertEquals("立即领取", text(detail, R.id.prize_detail_button));

        // 体验金 (122) is claimed on the spot and opens its page; the list then counts one unclaimed less
        AppTest.idle(100);
        // Row 7 is gift 122, the 体验金: the click itself claims it and opens PayOrderActivity, with
        // no detail screen in between.
        row(prizes, 7).performClick();
        waitFor("the page", () -> shadowOf(prizes).peekNextStartedActivity() != null);
        Intent page = AppTest.started(prizes).get(0);
        assertEquals(PayOrderActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("体验金", page.getStringExtra("titlebarName"));
        // The url ends with account A's uid and phone number, so the page is opened for the
        // logged-in user.
        assertTrue(page.getStringExtra("url").endsWith("uid=10001&tel=13800138000"));
        waitFor("the new count", () -> text(prizes, R.id.tab_two_text).equals("未领取(7)"));
        assertEquals("已领取", serverPrize(508, "lotterStatus"));
    }

    @Test
    public void anUnclaimedPrizeShowsItsValidityAndAPaidOneItsTime() throws Exception {
        GoldPrizeActivity prizes = openPrizes();
        // Row 0 is unclaimed and shows its validity date; row 8, already paid, shows a time
        // without that prefix.
        assertTrue(text(row(prizes, 0), R.id.prize_detail_time).startsWith("有效期至"));
        assertFalse(text(row(prizes, 8), R.id.prize_detail_time).startsWith("有效期至"));
    }

    @Test
    public void goodsAskForACompleteAddressThenShipAndTheShareIsPaid() throws Exception {
        GoldPrizeDetailActivity detail = openDetail(openPrizes(), 3);
        assertEquals("夏季凉拖鞋", text(detail, R.id.prize_detail_name));
        // Row 3 is gift 126, the summer slippers; its claim button opens a delivery form as a
        // dialog.
        detail.findViewById(R.id.prize_detail_button).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("夏季凉拖鞋", text(form.getWindow().getDecorView(), R.id.goods_name));
        // gift 126 is a pair of slippers: its size is asked, and shown
        assertEquals(View.VISIBLE, form.findViewById(R.id.kuanshi_re).getVisibility());
        View confirm = form.findViewById(R.id.confirm_people_info);
        // Each confirm tap with one field still missing must show that field's message and keep
        // the form open; fill[i] then supplies exactly what expected[i] asks for, so the next tap
        // moves on. Trace: tap 1 shows "请选择款式!" and radio_nan is clicked, tap 2 shows "请选择您的鞋码!"
        // and 42 is entered, and after the sixth message the address detail is filled. Both arrays
        // must stay equal in length and in the form's check order.
        String[] expected = {"请选择款式!", "请选择您的鞋码!", "请填写合适的姓名!", "请输入11位的手机号!", "请选择您的所在地区!", "请正确填写详细地址!"};
        Runnable[] fill = {
                () -> form.findViewById(R.id.radio_nan).performClick(),
                () -> ((EditText) form.findViewById(R.id.kuanshi_nan_num)).setText("42"),
                () -> ((EditText) form.findViewById(R.id.people_name)).setText("王强"),
                () -> ((EditText) form.findViewById(R.id.people_phone)).setText("13712345678"),
                () -> pickArea(form),
                () -> ((EditText) form.findViewById(R.id.people_address_detail)).setText("天河路100号")};
        for (int i = 0; i < expected.length; i++) {
            AppTest.idle(100);
            confirm.performClick();
            String message = expected[i];
            waitFor(message, () -> message.equals(toast()));
            assertTrue(form.isShowing());
            fill[i].run();
        }
        // The area shown is the four picks of pickArea joined in order: province, city, county,
        // town.
        assertEquals("广东省广州市天河区石牌街道", text(form.getWindow().getDecorView(), R.id.people_address));
        AppTest.idle(100);
        confirm.performClick();
        assertFalse(form.isShowing());

        // the server ships it to that address; the screen says so and offers the share
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.to_wx_hy) != null);
        // The record takes the form's values: the address is the picked area followed by the
        // detail line, and the remark joins the chosen style and size, "男" and 42 giving "男,42".
        assertEquals("发放中", serverPrize(504, "lotterStatus"));
        assertEquals("王强", serverPrize(504, "expressName"));
        assertEquals("13712345678", serverPrize(504, "expressTelephone"));
        assertEquals("广东省广州市天河区石牌街道天河路100号", serverPrize(504, "expressAdress"));
        assertEquals("男,42", serverPrize(504, "remark"));
        assertEquals("发放中", text(detail, R.id.prize_detail_button));
        assertFalse(detail.findViewById(R.id.prize_detail_button).isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tixingfahuo).getVisibility());

        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.to_wx_hy).performClick();
        // The share pays its gold once, counted under "分享中奖", and closes the share dialog.
        waitFor("the share's gold", () -> GoldMissionTest.goldToday("分享中奖") == 1);
        assertFalse(share.isShowing());
    }

    /** The area picker: province, city, county, town, each list from the server. */
    private static void pickArea(Dialog form) {
        form.findViewById(R.id.people_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView places = picker.findViewById(R.id.address_list);
        String[][] steps = {{"上海市", "广东省"}, {"广州市", "深圳市"}, {"天河区"}, {"石牌街道", "五山街道"}};
        for (String[] step : steps) {
            // Waits until the list holds exactly this step's entries with step[0] first; a step's
            // second entry is only counted, never compared.
            waitFor("the places " + step[0], () -> places.getAdapter().getCount() == step.length
                    && places.getAdapter().getItem(0).equals(step[0]));
            // Only the province step picks index 1, so {"上海市", "广东省"} gives 广东省; every later step
            // picks index 0, giving 广州市, 天河区 and 石牌街道.
            int pick = step.length > 1 && step[0].equals("上海市") ? 1 : 0;
            if (step[0].equals("上海市")) {
                // the cities fail to come at first: the provinces stay, and the next tap is a province's again
                try {
                    // With the server stopped, the province tap's request for cities fails; the
                    // server is then started again, the list must still show the provinces, and
                    // the tap at the end of the loop picks 广东省 once more, this time loading its
                    // cities.
                    com.zenratix.server.LocalServer.stop();
                    places.getAdapter().getView(pick, null, places).performClick();
                    AppTest.settle(500);
                    com.zenratix.server.LocalServer.ensureStarted();
                } catch (Exception e) {
                    // Wrapped as an AssertionError because pickArea declares no checked
                    // exceptions, and a failure to stop or restart the server must fail the test.
                    throw new AssertionError(e);
                }
                assertEquals("上海市", places.getAdapter().getItem(0));
            }
            places.getAdapter().getView(pick, null, places).performClick();
        }
        // The town is the last step, and picking it closes the picker.
        assertFalse(picker.isShowing());
    }

    @Test
    public void aCashGiftBindsWechatThenPaysToIt() throws Exception {
        GoldPrizeActivity prizes = openPrizes();
        GoldPrizeDetailActivity detail = openDetail(prizes, 1);
        assertEquals("3", text(detail, R.id.prize_detail_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.daozhang_re).getVisibility());
        // no WeChat on the phone: cash goes only to WeChat
        detail.findViewById(R.id.prize_detail_button).performClick();
        assertEquals(null, serverPrize(502, "payTime"));

        installWechat();
        AppTest.idle(100);
        detail.findViewById(R.id.prize_detail_button).performClick();
        // With WeChat present the same button pays out; the screen then shows a bound name that
        // must equal the payScreenName the server stored.
        waitFor("the payment", () -> "提现成功!".equals(toast()));
        assertEquals("已领取", text(detail, R.id.prize_detail_button));
        assertTrue(text(detail, R.id.prize_bangding_num).startsWith("微信用户"));
        assertEquals("已领取", serverPrize(502, "lotterStatus"));
        assertEquals(text(detail, R.id.prize_bangding_num), serverPrize(502, "payScreenName"));
    }

    @Test
    public void goldCouponAndInsuranceGiftsAreClaimedOnce() throws Exception {
        installWechat();
        GoldPrizeActivity prizes = openPrizes();
        // 388 gold
        GoldPrizeDetailActivity gold = openDetail(prizes, 2);
        // Row 2 is the 388 gold gift; claiming it adds one "奖品兑换" entry to today's gold.
        gold.findViewById(R.id.prize_detail_button).performClick();
        waitFor("the gold", () -> "领取成功!".equals(toast()) && text(gold, R.id.prize_detail_button).equals("已领取"));
        assertEquals(1, GoldMissionTest.goldToday("奖品兑换"));
        // the same prize claimed again (a screen opened before the claim): refused
        GoldPrizeDetailActivity stale = Robolectric.buildActivity(GoldPrizeDetailActivity.class, gold.getIntent()).setup().get();
        AppTest.idle(100);
        stale.findViewById(R.id.prize_detail_button).performClick();
        waitFor("the refusal", () -> "领取失败!".equals(toast()));
        assertEquals(1, GoldMissionTest.goldToday("奖品兑换"));

        // the coupon: its code is shown and copied for the mini program
        GoldPrizeDetailActivity coupon = openDetail(prizes, 5);
        coupon.findViewById(R.id.prize_detail_button).performClick();
        waitFor("the code", () -> coupon.findViewById(R.id.prize_detail_duihuan_re).getVisibility() == View.VISIBLE);
        assertEquals("YW5060001", text(coupon, R.id.prize_detail_duihuan_number));
        ClipboardManager clipboard = (ClipboardManager) coupon.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YW5060001", clipboard.getText().toString());

        // the insurance: its notice, then the insurer's page
        GoldPrizeDetailActivity insurance = openDetail(prizes, 4);
        insurance.findViewById(R.id.prize_detail_button).performClick();
        AppTest.started(insurance);
        AppTest.idle(100);
        // The insurance claim first shows a notice dialog; only its confirm button starts
        // BaoXianActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_baoxian).performClick();
        assertEquals(BaoXianActivity.class.getName(), AppTest.started(insurance).get(0).getComponent().getClassName());
    }
}
