/*
 * Shows a non-cancelable wait dialog with an optional message, sized to 80% of the screen width,
 * that closes itself. show() acts only for an Activity context that is not finishing; it resets
 * count to 15 and posts runnable on the handler every second. runnable counts down and then calls
 * dismiss(), which closes the dialog and removes the pending callback. Tracing from count 15, runs
 * 1 to 16 decrement it to -1 and run 17 dismisses, so the dialog closes after about 17 seconds.
 */
package com.zenratix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratix.kankan.R;

public class MyLoading extends Dialog {
    TextView txt;
    private Context context;
    private String message;
    private int count = 15;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog.
     */
    private Handler handler = new Handler();

    private DisplayMetrics metrics;//屏幕宽，高缓存
    private WindowManager wm;
    private RelativeLayout dialog_layout;
    private ViewTreeObserver vto;

    public MyLoading(Context context) {
        super(context, R.style.dialog_orders);
        this.context = context;
    }

    public MyLoading(Context context, String message) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_wait);
        txt = (TextView) findViewById(R.id.tipTextView);
        setCancelable(false);
        if (message != null) {
            txt.setText(message);
        }
        initDialogHeight();
    }

    /**
     * Before every draw the listener resets the window to 80% of the screen width and wrap-content
     * height, for example 864 px on a 1080 px screen. Returning true lets the draw proceed.
     */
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
        // For a non-Activity context the call does nothing: no dialog and no countdown.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                super.show();
                count = 15;
                handler.postDelayed(runnable, 1000);
            }
        }
    }

    /**
     * Only a showing dialog of a live Activity is closed, and only then is the countdown callback
     * removed.
     */
    public void dismiss() {
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                if (isShowing()) {
                    super.dismiss();
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                }

            }
        }
    }

    /**
     * Reposts itself each second while count is non-negative.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count >= 0) {
                count--;
                handler.postDelayed(this, 1000);
            } else {
                dismiss();
            }
        }
    };
}
