package com.zenratix.dialog;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenratix.custom.MykeyBoardView;
import com.zenratix.kankan.R;

/**
 * 配合自定义键盘（KeyBoardDialog 中的 MykeyBoardView）输入的输入框：键盘按键直接写入本输入框的光标处。
 */
public class KeyBoardEditText extends AppCompatEditText {

    public KeyBoardEditText(Context context) {
        super(context);
    }

    public KeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 给键盘控件装上键盘并把按键接到本输入框。
     *
     * @param keyboardView 键盘控件
     * @param isNumber     true 为数字键盘（0-9 和 X，身份证号用），false 为字母键盘
     */
    public void setKeyboardType(MykeyBoardView keyboardView, boolean isNumber) {
        Keyboard keyboard = new Keyboard(getContext(), isNumber ? R.xml.num_keyboard : R.xml.letter_keyboard);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable editable = getText();
                int start = getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    // 删除光标前的一个字符
                    if (editable != null && editable.length() > 0 && start > 0) {
                        editable.delete(start - 1, start);
                    }
                } else if (primaryCode > 0) {
                    // 其他按键的 code 即字符本身，如 48 为 '0'，88 为 'X'
                    editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }
}
