/*
 * Three static helpers that act on an Activity's window. One estimates from the visible frame
 * whether the soft keyboard is showing, one hides it, and one stops an EditText from calling it up
 * so the custom keyboard can be used instead.
 */
package com.zenratix.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 身份证号输入框的键盘处理：号码用自定义键盘（KeyBoardDialog）输入，系统软键盘不再弹出。
 */
public class ESSCardUtils {

    /**
     * 系统软键盘是否打开：窗口可见区域比根布局矮出一截（超过根布局高度的 1/4）即视为键盘占用了底部。
     */
    public static boolean checkOpen(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = rootView.getHeight();
        // For example, a root height of 2000 with a visible bottom of 1200 hides 800 pixels, which
        // is above 500, so the result is true. A strip of 300 pixels, such as a navigation bar,
        // stays under the threshold and gives false.
        return rootHeight - rect.bottom > rootHeight / 4;
    }

    /**
     * 收起系统软键盘
     */
    public static void hide(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used so the hide request still targets
        // this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 让输入框改用自定义键盘：获得焦点时不弹系统软键盘，光标仍然显示，进入页面时也不自动弹出。
     */
    public static void enableSystemKeyboard(EditText editText, Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        editText.setShowSoftInputOnFocus(false);
    }
}
