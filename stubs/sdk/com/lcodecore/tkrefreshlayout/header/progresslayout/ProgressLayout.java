// Stand-in for lcodecore's TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any
// registry): the round progress header; the spinner fades in as the content is pulled and stays while
// refreshing.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class ProgressLayout extends FrameLayout implements IHeaderView {
    private final ProgressBar mProgress;

    public ProgressLayout(Context context) {
        super(context);
        // A stock ProgressBar that only fades with the pull stands in for the library's
        // Material-style circular spinner.
        mProgress = new ProgressBar(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        mProgress.setAlpha(Math.min(fraction, 1f));
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        mProgress.setAlpha(Math.min(fraction, 1f));
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        mProgress.setAlpha(1f);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        mProgress.setAlpha(0f);
    }
}
