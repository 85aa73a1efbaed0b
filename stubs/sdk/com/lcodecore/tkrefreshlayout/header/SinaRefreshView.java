// Stand-in for lcodecore's TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any
// registry): the text header ("下拉刷新" / "释放刷新" / "正在刷新") with a spinner while refreshing.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class SinaRefreshView extends LinearLayout implements IHeaderView {
    private final ProgressBar loadingView;
    private final TextView refreshTextView;

    public SinaRefreshView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Only a spinner and a line of text are built here, whereas the library's header also
        // shows an arrow that flips when the pull passes the refresh point.
        loadingView = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(loadingView, new LayoutParams(size, size));
        refreshTextView = new TextView(context);
        refreshTextView.setPadding(size / 2, 0, 0, 0);
        addView(refreshTextView);
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        refreshTextView.setText(fraction < 1f ? "下拉刷新" : "释放刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        refreshTextView.setText(fraction < 1f ? "下拉刷新" : "释放刷新");
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTextView.setText("正在刷新");
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        refreshTextView.setText("刷新完成");
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        refreshTextView.setText("下拉刷新");
        loadingView.setVisibility(GONE);
    }
}
