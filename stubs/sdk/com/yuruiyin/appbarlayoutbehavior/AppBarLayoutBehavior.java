// Stand-in for yuruiyin's AppBarLayoutBehavior (com.github.yuruiyin:AppbarLayoutBehavior, not served
// by any registry): a small working replacement. It is the standard AppBarLayout behaviour (named in
// layouts through app:layout_behavior) plus that library's fix: a touch on the bar stops the scrolling
// content's leftover fling, which would otherwise keep moving the bar and make it shake.
package com.yuruiyin.appbarlayoutbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    private View mScrollTarget;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        mScrollTarget = target;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mScrollTarget != null) {
            ViewCompat.stopNestedScroll(mScrollTarget, ViewCompat.TYPE_NON_TOUCH);
            if (mScrollTarget instanceof RecyclerView) {
                ((RecyclerView) mScrollTarget).stopScroll();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
