/*
 * Resolves a picked image uri to a file path. File uris give their own path, media-document uris
 * are mapped to a row of the external images table by the number after the colon, and other
 * content uris are queried for their data column. Every failure ends in null.
 */
package com.huawei.hms.mlplugin.productvisionsearch.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * File path of an image picked from the gallery.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The file path behind a file:// or content:// uri (gallery or media document), or null when
     * it cannot be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // document id "image:123"
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length < 2) {
                return null;
            }
            // "image:123" splits into two parts, and 123 is appended to the external images uri to
            // name the row to query.
            return getDataColumn(context, ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(split[1])));
        }
        return getDataColumn(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri) {
        String column = MediaStore.MediaColumns.DATA;
        // Try-with-resources closes the cursor on every exit, including the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex gives -1 when the provider has no such column.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // A rejected query is logged and falls through to null.
            LogUtil2.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_UriUtils", "getDataColumn e = " + e.getMessage());
        }
        return null;
    }
}
