/*
 * Shows a non-cancelable wait dialog that stays up for a minimum time. show() records start_time
 * from elapsedRealtime. dismiss(listener) compares the elapsed time with TIME (2000 ms), or with
 * the caller's millis, and either closes at once or posts a delayed runnable that closes and then
 * calls the listener. clear() removes the last posted runnable. txt is bound by ButterKnife in
 * onCreate, so the message appears once the dialog is created.
 */
package com.zenratix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenratix.kankan.R;

public class MyProgressDialog extends Dialog {
    /**
     * Filled in by ButterKnife.bind in onCreate through MyProgressDialog_ViewBinding.
     */
    @BindView(R.id.tipTextView) TextView txt;

    private DisplayMetrics metrics;//屏幕宽，高缓存
    private WindowManager wm;
    private Activity context;

    private Runnable runnable;
    /**
     * Set on each show(); the dismiss overloads measure the elapsed display time from it.
     */
    private long start_time;
    private Handler handler = new Handler();
    private String message;
    private ViewTreeObserver vto;
    private RelativeLayout dialog_layout;

    public MyProgressDialog(Activity context, String message) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_wait);
        ButterKnife.bind(this);
        setCancelable(false);
        txt.setText(message);
        initDialogHeight();
    }

    void initDialogHeight() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
//           获取屏幕宽、高用
        wm.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = findViewById(R.id.dialog_progress_wait_view);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getWindow().setLayout((int) (metrics.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        start_time = SystemClock.elapsedRealtime();
    }

    /**
     * Example: shown at 10000 ms and dismissed at 10500 ms, delay is 1500, so the dialog closes
     * and the listener fires at 12000 ms. Math.min keeps the wait at no more than TIME.
     */
    public void dismiss(DismissListener l) {
        long now = SystemClock.elapsedRealtime();
        long t = now;
        final Long delay = TIME - (t - start_time);

        if (delay <= 0) {
            //显示时间已达到最短时长，直接关闭
            dismiss();
            if (l != null)
                l.finish();
            return;
        }
        //显示时间未达到最短时长，延时关闭
        Runnable r = new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (l != null)
                    l.finish();
            }
        };
        // Only the most recent delayed close is kept, so clear() can cancel only that one.
        runnable = r;
        handler.postDelayed(r, Math.min(delay, TIME));
    }

    /**
     * Same as the overload above, but the minimum display time is the caller's millis instead of
     * TIME.
     */
    public void dismiss(DismissListener l, int millis) {
        long now = SystemClock.elapsedRealtime();
        long t = now;
        final Long delay = millis - (t - start_time);

        if (delay <= 0) {
            //显示时间已达到指定时长，直接关闭
            dismiss();
            if (l != null)
                l.finish();
            return;
        }
        //显示时间未达到指定时长，延时关闭
        Runnable r = new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (l != null)
                    l.finish();
            }
        };
        runnable = r;
        handler.postDelayed(r, Math.min(delay, millis));
    }

    /**
     * Skips closing when the owning Activity is finishing.
     */
    public void dismiss() {
        if (!context.isFinishing()) {
            super.dismiss();
        }
    }

    public void clear() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Default minimum display time in milliseconds.
     */
    private static final long TIME = 2000;

    /**
     * Called after the dialog has been closed, whether at once or after the delay.
     */
    public interface DismissListener {
        void finish();
    }
}
