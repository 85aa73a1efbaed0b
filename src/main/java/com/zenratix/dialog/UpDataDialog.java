/*
 * Shows a two-button confirmation dialog whose message and button labels are set by the caller and
 * whose clicks are forwarded to SelfDialog listeners. The setters only store strings. onCreate
 * inflates the updatedialog layout, then looks up the views, attaches the click handlers and
 * copies the stored strings onto the views, in that order. Neither button dismisses the dialog
 * itself; that is left to the listeners.
 */
package com.zenratix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenratix.kankan.R;
import com.zenratix.utils.SelfDialog;
import com.zenratix.utils.statistics.ClickStatiscs;

public class UpDataDialog extends Dialog {

    private Button yes;
    private Button no;
    private TextView messageTv;
    private String messageStr;
    private String titleStr;
    private String yesStr, noStr;

    private SelfDialog.onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private SelfDialog.onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    /**
     * 设置取消按钮的监听
     */
    public void setNoOnclickListener(SelfDialog.onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     */
    public void setYesOnclickListener(SelfDialog.onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public UpDataDialog(Context context) {
        super(context, R.style.dialog_orders);
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        Activity activity = (Activity) context;
        boolean finishing = activity.isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatedialog);
        // Touches outside the dialog do not close it, so the user has to use a button or the back
        // key.
        setCanceledOnTouchOutside(false);

        // initView must run first, because initEvent and initData use the yes, no and messageTv
        // fields it fills.
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

    }

    private void initData() {
        // The stored strings are copied onto the views only here, so setters called after onCreate
        // are not applied; a null value keeps the layout's own text.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        messageTv = (TextView) findViewById(R.id.message_dialog);

    }

    public void setTitle(String title) {
        titleStr = title;
    }

    public void setYESstr(String str) {
        yesStr = str;
    }

    public void setNOstr(String str) {
        noStr = str;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
