/*
 * Base fragment that runs the subclass hook isVisibleToUser() once per created view, at the first
 * moment the view exists and setUserVisibleHint has reported the fragment visible. Both
 * onCreateView and setUserVisibleHint call startLoad, so the hook fires from whichever of the two
 * happens last. onDestroyView clears the flags, so a recreated view loads again.
 */
package com.zenratix.fragments.mainfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class GroupBaseFragment extends Fragment {

    protected Context mContext;

    public boolean isVisibleToUser;
    private boolean mIsPrepare = false;
    private boolean mIsFirstLoad = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View initView = initView(inflater, container);
        // Set only after initView returns, so the hook never runs before the view exists; if the
        // fragment was already marked visible, the hook fires from here.
        mIsPrepare = true;
        startLoad();
        return initView;
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragment();
    }

    protected abstract void initFragment();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // 这里如果isVisibleToUser为true, 说明当前Fragment是可见状态

        if (isVisibleToUser) {

            this.isVisibleToUser = true;
            startLoad();

        } else {

            this.isVisibleToUser = false;

        }

        super.setUserVisibleHint(isVisibleToUser);

    }

    private void startLoad() {

        // 如果View没有加载completed (View没有准备好), 或者 Fragment不是可见用户(Fragment没有显示出来), 那么直接return

        if (!mIsPrepare || !isVisibleToUser) {

            return;

        }

        if (mIsFirstLoad) {

            // Called once per view, because mIsFirstLoad stays false until onDestroyView; later
            // visibility changes do not call it again.
            isVisibleToUser();

            mIsFirstLoad = false;

        }

    }

    protected abstract void isVisibleToUser();

    @Override
    public void onDestroyView() {
        // All three flags are reset, so the next onCreateView waits for a fresh
        // setUserVisibleHint(true) before loading again.
        mIsFirstLoad = true;
        mIsPrepare = false;
        isVisibleToUser = false;
        super.onDestroyView();
    }

    /**
     * Defaults that return false; subclasses override them to consume key and touch input.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;

    }

    public boolean dispatchTouchEvent(MotionEvent event) {

        return false;

    }
}
