/*
 * Only openAssetFile does any work; it returns the descriptor from AssetManager.openFd, so the
 * mode argument has no effect on a successful open.
 */
package cn.galtalix.hongfuzhubao.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves files from the app's assets, addressed by the last path segment of the URI.
 */
public class AssetProvider extends ContentProvider {

    /**
     * URIs built with this string reach the provider only while it matches the authority the
     * provider is registered under.
     */
    public static String authority ="cn.galtalix.hongfuzhubao.provider";



    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }


    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String assetFileName = uri.getLastPathSegment();
        if (TextUtils.isEmpty(assetFileName)) {
            throw new FileNotFoundException();
        }

        try {
            return getContext().getAssets().openFd(assetFileName);
        } catch (IOException e) {
            e.printStackTrace();

            // openFd fails on compressed assets. This fallback goes to ContentProvider's default,
            // which opens through openFile; since openFile is not overridden, it ends in a
            // FileNotFoundException.
            return super.openAssetFile(uri, mode);
        }

    }
}
