/*
 * A confirm dialog with a hint line, a confirm button and an optional cancel button, reporting the
 * choice to OnClickBtnListener. The constructors store the texts. onCreate binds views, applies
 * any non-empty texts over the layout defaults, hides cancel when no cancel text was given or
 * cancelable is false, and keeps the window at 80% width. Plain show() reports confirmation
 * through sure(). show(int) switches confirmation to sure(position) with the stored index. Both
 * buttons dismiss the dialog before calling the listener.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;

public class Dialog_Tips extends Dialog {

    private OnClickBtnListener my_listener;
    private Context context;
    @BindView(R.id.sure_exit_hint)
    TextView sureExitHint;
    @BindView(R.id.sure_exit_account)
    TextView sureExitAccount;
    @BindView(R.id.cancel_exit_account)
    TextView cancelExitAccount;
    @BindView(R.id.big_hint)
    TextView bigHint;
    private LinearLayout dialog_layout;
    private DisplayMetrics metrics;
    private WindowManager wm;
    private ViewTreeObserver vto;
    private String hint;
    private String sure;
    /**
     * Stored by show(int) and sent with sure(position).
     */
    private int position = -9999;
    /**
     * Set by show(int) and never reset here, so later confirmations also go to sure(int).
     */
    private boolean isDelete = false;
    /**
     * An empty string hides the cancel button, so the four-argument constructor always gives a
     * dialog without cancel.
     */
    private String cancle = "";
    /**
     * When cancelable is false, cancel is hidden and back/outside taps no longer close the dialog. When
     * isLeft is true, the hint is left-aligned and big_hint is shown below it.
     */
    private boolean cancelable = true, isLeft = false;
    /**
     * Text shown in big_hint only when isLeft is true.
     */
    private String big_hint = "工本费8元";

    /**
     * sure() and sure(int) are exclusive per tap, chosen by isDelete. cancle() runs only from the
     * cancel button, not from back or outside taps.
     */
    public interface OnClickBtnListener {
        void sure();

        void sure(int position);

        void cancle();
    }

    public Dialog_Tips(Context context, OnClickBtnListener listener, String hint, String sure) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.my_listener = listener;
        this.hint = hint;
        this.sure = sure;
    }

    public Dialog_Tips(Context context, OnClickBtnListener listener, String hint, String sure, String cancle) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.my_listener = listener;
        this.hint = hint;
        this.sure = sure;
        this.cancle = cancle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        ButterKnife.bind(this);
        // hint and sure must be non-null. An empty string keeps the text from the layout.
        if (!hint.equals("")) {
            sureExitHint.setText(hint);
        }
        if (!sure.equals("")) {
            sureExitAccount.setText(sure);
        }
        if (!cancle.equals("")) {
            cancelExitAccount.setText(cancle);
        } else {
            cancelExitAccount.setVisibility(View.GONE);
        }
        // Applied after the cancel text, so it hides the button even when cancel text was given.
        if (!cancelable) {
            cancelExitAccount.setVisibility(View.GONE);
            setCancelable(false);
        }
        if (isLeft) {
            sureExitHint.setGravity(Gravity.LEFT);
            bigHint.setVisibility(View.VISIBLE);
            bigHint.setText(big_hint);
        }
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initDialogHeight();
    }

    /**
     * The flag and index are set after show(). They are read only when a button is tapped, so the
     * first tap already sees them.
     */
    public void show(int position) {
        show();
        isDelete = true;
        this.position = position;
    }

    void initDialogHeight() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = findViewById(R.id.exit_account_dialog);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Example: widthPixels 1080 gives (int) (1080 * 0.8) = 864 px, with height
                // following the content.
                getWindow().setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });

    }

    @OnClick({R.id.cancel_exit_account, R.id.sure_exit_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_exit_account:
                // The dialog closes before the listener runs, so a callback that shows another
                // dialog is not covered by this one.
                dismiss();
                my_listener.cancle();
                break;
            case R.id.sure_exit_account:
                dismiss();
                if (isDelete)
                    my_listener.sure(position);
                else
                    my_listener.sure();
                break;
            default:
                break;
        }
    }


}
