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
  // Takes another builder while switching the transcode class. It is package-private, so only code
  // in this package creates a GlideRequest this way.
  GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  // Also package-private. It binds the request to the given Glide, RequestManager and context.
  GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  // The download-only variant is a GlideRequest<File> built with this request as its source
  // builder. a(RequestBuilder.P) is then applied to it.
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    return new GlideRequest<File>(File.class, this).a(RequestBuilder.P);
  }

  // These overrides only narrow the return type so chains stay GlideRequest. Each cast assumes the
  // superclass returned a GlideRequest; otherwise it throws ClassCastException.
  @Override
  public GlideRequest<TranscodeType> k() {
    return (GlideRequest<TranscodeType>) super.k();
  }

  @Override
  public GlideRequest<TranscodeType> l() {
    return (GlideRequest<TranscodeType>) super.l();
  }

  @Override
  public GlideRequest<TranscodeType> m() {
    return (GlideRequest<TranscodeType>) super.m();
  }

  @Override
  public GlideRequest<TranscodeType> b(boolean flag) {
    return (GlideRequest<TranscodeType>) super.b(flag);
  }

  @Override
  public GlideRequest<TranscodeType> b() {
    return (GlideRequest<TranscodeType>) super.b();
  }

  // Narrowed like the others, so a copy comes back as GlideRequest<TranscodeType> with no cast at
  // the call site.
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> a(float value) {
    return (GlideRequest<TranscodeType>) super.a(value);
  }

  @Override
  public GlideRequest<TranscodeType> a(DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.a(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> a(Priority priority) {
    return (GlideRequest<TranscodeType>) super.a(priority);
  }

  @Override
  public GlideRequest<TranscodeType> a(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.a(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> a(boolean flag) {
    return (GlideRequest<TranscodeType>) super.a(flag);
  }

  @Override
  public GlideRequest<TranscodeType> a(int width, int height) {
    return (GlideRequest<TranscodeType>) super.a(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> a(Key key) {
    return (GlideRequest<TranscodeType>) super.a(key);
  }

  // T ties the option to its value, so a mismatched value type is rejected at compile time.
  @Override
  public <T> GlideRequest<TranscodeType> a(Option<T> option, T value) {
    return (GlideRequest<TranscodeType>) super.a(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> a(Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.a(resourceClass);
  }

  @Override
  public GlideRequest<TranscodeType> a(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.a(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> a(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.a(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> a(BaseRequestOptions<?> options) {
    return (GlideRequest<TranscodeType>) super.a(options);
  }

  // This and the three model overloads below return this instead of the superclass result. The
  // chain stays on this same builder whatever super returns.
  @Override
  public GlideRequest<TranscodeType> a(RequestListener<TranscodeType> listener) {
    super.a(listener);
    return (GlideRequest<TranscodeType>) this;
  }

  @Override
  public GlideRequest<TranscodeType> a(Object model) {
    super.a(model);
    return (GlideRequest<TranscodeType>) this;
  }

  @Override
  public GlideRequest<TranscodeType> a(String model) {
    super.a(model);
    return (GlideRequest<TranscodeType>) this;
  }

  @Override
  public GlideRequest<TranscodeType> a(Uri uri) {
    super.a(uri);
    return (GlideRequest<TranscodeType>) this;
  }
}
