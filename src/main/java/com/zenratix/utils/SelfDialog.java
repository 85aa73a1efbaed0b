package com.zenratix.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

/**
 * 标题+内容+确定/取消的提示框。文字在 show() 之前设置；按钮监听在点击时才读取，所以 show() 之后再设也有效。
 * 两个按钮都不会自己关闭对话框，由监听决定。
 */
public class SelfDialog extends Dialog {

    private Button yes;
    private Button no;
    private TextView titleTv;
    private TextView messageTv;
    private String titleStr;
    private String messageStr;
    private String yesStr, noStr;
    private boolean titleBold;

    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    public SelfDialog(Context context) {
        super(context, R.style.dialog_orders);
    }

    /**
     * 设置取消按钮的监听
     */
    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_exercise_sure_dialog_layout);
        //点击空白处不能取消
        setCanceledOnTouchOutside(false);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title_selfdialog);
        messageTv = (TextView) findViewById(R.id.message_dialog);
    }

    private void initData() {
        // 没有设置的文字保留布局里的默认值
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        titleTv.setTypeface(titleBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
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

    public void setTitle(String title) {
        titleStr = title;
    }

    /**
     * 标题是否加粗
     */
    public void setTitleBold(boolean bold) {
        titleBold = bold;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public void setYESstr(String str) {
        yesStr = str;
    }

    public void setNOstr(String str) {
        noStr = str;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
