/*
 * Dagger Factory for the application Context, which needs no input beyond the module and asks
 * getAppContext afresh on every get(). DaggerWoComponent wraps it in DoubleCheck, so one component
 * looks the context up once. A null result throws NullPointerException instead of being cached.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideAppContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideAppContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static AndroidModule_ProvideAppContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(AndroidModule instance) {
    return Preconditions.checkNotNull(instance.getAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
