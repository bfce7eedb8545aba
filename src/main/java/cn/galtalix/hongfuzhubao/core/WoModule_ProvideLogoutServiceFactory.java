/*
 * Builds LogoutService instances for the injector by pulling a Context and an AccountManager from
 * their providers on each get and passing both to WoModule.provideLogoutService. The factory
 * caches nothing itself, so the one-per-component behaviour that @Singleton asks for has to come
 * from outside this class.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountManager;
import android.content.Context;
import cn.galtalix.hongfuzhubao.authenticator.LogoutService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WoModule_ProvideLogoutServiceFactory implements Factory<LogoutService> {
  private final WoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public WoModule_ProvideLogoutServiceFactory(WoModule module, Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LogoutService get() {
    // Providers are called in parameter order: the context first, then the account manager.
    return provideLogoutService(module, contextProvider.get(), accountManagerProvider.get());
  }

  public static WoModule_ProvideLogoutServiceFactory create(WoModule module, Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    return new WoModule_ProvideLogoutServiceFactory(module, contextProvider, accountManagerProvider);
  }

  public static LogoutService provideLogoutService(WoModule instance, Context context, AccountManager accountManager) {
    // Rejects a null result with the quoted message.
    return Preconditions.checkNotNull(instance.provideLogoutService(context, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
