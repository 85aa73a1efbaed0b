/*
 * Opens the withdrawal screen from the draw page's wallet and checks which amount tier it selects,
 * the WeChat binding, and how the withdraw button answers each balance. openWithdrawal takes a
 * session from login through the wallet to this screen and asserts that the wallet's balance is
 * shown unchanged there; withdraw then selects a tier and presses the button. Each test starts
 * from a restarted server, so balances such as 0.16 and 0.20 are the accounts' starting amounts.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.view.View;

import com.zenratix.activity.GoldExchangeToWxActivity;
import com.zenratix.activity.GoldPrizeActivity;
import com.zenratix.activity.GoldPrizeDetailActivity;
import com.zenratix.activity.GoldProfitActivity;
import com.zenratix.activity.LuckDrawActivity;
import com.zenratix.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 提现中心 (GoldExchangeToWxActivity), from the wallet: the balance, the first-withdrawal tier, binding WeChat, the button's checks. */
@RunWith(RobolectricTestRunner.class)
public class GoldWithdrawTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        LocalServer.restart();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** The draw page's 我的钱包, then its 去提现. */
    static GoldExchangeToWxActivity openWithdrawal(String phone, String password, String balance) throws Exception {
        MainActivity main = AppTest.startLoggedIn(phone, password).get();
        // Delegates to the overload below, which a test already on the draw page also uses after
        // claiming a prize.
        return openWithdrawal(GoldLuckDrawTest.openLuckDraw(main), balance);
    }

    static GoldExchangeToWxActivity openWithdrawal(LuckDrawActivity draw, String balance) throws Exception {
        AppTest.started(draw);
        // The wallet is reached by running the draw page's "myPackage" script; waiting on its
        // all_profit text makes sure the balance has loaded before its button is pressed, and the
        // exchange screen must then show the same amount.
        GoldLuckDrawTest.js(GoldLuckDrawTest.page(draw), "myPackage");
        GoldProfitActivity wallet = GoldAccountsTest.open(draw, GoldProfitActivity.class);
        waitFor("the balance", () -> text(wallet, R.id.all_profit).equals(balance));
        AppTest.idle(100);
        wallet.findViewById(R.id.to_wx_button).performClick();
        GoldExchangeToWxActivity exchange = GoldAccountsTest.open(wallet, GoldExchangeToWxActivity.class);
        assertEquals("提现中心", text(exchange, R.id.title_name));
        assertEquals(balance, text(exchange, R.id.my_gold));
        return exchange;
    }

    private static void withdraw(GoldExchangeToWxActivity exchange, int tier) {
        AppTest.idle(100);
        // The tier is clicked before the button, so the press applies to that tier; the second
        // test relies on this to try 5 yuan and then 1 yuan on the same screen.
        exchange.findViewById(tier).performClick();
        AppTest.idle(100);
        exchange.findViewById(R.id.money2wx_button).performClick();
    }

    @Test
    public void aFirstWithdrawalBindsWechatAndCannotExceedTheBalance() throws Exception {
        GoldPrizeTest.installWechat();
        GoldExchangeToWxActivity exchange = openWithdrawal(AppTest.PHONE_A, AppTest.PASSWORD_A, "0.16");
        // 张明 never withdrew: the 1 yuan tier is his, and chosen
        waitFor("the first-withdrawal check", () -> exchange.findViewById(R.id.image_one).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, exchange.findViewById(R.id.firsr_draw).getVisibility());
        AppTest.settle(300);
        assertEquals("未绑定微信", text(exchange, R.id.exchange_tip));

        exchange.findViewById(R.id.bind_wx).performClick();
        waitFor("the binding", () -> "绑定成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已绑定微信  ", text(exchange, R.id.bind_wx));
        String wechatName = text(exchange, R.id.exchange_tip);
        assertEquals("微信用户", wechatName.substring(0, 4));

        // 0.16 yuan: neither 1 nor 10 yuan can go out
        withdraw(exchange, R.id.gold_one);
        assertEquals("您的钱包不足当前提现额!", ShadowToast.getTextOfLatestToast());
        // Resetting clears the first refusal's toast, so the next assertion can only pass on a
        // toast from the 10 yuan attempt.
        ShadowToast.reset();
        withdraw(exchange, R.id.gold_ten);
        assertEquals("您的钱包不足当前提现额!", ShadowToast.getTextOfLatestToast());
        // The 10 yuan tier stays selected after its refusal.
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.image_ten).getVisibility());
    }

    @Test
    public void withEnoughMoneyTheButtonGoesOnToTheCashOut() throws Exception {
        // 张明 claims his 1.88 yuan red packet into the wallet first
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        LuckDrawActivity draw = GoldLuckDrawTest.openLuckDraw(main);
        AppTest.started(draw);
        GoldLuckDrawTest.js(GoldLuckDrawTest.page(draw), "myPrize");
        GoldPrizeActivity prizes = GoldAccountsTest.open(draw, GoldPrizeActivity.class);
        waitFor("the prizes", () -> ((androidx.recyclerview.widget.RecyclerView) prizes.findViewById(R.id.prize_recycler)).getAdapter().getItemCount() == 10);
        GoldPrizeDetailActivity redPacket = GoldPrizeTest.openDetail(prizes, 6);
        assertEquals("1.88", text(redPacket, R.id.prize_detail_num));
        redPacket.findViewById(R.id.prize_detail_button).performClick();
        waitFor("the red packet", () -> text(redPacket, R.id.prize_detail_button).equals("已领取"));

        // The wallet now holds the starting 0.16 plus the claimed 1.88, that is 2.04, enough for
        // the 1 yuan tier but not the 5 yuan one.
        GoldExchangeToWxActivity exchange = openWithdrawal(draw, "2.04");
        waitFor("the first-withdrawal check", () -> exchange.findViewById(R.id.image_one).getVisibility() == View.VISIBLE);
        AppTest.started(exchange);
        ShadowToast.reset();
        withdraw(exchange, R.id.gold_five);
        assertEquals("您的钱包不足当前提现额!", ShadowToast.getTextOfLatestToast());
        // 1 yuan: the server's config lets this version go on to the cash-out (看看社保, here its store page)
        withdraw(exchange, R.id.gold_one);
        waitFor("the cash-out", () -> shadowOf(exchange).peekNextStartedActivity() != null);
        // The peek only waited for the start; getNextStartedActivity takes that intent so its
        // action and data can be checked.
        Intent cashOut = shadowOf(exchange).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cashOut.getAction());
        assertEquals("https://sj.qq.com/appdetail/com.zenratix.kksocialsecurity", cashOut.getDataString());
    }

    @Test
    public void afterAWithdrawalTheOneYuanTierIsClosed() throws Exception {
        // 李梅 withdrew before
        GoldExchangeToWxActivity exchange = openWithdrawal(AppTest.PHONE_B, AppTest.PASSWORD_B, "0.20");
        // Account B has withdrawn before, so the firsr_draw notice shows, image_two marks the
        // selected tier instead of image_one, and the 1 yuan tier cannot be clicked.
        waitFor("the first-withdrawal check", () -> exchange.findViewById(R.id.firsr_draw).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.image_two).getVisibility());
        assertEquals(View.GONE, exchange.findViewById(R.id.image_one).getVisibility());
        assertFalse(exchange.findViewById(R.id.gold_one).isClickable());
    }
}
