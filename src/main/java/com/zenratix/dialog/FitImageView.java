package com.zenratix.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FitImageView extends ImageView {
    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a drawable, ImageView measures first and this then sets the size it measured.
        // Without one, ImageView measures as usual.
        if (getDrawable() != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            //利用ImageView原本已经测量好的高度
            int height = getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(), height);  //设置自己的宽高
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
