/*
 * Supplies the event bus by calling WoModule.provideOttoBus on each get; because this class caches
 * nothing, every call yields a new Bus.
 */
package cn.galtalix.hongfuzhubao.core;

import com.squareup.otto.Bus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WoModule_ProvideOttoBusFactory implements Factory<Bus> {
  private final WoModule module;

  public WoModule_ProvideOttoBusFactory(WoModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideOttoBus(module);
  }

  public static WoModule_ProvideOttoBusFactory create(WoModule module) {
    return new WoModule_ProvideOttoBusFactory(module);
  }

  public static Bus provideOttoBus(WoModule instance) {
    // Null results are rejected here.
    return Preconditions.checkNotNull(instance.provideOttoBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
