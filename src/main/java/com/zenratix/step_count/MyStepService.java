/*
 * Service with no logic of its own; onBind returns null, so clients cannot bind to it.
 */
package com.zenratix.step_count;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyStepService extends Service {
    public MyStepService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
