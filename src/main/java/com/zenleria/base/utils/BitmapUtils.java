/*
 * Reads a bitmap from a file path and writes one as a JPEG into the app's cache directory. Both
 * methods report failure through the return value rather than an exception: getBitmap returns null
 * and saveBitmap returns an empty path string.
 */
package com.zenleria.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片的读取与保存。
 */
public class BitmapUtils {

    /** 读取本地图片文件，读不出时为 null */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** 把图片以 jpg 存到应用缓存目录，返回文件路径；失败时返回 "" */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // Named after the current time in milliseconds, so each call normally creates a new file.
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the most detail at the largest file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
