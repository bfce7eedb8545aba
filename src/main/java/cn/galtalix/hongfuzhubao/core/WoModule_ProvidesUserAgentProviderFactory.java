/*
 * Supplies UserAgentProvider objects by fetching ApplicationInfo, PackageInfo and TelephonyManager
 * from their providers on every get and passing them to WoModule.providesUserAgentProvider. Each
 * get yields a new provider, so each one computes and caches its User-Agent string separately on
 * its first get call.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WoModule_ProvidesUserAgentProviderFactory implements Factory<UserAgentProvider> {
  private final WoModule module;

  private final Provider<ApplicationInfo> appInfoProvider;

  private final Provider<PackageInfo> infoProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  public WoModule_ProvidesUserAgentProviderFactory(WoModule module, Provider<ApplicationInfo> appInfoProvider, Provider<PackageInfo> infoProvider, Provider<TelephonyManager> telephonyManagerProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.infoProvider = infoProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public UserAgentProvider get() {
    // A null TelephonyManager passed through here is handled by UserAgentProvider, which leaves
    // the operator field empty.
    return providesUserAgentProvider(module, appInfoProvider.get(), infoProvider.get(), telephonyManagerProvider.get());
  }

  public static WoModule_ProvidesUserAgentProviderFactory create(WoModule module, Provider<ApplicationInfo> appInfoProvider, Provider<PackageInfo> infoProvider, Provider<TelephonyManager> telephonyManagerProvider) {
    return new WoModule_ProvidesUserAgentProviderFactory(module, appInfoProvider, infoProvider, telephonyManagerProvider);
  }

  public static UserAgentProvider providesUserAgentProvider(WoModule instance, ApplicationInfo appInfo, PackageInfo info, TelephonyManager telephonyManager) {
    // Only the module's return value is null-checked; the arguments are passed on unchecked.
    return Preconditions.checkNotNull(instance.providesUserAgentProvider(appInfo, info, telephonyManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
