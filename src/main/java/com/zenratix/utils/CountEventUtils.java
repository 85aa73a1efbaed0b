package com.zenratix.utils;

import android.content.Context;

/**
 * 页面事件统计, reported like every other event through CensusUtils.
 */
public class CountEventUtils {

    public static void setEventName(Context context, String eventName) {
        CensusUtils.eventGs(eventName);
    }
}
