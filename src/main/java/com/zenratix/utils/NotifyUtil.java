/*
 * Reports whether the app may post notifications and opens the matching settings screen.
 * isNotificationEnabled picks the check by SDK level. From API 26 it calls the hidden notification
 * service's areNotificationsEnabledForPackage by reflection. Below that it calls
 * AppOpsManager.checkOpNoThrow by reflection. Any reflective failure is logged and reported as
 * false.
 */
package com.zenratix.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 查询app通知权限
 */

public class NotifyUtil {
    /**
     * Member names looked up by reflection on AppOpsManager.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return isEnableV26(context);
        } else {
            return isEnableV19(context);
        }
    }

    /**
     * 判断V26版本之前是否启用通知
     *
     * @param context 上下文
     * @return 是否启用通知
     */
    public static boolean isEnableV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            //采用反射api 调用AppOpsManager类的"开启、关闭通知或短信等等的方法"
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // A static field, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode returns false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
            LogUtils.info("通知错误:" + e.getMessage());
        }
        return false;
    }

    /**
     * 判断V26之后是否启用通知
     *
     */
    public static boolean isEnableV26(Context context) {
        try {
            // 通过反射调用 areNotificationsEnabledForPackage() 方法
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is not public, so it is found with getDeclaredMethod and opened with
            // setAccessible.
            Method sService = mNotificationManager.getClass().getDeclaredMethod("getService");
            sService.setAccessible(true);
            Object sINM = sService.invoke(mNotificationManager);

            ApplicationInfo appInfo = context.getApplicationInfo();

            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            // Looked up on the runtime class of the service object, with the package name and uid
            // as arguments.
            Method areNotificationsEnabledForPackage = sINM.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            areNotificationsEnabledForPackage.setAccessible(true);
            return (boolean) areNotificationsEnabledForPackage.invoke(sINM, pkg, uid);
        } catch (Exception e) {
            LogUtils.info("通知错误:" + e.getMessage());
            return false;
        }
    }

    /**
     * Opens the app's notification settings with the package and uid under both the standard extra
     * keys and the app_package/app_uid keys, using request code 1. If starting the activity
     * throws, it falls back to the general settings screen.
     */
    public static void gotoNotificationSetting(Activity overlays) {
        ApplicationInfo appInfo = overlays.getApplicationInfo();

        String pkg = overlays.getApplicationContext().getPackageName();

        int uid = appInfo.uid;
        Intent intent = null;
        try {
            intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
            intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
            intent.putExtra("app_package", pkg);
            intent.putExtra("app_uid", uid);
            overlays.startActivityForResult(intent, 1);
        } catch (Exception e) {
            intent = new Intent(Settings.ACTION_SETTINGS);
            overlays.startActivityForResult(intent, 1);
            LogUtils.info("打开通知错误:" + e.getMessage());
        }
    }
}
