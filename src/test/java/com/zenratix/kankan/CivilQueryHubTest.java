/*
 * Opens the 民政查询 screens from the home menu and checks what each shows once a card is scanned.
 * Every test starts through fromHome, which logs in, waits for the home menu, clicks one entry and
 * opens the started activity by the class named in its intent. The scanner engine fails to
 * initialise here, so scanned delivers the result the scanner's screen would: it sets
 * CameraActivity.takeBitmap and calls the screen's onActivityResult with request 600 and a
 * RecognisedCard. tearDown clears takeBitmap, a static field, so one test's photo never reaches
 * the next.
 */
package com.zenratix.kankan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.idcard.TFieldID;
import com.turui.android.activity.CameraActivity;
import com.turui.engine.InfoCollection;
import com.zenratix.activity.JinTieQueryActivity;
import com.zenratix.activity.MinZhengQueryActivity;
import com.zenratix.activity.ShenBaoActivity;
import com.zenratix.mvpactiviyt.CivilAffairsQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 民政查询: the hub, 津贴发放查询 (the payments to a card's holder) and 申报记录 (the user's
 * applications and their review steps, filtered by a card). The card comes from the ID-card scanner,
 * whose engine refuses here (its licence key stays in force); the tests hand the screens a recognised
 * card as the scanner's screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class CivilQueryHubTest {

    /** A card the scanner recognised. */
    static class RecognisedCard extends InfoCollection {
        /**
         * Immutable holder data. getFieldString is the only lookup overridden, so other
         * InfoCollection behaviour is the parent's.
         */
        final String name;
        final String number;

        RecognisedCard(String name, String number) {
            this.name = name;
            this.number = number;
        }

        @Override
        public String getFieldString(TFieldID field) {
            // Answers NAME with the name and NUM with the number. Any other field gets an empty
            // string, never null.
            return field == TFieldID.NAME ? name : field == TFieldID.NUM ? number : "";
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        // Grants camera and storage permissions up front so the screens' permission checks pass
        // without a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before cleanUp because the static field outlives the activity that read it.
        CameraActivity.takeBitmap = null;
        AppTest.cleanUp();
    }

    /** Logged in as 张明, a route of Home's top menu (2 民政查询, 3 津贴查询). */
    static Activity fromHome(int entry) throws Exception {
        // Every route starts from account A, whose data the assertions expect.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        RecyclerView top = main.findViewById(R.id.homefg_rv);
        // Waiting until item 3 reads 津贴查询 shows the server's menu has loaded, so entry indexes 2
        // and 3 point at the intended routes.
        waitFor("the home menu", () -> text(item(top, 3), R.id.home_top_main_text).equals("津贴查询"));
        // Drains earlier started intents so get(0) below is the one this click launched.
        AppTest.started(main);
        item(top, entry).performClick();
        Intent opened = AppTest.started(main).get(0);
        // The class is read from the intent's component, so one helper opens whatever the entry
        // targets. Callers cast to the type they expect, and a wrong route fails as a
        // ClassCastException.
        return CivilAffairsTest.open(opened, Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class));
    }

    /** The scanner's answer for request 600: the card (and its photo, kept by the scanner's screen). */
    static void scanned(Activity screen, String name, String number) throws Exception {
        // The bitmap is set before the result is delivered, since the screens read the photo from
        // this static field.
        CameraActivity.takeBitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        Intent data = new Intent().putExtra("info", new RecognisedCard(name, number));
        // onActivityResult is protected, so reflection reaches it through Activity. invoke still
        // dispatches to the screen's own override.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(screen, 600, Activity.RESULT_OK, data);
        // Gives the screen time to act on the card before the caller inspects it.
        AppTest.idle(100);
    }

    @Test
    public void theHubOpensRecordsPaymentsAndApplications() throws Exception {
        MinZhengQueryActivity hub = (MinZhengQueryActivity) fromHome(2);
        // Clicks the three entries in turn. started(hub) then lists their intents in click order:
        // records, payments, applications.
        for (int entry : new int[]{R.id.record_layout, R.id.jintie_layout, R.id.shenbaolayout}) {
            hub.findViewById(entry).performClick();
            AppTest.idle(100);
        }
        List<Intent> opened = AppTest.started(hub);
        assertEquals(CivilAffairsQuery.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(JinTieQueryActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(ShenBaoActivity.class.getName(), opened.get(2).getComponent().getClassName());
    }

    @Test
    public void thePaymentsToACardsHolderOrTheNoDataImage() throws Exception {
        JinTieQueryActivity screen = (JinTieQueryActivity) fromHome(3);
        // The query button goes to the scanner, whose engine fails here with the init-failed
        // toast, so the card is fed in below.
        screen.findViewById(R.id.jingtie_query_bt).performClick();
        assertEquals("初始化失败!", ShadowToast.getTextOfLatestToast());   // the scanner's licence
        AppTest.idle(100);

        scanned(screen, "赵德明", CivilAffairsTest.ZHAO);
        RecyclerView list = screen.findViewById(R.id.jintiefafang_rv);
        // Waits for three rows and for row 0 to be bound, since its fields are read next.
        waitFor("the payments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && item(list, 0) != null);
        View newest = item(list, 0);
        assertEquals("300", text(newest, R.id.jintie_money));
        assertEquals("赵德明", text(newest, R.id.jintie_name));
        // The ID number is shown masked with stars.
        assertEquals("3301**********0115", text(newest, R.id.jintie_id));
        assertEquals("中国农业银行", text(newest, R.id.jintie_bank));
        assertEquals("2026-12-10", text(newest, R.id.jintie_time));
        // Once there are results, bt_layout is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.bt_layout).getVisibility());

        // again_query resets the screen before the second scan.
        screen.findViewById(R.id.again_query).performClick();
        AppTest.idle(100);
        scanned(screen, "王秀英", CivilAffairsTest.WANG);   // no payments
        // A holder with no payments gets the no-data image, and the list is hidden.
        waitFor("the no-data image", () -> screen.findViewById(R.id.jintiefafang_nodataimg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void theApplicationsExpandAndTheFilterAsksTheServer() throws Exception {
        MinZhengQueryActivity hub = (MinZhengQueryActivity) fromHome(2);
        hub.findViewById(R.id.shenbaolayout).performClick();
        ShenBaoActivity screen = CivilAffairsTest.open(AppTest.started(hub).get(0), ShenBaoActivity.class);
        RecyclerView list = screen.findViewById(R.id.shenbao_rv);
        // Without a filter the server returns two applications. Waiting for row 1 ensures both
        // rows are bound.
        waitFor("the applications", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && item(list, 1) != null);
        View zhao = item(list, 0);
        assertEquals("赵德明", text(zhao, R.id.this_name));
        assertEquals("审核通过", text(zhao, R.id.shenling_datastate));
        RecyclerView steps = zhao.findViewById(R.id.shengling_item_rv);
        // A row's review steps start collapsed; tapping default_line expands them.
        assertEquals(View.GONE, steps.getVisibility());
        zhao.findViewById(R.id.default_line).performClick();
        AppTest.idle(100);
        assertEquals(View.VISIBLE, steps.getVisibility());
        // The third step shows the office that reviewed and its outcome.
        assertEquals("区县民政局", text(item(steps, 2), R.id.txt_04));
        assertEquals("审核通过", text(item(steps, 2), R.id.txt_05));

        // 筛选: a card's holder
        screen.findViewById(R.id.shenbao_filter_query).performClick();
        // The filter is a popup. Its scan button meets the same engine failure, then scanned hands
        // it the card.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.shenling_ocr_img).performClick();
        assertEquals("初始化失败!", ShadowToast.getTextOfLatestToast());   // the scanner's licence
        scanned(screen, "黄友福", "110105194511110262");
        // Confirming sends the card to the server, which returns only that holder's single
        // application.
        popup.getContentView().findViewById(R.id.shenling_filter_yes).performClick();
        waitFor("黄友福's application", () -> list.getAdapter().getItemCount() == 1 && text(item(list, 0), R.id.this_name).equals("黄友福"));
        assertEquals("审核中", text(item(list, 0), R.id.shenling_datastate));

        // a card whose holder has no application: the no-data image
        screen.findViewById(R.id.shenbao_filter_query).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The card is delivered while the popup is showing. Confirming asks the server and closes
        // the popup, as the final assert shows.
        scanned(screen, "王秀英", CivilAffairsTest.WANG);
        popup.getContentView().findViewById(R.id.shenling_filter_yes).performClick();
        waitFor("the no-data image", () -> screen.findViewById(R.id.nodataimg).getVisibility() == View.VISIBLE);
        assertTrue(!popup.isShowing());
    }
}
