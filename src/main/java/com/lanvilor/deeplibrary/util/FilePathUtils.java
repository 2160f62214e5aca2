/*
 * For a file Uri, returns its path directly. For a content Uri, returns the MediaStore DATA column
 * of the first row the query returns. Any other scheme, a null Uri, a null cursor or an empty
 * result gives null.
 */
package com.lanvilor.deeplibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path of a picked content or file Uri.
 */
public class FilePathUtils {

    /**
     * @return the path, or null when the Uri names no file
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }
                } finally {
                    // The finally closes the cursor both when the value is returned and when
                    // getColumnIndexOrThrow throws for a missing column.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
