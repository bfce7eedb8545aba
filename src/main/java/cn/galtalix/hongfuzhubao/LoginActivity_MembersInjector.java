/*
 * Gives LoginActivity its event bus and service by writing its package-private fields through the
 * static injectBus and injectWoService methods.
 */
package cn.galtalix.hongfuzhubao;

import cn.galtalix.hongfuzhubao.core.WoService;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  public LoginActivity_MembersInjector(Provider<Bus> busProvider, Provider<WoService> woServiceProvider) {
  }

  @Override
  public void injectMembers(LoginActivity instance) {
  }

  public static void injectBus(LoginActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectWoService(LoginActivity instance, WoService woService) {
    instance.woService = woService;
  }
}
