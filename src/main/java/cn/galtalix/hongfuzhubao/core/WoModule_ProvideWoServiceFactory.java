/*
 * Supplies WoService objects by fetching a RestAdapter on each get and passing it to
 * WoModule.provideWoService, so each WoService sits on its own newly built adapter.
 */
package cn.galtalix.hongfuzhubao.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit.RestAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WoModule_ProvideWoServiceFactory implements Factory<WoService> {
  private final WoModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  public WoModule_ProvideWoServiceFactory(WoModule module, Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public WoService get() {
    return provideWoService(module, restAdapterProvider.get());
  }

  public static WoModule_ProvideWoServiceFactory create(WoModule module, Provider<RestAdapter> restAdapterProvider) {
    return new WoModule_ProvideWoServiceFactory(module, restAdapterProvider);
  }

  public static WoService provideWoService(WoModule instance, RestAdapter restAdapter) {
    // Turns a null WoService from the module into an immediate failure instead of a later
    // NullPointerException in a caller.
    return Preconditions.checkNotNull(instance.provideWoService(restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
