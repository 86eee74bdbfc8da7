/*
 * Thin wrappers over android.util.Log that drop null or empty messages before logging; verbose
 * writes nothing at all.
 */
package com.huawei.hms.mlplugin.productvisionsearch.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

/**
 * just use to get log info
 */
public final class LogUtil2 {
    private static final Pattern PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     * Returns the text unchanged, or an empty string for null or empty input; 512 only sets the
     * builder's starting capacity.
     */
    private static String format(String logString) {
        StringBuilder builder = new StringBuilder(512);
        if (!TextUtils.isEmpty(logString)) {
            builder.append(logString);
        }
        return builder.toString();
    }

    public static void info(String tag, String logs) {
        // Null or empty messages are skipped, so Log.i is never handed an empty string.
        if (!TextUtils.isEmpty(logs)) {
            Log.i(tag, format(logs));
        }
    }

    public static void verbose(String tag, String logs) {
    }

    public static void debug(String tag, String logs) {
        if (!TextUtils.isEmpty(logs)) {
            Log.d(tag, format(logs));
        }
    }

    public static void warn(String tag, String logs) {
        if (!TextUtils.isEmpty(logs)) {
            Log.w(tag, format(logs));
        }
    }

    public static void error(String tag, String logs) {
        if (!TextUtils.isEmpty(logs)) {
            Log.e(tag, format(logs));
        }
    }
}
