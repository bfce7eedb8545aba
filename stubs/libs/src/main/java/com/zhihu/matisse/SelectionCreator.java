/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: the
 * settings chain of one pick, ending in forResult, which asks Android's own picker for the media.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

/**
 * Android's picker draws its own grid, so the grid settings (countable, gridExpectedSize,
 * restrictOrientation, thumbnailScale, imageEngine) change nothing here.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** At most this many items are handed back; more than 1 lets the picker take several. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable is " + maxSelectable + ", at least 1 is needed");
        }
        // Android's picker does not stop at this number, so extra picks are cut off only when
        // obtainResult reads them, while the library's picker stops the user at the limit.
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /** Items that a filter turns down are left out of the result, with its message shown. */
    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("addFilter needs a filter, not null");
        }
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("thumbnailScale is " + scale + ", it must be above 0 and at most 1");
        }
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /**
     * Starts Android's picker (ACTION_GET_CONTENT, or ACTION_PICK on the media store's images when
     * nothing answers that) from the fragment given to Matisse.from; the result arrives in its
     * onActivityResult with requestCode.
     */
    public void forResult(int requestCode) {
        Fragment fragment = matisse.getFragment();
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        spec.context = activity.getApplicationContext();

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        setTypes(intent, null);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            setTypes(pick, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            fragment.startActivityForResult(pick, requestCode);
        }
    }

    /** One type asks for itself, several for "image/*" (every MimeType is an image type). */
    private void setTypes(Intent intent, Uri data) {
        String type = spec.mimeTypeSet.size() == 1 ? spec.mimeTypeSet.iterator().next().toString() : "image/*";
        if (data != null) {
            intent.setDataAndType(data, type);
        } else {
            intent.setType(type);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1);
    }
}
