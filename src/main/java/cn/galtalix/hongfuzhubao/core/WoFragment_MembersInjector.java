/*
 * Dagger members injector for WoFragment that assigns its service, serviceProvider and bus fields.
 * injectMembers pulls one value from each provider and assigns them in that order. The static
 * helpers each set a single field.
 */
package cn.galtalix.hongfuzhubao.core;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WoFragment_MembersInjector implements MembersInjector<WoFragment> {
  private final Provider<WoService> serviceProvider;

  private final Provider<WoServiceProvider> serviceProvider2;

  private final Provider<Bus> busProvider;

  public WoFragment_MembersInjector(
      Provider<WoService> serviceProvider,
      Provider<WoServiceProvider> serviceProvider2,
      Provider<Bus> busProvider) {
    this.serviceProvider = serviceProvider;
    this.serviceProvider2 = serviceProvider2;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(WoFragment instance) {
    // Each get() call asks the binding for an instance, so scoping in the component decides
    // whether a new object or a shared one is assigned.
    injectService(instance, serviceProvider.get());
    injectServiceProvider(instance, serviceProvider2.get());
    injectBus(instance, busProvider.get());
  }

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
