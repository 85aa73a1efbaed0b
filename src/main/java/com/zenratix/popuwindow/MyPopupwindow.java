/*
 * Thin PopupWindow subclass that only forwards the content view, size and focusability to the
 * platform constructor.
 */
package com.zenratix.popuwindow;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 查询页的筛选弹窗（RecordTypeMenu、ShenlingQueryMenu），宽高由调用方设置。
 */
public class MyPopupwindow extends PopupWindow {

    public MyPopupwindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
