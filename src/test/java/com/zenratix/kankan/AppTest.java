package com.zenratix.kankan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.eventbus.TokenEvent;
import com.zenratix.server.LocalServer;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of jobs share: the local server (stubs/server), the app's start with a saved account,
 * and waiting for the server's answers. Use {@link #prepare()} in @Before and {@link #cleanUp()} in @After.
 */
public final class AppTest {

    /** Seed users (stubs/server/data/users.json): 张明, account_type 0 (授权用户), real-named. */
    public static final String PHONE_A = "13800138000";
    public static final String PASSWORD_A = "kk123456";
    /** 李梅, account_type 1 (普通用户), no real-name record. */
    public static final String PHONE_B = "13900139000";
    public static final String PASSWORD_B = "lm654321";

    private AppTest() {
    }

    /** Starts the server if it does not run, pauses frames (they follow the clock), and starts logged out with privacy agreed. */
    public static void prepare() throws Exception {
        LocalServer.ensureStarted();
        // Life's banner scrolls slowly towards a far position: frames run only as the clock moves, as on a device
        ShadowChoreographer.setPaused(true);
        forgetLogin();
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "SDK_2023_04_25", 1);
    }

    /** The app's process state is static: a test leaves none of it to the next. */
    public static void cleanUp() throws Exception {
        // work the last clicks posted (ButterKnife lets the next click through from the main looper)
        idle(100);
        forgetLogin();
        LocalServer.ensureStarted();
    }

    private static void forgetLogin() throws Exception {
        Constans.user = null;
        Constans.TOKEN = null;
        Constans.Realname = 0;
        // subscribers of earlier tests' screens and sticky events go with the process
        java.lang.reflect.Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the double-click guard remembers the last click's time, and each test's clock starts again
        for (String field : new String[]{"mLastClickTime", "mLastClickViewId", "mLastViewClickTime"}) {
            java.lang.reflect.Field guard = com.zenratix.utils.clickUtil.XClickUtil.class.getDeclaredField(field);
            guard.setAccessible(true);
            guard.set(null, guard.getType() == int.class ? (Object) 0 : (Object) 0L);
        }
        // the FileProvider keeps the folders of the first test that shared a file; each test has its own
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The account the app keeps after a login (SharedPreferences "account": DES phone and password), used by the automatic login at start. */
    public static void saveAccount(String phone, String password) throws Exception {
        SharedPreferencesUtil.putAccount("cusname", DES.encrypt(phone));
        SharedPreferencesUtil.putAccount("cuspw", DES.encrypt(password));
    }

    /** The app from MainActivity (what the launcher opens after its splash). */
    public static ActivityController<MainActivity> startMain() {
        // On a device the first frame lays out the tab pages before the network answers the start's
        // calls (the login's LoginEvent reaches only pages that exist); the local server answers at
        // once, so the screen is shown and laid out before it resumes and makes those calls.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).visible();
        idle(100);
        controller.resume().topActivityResumed(true);
        idle(100);
        return controller;
    }

    /** Starts with a saved account and waits until the automatic login has its user, real-name status and token (TokenEvent). */
    public static ActivityController<MainActivity> startLoggedIn(String phone, String password) throws Exception {
        saveAccount(phone, password);
        ActivityController<MainActivity> controller = startMain();
        waitFor("the automatic login and its token",
                () -> Constans.user != null && EventBus.getDefault().getStickyEvent(TokenEvent.class) != null);
        return controller;
    }

    /** Runs the main looper and lets the clock move (frames, posted work) until the condition holds; answers come on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            idle(50);
            Throwable notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException | AssertionError e) {
                notYet = e;   // e.g. the item is not on screen yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, notYet);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets a while pass (real and app time) for answers that change nothing the test could wait for. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screens the activity started so far, first first (intents to the system are left out). */
    public static List<Intent> started(Activity activity) {
        List<Intent> screens = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                screens.add(0, intent);
            }
        }
        return screens;
    }

    public static String startedNames(Activity activity) {
        StringBuilder names = new StringBuilder();
        for (Intent intent : started(activity)) {
            names.append(intent.getComponent().getClassName()).append(' ');
        }
        return names.toString();
    }

    /** The text of a TextView on the screen or in a view. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The item view at a position of a list on screen. */
    public static View item(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no item " + position + " on screen");
        }
        return holder.itemView;
    }

    /** A list the running server keeps (a field of its Store, e.g. "events"), read where the server runs. */
    public static List<?> serverList(String field) throws Exception {
        Class<?> server = Class.forName(LocalServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        Object store = server.getMethod("store").invoke(null);
        return (List<?>) store.getClass().getField(field).get(store);
    }
}
