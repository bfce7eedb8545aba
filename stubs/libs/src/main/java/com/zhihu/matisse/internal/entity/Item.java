/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: one
 * picked media item, as filters see it.
 */
package com.zhihu.matisse.internal.entity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.io.File;
import java.util.Locale;

public class Item {

    public final String mimeType;
    public final Uri uri;
    /** In bytes; 0 when it can't be told. */
    public final long size;

    public Item(Uri uri, String mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }

    /**
     * Reads the type (the resolver's, else from the extension) and the size (the provider's
     * OpenableColumns.SIZE, else the file's length) of the content at uri.
     */
    public static Item valueOf(ContentResolver resolver, Uri uri) {
        String mimeType;
        try {
            mimeType = resolver.getType(uri);
        } catch (RuntimeException e) {
            // A provider that can't tell falls back to the extension below.
            mimeType = null;
        }
        String path = PhotoMetadataUtils.getPath(resolver, uri);
        if (mimeType == null && path != null && path.lastIndexOf('.') >= 0) {
            String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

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
            size = path == null ? 0 : new File(path).length();
        }
        return new Item(uri, mimeType, size);
    }

    public Uri getContentUri() {
        return uri;
    }
}
