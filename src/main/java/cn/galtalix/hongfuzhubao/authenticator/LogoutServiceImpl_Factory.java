/*
 * Dagger factory that builds LogoutServiceImpl from a context provider and an account manager
 * provider. get asks both providers for a value on every call and passes them through newInstance,
 * so each call returns a new service instance.
 */
package cn.galtalix.hongfuzhubao.authenticator;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutServiceImpl_Factory implements Factory<LogoutServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public LogoutServiceImpl_Factory(
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LogoutServiceImpl get() {
    return newInstance(contextProvider.get(), accountManagerProvider.get());
  }

  public static LogoutServiceImpl newInstance(
      Context context, AccountManager accountManager) {
    return new LogoutServiceImpl(context, accountManager);
  }
}
