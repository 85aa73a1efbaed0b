/*
 * Dialog that shows get_prize_dialog at 80% of the screen width, with two share buttons. Each
 * button calls one method of the caller's toWxFx callback. The content view is set before
 * ButterKnife.bind and initDialogHeight, because both look up views inside it. The generated
 * binding sends taps on to_wx_hy and to_wx_py to onViewClicked, and neither tap dismisses the
 * dialog.
 */
package com.zenratix.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

public class Dialog_Get_Prize extends Dialog {
    private WindowManager wm;
    private RelativeLayout dialog_layout;
    private DisplayMetrics metrics;
    //声明自适应时需要用到的view树控件
    private ViewTreeObserver vto;
    private Context context;
    private toWxFx mToWxFx;

    /**
     * The callback may be null, and then both buttons do nothing.
     */
    public Dialog_Get_Prize(Context context, toWxFx toWxFx) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.mToWxFx = toWxFx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_prize_dialog);
        ButterKnife.bind(this);
        initDialogHeight();
    }


    /**
     * 获取屏幕宽度，调节dialog宽高
     */
    void initDialogHeight() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // get_prize_dialog must contain a RelativeLayout with the id exit_account_dialog.
        // Otherwise this line fails with a cast error, or the next line with a null pointer.
        dialog_layout = (RelativeLayout) findViewById(R.id.exit_account_dialog);
        vto = dialog_layout.getViewTreeObserver();
        // The listener is never removed, so the width is set again before every draw. Returning
        // true lets the draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                //宽度取屏幕宽度的80%
                int width = (int) (metrics.widthPixels * 0.8);
                // For example, a screen 720 pixels wide gives (int)(720 * 0.8) = 576 pixels of
                // width, and the height wraps the content.
                getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });
    }

    @OnClick({R.id.to_wx_hy, R.id.to_wx_py})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // to_wx_hy goes to toWxHy and to_wx_py goes to toWxPyq. The id names and the callback
            // names differ, so keep this mapping in line with the layout.
            case R.id.to_wx_hy:
                if (mToWxFx != null) {
                    mToWxFx.toWxHy();
                }
                break;
            case R.id.to_wx_py:
                if (mToWxFx != null) {
                    mToWxFx.toWxPyq();
                }
                break;
        }
    }

    public interface toWxFx {
        void toWxHy();

        void toWxPyq();
    }
}
