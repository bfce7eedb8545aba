/*
 * Produces the request interceptor that the REST adapter installs. It fetches a UserAgentProvider
 * and an ApiKeyProvider from their providers on each get and hands both to
 * WoModule.provideRestAdapterRequestInterceptor. Because the user-agent provider is unscoped in
 * the module, each interceptor gets its own provider, which builds and caches its own User-Agent
 * string on first use.
 */
package cn.galtalix.hongfuzhubao.core;

import cn.galtalix.hongfuzhubao.authenticator.ApiKeyProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WoModule_ProvideRestAdapterRequestInterceptorFactory implements Factory<RestAdapterRequestInterceptor> {
  private final WoModule module;

  private final Provider<UserAgentProvider> userAgentProviderProvider;

  private final Provider<ApiKeyProvider> apiKeyProviderProvider;

  public WoModule_ProvideRestAdapterRequestInterceptorFactory(WoModule module, Provider<UserAgentProvider> userAgentProviderProvider, Provider<ApiKeyProvider> apiKeyProviderProvider) {
    this.module = module;
    this.userAgentProviderProvider = userAgentProviderProvider;
    this.apiKeyProviderProvider = apiKeyProviderProvider;
  }

  @Override
  public RestAdapterRequestInterceptor get() {
    // Both dependencies are resolved when get runs, not when the factory is built.
    return provideRestAdapterRequestInterceptor(module, userAgentProviderProvider.get(), apiKeyProviderProvider.get());
  }

  public static WoModule_ProvideRestAdapterRequestInterceptorFactory create(WoModule module, Provider<UserAgentProvider> userAgentProviderProvider, Provider<ApiKeyProvider> apiKeyProviderProvider) {
    return new WoModule_ProvideRestAdapterRequestInterceptorFactory(module, userAgentProviderProvider, apiKeyProviderProvider);
  }

  public static RestAdapterRequestInterceptor provideRestAdapterRequestInterceptor(WoModule instance, UserAgentProvider userAgentProvider, ApiKeyProvider apiKeyProvider) {
    // Rejects a null interceptor with the quoted message.
    return Preconditions.checkNotNull(instance.provideRestAdapterRequestInterceptor(userAgentProvider, apiKeyProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
