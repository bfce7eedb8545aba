/*
 * Subclass of Glide's RequestBuilder that keeps chained calls typed as GlideRequest with the same
 * TranscodeType. Option setters, listener and load can therefore be mixed in one chain such as
 * load(url).centerCrop().override(100, 100). Option setters cast the superclass result, while
 * listener and the load overloads call the superclass for its effect on this builder and return
 * this.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * {@link RequestBuilder} whose chained calls return {@link GlideRequest}.
 *
 * @param <TranscodeType> The type of resource that will be transcoded from the loaded resource for
 *                        the target.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  // Derives a request with a new transcode class from an existing builder; getDownloadOnlyRequest
  // uses it with File.class and this.
  GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  // Starts a request bound to a Glide instance, the RequestManager that owns it, the class results
  // are transcoded to (for example Drawable.class) and a Context.
  GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  // The download-only variant is a GlideRequest<File> built with this request as its source
  // builder. RequestBuilder.DOWNLOAD_ONLY_OPTIONS is then applied to it.
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    return new GlideRequest<File>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Returns an independent copy, so later option or load changes on the copy leave this request
    // as it was; the cast holds because the copy keeps the runtime class.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float value) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(value);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
  }

  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> signature(Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  public <T> GlideRequest<TranscodeType> set(Option<T> option, T value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
    // Merges options into this builder; either a GlideOptions or a plain RequestOptions works,
    // since the values are applied to this request rather than returned.
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  @Override
  public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
    // The superclass call stores the listener on this builder, and this is returned so the next
    // call in the chain still sees a GlideRequest.
    super.listener(listener);
    return (GlideRequest<TranscodeType>) this;
  }

  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    // Accepts any model object Glide has a registered loader for, such as a File or a resource id;
    // the model is stored on this builder, which is returned.
    super.load(model);
    return (GlideRequest<TranscodeType>) this;
  }

  @Override
  public GlideRequest<TranscodeType> load(String model) {
    // Typically a URL or a local file path.
    super.load(model);
    return (GlideRequest<TranscodeType>) this;
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    // Loads from a content, file or resource Uri; like the other load overloads it returns this
    // builder.
    super.load(uri);
    return (GlideRequest<TranscodeType>) this;
  }
}
