/*
 * Converts the calendar's instant into ICU's ChineseCalendar and builds the lunar month and day
 * text from the three lookup tables.
 */
package com.zenratix.utils;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;

/**
 * 农历日期
 */
public class LunarCalendarUtil {

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 日历所在日期的农历写法，如 "农历正月初一"、"农历闰四月廿三"、"农历腊月三十"
     */
    public static String check(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        int month = chinese.get(ChineseCalendar.MONTH);
        int day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        String leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        // Days 10 and 20 are special-cased because the tens/ones lookup would produce 十十 and 廿十.
        // For example, day 23 is TENS[2]+DIGITS[3], which is 廿三. The month index from ICU is
        // 0-based, matching MONTHS.
        String dayName = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十" : TENS[day / 10] + DIGITS[day % 10];
        return "农历" + leap + MONTHS[month] + "月" + dayName;
    }
}
