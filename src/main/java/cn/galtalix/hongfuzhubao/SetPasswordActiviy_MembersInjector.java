/*
 * Dagger members injector for SetPasswordActiviy. It takes five providers, two of them for
 * WoService, and keeps none of them. injectMembers leaves the instance unchanged.
 */
package cn.galtalix.hongfuzhubao;

import cn.galtalix.hongfuzhubao.authenticator.LogoutService;
import cn.galtalix.hongfuzhubao.core.WoService;
import cn.galtalix.hongfuzhubao.core.WoServiceProvider;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPasswordActiviy_MembersInjector implements MembersInjector<SetPasswordActiviy> {
  public SetPasswordActiviy_MembersInjector(Provider<LogoutService> logoutServiceProvider, Provider<WoServiceProvider> serviceProvider, Provider<WoService> woServiceProvider, Provider<Bus> eventBusProvider, Provider<WoService> woServiceProvider2) {
  }

  @Override
  public void injectMembers(SetPasswordActiviy instance) {
  }
}
