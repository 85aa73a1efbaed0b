/*
 * Supplies a header for the tkrefreshlayout pull-to-refresh container: getView hands the container
 * this RelativeLayout itself, and the pull, release, finish and reset callbacks leave it
 * unchanged, so its children and background show as a static header.
 */
package com.zenratix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class NewsHeaderView extends RelativeLayout implements IHeaderView {
    /**
     * The three constructors let it be created from code or inflated from XML, with or without a
     * default style.
     */
    public NewsHeaderView(Context context) {
        super(context);
    }

    public NewsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float maxHeadHeight, float maxBottomHeight) {

    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
    }

}
