package com.zenratix.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可调平滑滚动速度的 LinearLayoutManager（生活页的横向滚动条幅用它慢速滚到很远的位置）。
 */
public class ScollLinearLayoutManager extends LinearLayoutManager {
    /**
     * 滚过 1 英寸所用的毫秒数，越大越慢（系统默认 25）
     */
    private float speed = 25f;

    public ScollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setSpeedSlow(float speed) {
        this.speed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return speed / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
