/*
 * Assembles the REST adapter for the injector from three dependencies: a Gson instance, the
 * bus-backed error handler and the request interceptor. It fetches each one from its provider on
 * every get and passes them to WoModule.provideRestAdapter. No adapter is cached here, so every
 * get builds a new adapter with a new client wrapper.
 */
package cn.galtalix.hongfuzhubao.core;

import cn.galtalix.hongfuzhubao.util.RestErrorHandler;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit.RestAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WoModule_ProvideRestAdapterFactory implements Factory<RestAdapter> {
  private final WoModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<RestErrorHandler> restErrorHandlerProvider;

  private final Provider<RestAdapterRequestInterceptor> restRequestInterceptorProvider;

  public WoModule_ProvideRestAdapterFactory(WoModule module, Provider<Gson> gsonProvider, Provider<RestErrorHandler> restErrorHandlerProvider, Provider<RestAdapterRequestInterceptor> restRequestInterceptorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.restErrorHandlerProvider = restErrorHandlerProvider;
    this.restRequestInterceptorProvider = restRequestInterceptorProvider;
  }

  @Override
  public RestAdapter get() {
    // Each get asks all three providers again, so unscoped dependencies such as Gson are created
    // anew for every adapter.
    return provideRestAdapter(module, gsonProvider.get(), restErrorHandlerProvider.get(), restRequestInterceptorProvider.get());
  }

  public static WoModule_ProvideRestAdapterFactory create(WoModule module, Provider<Gson> gsonProvider, Provider<RestErrorHandler> restErrorHandlerProvider, Provider<RestAdapterRequestInterceptor> restRequestInterceptorProvider) {
    return new WoModule_ProvideRestAdapterFactory(module, gsonProvider, restErrorHandlerProvider, restRequestInterceptorProvider);
  }

  public static RestAdapter provideRestAdapter(WoModule instance, Gson gson, RestErrorHandler restErrorHandler, RestAdapterRequestInterceptor restRequestInterceptor) {
    // A null adapter from the module becomes an immediate failure with the quoted message.
    return Preconditions.checkNotNull(instance.provideRestAdapter(gson, restErrorHandler, restRequestInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
