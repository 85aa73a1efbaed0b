/*
 * Takes the coin count and the source text in its constructor and binds them to the layout only in
 * onCreate. onCreate also wires the button to dismiss and sizes the window, so changing the fields
 * after the dialog is shown does not update it.
 */
package com.zenratix.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

/**
 * 获得金币弹窗：显示金币数和"来源+金币数"（与 CustomToast.showDialogToast 同一布局），点按钮关闭。
 */
public class Dialog_ShowGold extends Dialog {
    private Context context;
    private String gold;
    private String msg;

    public Dialog_ShowGold(Context context, String gold, String msg) {
        // The dialog_orders style is applied here. The context is kept for the screen-width lookup
        // in onCreate.
        super(context, R.style.dialog_orders);
        this.context = context;
        this.gold = gold;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_show_gold);
        TextView gold_num = findViewById(R.id.show_gold_num);
        gold_num.setText(gold);
        TextView gold_style = findViewById(R.id.show_gold_style);
        // Joins the source text and the coin count. For example, msg "签到" and gold "10" show
        // "签到10"; the empty strings add nothing to the result.
        gold_style.setText(msg + "" + gold + "");
        findViewById(R.id.show_gold_button).setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickStatiscs
            public void onClick(View v) {
                dismiss();
            }
        });
        //宽度取屏幕宽度的80%
        getWindow().setLayout((int) (ScreenUtil.getScreenWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
