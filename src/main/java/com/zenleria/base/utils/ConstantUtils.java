/*
 * Holds the storage permission pair used for permission requests, a Glide options factory, and two
 * lookups of the app's own version. The version lookups read this package's info and fall back to
 * an empty name or 0.
 */
package com.zenleria.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bumptech.glide.request.RequestOptions;
import com.zenleria.andi.R;

/**
 * 常用常量：读写存储权限、图片加载参数、版本号。
 */
public class ConstantUtils {
    /**
     * Write and read storage access are requested together as one array.
     */
    public static final String[] PERMS_WRITE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Glide 的图片加载参数：加载中与失败时的占位图 */
    public static RequestOptions getRequestOp() {
        // A new options object is built on every call, so changing one caller's copy does not
        // affect other loads.
        return new RequestOptions()
                .placeholder(R.mipmap.logo)
                .error(R.mipmap.logo);
    }

    /** 当前版本名，取不到时为 "" */
    public static String getVerName(Context context) {
        try {
            // The lookup is for the running app's own package, and the catch handles the checked
            // exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 当前版本号，取不到时为 0 */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
