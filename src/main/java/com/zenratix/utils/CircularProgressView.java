/*
 * Keeps all of NewsWebCircleView's drawing and adds one centred bitmap beneath it.
 * setBitmapResource decodes the image and requests a redraw, and onDraw paints the bitmap first,
 * then delegates to the parent so the ring and text land on top.
 */
package com.zenratix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.zenratix.widget.NewsWebCircleView;

/**
 * 视频页的进度圆环：与新闻页的 NewsWebCircleView 相同（进度弧、末端圆点、上升的 "+金币" 文字），
 * 另在圆环中间画一张图（金币或红包，由 setBitmapResource 指定）。
 */
public class CircularProgressView extends NewsWebCircleView {

    private Bitmap mBitmap;
    /**
     * The source and destination rectangles are reused across draws, so onDraw allocates nothing
     * per frame.
     */
    private Rect mSrc = new Rect();
    private Rect mDst = new Rect();

    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBitmapResource(int bitmapResource) {
        mBitmap = BitmapFactory.decodeResource(getResources(), bitmapResource);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 图片先画，圆环和文字画在它上面。图片占圆环内部中间一半的宽度。
        if (mBitmap != null) {
            // Draws a square half the view's width, centred both ways. For example, a 200x200 view
            // draws into (50,50)-(150,150). The bitmap is stretched into that square whatever its
            // own aspect ratio.
            int size = getWidth() / 2;
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            mSrc.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mDst.set(left, top, left + size, top + size);
            canvas.drawBitmap(mBitmap, mSrc, mDst, null);
        }
        super.onDraw(canvas);
    }
}
