/*
 * Fills a fresh DisplayMetrics from the default display of the activity's window manager on each
 * call and returns its pixel width or height.
 */
package com.zenratix.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高（px）
 */
public class ViewUtil {

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
