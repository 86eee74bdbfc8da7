/*
 * Works out pixel sizes for layout: dpToPx converts with the system density, and getScreenSize
 * returns the usable width and height after taking off a notch and a visible navigation bar. The
 * notch height comes from a maker-specific check chosen by Build.MANUFACTURER, or from the
 * window's display cutout on API 28 and above. In portrait the notch is subtracted from the
 * height, in landscape from the width. getScreenSize and hasNavigationBar both cast the context to
 * Activity, so the context passed in must be an Activity.
 */
package com.huawei.hms.mlplugin.productvisionsearch.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;

public final class ScreenUtil {
    /**
     * get status bar height of screen
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The identifier is looked up among the framework's own dimension resources, and the
        // result is in pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * dpToPx
     */
    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 8.5 dp at
        // density 3.0 is 25.5 + 0.5 = 26.0, giving 26.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * get size of screen (valid screen : exclude naviBar and notch)
     */
    public static Point getScreenSize(Context context) {
        int screenW;
        boolean isLandScape = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        try {
            Point realSize = new Point();
            // getRealSize is invoked by reflection and fills realSize with the full physical size
            // including system bars; any reflection failure falls through to the catch blocks and
            // the (0,0) result.
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            int notchH = 0;
            // special manufacturers
            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && NotchUtils.isHuaweiNotch(context)) { // huawei
                // The second element of the returned array is taken as the notch height.
                notchH = NotchUtils.getNotchSize(context)[1];
            } else if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && NotchUtils.isXiaomiNotch()) { // xiaomi
                int resourceId = context.getResources()
                        .getIdentifier("notch_height", "dimen", "android");
                // An identifier of 0 means the resource is missing, so the notch height stays 0.
                if (resourceId > 0) {
                    notchH = context.getResources().getDimensionPixelSize(resourceId);
                }
            } else if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER) && context.getPackageManager()
                    .hasSystemFeature("com.oppo.feature.screen.heteromorphism")) { // oppo
                // For this maker and the next one, the status bar height is used as the notch
                // height.
                notchH = getStatusBarHeight(context);
            } else if ("VIVO".equalsIgnoreCase(Build.MANUFACTURER) && NotchUtils.isVivoNotch(context)) { // vivo
                notchH = getStatusBarHeight(context);
            } else { // Other or android P
                if (Build.VERSION.SDK_INT >= 28) {
                    View decorView = ((Activity)context).getWindow().getDecorView();
                    // Root insets are null until the decor view is attached, in which case the
                    // notch height stays 0.
                    WindowInsets insets = decorView.getRootWindowInsets();
                    DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
                    if (cutout != null) {
                        if (cutout.getBoundingRects() != null) {
                            notchH = cutout.getSafeInsetTop();
                        }
                    }
                }
            }
            int screenH = 0;
            // Only the long axis loses the notch. In portrait, for example, a real height of 2340
            // with an 80 px notch gives 2260, and a 130 px navigation bar later brings it to 2130.
            if (isLandScape) {
                screenW = realSize.x - notchH;
                screenH = displayMetrics.heightPixels; // no notch in horizontal screen
            } else {
                screenW = displayMetrics.widthPixels;
                screenH = realSize.y - notchH; // estimated height
            }

            // consider the exist of naviBar
            if (hasNavigationBar(context)) {
                int resourceId = context.getResources()
                        .getIdentifier("navigation_bar_height", "dimen", "android");
                int naviBarH = 0;
                if (resourceId > 0) {
                    naviBarH = context.getResources().getDimensionPixelSize(resourceId);
                }
                // The bar is taken off the same axis as the notch: width in landscape, height in
                // portrait.
                if (isLandScape) {
                    screenW -= naviBarH;
                } else {
                    screenH -= naviBarH;
                }
            }
            // update screenWidth and screenHeight
            return new Point(screenW, screenH);
        } catch (IllegalAccessException e) {
            LogUtil2
                    .error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_ScreenUtil", "Get ScreenSize Fail");
        } catch (InvocationTargetException e) {
            LogUtil2
                    .error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_ScreenUtil", "Get ScreenSize Failed");
        } catch (NoSuchMethodException e) {
            LogUtil2
                    .error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_ScreenUtil", "Get ScreenSize Fail");
        }
        // Reached only after a reflection failure has been logged.
        return new Point(0,0);
    }

    /**
     * check whether has navigation bar by "navigationBarBackground"
     */
    private static boolean hasNavigationBar(Context context) {
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        boolean naviBarExist = false;
        // check whether there is navibar
        ViewGroup decorGroup = (ViewGroup) window.getDecorView();
        int childCount = decorGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = decorGroup.getChildAt(i);
            final int id = child.getId();
            // Children without an id are skipped, since getResourceEntryName needs a real resource
            // id.
            if (id != View.NO_ID) {
                String resourceEntryName = activity.getApplication().getResources()
                        .getResourceEntryName(id);
                if ("navigationBarBackground".equals(resourceEntryName)
                        && child.getVisibility() == View.VISIBLE) {
                    naviBarExist = true;
                    break;
                }
            }
        }

        // if navibar is visible now (not hidden by the system UI flags)
        if (naviBarExist) {
            int flag = decorGroup.getSystemUiVisibility();
            // A visible bar background still counts as absent when SYSTEM_UI_FLAG_HIDE_NAVIGATION
            // is set on the decor view.
            naviBarExist = (flag & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        }
        return naviBarExist;
    }
}
