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
        // With a drawable, this keeps the size from the previous measure pass instead of measuring
        // again. Without one, ImageView measures as usual.
        if (getDrawable() != null) {
            //利用ImageView原本已经测量好的高度
            int height = getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(), height);  //设置自己的宽高
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
