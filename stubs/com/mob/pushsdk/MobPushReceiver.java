// Stand-in for Mob's push receiver interface (a vendor push service): no service calls it here.
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {
    void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

    default void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
    }
}
