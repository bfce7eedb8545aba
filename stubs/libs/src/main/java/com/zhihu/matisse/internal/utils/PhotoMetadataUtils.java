/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: reads
 * facts about picked images.
 */
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public final class PhotoMetadataUtils {

    private PhotoMetadataUtils() {
    }

    /**
     * Width and height of the image at uri, read from its header without decoding it; (0, 0) when
     * it can't be read.
     */
    public static Point getBitmapBound(ContentResolver resolver, Uri uri) {
        InputStream is = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            is = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
            return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
        } catch (IOException | RuntimeException e) {
            return new Point(0, 0);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The file path behind uri: the media store's DATA column for a content Uri (null when the
     * provider has none), the Uri's path otherwise.
     */
    public static String getPath(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor == null || !cursor.moveToFirst()) {
                    return null;
                }
                int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return column < 0 ? null : cursor.getString(column);
            } catch (RuntimeException e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }

    /** Bytes as megabytes rounded to one decimal, e.g. 5242880 gives 5.0. */
    public static float getSizeInMB(long sizeInBytes) {
        return Math.round(sizeInBytes * 10 / (1024f * 1024f)) / 10f;
    }
}
