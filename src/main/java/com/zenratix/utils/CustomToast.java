/*
 * Builds a toast from a custom layout, shows it centered for the long duration, and lets the user
 * tap it to hide it early. Each call inflates its own view and keeps no state between calls. Both
 * methods take the same steps in the same order: create the Toast, inflate the layout, fill in its
 * views, attach a click handler that cancels that same toast, and only then set the view and
 * duration and call show(). The view has to be in place before show().
 */
package com.zenratix.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

/**
 * 自定义Toast类
 */
public class CustomToast {
    /**
     * 自定义Toast样式
     *
     * @param context 环境上下文
     * @param msg     需要显示的内容
     * @param resId   图片背景资源
     */
    public static void showToast(final Context context, String msg, int resId) {
        // The toast is created before the click listener so that the listener can capture it and
        // cancel it.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.my_custom_toast_view, null);

        TextView msgTxt = (TextView) view.findViewById(R.id.toast_message);
        msgTxt.setText(msg);

        ImageView img = (ImageView) view.findViewById(R.id.toast_image);
        // resId becomes the image view's background, not its source drawable.
        img.setBackgroundResource(resId);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickStatiscs
            public void onClick(View v) {
                // cancel hides this toast before its LENGTH_LONG time runs out.
                toast.cancel();
            }
        });

        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * gold is shown twice: alone in the number field, and joined after msg in the style line. For
     * example, msg "A" and gold "10" give "A10".
     */
    public static void showDialogToast(final Context context, String gold, String msg) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.dailog_show_gold, null);

        TextView gold_num = view.findViewById(R.id.show_gold_num);
        gold_num.setText(gold);

        TextView gold_style = view.findViewById(R.id.show_gold_style);
        gold_style.setText(msg + "" + gold + "");

        // Tapping the button hides the toast early, the same way the image does in showToast.
        view.findViewById(R.id.show_gold_button).setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickStatiscs
            public void onClick(View v) {
                toast.cancel();
            }
        });

        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }


}
