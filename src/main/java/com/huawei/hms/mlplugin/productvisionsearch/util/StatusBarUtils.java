package com.huawei.hms.mlplugin.productvisionsearch.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar set-up for the plugin's screens: content is laid out behind a transparent status
 * bar.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Camera screen: full-screen layout, transparent status bar and a translucent navigation bar
     * (the result sheet swaps these two flags while it is shown).
     */
    public static void applyImmersive(Activity activity) {
        setupStatusBar(activity);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Lays the content out behind a transparent status bar.
     */
    public static void setupStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
