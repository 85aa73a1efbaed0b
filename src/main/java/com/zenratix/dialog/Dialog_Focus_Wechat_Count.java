/*
 * Shows a dialog with a close button and an action button, sized to 80% of the screen width.
 * onCreate inflates the layout, lets ButterKnife connect the clicks to onViewClicked and then
 * installs the width hook, in that order. Close dismisses the dialog. The action button only
 * notifies the listener passed to the constructor and leaves the dialog open. The context is kept
 * so the width hook can read the screen size from the window service.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

public class Dialog_Focus_Wechat_Count extends Dialog {
    private WindowManager windowManager;
    private DisplayMetrics metrics;
    private ViewTreeObserver viewTreeObserver;
    private RelativeLayout dialog_layout;
    private Context context;
    private OnClickBtnListener mOnClickBtnListener;//接口引用
    /**
     * The listener may be null, and in that case the action button does nothing.
     */
    public Dialog_Focus_Wechat_Count(Context context ,OnClickBtnListener listener) {
        super(context, R.style.dialog_orders);
        this.mOnClickBtnListener = listener;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focus_wechat_count_dialog);
        // This must follow setContentView, because binding looks up required views that exist only
        // once the layout is inflated.
        ButterKnife.bind(this);
        initDialogHeight();
    }

    /**
     * Needs the content view to be set, since it looks up the root layout by id.
     */
    void initDialogHeight(){
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = (RelativeLayout) findViewById(R.id.exit_account_dialog);
        viewTreeObserver = dialog_layout.getViewTreeObserver();
        // The listener is never removed, so it runs before every draw and reapplies the window
        // size. That size comes from metrics read once.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // On a 1080-pixel-wide screen, 1080 × 0.8 gives 864. The int cast truncates, so
                // 1081 gives 864.8, which becomes 864. The height wraps the content.
                getWindow().setLayout((int) (metrics.widthPixels*.8),RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    @OnClick({R.id.close_wechat, R.id.button_wechat})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_wechat:
                dismiss();
                break;
            // This case does not dismiss the dialog, so closing it after the action is left to the
            // listener.
            case R.id.button_wechat:
                    if (mOnClickBtnListener!=null){
                        mOnClickBtnListener.click();
                    }
                break;
        }
    }
    public interface OnClickBtnListener{
        void click();
    }

}
