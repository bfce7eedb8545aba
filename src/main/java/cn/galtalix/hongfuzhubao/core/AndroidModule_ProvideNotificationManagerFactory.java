/*
 * Dagger Factory for the NotificationManager obtained from the Context that contextProvider
 * returns. Every get() rereads the provider and calls the static provideNotificationManager, which
 * turns a null service into a NullPointerException carrying the message shown. No create method is
 * present, so the factory is built with its constructor.
 */
package cn.galtalix.hongfuzhubao.core;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNotificationManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static NotificationManager provideNotificationManager(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.getNotificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
