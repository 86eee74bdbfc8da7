/*
 * Static wrappers around android.util.Log, one per log level. Each forwards the caller's tag and
 * message only while the Debug constant is true. The class holds no state and cannot be
 * instantiated, so callers use the static methods directly.
 */
package com.zenleria.base.utils;

import android.util.Log;

/**
 * 打印日志工具类
 */
public class LogUtil {

    /**
     * 设置打印标志，为true时，打印日志
     */

   public static final boolean Debug = true;

    private static final String TAG = "way";

    /**
     * 不允许对此类创建对象
     */
    private LogUtil() {
        // Throwing here also blocks instances created through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 打印info日志
     *
     * @param info
     */
    public static void i( String tag,String info) {
        // Debug is static final, so this check is fixed at compile time. Setting it to false
        // silences every method here at once.
        if (Debug) {
            Log.i(tag, info);
        }
    }

    /**
     * 打印error
     *
     * @param info
     */
    public static void e( String tag,String info) {
        if (Debug) {
            Log.e(tag, info);
        }
    }

    /**
     * 打印日志调试信息
     *
     * @param info
     */
    public static void d(String tag, String info) {
        if (Debug) {
            Log.d(tag, info);
        }
    }

    /**
     * 打印日志输出信息
     *
     * @param info
     */
    public static void v(String tag, String info) {
        if (Debug) {
            Log.v(tag, info);
        }
    }

    /**
     * 打印警告日志
     *
     * @param info
     */

    public static void w(String tag, String info) {
        if (Debug) {
            Log.w(tag, info);
        }
    }

}
