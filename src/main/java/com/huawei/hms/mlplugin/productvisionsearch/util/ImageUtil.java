/*
 * Bitmap helpers for the capture flow: shrinking an image by JPEG re-encoding, cropping it to a
 * rectangle clamped to the image bounds, and reading a file's EXIF orientation as a rotation in
 * degrees.
 */
package com.huawei.hms.mlplugin.productvisionsearch.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Image tool for product vision
 */
public final class ImageUtil {

    /**
     * Size limit in bytes for the encoded JPEG: 1024 * 150 = 153600.
     */
    private static final int MAX_KB = 1024 * 150;

    /**
     * Compress input image
     * @param image input image
     * @return compressed image
     */
    public static Bitmap compressBitmap(Bitmap image) {
        Bitmap bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        int options = 90;
        // If the quality-50 encoding exceeds the limit, it re-encodes at 90, then 80, and so on
        // down to 10, stopping at the first result within the limit; after quality 10 the loop
        // ends whatever the size.
        while ( baos.size() > MAX_KB && options > 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options-=10;
        }
        byte[] bitampBytes = baos.toByteArray();
        if (bitampBytes != null) {
            // Decoding the JPEG bytes gives a new Bitmap that carries the lossy compression.
            bitmap = BitmapFactory.decodeByteArray(bitampBytes, 0, bitampBytes.length);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Crop input image by rectangle
     * @param rect rectangle for crop
     * @param image origin image
     * @return cropped image
     */
    public static Bitmap cropBitmap(Rect rect, Bitmap image) {
        int x = Math.max(rect.left, 0);
        int y = Math.max(rect.top, 0);
        int width =rect.right - rect.left;
        int height = rect.bottom - rect.top;
        // Width and height come from the unclamped rect and are then cut to fit: left -10 and
        // right 90 on an 80-pixel-wide image give x 0 and width 100, which is trimmed to 80.
        if (x + width > image.getWidth()) {
            width = image.getWidth() - x;
        }
        if (y + height > image.getHeight()) {
            height = image.getHeight() - y;
        }
        return Bitmap.createBitmap(image, x, y, width, height);
    }

    /**
     * read image rotation info
     * @param path image path
     * @return image rotation
     */
    public static int readExifRotation(String path) {
        int imageRotationDegree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            LogUtil2.debug("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_ImageUtil", "Cannot Read Exif" + e);
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            // A missing orientation, unreadable EXIF data, or any value other than the three
            // rotations, including flips, all give 0.
            if (orientation != -1) {
                switch(orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        imageRotationDegree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        imageRotationDegree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        imageRotationDegree = 270;
                        break;
                    default:
                        break;
                }
            }
        }
        return imageRotationDegree;
    }
}
