/*
 * Shows a bind-phone dialog that collects a phone number, asks the caller to send a verification
 * code, and forwards a confirm tap. The code button checks the input, locks itself through
 * canClick and starts a one-second countdown. mHandler reposts that countdown on the main thread
 * until count_down reaches zero and the button unlocks. The window width is set to 85% of the
 * screen on each pre-draw. show and dismiss act only while the owning Activity is not finishing.
 */
package com.zenratix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenratix.kankan.R;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;

public class BindPhoneNumDialog extends Dialog {
    private DisplayMetrics metrics;
    private WindowManager wm;
    private final Context context;
    private LinearLayout dialog_layout;
    private ViewTreeObserver vto;
    private final BindphoneClickListener clickListener;
    private Button getmsg_bt;
    private boolean canClick=true;
    /**
     * Bound to the main looper so the countdown can update the button. It adds no message handling
     * of its own and serves only as the target of postDelayed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private int count_down=60;
    /**
     * Each tick lowers count_down and reposts itself one second later. Starting from 60, the first
     * tick shows 59 and the sixtieth shows 0. The tick after that restores the label, count_down
     * and canClick, so the button stays locked for about 61 seconds.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if(count_down==0){
                getmsg_bt.setText("获取验证码");
                canClick=true;
                count_down=60;
            }else{
                count_down--;
                getmsg_bt.setText("剩余"+count_down+"秒");
                mHandler.postDelayed(runnable,1000);
            }
        }
    };
    public BindPhoneNumDialog(Context context, BindphoneClickListener clickListener) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindphonebum);
        initDialog();
        initView();
    }

    private void initView() {
        Button yes = findViewById(R.id.bindphone_yes);
        getmsg_bt = findViewById(R.id.getmsg_bt);
        EditText bindphone_input = findViewById(R.id.bindphone_input);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickStatiscs
            public void onClick(View v) {
                clickListener.yes();
            }
        });
        getmsg_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickStatiscs
            public void onClick(View v) {
                String edittext = OtherUtils.getEdittext(bindphone_input);
                // An invalid number returns before canClick changes, so it neither locks the
                // button nor starts a countdown.
                if(!OtherUtils.isChinaPhoneLegal(edittext)){
                    return;
                }
                if(canClick){
                    canClick=false;
                    // The first tick is delayed by one second, so the label keeps its idle text
                    // during that second.
                    mHandler.postDelayed(runnable,1000);
                    clickListener.getMsgCode(edittext);
                }
            }
        });
    }

    private void initDialog() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = findViewById(R.id.bindphonenumlayout);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Example: a display 1080 pixels wide gives a window 918 pixels wide. Returning
                // true lets the draw go ahead.
                getWindow().setLayout((int) (metrics.widthPixels * 0.85), RelativeLayout.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });
    }

    public interface BindphoneClickListener {
        void getMsgCode(String phone);

        void yes();
    }
    @Override
    public void show() {
        // The call is skipped without notice when the context is not an Activity or is finishing.
        // dismiss below follows the same rule.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                super.dismiss();
            }
        }
    }
}
