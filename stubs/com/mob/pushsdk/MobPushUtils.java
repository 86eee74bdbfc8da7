// Stand-in for Mob's push intent helper (a vendor push service): no push service, so no Intent carries push data.
package com.mob.pushsdk;

import android.content.Intent;

import org.json.JSONArray;

public class MobPushUtils {
    /** No push service delivers here: always null. */
    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        return null;
    }
}
