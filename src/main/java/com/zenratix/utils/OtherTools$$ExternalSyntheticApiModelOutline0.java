/*
 * Static one-line helpers, all named m and told apart by their parameters, that each make a single
 * platform call: fetching a system service from a StepService by class, building a
 * NotificationChannel or an ICU SimpleDateFormat, or setting a window's display-cutout layout
 * mode. The no-argument m does nothing.
 */
package com.zenratix.utils;

import android.app.NotificationChannel;
import android.icu.text.SimpleDateFormat;
import android.view.WindowManager;

import com.zenratix.step_count.StepService;

import java.util.Locale;

public final class OtherTools$$ExternalSyntheticApiModelOutline0 {
    public static Object m(StepService stepService, Class cls) {
        Object systemService = stepService.getSystemService(cls);
        return systemService;
    }

    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static SimpleDateFormat m(String str, Locale locale) {
        return new SimpleDateFormat(str, locale);
    }

    public static void m() {
    }

    public static void m(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }
}
