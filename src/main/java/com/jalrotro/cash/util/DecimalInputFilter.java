package com.jalrotro.cash.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts digits and one dot, at most two decimals, and a value not above Integer.MAX_VALUE.
 */
public class DecimalInputFilter implements InputFilter {

    Pattern pattern;
    private static final int DECIMAL_DIGITS = 2;
    private static final String DOT = ".";
    private static final String ZERO = "0";
    private static final int MAX_VALUE = Integer.MAX_VALUE; // 小数点前保留最大值

    public DecimalInputFilter() {
        // 只允许数字和小数点
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        if (TextUtils.isEmpty(sourceText)) {
            return "";
        } else {
            Matcher matcher = pattern.matcher(source);
            if (destText.contains(DOT)) {
                //判断输入是否是数字
                if (!matcher.matches()) {
                    return "";
                } else {
                    //已经有小数点 只能输入数字
                    if (DOT.equals(source))
                        return "";
                    //小数点 最多只能输入两位
                    int index = destText.indexOf(DOT);
                    // This counts the characters from the dot to the edit end. With dest "12.34"
                    // and dend 5, len is 3, so the input is refused; at dend 4, len is 2 and it is
                    // allowed.
                    int len = dend - index;
                    if (len > DECIMAL_DIGITS)
                        return dest.subSequence(dstart, dend);
                }
            } else {
                if (!matcher.matches()) {
                    return "";
                } else {
                    // A dot cannot start an empty field.
                    if ((DOT.equals(source)) && (TextUtils.isEmpty(destText)))
                        return "";
                    // After a lone "0" only a dot may follow, so "05" cannot be typed.
                    if ((!DOT.equals(source)) && (destText.toString().equals(ZERO)))
                        return "";
                }
            }

            // Source is appended after the whole of dest for this check. For example, "2147483647"
            // + "1" exceeds the limit and is refused.
            if (Double.parseDouble(destText + sourceText) > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }

}
