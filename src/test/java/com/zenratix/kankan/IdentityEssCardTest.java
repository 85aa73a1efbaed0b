/*
 * Tests the electronic social-security card flows against the local server: applying for a card,
 * the family card list and its edit screen, AuthB1's two ways of reaching the e-card SDK, and the
 * card service screen. The server is reset before each test, so no cards from earlier tests
 * remain. Screens started by another screen are found with shadowStarted, which keeps the matching
 * intent in the static field opened so the test can build that activity from it. cardsOnServer and
 * busiSeq read the server's card list by reflection, which lets waitFor conditions compare the
 * app's requests with what the server stored.
 */
package com.zenratix.kankan;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.activity.ESSCardActivity;
import com.zenratix.activity.HtmlActivity;
import com.zenratix.auth.AuthB1Activity;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.IdentityTest.click;
import static com.zenratix.kankan.IdentityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The electronic social-security card: the family's cards (the e-card SDK), AuthB1's e-card button, the card service. */
@RunWith(RobolectricTestRunner.class)
public class IdentityEssCardTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // the cards of earlier tests are gone
        com.zenratix.server.LocalServer.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.settle(500);   // answers still on their way reach this test's screens, not the next test's
        AppTest.cleanUp();
    }

    /** Home's 电子社保卡 (the server's centre menu): the family list, or the application when there is no card. */
    private static MainActivity tapECard(MainActivity main) {
        // The centre grid comes from the server, so the test waits for the e-card entry at index 1
        // before tapping it.
        RecyclerView centre = main.findViewById(R.id.homefg_rv1);
        waitFor("the server's menus", () -> text(item(centre, 1), R.id.center_title).equals("电子社保卡"));
        AppTest.started(main);
        click(item(centre, 1));
        // Returns the same activity so a call can wrap startLoggedIn(...).get() in one expression.
        return main;
    }

    /** The server's cards as "name/remark/self". */
    private static String cardsOnServer() {
        try {
            StringBuilder all = new StringBuilder();
            // Cards come in the server's list order, each written as name/remark/self, separated
            // by spaces. Two cards give, for example, "A/本人/true B/朋友/false" once the trailing
            // space is trimmed.
            for (Object card : (List<?>) IdentityTest.serverField("cards")) {
                all.append(IdentityTest.field(card, "name")).append('/').append(IdentityTest.field(card, "remark")).append('/')
                        .append(IdentityTest.field(card, "self")).append(' ');
            }
            return all.toString().trim();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withoutACardHomeOpensTheApplicationWhichSignsOne() throws Exception {
        MainActivity main = tapECard(AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get());
        // With no card, the tap opens the application screen, which is built next without an
        // intent.
        waitFor("the family's cards", () -> shadowStarted(main, ESSCard2Activity.class));
        ESSCard2Activity apply = Robolectric.buildActivity(ESSCard2Activity.class).setup().get();
        assertEquals("申领电子社保卡", text(apply, R.id.titlebar_name));
        click(apply.findViewById(R.id.ess_card_button));
        // Validation is checked in order. An empty name is refused before the ID is looked at.
        assertEquals("姓名不能为空", IdentityTest.toast());
        ((EditText) apply.findViewById(R.id.edit_name)).setText("王秀英");
        ((EditText) apply.findViewById(R.id.edit_id)).setText("410303195207081027");
        click(apply.findViewById(R.id.ess_card_button));
        // A wrong check digit is refused on the device, and only a valid number reaches the
        // server.
        assertEquals("身份证无效，不是合法的身份证号码", IdentityTest.toast());
        ((EditText) apply.findViewById(R.id.edit_id)).setText("410303195207081026");
        click(apply.findViewById(R.id.ess_card_button));
        // An application for someone else is stored with the remark 朋友 and self false.
        waitFor("the signed card", () -> cardsOnServer().equals("王秀英/朋友/false"));

        // with the server not answering, the waiting dialog closes
        com.zenratix.server.LocalServer.stop();
        try {
            click(apply.findViewById(R.id.ess_card_button));
            Dialog waiting = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The tap opens the app's progress dialog while the request is pending.
            assertTrue(waiting instanceof com.zenratix.utils.MyProgressDialog);
            waitFor("the dialog closed", () -> !waiting.isShowing());
        } finally {
            // The server is restarted in finally, so the following tests have it even if an
            // assertion above failed.
            com.zenratix.server.LocalServer.ensureStarted();
        }
    }

    @Test
    public void theFamilyListOpensRenamesAndDeletesCards() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        // 张明's own card and his mother's, signed through the e-card SDK
        News2Money news2Money = RetrofitManager.getGoldRequest().create(News2Money.class);
        // Signs the user's own card directly through the model, bypassing the screens, so the
        // family list has cards to show.
        new MainActivityModelImp(main).getSdkSign(news2Money, 10001, "张明", "310115198503142617", AppTest.PHONE_A, "", "3", false);
        // The first card signed for the account holder is stored with remark 本人 and self true.
        waitFor("the own card", () -> cardsOnServer().equals("张明/本人/true"));
        new MainActivityModelImp(main).getSdkSign(news2Money, 10001, "王秀英", "410303195207081026", AppTest.PHONE_A, "", "3", false);
        // endsWith is used because the own card stays first in the server's list.
        waitFor("the second card", () -> cardsOnServer().endsWith("王秀英/朋友/false"));

        tapECard(main);
        waitFor("the family's cards", () -> shadowStarted(main, FamilyListActivity.class));
        // Built from the intent that shadowStarted kept in opened.
        FamilyListActivity family = Robolectric.buildActivity(FamilyListActivity.class, opened).setup().get();
        RecyclerView cards = family.findViewById(R.id.familylist);
        waitFor("the cards", () -> text(item(cards, 1), R.id.remarks).equals("朋友"));
        assertEquals("本人", text(item(cards, 0), R.id.remarks));
        // opening a card signs it again (a new business serial)
        String serial = busiSeq(1);
        click(item(cards, 1));
        waitFor("the card opened", () -> !busiSeq(1).equals(serial));

        click(family.findViewById(R.id.edit_list));
        FamilyListEditActivity edit = IdentityTest.next(family, FamilyListEditActivity.class);
        RecyclerView editable = edit.findViewById(R.id.family_edit);
        waitFor("the cards", () -> item(editable, 1) != null);
        // The own card, at index 0, has no delete button, so only the other card can be removed.
        assertEquals(View.GONE, item(editable, 0).findViewById(R.id.delete_list).getVisibility());
        click(item(editable, 1).findViewById(R.id.edit_remarks));
        Dialog ships = IdentityTest.dialog();
        RecyclerView names = ships.findViewById(R.id.shipview);
        // The kinship list loads asynchronously, and entry 3 is the remark chosen here.
        waitFor("the kinship names", () -> text(item(names, 3), R.id.ship).equals("母亲"));
        click(item(names, 3));
        waitFor("the new remark", () -> cardsOnServer().endsWith("王秀英/母亲/false"));
        // the screen fetches the list again after a remark: the user deletes from the list it shows then
        waitFor("the list again", () -> text(item(editable, 1), R.id.remarks).equals("母亲"));

        click(item(editable, 1).findViewById(R.id.delete_list));
        Dialog sure = IdentityTest.dialog();
        assertEquals("确认删除当前信息?", text(sure.getWindow().getDecorView(), R.id.kk_content_dialog));
        click(sure.findViewById(R.id.kk_sure));
        // After the deletion, only the own card is left on the server.
        waitFor("the card deleted", () -> cardsOnServer().equals("张明/本人/true"));
        // the app's answer toast follows the server's change
        waitFor("the deletion's toast", () -> "成功删除!".equals(IdentityTest.toast()));
    }

    @Test
    public void authB1sECardButtonAndTheECardAnswerSignThroughTheSdk() throws Exception {
        AuthB1Activity auth = IdentityAuthTest.openAuth(AppTest.PHONE_A, AppTest.PASSWORD_A);
        IdentityAuthTest.enter(auth, "张明", "310115198503142617");
        // The e-card button signs the entered person through the SDK. Because the person is the
        // account holder, the card is stored as the own card.
        click(auth.findViewById(R.id.btn_ok_other));
        waitFor("the own card", () -> cardsOnServer().equals("张明/本人/true"));

        // 陈立 authenticates through the e-card (auth/query answers 200003)
        ((EditText) auth.findViewById(R.id.edit_id)).setText("");
        IdentityAuthTest.enter(auth, "陈立", "110108198005153013");
        click(auth.findViewById(R.id.btn_ok));
        // The server answers 200003 for this person, and AuthB1 then signs a card for them through
        // the SDK, stored as someone else's card.
        waitFor("陈立's card", () -> cardsOnServer().endsWith("陈立/朋友/false"));
    }

    @Test
    public void theCardServiceSignsBindsAndShowsTheCard() throws Exception {
        // Only the login's effect is needed, so the MainActivity controller is dropped.
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        ESSCardActivity service = Robolectric.buildActivity(ESSCardActivity.class).setup().get();
        // Gives the screen time to set up before its fields are read.
        AppTest.settle(300);
        Field retrofit = ESSCardActivity.class.getDeclaredField("retrofit");   // name and ID go to the service over TLS
        retrofit.setAccessible(true);
        // The base address of the screen's Retrofit instance, read by reflection, must use https.
        assertEquals("https", ((retrofit2.Retrofit) retrofit.get(service)).baseUrl().scheme());
        ((EditText) service.findViewById(R.id.edit_name)).setText("王秀英");
        ((EditText) service.findViewById(R.id.edit_id)).setText("410303195207081026");
        click(service.findViewById(R.id.ess_query_button));
        // Querying before any signing gets the server's answer that the card is not yet signed.
        waitFor("the unsigned card", () -> "该证件号签约未完成!".equals(IdentityTest.toast()));

        click(service.findViewById(R.id.ess_card_button));
        waitFor("the card's page", () -> shadowStarted(service, HtmlActivity.class));
        // The signing page opens in HtmlActivity with an address that carries an auth_no
        // parameter.
        assertTrue(opened.getStringExtra("url").startsWith("http://h5.ssc-app.example/socialsecurity/card/page?auth_no="));
        click(service.findViewById(R.id.ess_query_button));
        // Querying after signing shows the card panel with the name and number.
        waitFor("the card", () -> service.findViewById(R.id.dzsbk_re).getVisibility() == View.VISIBLE);
        assertEquals("姓名: 王秀英", text(service, R.id.dz_name));
        assertEquals("社会保障号码: 410303195207081026", text(service, R.id.dz_id));

        // opened again, the screen shows the user's card at once (card/local)
        ESSCardActivity again = Robolectric.buildActivity(ESSCardActivity.class).setup().get();
        // A fresh instance shows the signed card without a query.
        waitFor("the card", () -> again.findViewById(R.id.dzsbk_re).getVisibility() == View.VISIBLE);
    }

    /**
     * The intent matched by the most recent successful shadowStarted call. It is static, so it is
     * shared across tests and overwritten by each match.
     */
    private static Intent opened;

    /** Whether the activity started a screen of the class (kept in {@link #opened}; the intents are read). */
    private static boolean shadowStarted(android.app.Activity activity, Class<?> screen) {
        // Checks every intent returned by AppTest.started and stops at the first one whose class
        // name equals the screen's.
        for (Intent intent : AppTest.started(activity)) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                opened = intent;
                return true;
            }
        }
        return false;
    }

    private static String busiSeq(int index) {
        try {
            // Reads the busiSeq of the card at that index in the server's list. Reflection
            // failures become an AssertionError so the helper can be used inside waitFor
            // conditions.
            return IdentityTest.field(((List<?>) IdentityTest.serverField("cards")).get(index), "busiSeq");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
