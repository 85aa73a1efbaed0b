package com.zenratix.utils.clickUtil;

import android.os.SystemClock;
import android.view.View;

/**
 * Tells a repeated click apart from a new one.
 */
public class XClickUtil {
    //0 表示还没有点击过
    private static long mLastClickTime;
    private static int mLastClickViewId;
    private static long mLastViewClickTime;

    /**
     * @return true 时为同一个 View 在 intervalMillis 内的再次点击
     */
    public static boolean isFastDoubleClick(View v, long intervalMillis) {
        int viewId = v.getId();
        long time = SystemClock.elapsedRealtime();
        if (mLastClickTime > 0 && viewId == mLastClickViewId && time - mLastClickTime < intervalMillis) {
            return true;
        }
        mLastClickTime = time;
        mLastClickViewId = viewId;
        return false;
    }

    /**
     * @return true 时为 intervalMillis 内的再次点击 (不分 View)
     */
    public static boolean isFastViewClick(long intervalMillis) {
        long time = SystemClock.elapsedRealtime();
        if (mLastViewClickTime > 0 && time - mLastViewClickTime < intervalMillis) {
            return true;
        }
        mLastViewClickTime = time;
        return false;
    }
}
