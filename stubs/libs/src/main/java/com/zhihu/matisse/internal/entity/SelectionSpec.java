/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: the
 * settings of the latest pick, kept until its result is read.
 */
package com.zhihu.matisse.internal.entity;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * One instance, replaced by a clean one for every new pick: mimeTypeSet, maxSelectable and
 * filters decide what is asked for and what is handed back.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public int maxSelectable = 1;
    public final List<Filter> filters = new ArrayList<>();
    /** The application context of the screen that started the pick; null before any pick. */
    public Context context;

    private static SelectionSpec instance = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        // A new object replaces the old one, so references taken earlier keep the old settings;
        // the library resets its single instance in place.
        instance = new SelectionSpec();
        return instance;
    }
}
