/*
 * Shows a check-in dialog with a confirm text and a close image, sized to 75% of the screen width
 * on each pre-draw. The caller registers its confirm callback through yesClick. A confirm tap runs
 * that callback and then closes the dialog, while the close image only closes it.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

public class ClockInDialog extends Dialog {//签到对话框
    private final Context context;
    private ClockIn clockIn;
    public ClockInDialog(Context context){
        super(context,R.style.dialog_orders);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clockinlayout);
        TextView clickyes=findViewById(R.id.clockin_yes);
        ImageView clickno=findViewById(R.id.clockin_no);
        clickyes.setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickStatiscs
            public void onClick(View v) {
                // clockIn is used without a check, so yesClick must have been called before the
                // confirm view is tapped.
                clockIn.clickYes();
                dismiss();
            }
        });
        clickno.setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickStatiscs
            public void onClick(View v) {
                dismiss();
            }
        });
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        ViewTreeObserver vto;
        RelativeLayout dialog_layout = findViewById(R.id.clockin_view);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Example: a display 1080 pixels wide gives a window 810 pixels wide. Returning
                // true lets drawing continue.
                getWindow().setLayout((int) (metrics.widthPixels * 0.75), RelativeLayout.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });
    }

    public interface ClockIn{
        void clickYes();
    }

    /**
     * Stores the callback for later taps. onCreate does not read it, so it may be set before or
     * after the dialog is shown.
     */
    public void yesClick(ClockIn clockIn){
        this.clockIn=clockIn;
    }

}
