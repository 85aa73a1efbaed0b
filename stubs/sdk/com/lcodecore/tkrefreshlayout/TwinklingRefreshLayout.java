// Stand-in for lcodecore's TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any
// registry): a small working replacement. It wraps the one content view its layout gives it; pulling
// the content down past the header height (when the content is at its top) or calling startRefresh()
// calls onRefresh, pulling it up past the footer height (when the content is at its bottom) or calling
// startLoadMore() calls onLoadMore; finishRefreshing()/finishLoadmore() end that state. The content
// follows the finger without animations.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private View mChildView;
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private RefreshListenerAdapter mListener = new RefreshListenerAdapter() {
    };
    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final float mBottomHeight;
    private final float mMaxBottomHeight;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean isRefreshing;
    private boolean isLoadingMore;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to FrameLayout, so the library's XML settings, such as the header and footer
     * heights, have no effect in this stub, which always uses the fixed heights below.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeadHeight = 80 * density;
        mMaxHeadHeight = 120 * density;
        mBottomHeight = 60 * density;
        mMaxBottomHeight = 120 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the view the layout file puts inside this one.
        mChildView = getChildAt(0);
    }

    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = headerView;
        addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeadHeight, Gravity.TOP));
        headerView.getView().setTranslationY(-mHeadHeight);
    }

    public void setBottomView(IBottomView bottomView) {
        if (mBottomView != null) {
            removeView(mBottomView.getView());
        }
        mBottomView = bottomView;
        addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) mBottomHeight, Gravity.BOTTOM));
        bottomView.getView().setTranslationY(mBottomHeight);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mListener = refreshListener;
    }

    public void startRefresh() {
        if (isRefreshing || isLoadingMore) {
            return;
        }
        isRefreshing = true;
        // The header stays fully shown while refreshing.
        pullDown(mHeadHeight, false);
        if (mHeaderView != null) {
            mHeaderView.startAnim(mMaxHeadHeight, mHeadHeight);
        }
        mListener.onRefresh(this);
    }

    public void startLoadMore() {
        if (isRefreshing || isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        pullUp(mBottomHeight, false);
        if (mBottomView != null) {
            mBottomView.startAnim(mMaxBottomHeight, mBottomHeight);
        }
        mListener.onLoadMore(this);
    }

    public void finishRefreshing() {
        if (!isRefreshing) {
            return;
        }
        isRefreshing = false;
        OnAnimEndListener animEndListener = new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                // The content jumps straight back to rest here, whereas the library animates the
                // header closing before it reports the refresh as finished.
                resetHeader();
                mListener.onFinishRefresh();
            }
        };
        // The header says when its finishing animation is over; without one the content goes back
        // at once.
        if (mHeaderView != null) {
            mHeaderView.onFinish(animEndListener);
        } else {
            animEndListener.onAnimEnd();
        }
    }

    public void finishLoadmore() {
        if (!isLoadingMore) {
            return;
        }
        isLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.onFinish();
        }
        // The footer and content snap back at once, with no closing animation as in the library.
        resetBottom();
        mListener.onFinishLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isRefreshing && !isLoadingMore) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - mTouchY;
                    // The gesture is taken from the content only when it can't scroll further that
                    // way itself.
                    if (dy > mTouchSlop && !canChildScroll(-1) || dy < -mTouchSlop && !canChildScroll(1)) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing || isLoadingMore) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - mTouchY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy >= 0) {
                    // The content moves by the whole finger distance, capped at the maximum
                    // height, whereas the library damps the pull so the content lags behind the
                    // finger.
                    pullDown(Math.min(dy, mMaxHeadHeight), true);
                } else {
                    pullUp(Math.min(-dy, mMaxBottomHeight), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(dy);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canChildScroll(int direction) {
        return mChildView != null && mChildView.canScrollVertically(direction);
    }

    private void pullDown(float offset, boolean pulling) {
        if (mChildView != null) {
            mChildView.setTranslationY(offset);
        }
        if (mHeaderView != null) {
            mHeaderView.getView().setTranslationY(offset - mHeadHeight);
        }
        if (pulling) {
            float fraction = offset / mHeadHeight;
            if (mHeaderView != null) {
                mHeaderView.onPullingDown(fraction, mMaxHeadHeight, mHeadHeight);
            }
            mListener.onPullingDown(this, fraction);
        }
    }

    private void pullUp(float offset, boolean pulling) {
        if (mChildView != null) {
            mChildView.setTranslationY(-offset);
        }
        if (mBottomView != null) {
            mBottomView.getView().setTranslationY(mBottomHeight - offset);
        }
        if (pulling) {
            float fraction = offset / mBottomHeight;
            if (mBottomView != null) {
                mBottomView.onPullingUp(fraction, mMaxBottomHeight, mBottomHeight);
            }
            mListener.onPullingUp(this, fraction);
        }
    }

    /**
     * 松手: 拉过头部(底部)高度即刷新(加载更多), 否则取消并复位
     */
    private void release(float dy) {
        if (dy > 0) {
            float fraction = Math.min(dy, mMaxHeadHeight) / mHeadHeight;
            if (mHeaderView != null) {
                mHeaderView.onPullReleasing(fraction, mMaxHeadHeight, mHeadHeight);
            }
            mListener.onPullDownReleasing(this, fraction);
            if (fraction >= 1) {
                startRefresh();
            } else {
                resetHeader();
                mListener.onRefreshCanceled();
            }
        } else if (dy < 0) {
            float fraction = Math.min(-dy, mMaxBottomHeight) / mBottomHeight;
            mListener.onPullUpReleasing(this, fraction);
            if (fraction >= 1) {
                startLoadMore();
            } else {
                resetBottom();
                mListener.onLoadmoreCanceled();
            }
        }
    }

    private void resetHeader() {
        pullDown(0, false);
        if (mHeaderView != null) {
            mHeaderView.reset();
        }
    }

    private void resetBottom() {
        pullUp(0, false);
        if (mBottomView != null) {
            mBottomView.reset();
        }
    }
}
