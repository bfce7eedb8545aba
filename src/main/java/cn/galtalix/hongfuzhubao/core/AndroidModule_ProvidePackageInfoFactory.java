/*
 * Dagger Factory for this app's PackageInfo, looked up through the Context from contextProvider.
 * get() forwards to the static providePackageInfo, which DaggerWoComponent also calls directly
 * when building a UserAgentProvider. A missing package surfaces as the RuntimeException from
 * AndroidModule, and a null result as NullPointerException.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvidePackageInfoFactory implements Factory<PackageInfo> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePackageInfoFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {
    return providePackageInfo(module, contextProvider.get());
  }

  public static PackageInfo providePackageInfo(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getPackageInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
