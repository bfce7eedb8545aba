/*
 * Dagger Factory for the default SharedPreferences of the Context from contextProvider, built
 * through PreferenceManager in AndroidModule. Each get() reads the provider and calls the static
 * provideDefaultSharedPreferences, so the context used is whatever the provider returns at that
 * moment. A null from the module throws NullPointerException, and the class has no static create
 * method.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideDefaultSharedPreferencesFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferences provideDefaultSharedPreferences(AndroidModule instance,
      Context appContext) {
    return Preconditions.checkNotNull(instance.getDefaultSharedPreferences(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
