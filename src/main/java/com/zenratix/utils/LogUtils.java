/*
 * Wraps android.util.Log so that output happens only while the static isRelease flag is true.
 */
package com.zenratix.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Defaults to false and has no setter in this class.
     */
    private static boolean isRelease;

    public static void info(String content) {
        if (isRelease) {
            Log.d("TAG=", content);
        }
    }

    public static void info(String TAG, String content) {
        if (isRelease) {
            Log.d(TAG, content);
        }
    }

    public static void error(String TAG, String content) {
        if (isRelease) {
            Log.e(TAG, content);
        }
    }
}
