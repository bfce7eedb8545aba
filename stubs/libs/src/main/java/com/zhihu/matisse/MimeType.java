/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: the
 * media types a pick may ask for.
 */
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;

import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * The app picks images only, so only image types are listed; each knows its type name and the
 * file extensions it goes by.
 */
public enum MimeType {

    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    WEBP("image/webp", "webp"),
    BMP("image/bmp", "bmp");

    private final String typeName;
    private final String[] extensions;

    MimeType(String typeName, String... extensions) {
        this.typeName = typeName;
        this.extensions = extensions;
    }

    /** Every image type. */
    public static Set<MimeType> ofImage() {
        // allOf stands for ofImage only because every constant here is an image type; the
        // library's enum also holds video types, which its ofImage leaves out.
        return EnumSet.allOf(MimeType.class);
    }

    @Override
    public String toString() {
        return typeName;
    }

    /**
     * Whether the content at uri is of this type: the resolver's type for it, else the extension of
     * its path.
     */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        try {
            if (typeName.equals(resolver.getType(uri))) {
                return true;
            }
        } catch (RuntimeException ignored) {
            // A provider that can't tell leaves the extension to decide.
        }
        String path = PhotoMetadataUtils.getPath(resolver, uri);
        if (path == null) {
            return false;
        }
        path = path.toLowerCase(Locale.US);
        for (String extension : extensions) {
            if (path.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
