/*
 * Dagger Factory for the TelephonyManager of the Context from contextProvider, obtained through
 * AndroidModule's generic getSystemService. get() rereads the provider and calls the static
 * provideTelephonyManager, which DaggerWoComponent also calls directly for each UserAgentProvider
 * it builds. A null service throws NullPointerException with the message shown.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideTelephonyManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module, contextProvider.get());
  }

  public static TelephonyManager provideTelephonyManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getTelephonyManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
