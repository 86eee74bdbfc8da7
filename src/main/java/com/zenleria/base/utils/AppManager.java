/*
 * Keeps a lazily created singleton stack of live activities, offers bulk finishing by class name,
 * and provides a static one-second click throttle. Pages are matched by either their full or their
 * simple class name. The name-based clearing methods loop over a copy of the stack, so entries can
 * be removed from the real stack inside the loop.
 */
package com.zenleria.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * 页面栈管理：BaseActivity 创建时入栈、销毁时出栈。页面名可写类的全名或简单名。
 */
public class AppManager {
    private static AppManager instance;
    /** 两次有效点击的最小间隔（毫秒） */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Synchronized so two threads calling at the same moment cannot create two instances.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 栈顶（当前显示）的页面，栈空时为 null */
    public Activity getTopActivity() {
        // The most recently added page counts as the top.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 栈中是否有与 activity 同类的页面 */
    public boolean isActivity(Activity activity) {
        for (Activity a : activityStack) {
            // Compares exact classes, so a page of a subclass does not match. The passed page also
            // matches itself if it is in the stack.
            if (a.getClass() == activity.getClass()) {
                return true;
            }
        }
        return false;
    }

    /** 关闭全部页面 */
    public void clearActivity() {
        for (Activity a : new ArrayList<>(activityStack)) {
            a.finish();
        }
        activityStack.clear();
    }

    /**
     * 关闭除 name 之外的全部页面；withSelf 为 true 时 name 对应的页面也一并关闭。
     */
    public void clearActivity(String name, boolean withSelf) {
        for (Activity a : new ArrayList<>(activityStack)) {
            // With withSelf true, every page closes, including the named one. With false, pages
            // whose full or simple class name equals name stay open.
            if (withSelf || !isNamed(a, name)) {
                a.finish();
                activityStack.remove(a);
            }
        }
    }

    /** 关闭除 names 中列出的之外的全部页面 */
    public void clearActivitySub(String[] names) {
        List<String> keep = Arrays.asList(names);
        for (Activity a : new ArrayList<>(activityStack)) {
            boolean kept = false;
            for (String name : keep) {
                // For example, names {"MainActivity"} keeps every MainActivity in the stack and
                // finishes the rest.
                if (isNamed(a, name)) {
                    kept = true;
                }
            }
            if (!kept) {
                a.finish();
                activityStack.remove(a);
            }
        }
    }

    private static boolean isNamed(Activity a, String name) {
        return a.getClass().getName().equals(name) || a.getClass().getSimpleName().equals(name);
    }

    /** 距上次有效点击超过 1 秒返回 true（这次点击有效），否则返回 false */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call returns true. Calls at 0, 500 and 1200 ms
        // after that first one return true, false, true, because a rejected click does not move
        // the timestamp.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
