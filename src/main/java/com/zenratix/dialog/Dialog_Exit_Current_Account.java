/*
 * Shows a centred confirmation dialog with a hint, a confirm button and an optional cancel button,
 * and reports the choice to an OnClickBtnListener. The constructor overloads decide the texts,
 * whether cancel is shown, and whether the hint is left-aligned with an extra line; onCreate
 * applies these after binding the views. Calling show(int) instead of show() makes the confirm
 * button report that position through sure(int).
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

public class Dialog_Exit_Current_Account extends Dialog {

    @BindView(R.id.sure_exit_hint)
    TextView sureExitHint;
    @BindView(R.id.cancel_exit_account)
    TextView cancelExitAccount;
    @BindView(R.id.sure_exit_account)
    TextView sureExitAccount;
    @BindView(R.id.big_hint)
    TextView bigHint;

    private OnClickBtnListener my_listener;
    private Context context;
    private LinearLayout dialog_layout;
    private ViewTreeObserver viewTreeObserver;
    private WindowManager windowManager;
    private DisplayMetrics metrics;
    private String hint;//设置提示内容
    private String sure;//sure按钮显示内容
    /**
     * Passed to sure(int) only after show(int) has set it together with isDelete.
     */
    private int position = -9999;
    /**
     * Once show(int) sets this, it is never reset, so a later plain show() still reports through
     * sure(int) with the old position.
     */
    private boolean isDelete = false;
    private boolean showCancel = true;
    private String cancle = "";//取消按钮文案
    private boolean isLeft = false;//提示文字是否需要剧左，默认false，剧中
    private String big_hint = "工本费8元";

    /**
     * cancle runs after a cancel tap. After a confirm tap, sure() or sure(int) runs, depending on
     * how the dialog was shown.
     */
    public interface OnClickBtnListener {
        void sure(int position);

        void sure();

        void cancle();
    }

    /**
     * hint and sure must not be null, since onCreate calls equals on them. An empty string keeps
     * the text from the layout.
     */
    public Dialog_Exit_Current_Account(Context context, OnClickBtnListener my_listener, String hint, String sure) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.my_listener = my_listener;
        this.hint = hint;
        this.sure = sure;
    }

    public Dialog_Exit_Current_Account(Context context, OnClickBtnListener my_listener, String hint, String sure, String cancle) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.my_listener = my_listener;
        this.hint = hint;
        this.sure = sure;
        this.cancle = cancle;
    }

    /**
     * Also sets big_hint, which is shown only when isLeft is true. cancle must not be null here
     * either.
     */
    public Dialog_Exit_Current_Account(Context context, OnClickBtnListener my_listener, String hint, String sure, String cancle, String big_hint, boolean isLeft) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.my_listener = my_listener;
        this.hint = hint;
        this.sure = sure;
        this.cancle = cancle;
        this.isLeft = isLeft;
        this.big_hint = big_hint;
    }

    /**
     * Passing false hides the cancel button and makes the dialog non-cancelable, so back and
     * outside taps do not close it and only confirm does.
     */
    public Dialog_Exit_Current_Account(Context context, OnClickBtnListener my_listener, String hint, String sure, boolean is) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.my_listener = my_listener;
        this.hint = hint;
        this.sure = sure;
        this.showCancel = is;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_current_account);
        ButterKnife.bind(this);
        if (!hint.equals("")) {
            sureExitHint.setText(hint);
        }
        if (!sure.equals("")) {
            sureExitAccount.setText(sure);
        }
        if (!cancle.equals("")) {
            cancelExitAccount.setText(cancle);
        }

        if (!showCancel) {
            cancelExitAccount.setVisibility(View.GONE);
            setCancelable(false);
        }

        if (isLeft) {
            sureExitHint.setGravity(Gravity.LEFT);
            bigHint.setVisibility(View.VISIBLE);
            bigHint.setText(big_hint);
        }
        // The window background becomes a drawable with no bitmap, so only the layout's own
        // background is drawn.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initDialogHeight();
    }

    /**
     * show() runs first, and isDelete and position are set right after, before any click can
     * arrive on this thread.
     */
    public void show(int position) {
        show();
        isDelete = true;
        this.position = position;
    }

    /**
     * 初始化dialog的宽度
     */
    void initDialogHeight() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = findViewById(R.id.exit_account_dialog);
        viewTreeObserver = dialog_layout.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Reapplied before each draw: the width is 80 percent of the screen, truncated
                // (1080 * 0.8 = 864 pixels), and the height wraps the content.
                getWindow().setLayout(
                        (int) (metrics.widthPixels * 0.8),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                return true;
            }
        });
    }

    @OnClick({R.id.cancel_exit_account, R.id.sure_exit_account})
    @ClickStatiscs
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_exit_account:
                // In both branches the dialog is dismissed before the listener is called.
                dismiss();
                my_listener.cancle();
                break;
            case R.id.sure_exit_account:
                dismiss();
                if (isDelete) {
                    my_listener.sure(position);
                } else {
                    my_listener.sure();
                }
                break;
        }
    }
}
