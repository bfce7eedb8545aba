/*
 * Dagger Factory producing an AccountManager: get() reads a Context from contextProvider and
 * passes it, with the module, to the static provideAccountManager. DaggerWoComponent uses both
 * paths, a create()-built instance as its uncached accountManagerProvider and the static method
 * directly in getAccountManager. A null from the module throws NullPointerException carrying the
 * message shown.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAccountManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideAccountManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAccountManagerFactory(module, contextProvider);
  }

  public static AccountManager provideAccountManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getAccountManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
