/*
 * Status bar helpers: make the bar transparent with content drawn beneath it, choose dark or light
 * status text, and read the bar height from the platform dimension.
 */
package com.zenleria.base.utils.status;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：透明状态栏、状态栏文字颜色、状态栏高度。
 */
public class Utils {

    /**
     * @param darkText      true 为黑色字体，false 为白色字体
     * @param keepThemeColor true 时保留主题的状态栏颜色，false 时状态栏透明、页面延伸到其下
     */
    public static void setStatusBar(Activity activity, boolean darkText, boolean keepThemeColor) {
        Window window = activity.getWindow();
        if (!keepThemeColor) {
            // setStatusBarColor takes effect only with the translucent flag cleared and system bar
            // backgrounds drawn by the window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setStatusTextColor(darkText, activity);
    }

    /** true 为黑色状态栏文字，false 为白色 */
    public static void setStatusTextColor(boolean darkText, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so any other visibility flags set
        // earlier are cleared.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** 状态栏高度（px），取不到时为 0 */
    public static int getStatusBarHeight(Context context) {
        // Lookup by name returns 0 when no such resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
