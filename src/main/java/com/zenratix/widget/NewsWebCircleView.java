/*
 * Draws a circular progress ring: a filled inner circle, an arc sweeping clockwise from the top in
 * proportion to progress, a dot at the arc's end, and optional text. setProgress turns progress
 * into a degree angle and setText stores the label; both call invalidate, so onDraw repaints from
 * mAngle and mText. Colors and ring width come from CircleProgressBar attributes read once in
 * init.
 */
package com.zenratix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zenratix.kankan.R;

public class NewsWebCircleView extends View {
    /**
     * 画笔对象
     */
    private Paint mPaint;

    private static int MAX_PROGRESS = 1200;
    private int inRoundColor;
    private int outRoundColor;
    private int progressBarColor;
    /**
     * 文字的颜色
     */
    private int textColor;
    /**
     * 圆环宽度
     */

    private int roundWidth;
    /**
     * 字体是否为粗体
     */
    private boolean isBold;
    /**
     * 当前进度
     */
    private int mProgress = 0;

    /**
     * mProgress 转换的角度
     */
    private int mAngle;
    /**
     * Y轴文字的坐标
     */
    private Integer textY;
    /**
     * No text is drawn while textY is null; textY is first set on the draw after one where the arc
     * reached a full 360 degrees.
     */
    private boolean hasInit = false;

    private String mText;
    /**
     * 文字大小
     */
    private float textSize;

    private int style;
    private Context mContext;

    public NewsWebCircleView(Context context) {
        this(context, null);
    }

    public NewsWebCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsWebCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public NewsWebCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        setPadding(10, 10, 10, 10);
        mPaint = new Paint();
        // The indexes passed to getColor and the other getters are positions in the
        // CircleProgressBar styleable array, so reordering its attributes changes which value each
        // field gets; roundWidth defaults to 7 px.
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        //获取外圆的颜色
        outRoundColor = mTypedArray.getColor(2, getResources().getColor(R.color.white));
        //获取中间进度圆的颜色
        inRoundColor = mTypedArray.getColor(0, getResources().getColor(R.color.circle_progress_bg));
        //获取进度条的颜色
        progressBarColor = mTypedArray.getColor(3, getResources().getColor(R.color.circle_progress_progress));
        //是否为粗体
        isBold = mTypedArray.getBoolean(4, false);
        //文字颜色
        textColor = mTypedArray.getColor(5, Color.WHITE);
        //总进度条的粗细
        roundWidth = mTypedArray.getDimensionPixelOffset(1, 7);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width alone sets both center coordinates; e.g. width 200 and roundWidth 7 give center
        // 100 and radius 100 - 7/2 = 97.
        int center = getWidth() / 2;
        int radius = center - roundWidth / 2;// 半径

        //外层圆
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(6);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, mPaint);

        //填充的圆
        mPaint.setColor(inRoundColor);
        // The filled circle sits one ring width further in, so 97 becomes 90, and the arc and end
        // dot below use this smaller radius.
        radius -= roundWidth;
        canvas.drawCircle(center, center, radius, mPaint);

        //进度弧
        mPaint.setColor(progressBarColor);

        RectF bar = new RectF(center - radius, center - radius, center + radius, center + radius);
        canvas.drawArc(bar, -90, mAngle, false, mPaint);// 初始-90时指最上方而非最右方

        // 在进度弧最顶端加一个小圆点
        canvas.save();// 保存此时的canvas状态
        mPaint.setStyle(Paint.Style.FILL);
        canvas.translate(center, center);// canvas平移（原点变到了中心位置）

        // Rotating by mAngle - 90 points the x axis at the arc's end, so the next translate by
        // radius lands on it; mAngle 90 places the dot at the right.
        canvas.rotate(mAngle - 90);// canvas旋转

        canvas.translate(radius, 0);// canvas又将原点平移到了进度弧末端

        canvas.drawCircle(0, 0, roundWidth / 2, mPaint);// 画小圆的坐标：0,0
        canvas.restore();// 恢复保存的canvas状态
        // The origin stays at the center from here on, so the text x of -textWidth/2 centers it
        // and textY counts from the center.
        canvas.translate(center, center);


        mPaint.setStrokeWidth(0);
        if ((textY == null || textY <= 0) && hasInit) {
            textY = getMeasuredHeight();
            hasInit = false;
        }
        if (mAngle == 360) {
            hasInit = true;
        }

        mPaint.setColor(textColor); // 设置字体颜色
        mPaint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体加粗
        if (!TextUtils.isEmpty(mText)) {
            // Text size is the inner diameter divided by the character count; radius 90 and text
            // "42%" give 180 / 3 = 60 px.
            textSize = (float) (radius * 2) / mText.length();
            mPaint.setTextSize(textSize); // 设置字体大小
            float textWidth = mPaint.measureText(mText); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            if (textY != null) {
                canvas.drawText(mText, -textWidth / 2, textY, mPaint); // 画出文字
            }
        }
        if (textY != null) {
            // Each draw moves textY 20 px further up.
            textY += -20;
        }
    }


    public int getProgress() {
        return mProgress;
    }

    /**
     * Multiplying before dividing keeps precision: progress 300 of max 1200 gives 360 * 300 / 1200
     * = 90 degrees. Values above max clamp to a full circle; max must not be zero unless progress
     * exceeds it, or the division throws.
     */
    public void setProgress(int progress, int max) {
        if (progress > max) {
            mProgress = max;
            mAngle = 360;
        } else {
            mProgress = progress;
            mAngle = 360 * mProgress / max;
        }
        invalidate();
    }

    public String getText() {
        return mText;
    }


    public void setText(String text) {
        this.mText = text;
        invalidate();
    }

    public void setBitmapResource(int bitmapResource) {
    }

}
