/*
 * Shows a dialog whose two buttons both just close it, sized to three quarters of the screen width
 * and half its height. onCreate sets the layout, binds the clicks through ButterKnife and gives
 * the window an empty bitmap background. It then installs a pre-draw hook that applies the size.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

public class Dialog_Invitation_Detail extends Dialog {
    private Context context;
    private RelativeLayout dialog_layout;
    private ViewTreeObserver vto;
    private DisplayMetrics metrics;
    private WindowManager wm;

    public Dialog_Invitation_Detail(Context context) {
        super(context, R.style.dialog_orders);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invitation_detail);
        // Must come after setContentView, because the binding looks its views up in the window
        // content.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initDialogHeight();
    }

    /**
     * Reads the display size once, then resizes the window before each draw; on a 1080x1920 pixel
     * screen the window becomes 810x960, and the int casts drop any fraction.
     */
    void initDialogHeight(){
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = (RelativeLayout) findViewById(R.id.dialog_invitation_detail_re);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getWindow().setLayout((int) (metrics.widthPixels*0.75),(int) (metrics.heightPixels*0.5));
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    @OnClick({R.id.close_invitation_detail, R.id.invitation_detail_know})
    @ClickStatiscs
    public void onViewClicked(View view) {
        // Both the close id and the know id dismiss the dialog; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.close_invitation_detail:
                dismiss();
                break;
            case R.id.invitation_detail_know:
                dismiss();
                break;
        }
    }
}
