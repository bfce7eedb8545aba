package cn.galtalix.hongfuzhubao.core;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The constructor keeps none of the providers. Only the static inject methods write the fields.
 */
public final class WoFragment_MembersInjector implements MembersInjector<WoFragment> {
  public WoFragment_MembersInjector(
      Provider<WoService> serviceProvider,
      Provider<WoServiceProvider> serviceProvider2,
      Provider<Bus> busProvider) {
  }

  /**
   * Assigns the field directly, so the target fields must stay visible to this package.
   */
  public static void injectService(WoFragment instance, WoService service) {
    instance.service = service;
  }

  public static void injectServiceProvider(WoFragment instance,
      WoServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public static void injectBus(WoFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
