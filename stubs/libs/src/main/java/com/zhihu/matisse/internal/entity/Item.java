/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: one
 * picked media item, as filters see it.
 */
package com.zhihu.matisse.internal.entity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.io.File;

public class Item {

    private final Uri uri;
    /** In bytes; 0 when it can't be told. */
    public final long size;

    private Item(Uri uri, long size) {
        this.uri = uri;
        this.size = size;
    }

    /**
     * Reads the size of the content at uri: the provider's OpenableColumns.SIZE, else the file's
     * length.
     */
    public static Item valueOf(ContentResolver resolver, Uri uri) {
        // The library's valueOf takes a media store Cursor row, and its Item also keeps the id,
        // MIME type and duration; this one keeps only the Uri and size.
        long size = -1;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    size = cursor.getLong(0);
                }
            } catch (RuntimeException ignored) {
                // A provider without a size column leaves the file length to decide.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (size < 0) {
            String path = PhotoMetadataUtils.getPath(resolver, uri);
            size = path == null ? 0 : new File(path).length();
        }
        return new Item(uri, size);
    }

    public Uri getContentUri() {
        return uri;
    }
}
