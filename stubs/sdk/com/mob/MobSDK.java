// Stand-in for the MobTech base SDK (com.mob.MobSDK, not served by any registry). getContext()
// gives the application context, which the real SDK picks up by itself at process start; the
// stand-in asks the framework for the running Application.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static Context getContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
