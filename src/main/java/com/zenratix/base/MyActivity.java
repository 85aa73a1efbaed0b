/*
 * Base of the app's screens. It offers helpers that change the status bar's colour and whether
 * content and icons draw under it, and a Gloading holder that swaps a chosen content view between
 * loading, success and failed states. Retrying from the failed state calls onLoadRetry.
 */
package com.zenratix.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.billy.android.loading.Gloading;

/**
 * Root of the app's screens: status-bar helpers and the loading/failed status views (Gloading)
 * over a content view the screen names with setLoadingView.
 */
public class MyActivity extends AppCompatActivity {

    /**
     * Null until setLoadingView runs; the three show methods call it directly, so setLoadingView
     * must come first.
     */
    private Gloading.Holder mHolder;

    /**
     * 状态栏颜色，内容延伸到状态栏下方
     *
     * @param color 例如 "#ff5733"
     */
    protected void setWindows(String color) {
        Window window = getWindow();
        // The layout flags let content extend under the status bar while the layout stays stable
        // when the bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds,
        // hence this flag first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // missing "#".
        window.setStatusBarColor(Color.parseColor(color));
    }

    /**
     * @param dark true 时状态栏文字和图标为深色 (浅色背景用)
     */
    protected void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // setSystemUiVisibility replaces all flags, so the dark branch drops LAYOUT_STABLE and the
        // light branch clears LIGHT_STATUS_BAR.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 指定显示加载状态的内容 View; 加载失败时点击重试调用 onLoadRetry
     */
    protected void setLoadingView(View view) {
        // The retry runnable calls onLoadRetry, so a subclass overrides that method to reload when
        // the user retries from the failed view.
        mHolder = Gloading.getDefault().wrap(view).withRetry(new Runnable() {
            @Override
            public void run() {
                onLoadRetry();
            }
        });
    }

    /**
     * 重新加载，由子类实现
     */
    protected void onLoadRetry() {
    }

    protected void showLoading() {
        mHolder.showLoading();
    }

    protected void showLoadSuccess() {
        mHolder.showLoadSuccess();
    }

    protected void showLoadFailed() {
        mHolder.showLoadFailed();
    }
}
