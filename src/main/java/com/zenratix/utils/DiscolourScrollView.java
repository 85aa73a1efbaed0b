/*
 * Plain ScrollView subclass with no added behaviour. Its three constructors only forward to the
 * platform ones, which lets it be inflated from layout XML.
 */
package com.zenratix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 喜马拉雅页的滚动容器（布局中的 my_scrollview）。
 */
public class DiscolourScrollView extends ScrollView {

    public DiscolourScrollView(Context context) {
        super(context);
    }

    public DiscolourScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscolourScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
