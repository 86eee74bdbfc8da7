/*
 * Static helpers that format and parse millisecond timestamps with fixed patterns, in the China
 * locale and the default time zone. Each call builds its own SimpleDateFormat, so no formatter is
 * shared.
 */
package com.zenleria.base.widget.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期文字与毫秒时间戳的转换。
 */
public class DateFormatUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String DATE_TIME_S = "yyyy-MM-dd HH:mm:ss";

    /** showTime 为 true 时 "yyyy-MM-dd HH:mm"，否则 "yyyy-MM-dd" */
    public static String long2Str(long timestamp, boolean showTime) {
        return format(timestamp, showTime ? DATE_TIME : DATE);
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String long2Str_s(long timestamp) {
        return format(timestamp, DATE_TIME_S);
    }

    /** 解析 long2Str 的文字，解析不了时返回 0 */
    public static long str2Long(String dateStr, boolean showTime) {
        try {
            // With showTime false, a string that also carries a time still parses, to midnight of
            // that date, because parse ignores text after the pattern.
            return new SimpleDateFormat(showTime ? DATE_TIME : DATE, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String format(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }
}
