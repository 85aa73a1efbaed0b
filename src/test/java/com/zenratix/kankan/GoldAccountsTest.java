/*
 * Checks the gold and money screens against LocalServer, which is restarted before each test so
 * that every test starts from the same seed data. Each test logs in, reaches a screen through the
 * main screen's tabs or the draw page, and uses open to build the activity that the click started.
 * List rows are read with row, which asks the adapter for a fresh view instead of the laid-out
 * ListView. The rank test first creates and signs in a new account so the board holds three users,
 * then logs back in as the PHONE_A account without restarting the server.
 */
package com.zenratix.kankan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.GoldCenterActivity;
import com.zenratix.activity.GoldProfitActivity;
import com.zenratix.activity.GoldProfitActivity1;
import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.activity.LuckDrawActivity;
import com.zenratix.activity.MyPriceActivity;
import com.zenratix.activity.login.LoginModel;
import com.zenratix.bean.ResultBean;
import com.zenratix.gold.GoldRankActivity;
import com.zenratix.server.LocalServer;
import com.zenratix.utils.DES;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;

/** The gold and money figures: 金币明细, my gold and its rank, my earnings, today's earnings, the wallet. */
@RunWith(RobolectricTestRunner.class)
public class GoldAccountsTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // Restarting the server after prepare restores the seed accounts and gold entries, so the
        // asserted figures (1600 usable, 2600 earned) do not carry over from another test.
        LocalServer.restart();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** The screen the click on the main screen started (the next one, built as the system would). */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Element 0 is the first intent started since the caller last cleared the list with
        // AppTest.started.
        Intent intent = AppTest.started(from).get(0);
        // The class check fails early and names the wrong target; setup() runs create, start and
        // resume, so the screen fetches its data as it would on a device.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A row of a list screen's ListView, as its adapter makes it. */
    static View row(ListView list, int position) {
        // With no view to recycle, the adapter builds the row from its data, so rows that are off
        // screen can be checked too.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void goldDetailShowsTheUsableGoldAndWhatWasEarned() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
        RecyclerView first = main.findViewById(R.id.first_recyclerview);
        // Tab 2 is the Life grid, and its first cell is 我的金币.
        waitFor("the Life grid", () -> text(item(first, 0), R.id.life_fragment_text).equals("我的金币"));
        AppTest.started(main);
        item(first, 0).performClick();
        GoldCenterActivity detail = open(main, GoldCenterActivity.class);
        assertEquals("金币明细", text(detail, R.id.title_name));
        ListView list = detail.findViewById(R.id.gold_detail_listview);
        // The list count and the usable-gold counter are filled separately, so the wait covers
        // both before anything is read.
        waitFor("the entries", () -> list.getAdapter().getCount() == 3 && text(detail, R.id.can_use_gold).equals("1600"));
        // earned only, newest first (the 1000 spent on the draw is left out)
        assertEquals("步数奖励", text(row(list, 0), R.id.news_style));
        // The earned rows come to 2600 (row 0 is 300 and row 2 is 2000), and usable 1600 is that
        // 2600 less the 1000 spent on the draw.
        assertEquals("+300", text(row(list, 0), R.id.news_money));
        assertEquals("新用户奖励", text(row(list, 2), R.id.news_style));
        assertEquals("+2000", text(row(list, 2), R.id.news_money));
    }

    @Test
    public void mineOpensTheRankTheEarningsAndTodaysEarnings() throws Exception {
        // an account the server made at its first SMS login (no photo of its own) clocks in once
        LoginModel login = new LoginModel();
        // A code is requested for the new phone first; msgCodeLogin then creates the account, and
        // its password comes back DES-encrypted, so it is decrypted before the login.
        login.getMSGCode(AccountLoginTest.NEW_PHONE, 1003, "").execute();
        ResultBean made = login.msgCodeLogin(AccountLoginTest.NEW_PHONE, AccountLoginTest.smsCode(AccountLoginTest.NEW_PHONE)).execute().body().getResult();
        AppTest.startLoggedIn(AccountLoginTest.NEW_PHONE, DES.decrypt(made.getCus_password()));
        // Building Gold_MissionActivity offers the clock-in; answering yes gives the new account
        // its only gold entry, and a newest dialog that differs from the clock-in shows the server
        // has replied.
        Robolectric.buildActivity(Gold_MissionActivity.class).setup();
        waitFor("the clock-in dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.clockin_yes) != null);
        Dialog clockIn = ShadowDialog.getLatestDialog();
        clockIn.findViewById(R.id.clockin_yes).performClick();
        waitFor("the sign-in result", () -> ShadowDialog.getLatestDialog() != clockIn);
        // cleanUp and prepare end that login without restarting the server, so the new account
        // stays on the board.
        AppTest.cleanUp();
        AppTest.prepare();

        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        // Tab 3 is Mine, and 1600 is the PHONE_A account's usable gold.
        waitFor("Mine", () -> text(main, R.id.mine_my_gold).equals("1600"));
        AppTest.started(main);

        main.findViewById(R.id.mine_my_gold_rl).performClick();
        GoldRankActivity rank = open(main, GoldRankActivity.class);
        assertEquals("1600", text(rank, R.id.canuse_gold));
        // Today's 300 and the all-time 2600 sit beside the usable 1600.
        assertEquals("300", text(rank, R.id.today_gold));
        assertEquals("2600", text(rank, R.id.all_gold));
        RecyclerView board = rank.findViewById(R.id.gold_rank_rv);
        // 张明 earned 2600, 李梅 12000 (a 1 yuan red packet is 10000 gold), the new account its clock-in: second of three
        waitFor("the rank", () -> text(rank, R.id.my_gold_photo_txt1).equals("2") && board.getAdapter() != null
                && board.getAdapter().getItemCount() == 3);
        assertEquals("超越了50%的人", text(rank, R.id.my_gold_photo_txt2));
        assertEquals("2600", text(rank, R.id.my_all_gold));
        waitFor("the board", () -> text(item(board, 1), R.id.gold_ranking_user).equals("张明"));
        assertEquals("李梅", text(item(board, 0), R.id.gold_ranking_user));
        // its row shows its name, which waits for its (default) avatar
        waitFor("the new account's row", () -> text(item(board, 2), R.id.gold_ranking_user).equals("用户7000"));
        assertEquals("12000", text(item(board, 0), R.id.gold_ranking_price));
        assertEquals("2600", text(item(board, 1), R.id.gold_ranking_price));
        rank.findViewById(R.id.my_gold).performClick();
        Intent detail = AppTest.started(rank).get(0);
        assertEquals(GoldCenterActivity.class.getName(), detail.getComponent().getClassName());
        // The rank screen passes the usable gold on in a bundle under totalScore.
        assertEquals("1600", detail.getBundleExtra("bundle").getString("totalScore"));

        AppTest.idle(2100);
        main.findViewById(R.id.mine_my_money_rl).performClick();
        MyPriceActivity price = open(main, MyPriceActivity.class);
        // The money figures equal the gold figures at 10000 gold per yuan: 1600 gives 0.16, 300
        // gives 0.03 and 2600 gives 0.26.
        assertEquals("0.16", text(price, R.id.my_price));
        assertEquals("0.03", text(price, R.id.today_profit));
        assertEquals("0.26", text(price, R.id.my_all_price));

        AppTest.idle(2100);
        main.findViewById(R.id.mine_dayprofit_ll).performClick();
        GoldProfitActivity1 today = open(main, GoldProfitActivity1.class);
        assertEquals("今日收益", text(today, R.id.title_name));
        // Today's total is 0.03, but its list is empty, so the no-data view shows instead of rows.
        assertEquals("0.03", text(today, R.id.all_profit));
        // no red packet today: the empty picture
        waitFor("today's list", () -> today.findViewById(R.id.gold_prifit_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theWalletListsItsMoney() throws Exception {
        // 李梅, from the draw page's 我的钱包
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_B, AppTest.PASSWORD_B).get();
        LuckDrawActivity draw = GoldLuckDrawTest.openLuckDraw(main);
        AppTest.started(draw);
        // The wallet is opened by the draw page's myPackage call, so its intent is taken from the
        // draw screen, not from the main screen.
        GoldLuckDrawTest.js(GoldLuckDrawTest.page(draw), "myPackage");
        Intent intent = AppTest.started(draw).get(0);
        GoldProfitActivity wallet = Robolectric.buildActivity(GoldProfitActivity.class, intent).setup().get();
        assertEquals("我的钱包", text(wallet, R.id.title_name));
        ListView list = wallet.findViewById(R.id.profit_detail_listview);
        // The balance and the two rows fill separately, so the wait needs both; the withdrawal row
        // shows a negative amount and the packet a positive one.
        waitFor("the wallet", () -> text(wallet, R.id.all_profit).equals("0.20") && list.getAdapter().getCount() == 2);
        assertEquals("提现到微信", text(row(list, 0), R.id.news_style));
        assertEquals("-1.0", text(row(list, 0), R.id.news_money));
        assertEquals("+1.0", text(row(list, 1), R.id.news_money));

        // 张明 has no money entries yet
        AppTest.cleanUp();
        AppTest.prepare();
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // The same wallet intent is rebuilt after logging in as PHONE_A; with no entries, the
        // screen shows 没有交易记录 as a toast instead of a list.
        Robolectric.buildActivity(GoldProfitActivity.class, intent).setup();
        waitFor("no transactions", () -> "没有交易记录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
