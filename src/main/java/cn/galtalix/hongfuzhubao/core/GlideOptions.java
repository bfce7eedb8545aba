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
  // the result of super.j().
  @Override
  public GlideOptions j() {
    super.j();
    return (GlideOptions) this;
  }

  @Override
  public GlideOptions k() {
    return (GlideOptions) super.k();
  }

  @Override
  public GlideOptions l() {
    return (GlideOptions) super.l();
  }

  @Override
  public GlideOptions m() {
    return (GlideOptions) super.m();
  }

  @Override
  public GlideOptions b(boolean flag) {
    return (GlideOptions) super.b(flag);
  }

  // Narrowed like the other methods, so callers get a GlideOptions copy without casting. The cast
  // holds only if the superclass copy is itself a GlideOptions.
  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions b() {
    return (GlideOptions) super.b();
  }

  @Override
  public GlideOptions a(float value) {
    return (GlideOptions) super.a(value);
  }

  @Override
  public GlideOptions a(DiskCacheStrategy strategy) {
    return (GlideOptions) super.a(strategy);
  }

  @Override
  public GlideOptions a(Priority priority) {
    return (GlideOptions) super.a(priority);
  }

  @Override
  public GlideOptions a(Drawable drawable) {
    return (GlideOptions) super.a(drawable);
  }

  @Override
  public GlideOptions a(boolean flag) {
    return (GlideOptions) super.a(flag);
  }

  @Override
  public GlideOptions a(int width, int height) {
    return (GlideOptions) super.a(width, height);
  }

  @Override
  public GlideOptions a(Key key) {
    return (GlideOptions) super.a(key);
  }

  // T ties the option to its value, so a value of the wrong type does not compile.
  @Override
  public <T> GlideOptions a(Option<T> option, T value) {
    return (GlideOptions) super.a(option, value);
  }

  @Override
  public GlideOptions a(Class<?> resourceClass) {
    return (GlideOptions) super.a(resourceClass);
  }

  @Override
  public GlideOptions a(DownsampleStrategy strategy) {
    return (GlideOptions) super.a(strategy);
  }

  @Override
  public GlideOptions a(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.a(transformation);
  }

  @Override
  public GlideOptions a(BaseRequestOptions<?> options) {
    return (GlideOptions) super.a(options);
  }

  @Override
  public GlideOptions a() {
    return (GlideOptions) super.a();
  }
}
