/*
 * Answers "is this the first time?" questions by keeping a flag or a day stamp in
 * SharedPreferences. Each method reads the stored value. When the event is new, it writes the new
 * value back with commit before returning true, so the call itself uses up the event and a repeat
 * call returns false. The two start checks share one preferences file under separate keys, so each
 * is used up on its own. Days are compared as yyyy-MM-dd strings in the device's default time
 * zone.
 */
package com.zenratix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FirstStartAppUtil {


    /**
     * The flag defaults to true when it is absent. It is set to false with a synchronous commit
     * before true is returned, so only the first call after the app data is created sees true.
     */
    public static boolean isFirstStart(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("FIRST_START", true)) {
            sharedPreferences.edit().putBoolean("FIRST_START", false).commit();
            return true;
        }
        return false;
    }

    public static boolean isTodayFirstStartApp(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("TODAY_FIRST_START_APP", Context.MODE_PRIVATE);
            // A fixed fallback day is used when nothing is stored, so the first call ever finds a
            // mismatch and returns true.
            String startAppTime = sharedPreferences.getString("startAppTime", "2020-04-08");
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            //获取当前时间
            Date date = new Date();


            String currentTime = formatter.format(date);
            // Only equality is tested, not order. A stored day earlier or later than today counts
            // as new, so setting the device clock back also yields true once.
            if (!TextUtils.isEmpty(currentTime) && !TextUtils.isEmpty(startAppTime) && !startAppTime.equals(currentTime)) {
                sharedPreferences.edit().putString("startAppTime", currentTime).commit();
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any failure reports a first start, so callers may see true repeatedly while the
            // error persists.
            return true;
        }

    }

    public static boolean isTodayFirstStartGoldMisson(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("TODAY_FIRST_START_APP", Context.MODE_PRIVATE);
            // Uses its own key in the shared file, and the same fallback day makes its first call
            // ever return true.
            String startAppTime = sharedPreferences.getString("startGoldMisson", "2020-04-08");
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            //获取当前时间
            Date date = new Date();


            String currentTime = formatter.format(date);
            if (!TextUtils.isEmpty(currentTime) && !TextUtils.isEmpty(startAppTime) && !startAppTime.equals(currentTime)) {
                sharedPreferences.edit().putString("startGoldMisson", currentTime).commit();
                return true;
            }
            return false;
        } catch (Exception e) {
            return true;
        }

    }

    public static boolean isTodayFirstCLoseApp(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("TODAY_FIRST_CLOSE_APP", Context.MODE_PRIVATE);
            // There is no fallback day here. A missing value goes to the else branch, which stores
            // today and falls through to return true, giving the same first-call result as the
            // start checks.
            String closeAppTime = sharedPreferences.getString("closeAppTime", null);
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            //获取当前时间
            Date date = new Date();


            String currentTime = formatter.format(date);
            if (!TextUtils.isEmpty(currentTime) && !TextUtils.isEmpty(closeAppTime)) {
                if (!closeAppTime.equals(currentTime)) {
                    sharedPreferences.edit().putString("closeAppTime", currentTime).commit();
                    return true;
                } else {
                    return false;
                }
            } else {
                sharedPreferences.edit().putString("closeAppTime", currentTime).commit();
            }
            return true;
        } catch (Exception e) {
            return true;
        }

    }
}
