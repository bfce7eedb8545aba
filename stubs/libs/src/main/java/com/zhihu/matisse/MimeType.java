/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: the
 * media types a pick may ask for.
 */
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;

import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {

    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),

    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    THREEGPP2("video/3gpp2", "3g2", "3gpp2"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    TS("video/mp2ts", "ts"),
    AVI("video/avi", "avi");

    private final String mimeTypeName;
    private final Set<String> extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = new HashSet<>(Arrays.asList(extensions));
    }

    /** Every image and video type. */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    /** The image types only. */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    @Override
    public String toString() {
        return mimeTypeName;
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
            if (mimeTypeName.equals(resolver.getType(uri))) {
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
