/*
 * Static helpers for the permission flow: checking held permissions, reading request results,
 * asking whether a rationale is due, and calling annotated handler methods by reflection.
 */
package com.zenratix.utils.permissionUtil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissonUtil {

    /**
     * 是否拥有相关权限
     */
    public static boolean hasSelfPermissons(Context context, String... permissons) {
        // Stops at the first missing permission; an empty list returns true.
        for (String permisson : permissons) {
            if (!hasSelfPermisson(context, permisson)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 单个权限
     */
    public static boolean hasSelfPermisson(Context context, String permisson) {
        return ActivityCompat.checkSelfPermission(context, permisson) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 检查单个或者多个权限是否拥有
     */

    public static boolean verifyPermissons(int... grantResults) {

        // An empty result means nothing was granted, so it is treated as failure instead of
        // passing the loop below.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 显示提醒
     */
    public static boolean shouldShowPermissonRationale(Activity activity, String... permissons) {

        // True as soon as any one permission wants a rationale; empty input gives false.
        for (String permisson : permissons) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permisson)) {
                return true;
            }
        }
        return false;

    }

    /**
     * 通过反射执行对应注解的方法，传入参数requscode
     */
    public static void invokAnnotation(Object object, Class type, int requestCode) {
        //获取对象中所有的方法
        Class<?> clazz = object.getClass();
        // Only methods declared directly on the runtime class are searched, so handlers in a
        // superclass are not found.
        Method[] methods = clazz.getDeclaredMethods();
        if (methods.length == 0) {
            return;
        }

        for (Method method : methods) {
            //找到对应注解的方法  并且允许


            if (method.isAnnotationPresent(type)) {
                // Every matching method is called, not just the first; one with other than exactly
                // one parameter ends the search with an exception.
                Class<?>[] clasees = method.getParameterTypes();
                if (clasees.length != 1) {
                    throw new RuntimeException("有且仅有一个int参数");
                }

                method.setAccessible(true);
                try {
                    // The int is boxed for invoke, so the handler's parameter must be int or
                    // Integer.
                    method.invoke(object, requestCode);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
