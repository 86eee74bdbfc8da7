/*
 * Stateless helpers for the soft keyboard, for checking whether a package is installed, and for
 * adding a bitmap to the device gallery. Each looks up its system service or manager on every
 * call.
 */
package com.zenleria.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.IOException;

/**
 * 软键盘、已安装应用、保存图片到相册等小工具。
 */
public class AppUtil {

    /** 收起当前页面的软键盘 */
    public static void closeSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token is used, so the keyboard is
            // still hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 让输入框获得焦点并弹出软键盘 */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focusability is switched on first because requestFocus has no effect on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** 是否安装了包名为 packageName 的应用 */
    public static boolean isAppAvilible(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 把图片存入系统相册 */
    public static void saveBitmap(Context context, Bitmap bitmap) throws IOException {
        // The title is built from the current time in milliseconds. A null result means the image
        // was not stored.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        if (url == null) {
            throw new IOException("图片保存失败");
        }
    }
}
