/*
 * Shows a short toast with the given message.
 */
package com.zenleria.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示。
 */
public class ToastUtils {

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
