/*
 * Matisse selection filter that blocks GIFs that are too small in either dimension or too large in
 * bytes. filter returns an IncapableCause carrying a formatted error message to refuse an item, or
 * null to allow it.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.graphics.Point;

import cn.galtalix.hongfuzhubao.R;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

public class WoGifSizeFilter extends Filter {

    private int minWidth;
    private int minHeight;
    private int maxSize;

    public WoGifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {{
            add(MimeType.GIF);
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering compares the item's MIME type with constraintTypes, so only GIF items go
        // on to the size checks.
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // Example with (320, 320, 5 * 1024 * 1024): a 300x400 GIF fails on width, and a 400x400
        // GIF of 6 MB fails on bytes.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            return new IncapableCause(1, context.getString(R.string.error_gif, minWidth, String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
        }
        return null;
    }
}
