/*
 * Checks whether the user allows this app's notifications. It can also send the user to the system
 * page that switches them, under a request code the fragment can match on return.
 */
package com.zenleria.andi.home.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

/**
 * System notification switch of this app.
 */
public class NotificatUtil {
    /**
     * Request code the fragment's onActivityResult sees after the settings page closes.
     */
    public static final int REQUEST_NOTIFICATION_SETTING = 110;

    public static boolean isNotificationEnabled(Context context) {
        // NotificationManagerCompat reads the app-level switch, not single channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings (before Android 8 its app details page); the
     * fragment's onActivityResult runs on return.
     */
    public static void gotoNotificationSetting(Fragment fragment) {
        String packageName = fragment.requireContext().getPackageName();
        Intent intent;
        // The per-app notification page exists from Android 8 (API 26). Older systems only get the
        // general app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        }
        fragment.startActivityForResult(intent, REQUEST_NOTIFICATION_SETTING);
    }
}
