/*
 * Reformats an EditText as the user types an ID number, grouping characters with spaces while
 * keeping the cursor in place. beforeTextChanged records the old length and its space count.
 * onTextChanged copies the new text into the buffer and decides whether to reformat.
 * afterTextChanged strips spaces, truncates, regroups and writes the text back. The constructor
 * registers the watcher itself, so the bind methods need not keep the instance.
 */
package com.zenratix.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class IdCardTextWatcher implements TextWatcher {

    private static final int DEFAULT_MAX_LENGTH = 18;
    /**
     * Counts characters without spaces, because the grouping spaces are added after truncation.
     */
    private int maxLength = DEFAULT_MAX_LENGTH;
    private int beforeTextLength = 0;
    /**
     * Set while a reformat is pending. It also stops the setText inside afterTextChanged from
     * starting the formatting again.
     */
    private boolean isChanged = false;
    private int space = 0;
    private EditText editText;

    /**
     * 输入内容的缓存
     */
    private StringBuffer buffer = new StringBuffer();

    public IdCardTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        editText.addTextChangedListener(this);
    }

    public static void bind(EditText editText) {
        new IdCardTextWatcher(editText, DEFAULT_MAX_LENGTH);
    }

    public static void bind(EditText editText, View view) {
        new IdCardTextWatcher(editText, DEFAULT_MAX_LENGTH);
    }

    /**
     * 绑定EditText，配置它允许输入的最大长度
     *
     * @param editText  EditText对象
     * @param maxLength EditText允许输入的最大长度
     */

    public static void bind(EditText editText, int maxLength) {
        new IdCardTextWatcher(editText, maxLength);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeTextLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        space = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                space++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int currentLength = s.length();
        // 把输入的内容追加到缓存中，在afterTextChanged中处理该变量
        buffer.append(s.toString());
        // Skips edits that leave the length unchanged, texts of three characters or fewer, and the
        // nested change caused by setText. In that nested change isChanged is still true, so it is
        // cleared here and the inner afterTextChanged does nothing.
        if (currentLength == beforeTextLength || currentLength <= 3 || isChanged) {
            isChanged = false;
            return;
        }
        isChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isChanged) {
            int selEndIndex = editText.getSelectionEnd();

            // 去掉字符串中的空格
            for (int i = 0; i < buffer.length(); ) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }

            if (buffer.length() > maxLength) {
                buffer.setLength(maxLength);
            }

            // 在第6、11、16位插入空格
            int addSpace = 0;
            // Each insert shifts later characters, so the indices refer to the growing buffer.
            // Eighteen characters become groups of 6, 4, 4 and 4, as in "123456 7890 1234 5678".
            for (int i = 0; i < buffer.length(); i++) {
                if (i == 6 || i == 11 || i == 16) {
                    buffer.insert(i, ' ');
                    addSpace++;
                }

            }

            // 新增的空格多于原有空格时，光标右移两者的差值
            if (addSpace > space) {
                int differValue = addSpace - space;
                selEndIndex = selEndIndex + differValue;
            }

            char[] newChar = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), newChar, 0);
            String str = buffer.toString();
            // Clamped because truncation can leave the text shorter than the old cursor position.
            if (selEndIndex > str.length()) {
                selEndIndex = str.length();
            } else if (selEndIndex < 0) {
                selEndIndex = 0;
            }
            editText.setText(str);
            Editable etext = editText.getText();
            Selection.setSelection(etext, selEndIndex);
            isChanged = false;
        }
    }

}
