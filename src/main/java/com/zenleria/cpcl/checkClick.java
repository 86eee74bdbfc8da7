/*
 * A process-wide static debounce: calls within 1000ms of the last accepted one return false and do
 * not move the window.
 */
package com.zenleria.cpcl;

/**
 * 防止重复点击：距上次接受的点击不到 1 秒的点击返回 false。
 */
public class checkClick {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isClickEvent() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
