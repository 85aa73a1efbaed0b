/*
 * Spaces and draws dividers between the cells of a RecyclerView laid out by a GridLayoutManager,
 * in either orientation. getItemOffsets reserves a leftRight gap across the spans and a topBottom
 * gap between span groups, or the reverse for horizontal grids. onDraw then reads those reserved
 * widths back through the layout manager and paints mDivider into the gaps. leftRight, topBottom
 * and mDivider come from the superclass. Both methods cast the layout manager to
 * GridLayoutManager, so any other layout manager throws ClassCastException.
 */
package com.zenratix.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyDecoration extends SpacesItemDecorationEntrust {
    /**
     * Passes all three values unchanged to the superclass, which holds them for the offset and
     * drawing code below.
     */
    public MyDecoration(int leftRight, int topBottom, int spaceResource) {
        super(leftRight, topBottom, spaceResource);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();

        GridLayoutManager.SpanSizeLookup spanSizeLookup = manager.getSpanSizeLookup();

        // With no drawable, or while no children are attached, nothing is drawn, but the offsets
        // from getItemOffsets still apply.
        if (mDivider == null) return;
        if (manager.getChildCount() == 0) return;
        float dividerLeft, dividerTop; //分割线
        final int spanCount = manager.getSpanCount();
        // A row of N cells has N+1 gaps, counting both outer edges.
        int columnCount = spanCount + 1;
        int childCount = parent.getChildCount();//当前屏幕显示的
        if (manager.getOrientation() == GridLayoutManager.VERTICAL) {//竖直列表
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // Example: with spanCount 3 and leftRight 30, getItemOffsets gives each cell left
                // plus right offsets of 40, so (40*3/4 + 1 - 30)/2 = 0.5 px of extra shift beside
                // the cell.
                dividerLeft = (float) (manager.getLeftDecorationWidth(child) + manager.getRightDecorationWidth(child)) * spanCount / columnCount + 1 - leftRight;
                dividerLeft /= 2;
                // Integer arithmetic: when this decoration alone supplies the bottom height, that
                // height is topBottom, so (topBottom + 1 - topBottom)/2 is 0.
                dividerTop = (manager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                int position = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, manager.getSpanCount());

                int groupIndex = manager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);

                boolean firstRow = groupIndex == 0;

                // One full-width divider above each row except the first, drawn only by the cell
                // in span 0 so each row draws it once.
                if (!firstRow && spanIndex == 0) {
                    int left = manager.getLeftDecorationWidth(child);//获取控件左边偏移量
                    int right = parent.getWidth() - manager.getLeftDecorationWidth(child);
                    int top = (int) (child.getTop() - dividerTop) - topBottom;//包括分割线
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);//设置和控件一样宽的分割线
                    mDivider.draw(c);
                }

                // The cell whose spans reach the last column gets no divider on its right. Other
                // cells get a vertical strip leftRight wide, stretched over the row gap except in
                // the first row.
                boolean endCol = (spanIndex + spanSize) == spanCount;
                if (!endCol) {
                    int left = (int) (child.getRight() + dividerLeft);//设置到整个空间的右边
                    int right = leftRight + left;
                    int top = child.getTop();
                    if(!firstRow){
                        top -= dividerTop;
                    }
                    int bottom = (int) (child.getBottom() + dividerTop);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);

                }
            }
        } else {//水平列表
            // The axes are swapped: span groups are columns, leftRight separates columns and
            // topBottom separates spans.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                dividerTop = (manager.getRightDecorationWidth(child) + 1 - leftRight) / 2;

                dividerLeft = (float) (manager.getTopDecorationHeight(child) + manager.getBottomDecorationHeight(child)) * spanCount / columnCount - topBottom;
                dividerLeft /= 2;
                int position = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, manager.getSpanCount());

                int groupIndex = manager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);

                boolean firstRow = groupIndex == 0;

                // A full-height divider to the left of each column except the first, drawn once by
                // the cell in span 0.
                if (!firstRow && spanIndex == 0) {
                    int left = (int) (child.getLeft() - dividerTop) - leftRight;//包括分割线
                    int right = left + leftRight;
                    int top = manager.getRightDecorationWidth(child);
                    int bottom = parent.getHeight() - manager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);//设置和控件一样宽的分割线
                    mDivider.draw(c);
                }
                boolean endCol = (spanIndex + spanSize) == spanCount;
                // A horizontal strip below every cell that does not end at the last span.
                if (!endCol) {
                    int left = child.getLeft();
                    if(!firstRow){
                        left -= dividerTop;
                    }
                    int right = (int) (child.getRight() + dividerLeft);//设置到整个空间的右边
                    int top = (int) (child.getBottom() + dividerTop);
                    int bottom = top + leftRight;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);

                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);//获取item position
        final int spanCount = manager.getSpanCount();
        if (manager.getOrientation() == GridLayoutManager.VERTICAL) {//竖直列表
            int groupIndex = manager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            // Only the first span group gets a leading gap, so the gap between groups comes from a
            // single trailing offset and is not doubled.
            if (groupIndex == 0) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;
            // An item spanning the whole row gets the full gap on both sides.
            if (lp.getSpanSize() == spanCount) {//占据一行
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Example: spanCount 3 and leftRight 30 give spans 0, 1 and 2 left/right offsets
                // of 30/10, 20/20 and 10/30. Adjacent gaps sum to 30, the outer edges are 30, and
                // each cell loses 40, so the cells stay equal. Only getSpanIndex is used, not the
                // span size.
                outRect.left = (int) (((float) (spanCount - lp.getSpanIndex())) / spanCount * leftRight);
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / ((float) spanCount) - outRect.left);
            }
        } else {//水平列表
            // Mirrors the vertical case with left/right and top/bottom exchanged, splitting
            // topBottom across the spans.
            int groupIndex = manager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            if (groupIndex == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (lp.getSpanSize() == spanCount) {//占据一行
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                outRect.top = (int) (((float) (spanCount - lp.getSpanIndex())) / spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount+1) / ((float) spanCount) - outRect.top);
            }
        }
    }
}
