package com.huawei.hms.mlplugin.productvisionsearch.util;

import android.content.Context;

/**
 * OrientationUtil for product vision
 */
public final class OrientationUtil {
    /**
     * Get the orientation of current screen
     *
     * @param context the context of current screen
     * @return true if in landscape, false if not
     */
    public static boolean isLandScapeScreen(Context context) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE; portrait, square and undefined all return
        // false.
        return (context.getResources().getConfiguration().orientation == 2);
    }
}
