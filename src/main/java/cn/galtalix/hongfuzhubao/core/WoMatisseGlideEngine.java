/*
 * Lets the Matisse picker load thumbnails and previews through Glide. Every method center-crops to
 * the requested size. Thumbnails use a square of resize pixels with a placeholder, and full images
 * use the given width and height.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class WoMatisseGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);

        // asBitmap decodes one frame, so an animated image shows as a still thumbnail here.
        Glide.with(context).asBitmap().load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);

        // asDrawable keeps an animated drawable, so a GIF thumbnail can animate.
        Glide.with(context).asDrawable().load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX, resizeY);

        Glide.with(context).asDrawable().load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);

        // Without asBitmap or asDrawable Glide loads a drawable, so GIFs can play; HIGH priority
        // moves this request ahead of normal-priority ones.
        Glide.with(context).load(uri).apply(options).into(imageView);
    }
}
