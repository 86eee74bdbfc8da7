/*
 * Mobile check: the trimmed text must be 11 digits, 1 then 3–9; null fails.
 */
package com.zenleria.base.widget;

import java.util.regex.Pattern;

/**
 * 输入校验。
 */
public class InputCheckUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 是否为 11 位手机号（1 开头，第二位 3-9） */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
