/*
 * A WebView that decides, for each touch gesture, whether the view two levels up may take over its
 * touch events. A one-finger down blocks that ancestor and clears the edge flag. Moves keep it
 * blocked until onOverScrolled reports the horizontal scroll clamped at an edge, and then let it
 * intercept. Other one-finger actions release it, and multi-touch always blocks it.
 */
package com.zenratix.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;

/**
 * 解决WebView在横向滑动的时候事件被劫持的问题
 */
public class ExtendedWebView extends WebView {

    /**
     * Whether the last overscroll pass clamped the horizontal position at a content edge; it is
     * cleared on every ACTION_DOWN.
     */
    private boolean isScrollX = false;

    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = MotionEventCompat.getPointerCount(event);
        if (pointerCount == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isScrollX = false;
                    // The view must sit at least two levels below its window, since the
                    // grandparent is used without a null check.
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().getParent().requestDisallowInterceptTouchEvent(!isScrollX);
                    break;
                default:
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else {
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // The next ACTION_MOVE reads this flag, so hitting the left or right edge hands the
        // horizontal drag to the ancestor.
        this.isScrollX = clampedX;
    }
}
