/*
 * Shows how many friends an invitation reward covers and the total coins, computed from a
 * per-friend base and a count given at construction. onCreate sets the layout, binds the three
 * text fields and the button, and clears the window background. It then fills in the texts and
 * installs a pre-draw hook that sizes the window to three quarters of the screen width and half
 * its height. The single button only dismisses the dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;

public class Dialog_Invitation_Success extends Dialog {
    @BindView(R.id.success_num)
    TextView mSuccessNum;
    @BindView(R.id.text_01)
    TextView mText01;
    @BindView(R.id.text_02)
    TextView mText02;
    private Context context;
    private RelativeLayout dialog_layout;
    private ViewTreeObserver vto;
    private DisplayMetrics metrics;
    private WindowManager wm;
    /**
     * Reward for each invited friend; the total shown is base times count, computed in int
     * arithmetic.
     */
    private int base;
    private int count;

    public Dialog_Invitation_Success(Context context, int base, int count) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.base = base;
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invitation_success);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // init reads the bound text fields, so it has to run after ButterKnife.bind.
        init();
        initDialogHeight();
    }

    private void init() {
        // For base 100 and count 3 this shows "+ 300"; the first text line takes count and the
        // second takes base.
        mSuccessNum.setText("+ " + (base*count));
        mText01.setText("恭喜成功邀请" + count + "位好友");
        mText02.setText("邀请一位好友奖励"+base+"金币");
    }

    /**
     * On a 1080x1920 screen the window is set to 810x960 before every draw, and returning true
     * lets the draw go on.
     */
    void initDialogHeight(){
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = (RelativeLayout) findViewById(R.id.dialog_invitation_success_re);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getWindow().setLayout((int) (metrics.widthPixels*0.75),(int) (metrics.heightPixels*0.5));
                return true;
            }
        });
    }

    @OnClick(R.id.success_button)
    public void onViewClicked(View view) {
        // Only success_button is wired to this method, and it dismisses the dialog.
        switch (view.getId()) {
            case R.id.success_button:
                dismiss();
                break;
        }
    }
}
