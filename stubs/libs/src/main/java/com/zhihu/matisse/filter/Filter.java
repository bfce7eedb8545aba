/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: a rule
 * that can turn a picked item down. The stand-in runs every added filter on each item Android's
 * picker hands back.
 */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * The library's Filter also defines the MIN, MAX and K constants, which this one lacks.
 */
public abstract class Filter {

    /** The types this filter checks; items of other types pass untouched. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item may be picked, else why it may not. */
    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.checkType(context.getContentResolver(), item.getContentUri())) {
                return true;
            }
        }
        return false;
    }
}
