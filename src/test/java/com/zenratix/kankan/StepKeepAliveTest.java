package com.zenratix.kankan;

import android.app.Application;
import android.content.Intent;

import com.zenratix.step_count.KeepAliveService;
import com.zenratix.step_count.MyStepService;
import com.zenratix.step_count.StepService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The step service and its keep-alive partner start each other again when one is killed. */
@RunWith(RobolectricTestRunner.class)
public class StepKeepAliveTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    private static String nextService() {
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void eachServiceRestartsTheOtherWhenItIsKilled() {
        ServiceController<StepService> steps = Robolectric.buildService(StepService.class).create();
        assertEquals(KeepAliveService.class.getName(), nextService());   // the counter starts its partner
        ServiceController<KeepAliveService> keepAlive = Robolectric.buildService(KeepAliveService.class).create();

        steps.destroy();   // the counter is killed: its partner starts it again
        AppTest.idle(100);
        assertEquals(StepService.class.getName(), nextService());
        steps = Robolectric.buildService(StepService.class).create();
        assertEquals(KeepAliveService.class.getName(), nextService());

        keepAlive.destroy();   // the partner is killed: the counter starts it again
        AppTest.idle(100);
        assertEquals(KeepAliveService.class.getName(), nextService());
        assertNull(nextService());

        // both gone: nothing is left to start either
        steps.destroy();
        AppTest.idle(100);
        assertNull(nextService());
        // MyStepService is only started, never bound
        assertNull(Robolectric.buildService(MyStepService.class).create().get().onBind(new Intent()));
    }
}
