/*
 * A RelativeLayout the user can drag inside its parent. On release after a drag, it slides to 20
 * dp from the parent's left or right edge, whichever half the finger was lifted over. ACTION_DOWN
 * records the start point and the parent's size. ACTION_MOVE shifts the view by raw
 * screen-coordinate deltas, clamped to the parent's bounds. ACTION_UP triggers moveHide only if a
 * drag was detected.
 */
package com.zenratix.popuwindow;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.zenratix.utils.ScreenUtil;

public class MyRoatView extends RelativeLayout {
    /**
     * Cached on each ACTION_DOWN and used only to read its size.
     */
    private ViewGroup parent;

    private int lastX, lastY;//每次 move 事件后的 X, Y 坐标
    /**
     * Captured at touch start; the move clamping and the left/right choice in moveHide depend on
     * them.
     */
    private int parentHeight, parentWidth;//viewgroup 的高宽

    /**
     * Separates a drag from a tap; once true for a gesture, touch events bypass the default
     * handling.
     */
    private boolean isDrag; //是否拖动了

    public MyRoatView(Context context) {
        super(context);
    }

    public MyRoatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRoatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 处理拖动，使该view可以被拖动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int ea = event.getAction();
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();
        // Masking drops pointer-index bits, so multi-touch action codes still match these cases.
        switch (ea & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                // 重置标志
                isDrag = false;
                setAlpha(0.9f);
                setPressed(true);
                //通知父组件不要拦截 event
                getParent().requestDisallowInterceptTouchEvent(true);

                //记录下 ACTION_DOWN 时的坐标
                lastX = rawX;
                lastY = rawY;

                if (getParent() != null) {
                    parent = (ViewGroup) getParent();
                    //当 parent 有效时，获取它的高和宽
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setAlpha(0.9f);
                //和上次坐标的偏移量
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                //判断是否为拖动操作
                if ((int) Math.sqrt(dx * dx + dy * dy) > 2) {
                    if (!isDrag) {
                        isDrag = true;
                    }
                }

                // The view follows the finger even for moves below the drag threshold.
                float x = this.getX() + dx;
                float y = this.getY() + dy;
                // 检测是否到达边缘 左,上,右,下
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                y = y < 0 ? 0 : y + getHeight() > parentHeight ?
                        parentHeight - getHeight() : y;

                this.setX(x);
                this.setY(y);

                //记录下此次坐标
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                // A tap without a drag leaves the pressed state and click handling to the
                // superclass.
                if (isDrag) {
                    // 释放的时候是否被选中
                    setPressed(false);
                    moveHide(rawX);
                }
                break;

            default:
                break;
        }
        // Consumes every event once dragging, so a drag never also fires a click.
        return isDrag || super.onTouchEvent(event);
    }

    /**
     * 拖动放手之后，自动移动到屏幕边缘
     *
     * @param rawX 放手时所在的X坐标值
     */
    private void moveHide(int rawX) {
        //放手时的X坐标
        int middle = rawX;

        // The finger's screen X is compared with half the parent's width. On the right, xBy adds
        // the distance to parentWidth - width - 20 dp; for example, with width 1080, view 200, 20
        // dp = 60 px and x=500, it moves by 320 to x=820. On the left, an animator drives x from
        // its current value to 20 dp.
        if (middle >= parentWidth / 2) { //在右半屏幕
            //移动到右边
            animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth - getWidth() - getX() - ScreenUtil.dp2px(getContext(), 20))
                    .start();
        } else {
            //移动到左边
            ObjectAnimator translationX = ObjectAnimator.ofFloat(this, "x", this.getX(), ScreenUtil.dp2px(getContext(), 20));
            // Both sides use the same decelerating 500 ms slide.
            translationX.setInterpolator(new DecelerateInterpolator());
            translationX.setDuration(500);
            translationX.start();
        }

    }
}
