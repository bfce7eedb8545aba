/*
 * Dagger Factory for the InputMethodManager system service of the Context from contextProvider.
 * get() reads the provider on each call and forwards to the static provideInputMethodManager. If
 * getSystemService returns null, the result is a NullPointerException with the message shown
 * rather than a null value.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static InputMethodManager provideInputMethodManager(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.getInputMethodManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
