/*
 * Validates an 18-character ID number stage by stage: the length, the digit pattern, a real birth
 * date no later than now and no earlier than 150 years ago, the two-digit area code, and then the
 * check character from a weighted digit sum. The first stage that fails returns its message, and
 * only a number that passes every stage returns "0".
 */
package com.zenratix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 18 位居民身份证号码校验
 */
public class VerifyID {

    /**
     * 省级行政区代码（号码前两位）
     */
    private static final Set<String> AREA_CODES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));

    /**
     * 前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和除以 11 的余数对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验身份证号码。输入中的空格（6-4-4-4 分组显示时加的）会被去掉，末位小写 x 视同 X。
     *
     * @return 合法时返回 "0"，否则返回错误说明
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        // A null IDStr throws NullPointerException here rather than returning a message.
        String id = IDStr.replaceAll(" ", "").toUpperCase(Locale.ROOT);
        // 长度
        if (id.length() != 18) {
            return "身份证号码长度应该为18位。";
        }
        // 前17位为数字，末位为数字或X
        if (!id.substring(0, 17).matches("[0-9]{17}") || !id.substring(17).matches("[0-9X]")) {
            return "身份证号码除最后一位外，都应为数字；最后一位应为数字或X。";
        }
        // 出生日期
        String birthday = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        Date birthDate = format.parse(birthday);
        // 宽松解析会把 19990230 这类日期顺延成别的日期，格式化回来不一致即为无效日期
        if (!format.format(birthDate).equals(birthday)) {
            return "身份证生日无效。";
        }
        Calendar earliest = Calendar.getInstance();
        // A birth date 151 years ago fails, while one 149 years ago passes.
        earliest.add(Calendar.YEAR, -150);
        if (birthDate.after(new Date()) || birthDate.before(earliest.getTime())) {
            return "身份证生日不在有效范围。";
        }
        // 地区码
        if (!AREA_CODES.contains(id.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        // 校验码
        int sum = 0;
        // Subtracting '0' gives 0 to 9 for each character, because the digit check above has
        // already passed.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 187 leaves 187 % 11 = 0, so the last character must be '1'; a
        // sum of 189 leaves 2 and needs 'X'.
        if (CHECK_CODES[sum % 11] != id.charAt(17)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "0";
    }
}
