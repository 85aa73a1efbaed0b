/*
 * Shows a dialog that cannot be dismissed by back or outside touch and offers cancel and confirm
 * buttons, sized to 80% of the screen width. onCreate inflates the layout, binds clicks to
 * onClick, blocks cancelling, swaps the window background and installs the width hook. Both
 * buttons dismiss the dialog. Confirm then calls sure_go on the listener passed to the
 * constructor.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;

public class Dialog_Go_Lvsetongdao extends Dialog {
    private WindowManager windowManager;
    private DisplayMetrics metrics;
    private ViewTreeObserver viewTreeObserver;
    private LinearLayout dialog_layout;
    private Context context;

    public Dialog_Go_Lvsetongdao(Context context, Dialog_Go_Lvsetongdao.OnClickBtnListener listener) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.my_listener = listener;
    }

    /**
     * Assigned by the constructor. sure_go is called on it directly on each confirm click.
     */
    private Dialog_Go_Lvsetongdao.OnClickBtnListener my_listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_lvsetongdao);
        ButterKnife.bind(this);
        // With cancelling disabled, the two buttons are the only way the user can close the
        // dialog.
        setCancelable(false);
        // A BitmapDrawable without a bitmap draws nothing, so the theme's window background is
        // replaced and only the layout's own background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initDialogHeight();


    }

    void initDialogHeight() {
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = (LinearLayout) findViewById(R.id.go_lvsetongdao_dialog);
        viewTreeObserver = dialog_layout.getViewTreeObserver();
        // Never removed, so before every draw it resets the width to 80% of the screen width
        // captured once. For example, 720 pixels gives 576.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getWindow().setLayout((int) (metrics.widthPixels * .8), LinearLayout.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });
    }

    @OnClick({R.id.cancel_go, R.id.sure_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_go:
                dismiss();

                break;
            case R.id.sure_go:
                // Dismissing first means the listener runs with this dialog already closing, so it
                // can open another screen or dialog.
                dismiss();
                my_listener.sure_go();
                break;
        }
    }

    public interface OnClickBtnListener {
        void sure_go();
    }
}
