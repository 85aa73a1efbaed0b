/*
 * Uppercases lowercase ASCII letters only in what the field displays; the text it holds keeps the
 * typed case.
 */
package com.zenratix.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 身份证号输入框显示时把小写字母显示成大写（如末位 x 显示为 X）
 */
public class TransInformation extends ReplacementTransformationMethod {

    @Override
    protected char[] getOriginal() {
        // Entries pair by index with getReplacement, so 'x' shows as 'X'.
        return new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
                'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
    }

    @Override
    protected char[] getReplacement() {
        return new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
                'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    }
}
