/*
 * Glide Transformation whose transform returns null and whose disk cache key update writes nothing
 * to the digest.
 */
package cn.galtalix.hongfuzhubao.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public class WoGlideCircleStrokeTransformation implements Transformation {
    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return null;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
