/*
 * Counts down on a TextView: every tick makes it unclickable and shows the seconds left, and the
 * finish restores the label and makes it clickable again.
 */
package com.zenratix.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮显示"剩余N秒"且不可点，结束后恢复"获取验证码"。
 */
public class TimeCount extends CountDownTimer {
    private TextView textView;

    /**
     * @param millisInFuture    总时长（毫秒），如 60000
     * @param countDownInterval 间隔（毫秒），如 1000
     * @param textView          显示倒计时的按钮
     */
    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Adding 999 rounds up, so 59001 ms left shows 60 and 58999 shows 59.
        textView.setText("剩余" + (millisUntilFinished + 999) / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        textView.setClickable(true);
    }
}
