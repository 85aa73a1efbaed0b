/*
 * Robolectric tests of the Mine tab for a logged-in account. Each test logs in through AppTest,
 * moves to the fourth tab with mine(), then reads Mine's views and clicks its entries. It checks
 * which activity each click starts and what extras that start carries. Gold figures are checked
 * against serverGold, which sums the local server's "gold" list, so the screen must agree with the
 * server's own data. Each helper discards earlier starts before the click under check, which keeps
 * every assertion tied to a single click.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.AboutUs;
import com.zenratix.activity.FeedBackActivity;
import com.zenratix.activity.GoldProfitActivity1;
import com.zenratix.activity.LuckDrawActivity;
import com.zenratix.activity.MinZhengQueryActivity;
import com.zenratix.activity.MyPriceActivity;
import com.zenratix.activity.PersonalDataActivity;
import com.zenratix.bean.PersonalGoldInfo;
import com.zenratix.fragments.mainfragments.MineFragment;
import com.zenratix.gold.GoldRankActivity;
import com.zenratix.mvpactiviyt.CivilCollection;
import com.zenratix.realname.RealNameActivity;
import com.zenratix.realname.RealNameSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zenratix.kankan.AccountLoginTest.click;
import static com.zenratix.kankan.AccountLoginTest.get;
import static com.zenratix.kankan.AccountLoginTest.waitForToast;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine tab of a logged-in user: who, the gold, the reply tip, and where each entry leads. */
@RunWith(RobolectricTestRunner.class)
public class AccountMineTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** The user's gold as the server counts it. */
    private static int serverGold(int userId) throws Exception {
        // Sums the score of every "gold" entry whose userId matches, so entries of 30 and 70 for
        // user 10001 give 100. A user with no entries gives 0.
        int total = 0;
        for (Object gold : AppTest.serverList("gold")) {
            if ((int) get(gold, "userId") == userId) {
                total += (int) get(gold, "score");
            }
        }
        return total;
    }

    private static MainActivity mine(String phone, String password) throws Exception {
        // The login must finish before Mine is opened, because Mine's header and gold come from
        // the logged-in user.
        MainActivity main = AppTest.startLoggedIn(phone, password).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(3).select();
        // Idling lets the tab switch and Mine's requests run before anything is read or clicked.
        AppTest.idle(100);
        // The starts caused by login and by switching tabs are thrown away, so the next check sees
        // only its own click.
        AppTest.started(main);
        return main;
    }

    /**
     * Clicks an entry and fails unless exactly one activity was started, then returns that
     * activity's class name for comparison.
     */
    private static String opened(MainActivity main, int entry) {
        click(main, entry);
        List<Intent> started = AppTest.started(main);
        assertEquals(1, started.size());
        return started.get(0).getComponent().getClassName();
    }

    @Test
    public void mineShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
        MainActivity main = mine(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // The expected gold is read from the server, not written as a constant, so the test
        // follows whatever the server holds.
        String gold = String.valueOf(serverGold(10001));
        waitFor("Mine with the user, the gold and the reply tip", () -> text(main, R.id.mine_login_userid).equals("张明")
                && text(main, R.id.mine_login_name).equals("138****8000") && text(main, R.id.mine_my_gold).equals(gold)
                && text(main, R.id.new_tip).equals("您有新回复！"));
        // Money is the gold divided by 10000 and shown to two decimals, so 12345 gold reads
        // "1.23".
        assertEquals(String.format("%.2f", serverGold(10001) / 10000.0), text(main, R.id.mine_my_money));
        // The caption is the second child of the same parent as the amount, so the two stay paired
        // in one block.
        assertEquals("累计收益(元)", ((android.widget.TextView) ((android.view.ViewGroup) main.findViewById(R.id.mine_my_money).getParent()).getChildAt(1)).getText().toString());
        assertEquals("今日收益(元)", ((android.widget.TextView) ((android.view.ViewGroup) main.findViewById(R.id.mine_dayprofit).getParent()).getChildAt(1)).getText().toString());
        // the real-name badge: beside the name in the header
        assertEquals("已实名", text(main, R.id.realname_img));
        // Sharing a parent with the name view is what places the badge beside the name.
        assertEquals(main.findViewById(R.id.mine_login_userid).getParent(), main.findViewById(R.id.realname_img).getParent());
        // the avatar: the picture the server has for the user, cropped round
        ImageView photo = main.findViewById(R.id.login_photo);
        waitFor("the avatar", () -> photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() > 21);

        assertEquals(AboutUs.class.getName(), opened(main, R.id.mine_aboat_us));
        assertEquals(PersonalDataActivity.class.getName(), opened(main, R.id.setting));
        assertEquals(MinZhengQueryActivity.class.getName(), opened(main, R.id.weijian_query));
        // This account has a real-name record, so both the row and the badge lead to the success
        // screen, not to the real-name form.
        assertEquals(RealNameSuccessActivity.class.getName(), opened(main, R.id.user_real_name));
        assertEquals(RealNameSuccessActivity.class.getName(), opened(main, R.id.realname_img));
        assertEquals(MyPriceActivity.class.getName(), opened(main, R.id.mine_my_money_rl));
        assertEquals(GoldProfitActivity1.class.getName(), opened(main, R.id.mine_dayprofit_ll));
        assertEquals(CivilCollection.class.getName(), opened(main, R.id.civil_collection));

        // Feedback is checked by hand because its intent must carry "tips" = 1, and the default of
        // 0 makes a missing extra fail.
        click(main, R.id.mine_Feedback);
        Intent feedback = AppTest.started(main).get(0);
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(1, feedback.getIntExtra("tips", 0));

        click(main, R.id.mine_my_gold_rl);
        Intent rank = AppTest.started(main).get(0);
        assertEquals(GoldRankActivity.class.getName(), rank.getComponent().getClassName());
        // A default of -1 lets a missing extra fail even when the server's gold is 0.
        assertEquals(serverGold(10001), rank.getIntExtra("totalScore", -1));
    }

    /** 个人资料 asks the server for the gold first, then opens the lucky draw with it. */
    @Test
    public void luckyDrawGetsTheGoldOfTheServer() throws Exception {
        MainActivity main = mine(AppTest.PHONE_A, AppTest.PASSWORD_A);
        waitFor("Mine", () -> text(main, R.id.mine_login_userid).equals("张明"));
        // The draw opens only after the server answers, so the start is polled for instead of read
        // at once.
        click(main, R.id.change_personal_data);
        Intent[] draw = new Intent[1];
        waitFor("the lucky draw", () -> {
            List<Intent> started = AppTest.started(main);
            // The first intent seen is kept, because a later poll may return an empty list after
            // the start was already taken.
            draw[0] = started.isEmpty() ? draw[0] : started.get(0);
            return draw[0] != null;
        });
        assertEquals(LuckDrawActivity.class.getName(), draw[0].getComponent().getClassName());
        Bundle bundle = draw[0].getBundleExtra("bundle");
        // The bundle needs the app's class loader before it can turn "result" back into the app's
        // Serializable bean.
        bundle.setClassLoader(PersonalGoldInfo.ResultBean.class.getClassLoader());
        assertEquals(serverGold(10001), ((PersonalGoldInfo.ResultBean) bundle.getSerializable("result")).getTotalScore());

        // tapped, and Mine is gone before the answer comes: the draw does not open, and nothing fails
        AppTest.idle(50);
        // The click sends the request, and commitNow removes Mine at once, so the answer comes
        // back to a fragment that is already gone.
        main.findViewById(R.id.change_personal_data).performClick();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) {
                main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            }
        }
        AppTest.settle(500);
        // No start after settling shows the late answer was dropped, not used to open the draw.
        assertTrue(AppTest.started(main).isEmpty());
    }

    @Test
    public void shareTellsTheResultAndNeedsWechat() throws Exception {
        MainActivity main = mine(AppTest.PHONE_A, AppTest.PASSWORD_A);
        click(main, R.id.mine_share);
        // With no WeChat installed the refusal toast shows at once, so the latest toast is read
        // directly.
        assertEquals("请安装微信后重试", ShadowToast.getTextOfLatestToast());
        AccountLoginTest.installWechat();
        click(main, R.id.mine_share);
        // Once WeChat is installed the success toast comes later, so it is waited for.
        waitForToast("分享成功");
    }

    @Test
    public void civilCollectionOnlyForAuthorisedAccounts() throws Exception {
        // The second account is not authorised for civil collection and has no real-name record.
        MainActivity main = mine(AppTest.PHONE_B, AppTest.PASSWORD_B);
        waitFor("Mine", () -> text(main, R.id.mine_login_userid).equals("李梅"));
        click(main, R.id.civil_collection);
        assertEquals("非授权用户不可使用", ShadowToast.getTextOfLatestToast());
        // The refusal must start nothing.
        assertTrue(AppTest.started(main).isEmpty());
        // 李梅 has no real-name record: the entry leads to the real-name screen
        waitFor("李梅's real-name answer (no record)", () -> com.zenratix.utils.Constans.Realname == 1);
        assertEquals(RealNameActivity.class.getName(), opened(main, R.id.user_real_name));
    }
}
