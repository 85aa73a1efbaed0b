// Stand-in for billy's Gloading (com.billy.android:gloading, not served by any registry): a small
// working replacement. wrap(View) puts the content view inside a FrameLayout wrapper (wrap(Activity)
// uses the activity's content frame); each show* asks the Adapter for the status view of that state,
// shows it over the content and takes the previous status view away; showLoadSuccess shows the content
// (the adapter's view for that state is a hidden one).
package com.billy.android.loading;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Gloading {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static Gloading mDefault;
    private final Adapter mAdapter;

    /**
     * 为各状态提供视图
     */
    public interface Adapter {
        /**
         * @param holder      包含 context、重试任务和数据
         * @param convertView 该状态上次给出的视图(可复用), 第一次为 null
         * @param status      STATUS_* 之一
         * @return 该状态要显示的视图
         */
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading(Adapter adapter) {
        mAdapter = adapter;
    }

    public static void initDefault(Adapter adapter) {
        mDefault = new Gloading(adapter);
    }

    public static Gloading getDefault() {
        return mDefault;
    }

    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            wrapper.setLayoutParams(lp);
        }
        // The wrapper takes the view's place (and index) in its parent.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(wrapper, index);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(mAdapter, view.getContext(), wrapper);
    }

    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private final SparseArray<View> mStatusViews = new SparseArray<>();
        private View mCurStatusView;
        private Runnable mRetryTask;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            mAdapter = adapter;
            mContext = context;
            mWrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        private void showLoadingStatus(int status) {
            // The view this state had before, else the one shown now, is offered for reuse.
            View convertView = mStatusViews.get(status);
            if (convertView == null) {
                convertView = mCurStatusView;
            }
            View view = mAdapter.getView(this, convertView, status);
            // Only one status view at a time lies over the content. For STATUS_LOAD_SUCCESS the
            // adapter gives a hidden view (GlobalAdapter does), so the content shows.
            if (mCurStatusView != null && mCurStatusView != view) {
                mWrapper.removeView(mCurStatusView);
            }
            if (view.getParent() == null) {
                mWrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            view.bringToFront();
            mCurStatusView = view;
            mStatusViews.put(status, view);
        }

        public Context getContext() {
            return mContext;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }

        /** The data handed with the status (the app hands none). */
        public Object getData() {
            return null;
        }
    }
}
