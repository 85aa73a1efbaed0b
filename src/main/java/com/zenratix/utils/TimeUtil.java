/*
 * Formats today's date as yyyy-MM-dd in the default time zone, so calls on the same day return
 * equal strings.
 */
package com.zenratix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：当天日期，用于"每天一次"的判断
 */
public class TimeUtil {

    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
