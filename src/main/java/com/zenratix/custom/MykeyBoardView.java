package com.zenratix.custom;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * 身份证号输入用的自定义键盘控件（布局 key_board_dialog_view1 中的 dialog_keyboard）。
 * 键盘内容和按键处理由 KeyBoardEditText.setKeyboardType 设置。
 */
public class MykeyBoardView extends KeyboardView {

    public MykeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MykeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
