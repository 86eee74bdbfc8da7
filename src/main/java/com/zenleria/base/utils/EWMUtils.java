/*
 * Renders text as a CODE_128 barcode bitmap. ZXing encodes it into a BitMatrix, and each module
 * becomes one black or white pixel; encoding errors give null.
 */
package com.zenleria.base.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 条形码图片（CODE_128）。
 */
public class EWMUtils {

    /** 生成 content 的条形码，宽高为 0 时取条码的最小尺寸；生成失败返回 null */
    public static Bitmap encodeAsBitmap(String content, int width, int height) {
        try {
            // Width and height are only hints, and ZXing may return a different size, so the
            // bitmap is sized from the matrix rather than from the arguments.
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major index: in a 100-wide matrix, x 3 and y 2 land at 203.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
