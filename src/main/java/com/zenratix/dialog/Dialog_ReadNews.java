/*
 * Pops up a score gain as "+" followed by the given score, and closes after three seconds or when
 * the layout root is tapped. show schedules the timed dismiss, and onCreate binds the score view
 * and sets its text. A pre-draw hook keeps the window at 70% of the screen width with a
 * wrap-content height. The timer and a tap can both close the dialog, so the timed path first
 * checks that the dialog is still showing.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.ThreadUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

public class Dialog_ReadNews extends Dialog {
    private Context context;
    /**
     * Shown as it is after a plus sign, without parsing or formatting.
     */
    private String score;
    private RelativeLayout dialog_layout;
    @BindView(R.id.readnews_score)
    TextView mReadnewsScore;
    private ViewTreeObserver vto;
    private DisplayMetrics metrics;
    private WindowManager wm;

    public Dialog_ReadNews(Context context, String score) {
        super(context, R.style.readnews_dialog_orders);
        this.context = context;
        this.score = score;
    }

    @Override
    public void show() {
        // The timer is posted only after super.show returns, so the three seconds count from the
        // moment the dialog appears.
        super.show();
        // The 3000 ms wait is posted to the main thread with a Handler instead of sleeping in show().
        // It dismisses only if the dialog is still showing and its window is still attached, since
        // a tap may already have closed it or the screen may have gone away.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing() && getWindow().getDecorView().getWindowToken() != null) {
                    dismiss();
                }
            }
        }, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readnews_dialog);
        ButterKnife.bind(this);
        initDialogHeight();
        // With score "20" the view reads "+20"; a null score would read "+null".
        mReadnewsScore.setText("+" + score);
    }

    /**
     * The layout root found here is the same view whose tap dismisses the dialog.
     */
    void initDialogHeight(){
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = (RelativeLayout) findViewById(R.id.exit_account_dialog);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // A screen 1080 pixels wide gives a window 756 wide; the listener runs before each
                // draw, so the size is reapplied every frame, and returning true lets drawing go
                // on.
                getWindow().setLayout((int) (metrics.widthPixels*0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });
    }

    @OnClick(R.id.exit_account_dialog)
    @ClickStatiscs
    public void onClick(View view) {
        // Only the root id is wired to this method, so a tap always takes this branch and
        // dismisses the dialog.
        switch (view.getId()) {
            case R.id.exit_account_dialog:
                dismiss();
                break;
        }
    }
}
