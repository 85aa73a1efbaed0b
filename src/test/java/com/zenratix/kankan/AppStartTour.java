/*
 * Walks the app from its launcher screen the way a user would, printing each screen's visible
 * texts and saving a numbered PNG of it under target/screens. The single test accepts the privacy
 * dialog and follows the intent it produces into MainActivity. It then selects every tab, waiting
 * for server data on two of them, and finally opens each app screen MainActivity started along the
 * way. show() does the printing and drawing, numbering files through the shot counter, and
 * collect() walks the view tree for texts.
 */
package com.zenratix.kankan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): opens the launcher the manifest names and follows the app as a user would, printing what each
 * screen shows and saving a screenshot of it in target/screens/. Run it alone: mvn -B -ntp test -Dtest=AppStartTour
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTour {

    /**
     * Relative to the process's working directory; mkdirs in the test creates it before the first
     * screenshot is written.
     */
    private final File screens = new File("target/screens");
    /**
     * Number of screenshots so far; show() increments it before formatting, so the first file is
     * 01.png.
     */
    private int shot;

    @Test
    public void tour() throws Exception {
        com.zenratix.server.LocalServer.ensureStarted();
        // With frames paused, they only advance as idle() moves the main looper's clock, as
        // AppTest.prepare does.
        ShadowChoreographer.setPaused(true);
        screens.mkdirs();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle(500);
        // The privacy dialog is whatever dialog the welcome screen showed last after 500 ms of
        // looper time.
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("启动页 + 隐私协议", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.yes_privacy1).performClick();
        // Moves the clock 6 s so the welcome screen's work after agreement runs; the next line
        // expects it to have started another screen by then.
        idle(6000);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.group_tab);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            idle(1500);
            // Tab 0 waits until the weather text, item 3 of the menu list and at least one
            // headline have arrived from the server on other threads.
            if (i == 0) AppTest.waitFor("首页's weather, the server's menus and the headlines", () ->
                    !AppTest.text(main, R.id.home_weather_tem).isEmpty()
                    && AppTest.text(AppTest.item(main.findViewById(R.id.homefg_rv), 3), R.id.home_top_main_text).equals("津贴查询")
                    && ((android.widget.ViewFlipper) main.findViewById(R.id.home_help_banner)).getChildCount() > 0);
            if (i == 2) AppTest.waitFor("生活's server grids", () ->
                    AppTest.text(AppTest.item(main.findViewById(R.id.first_recyclerview), 3), R.id.life_fragment_text).equals("邀请有礼"));
            AppTest.settle(1500);   // the grids' icons load on other threads
            // Only the first three tabs are printed and drawn; texts come from that tab's page and
            // the tab strip, while the screenshot is the whole window.
            if (i < 3) show("MainActivity 标签: " + tabs.getTabAt(i).getText(), main.getWindow().getDecorView(),
                    ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), tabs);
        }
        // Drains the screens MainActivity asked to start; intents without a component name no app
        // class to build and are skipped.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (started.getComponent() == null) continue;
            Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class),
                    started).setup().get();
            idle(1000);
            show(screen.getClass().getSimpleName() + " (我的 needs login)", screen.getWindow().getDecorView());
        }
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Prints the texts of the given parts of the screen (all of it when none is given) and saves a screenshot of root. */
    private void show(String title, View root, View... parts) throws Exception {
        StringBuilder texts = new StringBuilder();
        // With no parts given, the whole root is collected.
        for (View part : parts.length > 0 ? parts : new View[]{root}) collect(part, texts);
        System.out.println("== " + title + "\n" + texts);
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out still
        // yields a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d.png", ++shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Clickable TextViews, buttons included, are marked, so the print shows what can be
            // tapped.
            texts.append("   ").append(view.isClickable() ? "[按钮] " : "").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
