/*
 * Supplies ApiKeyProvider instances to the injector. Each get call fetches a current
 * AccountManager from its provider and delegates to WoModule.provideApiKeyProvider, so nothing is
 * cached here. The static helper lets callers apply the same null check without a factory
 * instance.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountManager;
import cn.galtalix.hongfuzhubao.authenticator.ApiKeyProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WoModule_ProvideApiKeyProviderFactory implements Factory<ApiKeyProvider> {
  private final WoModule module;

  private final Provider<AccountManager> accountManagerProvider;

  public WoModule_ProvideApiKeyProviderFactory(WoModule module, Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ApiKeyProvider get() {
    return provideApiKeyProvider(module, accountManagerProvider.get());
  }

  public static WoModule_ProvideApiKeyProviderFactory create(WoModule module, Provider<AccountManager> accountManagerProvider) {
    return new WoModule_ProvideApiKeyProviderFactory(module, accountManagerProvider);
  }

  public static ApiKeyProvider provideApiKeyProvider(WoModule instance, AccountManager accountManager) {
    // Fails with the quoted message if the module method returns null, because that method is not
    // marked nullable.
    return Preconditions.checkNotNull(instance.provideApiKeyProvider(accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
