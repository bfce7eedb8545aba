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

import java.util.LinkedHashSet;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    /** Numbers the picks in Matisse's own grid; Android's picker has none, so it changes nothing. */
    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    /** At most this many items are handed back; more than 1 lets the picker take several. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /** Items that a filter turns down are left out of the result, with its message shown. */
    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null");
        }
        spec.filters().add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        spec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    /**
     * Starts Android's picker (ACTION_GET_CONTENT, or ACTION_PICK on the media store when nothing
     * answers that) from the fragment or activity given to Matisse.from; the result arrives in its
     * onActivityResult with requestCode.
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        spec.context = activity.getApplicationContext();

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        setTypes(intent, null);
        try {
            start(activity, intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            setTypes(pick, onlyVideos() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            start(activity, pick, requestCode);
        }
    }

    private void start(Activity activity, Intent intent, int requestCode) {
        Fragment fragment = matisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * One type asks for itself, one family for "image/*" or "video/*", both families for any type
     * with EXTRA_MIME_TYPES naming the two families.
     */
    private void setTypes(Intent intent, Uri data) {
        Set<String> families = new LinkedHashSet<>();
        for (MimeType type : spec.mimeTypeSet) {
            String name = type.toString();
            families.add(name.substring(0, name.indexOf('/')) + "/*");
        }
        String type;
        if (spec.mimeTypeSet.size() == 1) {
            type = spec.mimeTypeSet.iterator().next().toString();
        } else if (families.size() == 1) {
            type = families.iterator().next();
        } else {
            type = "*/*";
            intent.putExtra(Intent.EXTRA_MIME_TYPES, families.toArray(new String[0]));
        }
        if (data != null) {
            intent.setDataAndType(data, type);
        } else {
            intent.setType(type);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1);
    }

    private boolean onlyVideos() {
        for (MimeType type : spec.mimeTypeSet) {
            if (!type.toString().startsWith("video/")) {
                return false;
            }
        }
        return !spec.mimeTypeSet.isEmpty();
    }
}
