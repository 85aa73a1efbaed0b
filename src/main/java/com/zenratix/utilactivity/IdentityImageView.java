/*
 * A square ViewGroup with two CircleImageView children. The big image is centred inside a ring,
 * and the small badge is centred on the ring's line at angle degrees, counted anticlockwise from
 * the three o'clock direction. onMeasure fixes the side length and computes ringRadius, which
 * onLayout and onDraw both read, so both depend on a measure pass having run first. Attributes are
 * read once in the constructor. setProgress and setProgressColor change the progress arc and
 * redraw it.
 */
package com.zenratix.utilactivity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenratix.kankan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A round cover (the big image) inside a ring, with an optional small round badge sitting on the
 * ring at iciv_angle degrees. The ring is drawn in iciv_border_color; when progress is shown, an
 * arc in the progress colour runs clockwise from the top over "progress" degrees (0 to 360, more
 * fills the ring).
 */
public class IdentityImageView extends ViewGroup {

    private final CircleImageView bigImageView;
    private final CircleImageView smallImageView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private float angle;
    /**
     * This is the badge radius as a fraction of half the side; the default 0.1 gives a 10-pixel
     * radius on a 200-pixel view.
     */
    private float radiusScale;
    private int borderColor;
    private float borderWidth;
    private boolean isProgress;
    private int progressColor;
    private float progress;
    /**
     * The radius of the stroke's centre line, recomputed on each measure pass and used for both
     * layout and drawing.
     */
    private float ringRadius;

    public IdentityImageView(Context context) {
        this(context, null);
    }

    public IdentityImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentityImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, and without this line the ring and the arc would
        // never be painted.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        bigImageView = new CircleImageView(context);
        smallImageView = new CircleImageView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IdentityImageView, defStyleAttr, 0);
        Drawable bigImage = a.getDrawable(R.styleable.IdentityImageView_iciv_bigimage);
        Drawable smallImage = a.getDrawable(R.styleable.IdentityImageView_iciv_smallimage);
        angle = a.getFloat(R.styleable.IdentityImageView_iciv_angle, 45);
        radiusScale = a.getFloat(R.styleable.IdentityImageView_iciv_radiusscale, 0.1f);
        borderColor = a.getColor(R.styleable.IdentityImageView_iciv_border_color, Color.WHITE);
        // The default width is 2dp converted to pixels, so a screen density of 3 gives a 6-pixel
        // stroke.
        borderWidth = a.getDimension(R.styleable.IdentityImageView_iciv_border_width, 2 * density);
        isProgress = a.getBoolean(R.styleable.IdentityImageView_iciv_isprogress, false);
        progressColor = a.getColor(R.styleable.IdentityImageView_iciv_progress_collor, Color.RED);
        boolean hintSmall = a.getBoolean(R.styleable.IdentityImageView_iciv_hint_smallimageview, false);
        a.recycle();
        if (bigImage != null) {
            bigImageView.setImageDrawable(bigImage);
        }
        addView(bigImageView);
        if (smallImage != null) {
            smallImageView.setImageDrawable(smallImage);
        }
        // The badge is hidden when no image is given or the hint attribute is true; a hidden badge
        // gets radius 0 in onMeasure, so the ring can move outwards.
        smallImageView.setVisibility(smallImage == null || hintSmall ? View.GONE : View.VISIBLE);
        addView(smallImageView);
        // With the stroke style, drawCircle and drawArc paint only outlines, and the big image
        // shows through the middle.
        paint.setStyle(Paint.Style.STROKE);
    }

    public ImageView getBigCircleImageView() {
        return bigImageView;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Setting progress also turns the arc on even if the attribute was false, and nothing in
        // this class turns it off again.
        isProgress = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the offered width and height, so the view stays square and the
        // circles are never cut off.
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
        float half = size / 2f;
        float smallRadius = smallImageView.getVisibility() == View.VISIBLE ? half * radiusScale : 0;
        // The inset is the larger of the badge radius and half the stroke. For example, with size
        // 200, scale 0.1 and a 6-pixel stroke, the badge radius is 10 and ringRadius is 100 -
        // max(10, 3) = 90, so the badge reaches exactly to the edge.
        ringRadius = half - Math.max(smallRadius, borderWidth / 2);
        // The big image fills the inside of the stroke: 2 × (90 - 3) = 174 pixels in that example.
        int bigSize = (int) (2 * (ringRadius - borderWidth / 2));
        bigImageView.measure(MeasureSpec.makeMeasureSpec(bigSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bigSize, MeasureSpec.EXACTLY));
        int smallSize = (int) (2 * smallRadius);
        smallImageView.measure(MeasureSpec.makeMeasureSpec(smallSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(smallSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int center = getMeasuredWidth() / 2;
        int bigHalf = bigImageView.getMeasuredWidth() / 2;
        bigImageView.layout(center - bigHalf, center - bigHalf, center + bigHalf, center + bigHalf);
        double radians = Math.toRadians(angle);
        int smallX = (int) (center + ringRadius * Math.cos(radians));
        // The vertical offset is subtracted because screen y grows downwards. With angle 45 and
        // ringRadius 90, both offsets are about 63, which puts the badge centre at (163, 37) on a
        // 200-pixel view.
        int smallY = (int) (center - ringRadius * Math.sin(radians));
        int smallHalf = smallImageView.getMeasuredWidth() / 2;
        smallImageView.layout(smallX - smallHalf, smallY - smallHalf, smallX + smallHalf, smallY + smallHalf);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getMeasuredWidth() / 2f;
        // The arc's bounds are the same circle as the ring, so the progress arc lies exactly on
        // top of the border.
        ringRect.set(center - ringRadius, center - ringRadius, center + ringRadius, center + ringRadius);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        canvas.drawCircle(center, center, ringRadius, paint);
        if (isProgress) {
            paint.setColor(progressColor);
            // The arc starts at -90°, which is the top of the circle, and a positive sweep runs
            // clockwise. Values above 360 are capped so that they draw a full ring; for example,
            // 90 fills the top-right quarter.
            canvas.drawArc(ringRect, -90, Math.min(progress, 360), false, paint);
        }
    }
}
