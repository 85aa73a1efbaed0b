package com.zenratix.utils;

import android.widget.Toast;

import com.zenratix.app.MyApplication;

/**
 * Toasts on the application context, shown from the main thread whichever thread asks.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        ThreadUtil.runOnUIThread(() -> Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show());
    }

    public static void showLongToast(String msg) {
        ThreadUtil.runOnUIThread(() -> Toast.makeText(MyApplication.context, msg, Toast.LENGTH_LONG).show());
    }
}
