/*
 * Dagger Factory for the app's ApplicationInfo, read from whatever Context contextProvider returns
 * at each get(). It has no static create method, and DaggerWoComponent calls the static
 * provideApplicationInfo directly with its cached application context. The value is rebuilt each
 * time a UserAgentProvider is made, and a null result throws NullPointerException.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideApplicationInfoFactory implements Factory<ApplicationInfo> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideApplicationInfoFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationInfo get() {
    return provideApplicationInfo(module, contextProvider.get());
  }

  public static ApplicationInfo provideApplicationInfo(AndroidModule instance, Context appContext) {
    return Preconditions.checkNotNull(instance.getApplicationInfo(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
