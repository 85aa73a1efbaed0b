/*
 * Takes a tip text and a score in its constructor. onCreate inflates the layout, fills both
 * TextViews, wires the close icon to dismiss and then sets the window to 80% of the screen width.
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
 * 打卡成功弹窗：提示语和本次领到的金币数，右上角关闭。
 */
public class Dialog_sign_success extends Dialog {
    private Context context;
    private String tips;
    private String score;

    public Dialog_sign_success(Context context, String tips, String score) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.tips = tips;
        this.score = score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_success);
        TextView sign_tips = findViewById(R.id.sign_tips);
        sign_tips.setText(tips);
        TextView sign_recive_gold = findViewById(R.id.sign_recive_gold);
        // The score gets a leading plus and the coin unit, so "5" becomes "+5金币".
        sign_recive_gold.setText("+" + score + "金币");
        findViewById(R.id.close_sign_success).setOnClickListener(new View.OnClickListener() {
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
