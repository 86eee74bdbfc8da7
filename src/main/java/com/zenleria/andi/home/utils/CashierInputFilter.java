/*
 * Filters each edit to an amount field so the text stays a number with one decimal point at most,
 * two decimal places at most, no digit after a lone "0", and a value no greater than max_value.
 * Returning "" drops the typed text, and returning the replaced slice of dest leaves the field as
 * it was.
 */
package com.zenleria.andi.home.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证金额为可输入两位小数
 */

public class CashierInputFilter implements InputFilter {
    Pattern mPattern;
    private int max_value = 10000;
    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    private static final String ZERO = "0";

    public CashierInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }
    public CashierInputFilter(int max_value) {
        this.max_value = max_value;
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        /*
         * 返回""表示不接收输入的字符串 String.subSequence() 截取字符串
         */

        String sourceText = source.toString();
        String destText = dest.toString();

        // 验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // For a deletion source is empty, and returning "" lets the removal of the dest range
            // go ahead.
            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        // 已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (sourceText.contains(POINTER)) { // 只能输入一个小数点
                    return "";
                }
            }

            // 验证小数位精度是否正确
            int index = destText.indexOf(POINTER);
            // This counts the decimals the text would have after the key. For dest "12.34" with the
            // cursor after the point, the length is 3 > 2, so the key is rejected. With the cursor
            // before the point, the key is allowed.
            int length = destText.length() - index - 1 + sourceText.length();
            if (dend > index && length > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            //没有输入小数点的情况下，只能输入小数点和数字
            if (!matcher.matches()) {
                return "";
            } else {

                // 只能输入一个小数点
                if (sourceText.indexOf(POINTER) != sourceText.lastIndexOf(POINTER)) {
                    return "";
                }
                // A point typed into an empty field is refused, so the text never begins with ".".
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                // After a lone "0" only a point may follow, so "0" then "5" is refused while "0"
                // then "." gives "0.".
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }
        // 验证输入金额的大小
        double sumText = Double.parseDouble(destText.substring(0, dend) + sourceText + destText.substring(dend));
        // Example: dest "9999" with "9" typed at the end gives 99999.0, above 10000, so the edit
        // is refused.
        if (sumText > max_value) {
            return dest.subSequence(dstart, dend);
        }

        // For a plain insertion dstart equals dend, so this is just the typed text.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
