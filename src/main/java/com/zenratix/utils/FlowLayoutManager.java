/*
 * Lays out every item eagerly in one pass of onLayoutChildren, left to right with wrapping, and
 * records the total content height. scrollVerticallyBy then only shifts the children already laid
 * out and clamps the offset to that height. Nothing is recycled while scrolling, so all items stay
 * attached.
 */
package com.zenratix.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排列，一行放不下就换行，整体可上下滚动（搜索标签、频道标签用）。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 已向上滚动的距离
     */
    private int verticalScrollOffset = 0;
    /**
     * 所有子项排完后的总高度（含上下内边距）
     */
    private int totalHeight = 0;

    public FlowLayoutManager() {
    }

    /**
     * 高度为 wrap_content 时按排好的子项算高度
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and every item is added again, so each layout pass rebuilds the
        // whole list from position 0.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            verticalScrollOffset = 0;
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int curX = left;
        int curY = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // 当前行放不下就换行（行首的子项即使超宽也留在本行）
            if (curX + width > right && curX > left) {
                curX = left;
                curY += lineHeight;
                lineHeight = 0;
            }
            // Positions are computed in content coordinates and shifted up by the current scroll
            // offset, so a relayout keeps the scroll position.
            layoutDecoratedWithMargins(child, curX, curY - verticalScrollOffset, curX + width, curY + height - verticalScrollOffset);
            curX += width;
            lineHeight = Math.max(lineHeight, height);
        }
        totalHeight = curY + lineHeight + getPaddingBottom();
        // 数据变少后不能停在超出内容的位置
        int maxOffset = Math.max(0, totalHeight - getHeight());
        if (verticalScrollOffset > maxOffset) {
            // The children were placed using the old, larger offset, so they are moved down by the
            // excess to match the clamped offset.
            offsetChildrenVertical(verticalScrollOffset - maxOffset);
            verticalScrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        int travel = dy;
        // Travel is clamped so the offset stays within [0, maxOffset]. For example, offset 100,
        // max 150 and dy 80 scroll only 50. Returning less than dy tells RecyclerView an edge was
        // reached.
        if (verticalScrollOffset + dy < 0) {
            travel = -verticalScrollOffset;
        } else if (verticalScrollOffset + dy > maxOffset) {
            travel = maxOffset - verticalScrollOffset;
        }
        verticalScrollOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}
