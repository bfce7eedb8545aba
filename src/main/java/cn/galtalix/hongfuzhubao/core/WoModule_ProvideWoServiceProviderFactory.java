/*
 * Builds WoServiceProvider objects from a RestAdapter and an ApiKeyProvider. Both are fetched from
 * their providers on each get and passed to WoModule.provideWoServiceProvider, which wraps them in
 * WoServiceProviderImpl. Nothing is cached in this class, so each get yields a new provider on a
 * new adapter.
 */
package cn.galtalix.hongfuzhubao.core;

import cn.galtalix.hongfuzhubao.authenticator.ApiKeyProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit.RestAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WoModule_ProvideWoServiceProviderFactory implements Factory<WoServiceProvider> {
  private final WoModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  private final Provider<ApiKeyProvider> apiKeyProviderProvider;

  public WoModule_ProvideWoServiceProviderFactory(WoModule module, Provider<RestAdapter> restAdapterProvider, Provider<ApiKeyProvider> apiKeyProviderProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
    this.apiKeyProviderProvider = apiKeyProviderProvider;
  }

  @Override
  public WoServiceProvider get() {
    // The adapter is requested before the key provider; both are unscoped in the module, so each
    // get builds a complete new chain from Gson through to the client wrapper.
    return provideWoServiceProvider(module, restAdapterProvider.get(), apiKeyProviderProvider.get());
  }

  public static WoModule_ProvideWoServiceProviderFactory create(WoModule module, Provider<RestAdapter> restAdapterProvider, Provider<ApiKeyProvider> apiKeyProviderProvider) {
    return new WoModule_ProvideWoServiceProviderFactory(module, restAdapterProvider, apiKeyProviderProvider);
  }

  public static WoServiceProvider provideWoServiceProvider(WoModule instance, RestAdapter restAdapter, ApiKeyProvider apiKeyProvider) {
    return Preconditions.checkNotNull(instance.provideWoServiceProvider(restAdapter, apiKeyProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
