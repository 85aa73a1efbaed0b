/*
 * Reports whether the device has a connected active network as a three-state Boolean: true, false,
 * or null when the connectivity service is missing or the check throws.
 */
package com.zenratix.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @ClassName Util
 * @Description 常用工具
 */
public class Util {

    public static Boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // Having no active network counts as false.
                return networkInfo != null && networkInfo.isConnected();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
