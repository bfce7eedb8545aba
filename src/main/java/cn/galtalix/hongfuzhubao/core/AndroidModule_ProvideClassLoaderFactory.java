/*
 * Dagger Factory for the ClassLoader of the Context supplied by contextProvider. get() reads the
 * provider each time and forwards to the static provideClassLoader, which throws
 * NullPointerException with the message shown if the module returns null. It has no static create
 * method, so callers use the constructor or the static method.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideClassLoaderFactory implements Factory<ClassLoader> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideClassLoaderFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClassLoader get() {
    return provideClassLoader(module, contextProvider.get());
  }

  public static ClassLoader provideClassLoader(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getClassLoader(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
