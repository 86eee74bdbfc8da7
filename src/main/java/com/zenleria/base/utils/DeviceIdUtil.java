/*
 * Builds a device identifier by concatenating several Build hardware and build fields, hashing
 * them into a name-based UUID, and dropping its dashes.
 */
package com.zenleria.base.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备标识：由设备的硬件信息算出，同一台设备每次相同。
 */
public class DeviceIdUtil {

    public static String getDeviceUUID() {
        String dev = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.ID;
        return UUID.nameUUIDFromBytes(dev.getBytes()).toString().replace("-", "");
    }
}
