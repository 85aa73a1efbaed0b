package com.zenratix.kankan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.zenratix.server.LocalServer;
import com.zenratix.utilactivity.XMLYPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the audio tests share: AppTest's start (the local server with its seed data, nobody logged in),
 * and the Ximalaya player, an app-wide singleton, stopped.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AudioBaseTest {

    @Before
    public void cleanStart() throws Exception {
        AppTest.prepare();
        // the server's listening history and plays start from its seed data (an earlier test's are gone)
        LocalServer.reset();
        // ButterKnife ignores a click until the main thread has run once after the last one (a static
        // flag); a test that ended right after a click would leave it off for the next test.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        XMLYPlayManager.getInstance().stop();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /** Lets the clock run, one second at a time (the player ticks every second). */
    static void idle(long seconds) {
        for (long i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(1);
        return activity;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String started(Activity activity) {
        Intent next = nextStarted(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The texts of the views with this id in the rows of a list on screen, in the list's order. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row == null) {
                break;
            }
            texts.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
