/*
 * Creates RestErrorHandler instances by fetching the Bus from its provider on each get and calling
 * WoModule.provideRestErrorHandler, which ties REST error handling to whichever bus that provider
 * returns.
 */
package cn.galtalix.hongfuzhubao.core;

import cn.galtalix.hongfuzhubao.util.RestErrorHandler;
import com.squareup.otto.Bus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WoModule_ProvideRestErrorHandlerFactory implements Factory<RestErrorHandler> {
  private final WoModule module;

  private final Provider<Bus> busProvider;

  public WoModule_ProvideRestErrorHandlerFactory(WoModule module, Provider<Bus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  @Override
  public RestErrorHandler get() {
    // With a singleton-scoped bus binding, every error handler built here posts to the same bus
    // even though each handler is new.
    return provideRestErrorHandler(module, busProvider.get());
  }

  public static WoModule_ProvideRestErrorHandlerFactory create(WoModule module, Provider<Bus> busProvider) {
    return new WoModule_ProvideRestErrorHandlerFactory(module, busProvider);
  }

  public static RestErrorHandler provideRestErrorHandler(WoModule instance, Bus bus) {
    return Preconditions.checkNotNull(instance.provideRestErrorHandler(bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
