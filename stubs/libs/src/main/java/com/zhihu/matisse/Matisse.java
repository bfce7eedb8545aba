/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: starts
 * a pick from a fragment through Android's own picker and reads the picked media back from the
 * result Intent.
 */
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        // The fragment is held strongly here, while the library keeps it in a WeakReference.
        this.fragment = fragment;
    }

    /** The result comes back to the fragment's onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Fragment getFragment() {
        return fragment;
    }

    /**
     * The Uris Android's picker handed back (ClipData for several, the data Uri for one). After a
     * pick started here, those a filter turns down are dropped, with its message shown, and at
     * most maxSelectable are kept.
     */
    private static List<Uri> obtainResult(Intent data) {
        // This is private here, while the library's obtainResult is public and reads the picks
        // from its own result extras, not from Android's picker's ClipData or data Uri.
        List<Uri> picked = new ArrayList<>();
        if (data == null) {
            return picked;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !picked.contains(uri)) {
                    picked.add(uri);
                }
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }

        SelectionSpec spec = SelectionSpec.getInstance();
        Context appContext = spec.context;
        if (appContext == null) {
            return picked;
        }
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : picked) {
            if (accepted.size() >= spec.maxSelectable) {
                break;
            }
            // Filters run here only after the pick has ended, and surplus items are dropped
            // without a message; in the library, the picker's own screen refuses such items as
            // they are tapped.
            IncapableCause cause = firstCause(appContext, spec, uri);
            if (cause != null) {
                IncapableCause.handleCause(appContext, cause);
                continue;
            }
            accepted.add(uri);
        }
        return accepted;
    }

    private static IncapableCause firstCause(Context context, SelectionSpec spec, Uri uri) {
        if (spec.filters.isEmpty()) {
            return null;
        }
        Item item = Item.valueOf(context.getContentResolver(), uri);
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) {
                return cause;
            }
        }
        return null;
    }

    /**
     * File paths of obtainResult's Uris: the media store's file, or, when a provider gives no
     * readable file, a copy of the content in the cache (keeping its display name). Content that
     * can't be read at all is left out.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = obtainResult(data);
        Context appContext = SelectionSpec.getInstance().context;
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            if (appContext == null) {
                paths.add(ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? uri.toString() : uri.getPath());
                continue;
            }
            ContentResolver resolver = appContext.getContentResolver();
            String path = PhotoMetadataUtils.getPath(resolver, uri);
            if (path == null || !new File(path).canRead()) {
                path = copyToCache(appContext, uri, i);
            }
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String copyToCache(Context context, Uri uri, int index) {
        ContentResolver resolver = context.getContentResolver();
        String name = displayName(resolver, uri);
        if (name == null || name.isEmpty()) {
            name = "image_" + index;
        }
        File dir = new File(context.getCacheDir(), "matisse/" + System.currentTimeMillis() + "_" + index);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name.replace('/', '_'));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // Falls back to the Uri's last segment.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri.getLastPathSegment();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
