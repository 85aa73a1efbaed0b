/*
 * Tests three widgets inside the screens that show them: LifeFragment in a bare AppCompatActivity
 * for the permission tip and the floating disc, and CivilAffairsQuery for the loading panel.
 * showLife hosts the fragment and marks it visible, systemAnswers feeds a permission result
 * straight to the request fragment, and panelWhenCreated records the panel's state at the end of
 * onCreate through an application lifecycle callback. The disc test leaves a track playing on the
 * shared XMLYPlayManager player, which tearDown stops before AppTest.cleanUp.
 */
package com.zenratix.kankan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.zenratix.dialog.AppPermissionTipDialog;
import com.zenratix.fragments.mainfragments.LifeFragment;
import com.zenratix.mvpactiviyt.CivilAffairsQuery;
import com.zenratix.popuwindow.MyRoatView;
import com.zenratix.utilactivity.TrucksItemActivity;
import com.zenratix.utilactivity.XMLYPlayManager;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.widget.GlobalLoadingStatusView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The permission tip, the floating player disc (MyRoatView) and the loading status panel, where their callers show them. */
@RunWith(RobolectricTestRunner.class)
public class RestWidgetsTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        XMLYPlayManager.getInstance().stop();
        AppTest.cleanUp();
    }

    private static LifeFragment showLife() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LifeFragment life = new LifeFragment();
        // commitNow attaches the fragment synchronously, so its view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, life).commitNow();
        // Marked visible by hand, since no pager hosts it here.
        life.setUserVisibleHint(true);
        AppTest.idle(100);
        return life;
    }

    /** The system's answer to the permission request, as it reaches the request's fragment. */
    private static void systemAnswers(LifeFragment life, int grant) {
        // The request fragment sits in the host's framework fragment manager (android.app), not
        // the support one, under this tag.
        android.app.Fragment request = life.getActivity().getFragmentManager().findFragmentByTag("app_permission_request");
        // The request code must be the one the request used; one permission with one grant result.
        request.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, new int[]{grant});
        AppTest.idle(100);
    }

    @Test
    public void thePermissionTipSaysWhatTheStepPermissionIsForWhileTheSystemAsks() {
        LifeFragment life = showLife();
        // No click is needed: right after showLife the latest dialog is already the tip.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof AppPermissionTipDialog);
        assertTrue(tip.isShowing());
        assertEquals("看看民政需要申请健身运动权限", ((TextView) tip.findViewById(R.id.permission)).getText().toString());
        assertEquals("需要健身运动权限才能计步，请在设置中开启", ((TextView) tip.findViewById(R.id.permission_tip)).getText().toString());

        systemAnswers(life, PackageManager.PERMISSION_DENIED);
        // A denial closes the tip.
        assertFalse(tip.isShowing());
        // LifeFragment keeps the refusal (2) so that it does not ask again
        assertEquals(2, SPUtil.getUserParam(Manifest.permission.ACTIVITY_RECOGNITION, 0));
    }

    @Test
    public void theFloatingDiscShowsThePlayingTrackOpensThePlayerAndSnapsToASide() {
        // One-element array so the anonymous callback can hand back its result.
        final TrackList[] album = new TrackList[1];
        CommonRequest.getTracks(Collections.singletonMap("album_id", "30001"), new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList tracks) {
                album[0] = tracks;
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        waitFor("the album's tracks", () -> album[0] != null);
        XmPlayerManager player = XMLYPlayManager.getInstance();
        // Plays from index 0 before the fragment exists, so the disc has a track when the fragment
        // is first laid out.
        player.playList(album[0].getTracks(), 0);
        waitFor("the track playing", player::isPlaying);

        LifeFragment life = showLife();
        MyRoatView disc = life.getView().findViewById(R.id.life_fg_img_container);
        assertEquals(View.VISIBLE, disc.getVisibility());
        assertEquals(1, disc.getChildCount());   // the track's cover, turning

        disc.performClick();
        // A tap must start exactly TrucksItemActivity, which also takes it off the started list
        // before the drag check.
        assertEquals(TrucksItemActivity.class.getName(), AppTest.startedNames(life.getActivity()).trim());

        // dragged to the left half and let go: it slides to 20 dp from the left edge
        AppTest.idle(500);
        int parentWidth = ((ViewGroup) disc.getParent()).getWidth();
        // from is the disc's centre x; to is a quarter of the parent's width, inside the left
        // half: a 1080 px parent gives to = 270.
        int from = (int) disc.getX() + disc.getWidth() / 2;
        int to = parentWidth / 4;
        long down = SystemClock.uptimeMillis();
        // Down, move and up share one down time and y = 300, so only x moves, within 100 ms.
        disc.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 300, 0));
        disc.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, to, 300, 0));
        disc.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, to, 300, 0));
        float side = ScreenUtil.dp2px(disc.getContext(), 20);
        // Polled to within one pixel, since the slide takes time and x is a float.
        waitFor("the slide to the left side", () -> Math.abs(disc.getX() - side) < 1);
        // a drag is no tap
        assertEquals("", AppTest.startedNames(life.getActivity()));
    }

    /** The status panel over the list, as the screen shows it when its onCreate is over (before any answer is handled). */
    private static String[] panelWhenCreated(Application app) {
        // Returned empty and filled later by the callback, once the screen is created.
        String[] seen = new String[1];
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                // Only the first CivilAffairsQuery is recorded; the callback stays registered, and
                // later ones are ignored.
                if (activity instanceof CivilAffairsQuery && seen[0] == null) {
                    // The panel is taken as the last child of the list's parent, the same lookup
                    // the test repeats afterwards.
                    ViewGroup wrapper = (ViewGroup) activity.findViewById(R.id.record_query_show).getParent();
                    View panel = wrapper.getChildAt(wrapper.getChildCount() - 1);
                    // A hidden panel is recorded as an empty string, so hidden and a different
                    // text both fail against 加载中….
                    seen[0] = panel.getVisibility() == View.VISIBLE ? ((TextView) panel.findViewById(R.id.text)).getText().toString() : "";
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return seen;
    }

    @Test
    public void theLoadingPanelCoversTheRecordsUntilTheyArrive() throws Exception {
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // Registered before the screen is built, so the callback sees its creation.
        String[] loading = panelWhenCreated(RuntimeEnvironment.getApplication());
        CivilAffairsQuery records = Robolectric.buildActivity(CivilAffairsQuery.class).setup().get();
        // Asserted after setup, but the value was taken when onCreate had just finished.
        assertEquals("加载中…", loading[0]);

        RecyclerView list = records.findViewById(R.id.record_query_show);
        // The list's adapter being set is taken as the records having arrived.
        waitFor("the records", () -> list.getAdapter() != null);
        ViewGroup wrapper = (ViewGroup) list.getParent();
        View panel = wrapper.getChildAt(wrapper.getChildCount() - 1);
        assertTrue(panel instanceof GlobalLoadingStatusView);
        // Once the records are shown, the panel is gone, not merely hidden.
        assertEquals(View.GONE, panel.getVisibility());
        AppTest.settle(1000);   // the logged-in start's other answers come in this test, not in the next one
    }
}
