// Stand-in for Huawei ML Kit's application holder: gives the running app's context.
package com.huawei.hms.mlsdk.common;

import android.content.Context;

public class MLApplication {
    private static final MLApplication INSTANCE = new MLApplication();
    private Context appContext;

    public static MLApplication getInstance() {
        return INSTANCE;
    }

    /** The running application (looked up once), or null when there is none. */
    public synchronized Context getAppContext() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return appContext;
    }
}
