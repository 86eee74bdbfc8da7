/*
 * Converts epoch times to whole seconds and formats epoch milliseconds as date text.
 */
package com.zenleria.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳（秒）与日期文字的转换。
 */
public class TimestampUtils {

    /** date 的秒级时间戳 */
    public static long getSecondTimestamp(Date date) {
        // Integer division drops the milliseconds: 1700000000999 becomes 1700000000.
        return date.getTime() / 1000;
    }

    /** 当前的秒级时间戳 */
    public static int getSecondTimestamp() {
        // An int holds up to 2147483647 seconds; the cast wraps above that.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** date 的秒级时间戳（int） */
    public static int getSecondTimestampTwo(Date date) {
        return (int) (date.getTime() / 1000);
    }

    /** 毫秒时间戳转文字：isTime 为 true 时 "yyyy-MM-dd HH:mm:ss"，否则 "yyyy-MM-dd" */
    public static String stampToDate(long millis, boolean isTime) {
        String pattern = isTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        // Formats in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
