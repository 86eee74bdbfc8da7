/*
 * Android input filter that lets a text field accept only digits and keeps the resulting number at
 * or below 99. The platform calls filter on each edit with the inserted text and the current
 * contents. Returning the source accepts the edit, returning "" drops the inserted characters, and
 * returning the replaced span of dest leaves the field unchanged.
 */
package com.zenleria.base.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntInputFilter implements InputFilter {
    /**
     * Matches strings made only of the digits 0 to 9, including the empty string. It is compiled
     * once in the constructor and reused on every call.
     */
    Pattern mPattern;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 0;
    private static final int MAX_VALUE = 99;


    public IntInputFilter() {
        mPattern = Pattern.compile("([0-9]|)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // An empty source is a deletion, and returning "" lets it go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {
                    return "";
                }
                // An edit that ends past the point's index is refused. For example, dest "1.5"
                // with dend 3 gives a length of 2, which is above 0.
                int index = destText.indexOf(POINTER);
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }

        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                // When the field holds just "0", any digit is dropped, so text such as "05" cannot
                // form.
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }
        // Builds the text as it would look after the edit. For example, dest "9" plus "9" gives
        // 99, which is accepted, and one more "9" gives 999, so the original span is returned.
        if (Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend)) > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        } else {
            return sourceText;
        }

    }

}
