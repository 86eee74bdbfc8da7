// Stand-in for Mob's SDK entry (a vendor push/sign-in/sharing service): gives the app context; the privacy answer goes nowhere.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    /** Keeps the application context for getContext(). */
    public static synchronized void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** The running application (looked up once), or null when there is none. */
    public static synchronized Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return context;
    }

    /** No service is told. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
