/*
 * Base fragment that records its visibility hint and gives subclasses a key callback to override.
 */
package com.zenratix.activity;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

/**
 * 基础fragment
 */
public class BaseWebViewFragment extends Fragment {
    public boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before super is called, so code running inside super already sees the new value.
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 按键回调，默认不处理，子类可覆盖
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
