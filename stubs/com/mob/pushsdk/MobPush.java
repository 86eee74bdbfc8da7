// Stand-in for Mob's push service (a vendor push service): on/off kept in memory; no server, no messages.
package com.mob.pushsdk;

public class MobPush {
    private static boolean stopped;

    /** No messages come from a service here. */
    public static void addPushReceiver(MobPushReceiver receiver) {
    }

    public static void setAlias(String value) {
    }

    public static void deleteAlias() {
    }

    public static void addTags(String[] values) {
    }

    public static void cleanTags() {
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
