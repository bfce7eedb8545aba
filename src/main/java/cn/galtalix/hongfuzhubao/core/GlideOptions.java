/*
 * Subclass of Glide's RequestOptions that narrows the return type of chained option calls. Code
 * such as new GlideOptions().centerCrop().override(100, 100) therefore keeps a GlideOptions
 * without manual casts. Each override delegates to RequestOptions and only adjusts the static
 * type, while the option values themselves are stored and interpreted by the superclass. The class
 * adds no fields of its own.
 */
package cn.galtalix.hongfuzhubao.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} whose chained calls return {@link GlideOptions}.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class GlideOptions extends RequestOptions implements Cloneable {
  // Each override narrows the return type to GlideOptions so chained calls keep it. A cast fails
  // with ClassCastException if the superclass returns another class. This one returns this, not
  // the result of super.lock().
  @Override
  public GlideOptions lock() {
    super.lock();
    return (GlideOptions) this;
  }

  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @Override
  public GlideOptions clone() {
    // Gives an independent copy, so changing the copy's options leaves this instance's untouched;
    // the cast holds because cloning keeps the runtime class.
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  public GlideOptions sizeMultiplier(float value) {
    return (GlideOptions) super.sizeMultiplier(value);
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public GlideOptions placeholder(Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean flag) {
    return (GlideOptions) super.skipMemoryCache(flag);
  }

  @Override
  public GlideOptions override(int width, int height) {
    // Fixes the target size in pixels; for example, override(100, 200) asks for a result 100 wide
    // and 200 high instead of using the view's measured size.
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions signature(Key key) {
    return (GlideOptions) super.signature(key);
  }

  @Override
  public <T> GlideOptions set(Option<T> option, T value) {
    // The shared type parameter T makes the compiler reject a value whose type differs from the
    // option's, such as a String for an Option<Integer>.
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  public GlideOptions downsample(DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  public GlideOptions apply(BaseRequestOptions<?> options) {
    // Merges the given options into this instance. The cast holds even when options is a plain
    // RequestOptions, because the result is this object or a clone of it, not the argument.
    return (GlideOptions) super.apply(options);
  }

  @Override
  public GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }
}
