// Replacement for the one-key sign-in helper's app info: the running app's package name.
package com.sdk.base.framework.utils.app;

import android.content.Context;

import com.mob.MobSDK;

public class AppUtils {
    public static String getPackageName() {
        Context context = MobSDK.getContext();
        return context == null ? null : context.getPackageName();
    }
}
