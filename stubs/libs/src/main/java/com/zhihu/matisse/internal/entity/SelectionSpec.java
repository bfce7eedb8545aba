/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: the
 * settings of the latest pick, kept until its result is read.
 */
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * One instance, replaced by a clean one for every new pick. Android's own picker shows the grid, so
 * countable, gridExpectedSize, orientation, thumbnailScale and imageEngine are kept but change
 * nothing; mimeTypeSet, maxSelectable and filters decide what is asked for and what is handed
 * back.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean countable;
    public int maxSelectable = 1;
    public List<Filter> filters;
    public int gridExpectedSize;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    /** The application context of the screen that started the pick; null before any pick. */
    public Context context;

    private static SelectionSpec instance = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }

    public List<Filter> filters() {
        if (filters == null) {
            filters = new ArrayList<>();
        }
        return filters;
    }
}
