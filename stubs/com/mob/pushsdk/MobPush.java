// Stand-in for Mob's push service (a vendor push service): alias, tags and on/off kept in memory; no server, no messages.
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MobPush {
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static boolean stopped;
    private static final List<MobPushReceiver> receivers = new ArrayList<>();

    /** Kept in memory; no messages come from a service here. */
    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) receivers.add(receiver);
    }

    public static synchronized void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    public static synchronized List<MobPushReceiver> getPushReceivers() {
        return new ArrayList<>(receivers);
    }

    public static synchronized void setAlias(String value) {
        alias = value;
    }

    public static synchronized void deleteAlias() {
        alias = null;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized void addTags(String[] values) {
        if (values == null) return;
        for (String t : values) {
            if (t != null) tags.add(t);
        }
    }

    public static synchronized void cleanTags() {
        tags.clear();
    }

    public static synchronized Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }

    /** Nothing is ever shown, so nothing to clear. */
    public static void clearLocalNotifications() {
    }

    public static synchronized void stopPush() {
        stopped = true;
    }

    public static synchronized void restartPush() {
        stopped = false;
    }

    public static synchronized boolean isPushStopped() {
        return stopped;
    }
}
