/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: the
 * image loading hooks the app implements. The stand-in picks through Android's own picker, which
 * draws its own grid, so nothing in it calls these.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * The library's interface also declares supportAnimation(), which this one leaves out.
 */
public interface ImageEngine {

    /** A square grid thumbnail of a still image. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** A square grid thumbnail of a GIF. */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** A still image in preview size. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** A GIF in preview size. */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
