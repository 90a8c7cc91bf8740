/*
 * Restricts an EditText to a non-negative decimal with at most two fraction digits and a value no
 * greater than Integer.MAX_VALUE. filter returns "" to drop the inserted text, the replaced slice
 * of dest to keep the old content, or the source to accept it.
 */
package com.jalrotro.cash.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

        // An empty source is a deletion; returning "" inserts nothing, so the deletion goes
        // through.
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
                    if (DOT.equals(sourceText))
                        return "";
                    //小数点 最多只能输入两位
                    int index = destText.indexOf(DOT);
                    // This counts the decimals the edit would leave after the dot. With dest "12.34",
                    // any digit typed after the dot makes len 3, so the input is refused.
                    int len = destText.length() - index - 1 - (dend - dstart) + sourceText.length();
                    if (dstart > index && len > DECIMAL_DIGITS)
                        return dest.subSequence(dstart, dend);
                }
            } else {
                if (!matcher.matches()) {
                    return "";
                } else {
                    // Rejects a leading dot in an empty field and any digit after a lone "0", so
                    // "05" cannot be typed while "0." can.
                    if ((DOT.equals(sourceText)) && (TextUtils.isEmpty(destText)))
                        return "";
                    if ((!DOT.equals(sourceText)) && (destText.equals(ZERO)))
                        return "";
                }
            }

            try {
                // Checks the field text with the source appended. "2147483648" exceeds the limit
                // and is refused, and a paste such as "1.2.3" fails to parse and is refused the
                // same way.
                if (Double.parseDouble(destText + sourceText) > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                }
            } catch (NumberFormatException e) {
                return dest.subSequence(dstart, dend);
            }
        }
        return sourceText;
    }

}
