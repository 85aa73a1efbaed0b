package com.zenratix.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线的基类：左右间距 leftRight、上下间距 topBottom（px），分割线颜色 mColor
 * （取 resources.getColor 的结果；0 表示不画线）。具体的偏移和绘制由子类（如 MyDecoration）实现。
 */
public abstract class SpacesItemDecorationEntrust extends RecyclerView.ItemDecoration {

    protected Drawable mDivider;

    protected int leftRight;

    protected int topBottom;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        if (mColor != 0) {
            mDivider = new ColorDrawable(mColor);
        }
    }
}
