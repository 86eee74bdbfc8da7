package com.zenleria.andi.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zenleria.andi.main.MainActivity;
import com.zenleria.base.utils.SPDataUtils;

import java.util.Locale;

/**
 * The stored "language type" (1, 2 or 3; 0 while none was chosen) that the theme screen switches,
 * and the locale that goes with it.
 */
public class I18NUtils {
    private static final String LANGUAGE_TYPE = "language_type";

    public static int getLanguageType(Context context) {
        return (int) SPDataUtils.get(context, LANGUAGE_TYPE, 0);
    }

    public static void putLanguageType(Context context, int type) {
        SPDataUtils.put(context, LANGUAGE_TYPE, type);
    }

    public static boolean isSameLanguage(Context context, int type) {
        return getLanguageType(context) == type;
    }

    /**
     * Applies the type's locale to the app resources: 2 English, 3 traditional Chinese, any other
     * simplified Chinese.
     */
    public static void setLocale(Context context, int type) {
        Locale locale = type == 2 ? Locale.ENGLISH : type == 3 ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE;
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Starts the main screen again in a fresh task, so every screen is rebuilt with the new
     * setting.
     */
    public static void toRestartMainActvity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
