/*
 * Hands out Gson objects by calling WoModule.provideGson on every get, so each consumer receives a
 * new Gson each time.
 */
package cn.galtalix.hongfuzhubao.core;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WoModule_ProvideGsonFactory implements Factory<Gson> {
  private final WoModule module;

  public WoModule_ProvideGsonFactory(WoModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static WoModule_ProvideGsonFactory create(WoModule module) {
    return new WoModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(WoModule instance) {
    // A null from the module method raises an error here instead of reaching a consumer.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
