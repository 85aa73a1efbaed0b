/*
 * Dialog that shows focus_wechat_count_dialog at 60% of the screen width, with two buttons. One
 * button passes the click to the caller's OnClickBtnListener and the other dismisses the dialog.
 * onCreate must set the content view before ButterKnife.bind and initDialogHeight, because both
 * look up views inside it. ButterKnife.bind sends both button clicks to onViewClicked through the
 * generated binding class.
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

public class Dialog_Focus_Wechat_Count extends Dialog {
    private WindowManager wm;
    private RelativeLayout dialog_layout;
    private DisplayMetrics metrics;
    //声明自适应时需要用到的view树控件
    private ViewTreeObserver vto;
    private OnClickBtnListener mOnClickBtnListener;
    private Context context;

    /**
     * The listener may be null, and then taps on button_wechat do nothing. The context is kept for
     * the window-service lookup in initDialogHeight.
     */
    public Dialog_Focus_Wechat_Count(Context context, OnClickBtnListener onClickBtnListener) {
        super(context, R.style.dialog_orders);
        this.mOnClickBtnListener = onClickBtnListener;
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focus_wechat_count_dialog);
        ButterKnife.bind(this);
        initDialogHeight();
    }


    /**
     * 获取屏幕宽度，调节dialog宽高
     */
    void initDialogHeight() {
        // The metrics are read once here, and the pre-draw listener reuses them instead of reading
        // them again.
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        dialog_layout = (RelativeLayout) findViewById(R.id.exit_account_dialog);
        vto = dialog_layout.getViewTreeObserver();
        // The listener is never removed, so it resets the window layout before every draw. It
        // returns true so that each draw goes ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                //宽度取屏幕宽度的60%
                int width = (int) (metrics.widthPixels * 0.6);
                // For example, a screen 1080 pixels wide gives (int)(1080 * 0.6) = 648 pixels of
                // width, and the height wraps the content.
                getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });
    }

    @OnClick({R.id.button_wechat, R.id.close_wechat})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_wechat:
                if (mOnClickBtnListener != null) {
                    // The listener is told about the click, but the dialog stays open, because
                    // this branch does not call dismiss.
                    mOnClickBtnListener.click();
                }
                break;
            case R.id.close_wechat:
                dismiss();
                break;
        }
    }

    public interface OnClickBtnListener {
        public void click();
    }

}
