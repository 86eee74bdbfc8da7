package com.huawei.hms.mlplugin.productvisionsearch.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Notch Utils for product vision
 */
public final class NotchUtils {

    /**
     * Check whether the phone is a Huawei notch phone
     *
     * @param context the context of current screen
     * @return the check result
     */
    public static boolean isHuaweiNotch(Context context) {
        // The vendor class is reached by reflection, so devices without it fall through to the
        // catch and return false.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> huaweiNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotchInScreen = huaweiNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is invoked as a static method, so the receiver argument is ignored.
            return (Boolean) hasNotchInScreen.invoke(huaweiNotchSizeUtil);
        } catch (RuntimeException e) {
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_NotchUtils", "isNotchSupportedInHuaweiPhone e = " + e.getMessage());
        } catch (Exception e) {
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_NotchUtils", "isNotchSupportedInHuaweiPhone e = " + e.getMessage());
        }
        return false;
    }

    /**
     * Get size of Huawei notch screen
     *
     * @param context current screen
     * @return the usable size of notch screen
     */
    public static int[] getNotchSize(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> huaweiNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotchInScreen = huaweiNotchSizeUtil.getMethod("getNotchSize");
            return (int[]) hasNotchInScreen.invoke(huaweiNotchSizeUtil);
        } catch (RuntimeException e) {
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_NotchUtils", "getNotchSizeInHuaweiPhone e = " + e.getMessage());
        } catch (Exception e) {
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_NotchUtils", "getNotchSizeInHuaweiPhone e = " + e.getMessage());
        }
        // Callers get {0, 0} when the vendor method is missing or fails.
        return new int[]{0, 0};
    }

    /**
     * Check whether the phone is a Vivo notch phone
     *
     * @param context current screen
     * @return the check result
     */
    public static boolean isVivoNotch(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> vivoNotchSizeUtil = classLoader.loadClass("com.util.FtFeature");
            Method hasNotchInScreen = vivoNotchSizeUtil.getMethod("isFeatureSupport", int.class);
            // The flag is passed to isFeatureSupport as it stands; any reflection failure yields
            // false.
            return (Boolean) hasNotchInScreen.invoke(vivoNotchSizeUtil, 0x00000020);
        } catch (RuntimeException e) {
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_NotchUtils", "isNotchSupportedInVivoPhone e = " + e.getMessage());
        } catch (Exception e) {
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_NotchUtils", "isNotchSupportedInVivoPhone e = " + e.getMessage());
        }
        return false;
    }

    /**
     * Check whether the phone is a Xiaomi notch phone
     *
     * @return the check result
     */
    public static boolean isXiaomiNotch() {
        // 0 stays when the property is absent or cannot be read, which counts as no notch.
        int notch = 0;
        try {
            // SystemProperties is a hidden platform class, reached through reflection; the
            // annotation silences the private-API lint warning.
            @SuppressLint("PrivateApi") Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            notch = (Integer) getInt.invoke(null, "ro.miui.notch", 0);
        } catch (RuntimeException e) {
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_NotchUtils", "isNotchSupportedInXiaomiPhone e = " + e.getMessage());
        } catch (Exception e) {
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_NotchUtils", "isNotchSupportedInXiaomiPhone e = " + e.getMessage());
        }
        // Only the value 1 counts as a notch.
        return notch == 1;
    }
}
