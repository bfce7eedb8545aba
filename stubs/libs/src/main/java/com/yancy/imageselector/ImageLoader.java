/*
 * Stand-in for the ImageSelector library's ImageLoader (com.yancy.imageselector), written from the
 * app's calls: the app implements it without declaring any member, so its one method has a body.
 */
package com.yancy.imageselector;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.Serializable;

/**
 * Shows a picked image file in a view. Serializable, so a loader can travel in the selector's
 * configuration.
 */
public interface ImageLoader extends Serializable {

    default void displayImage(Context context, String path, ImageView imageView) {
        imageView.setImageURI(Uri.fromFile(new File(path)));
    }
}
