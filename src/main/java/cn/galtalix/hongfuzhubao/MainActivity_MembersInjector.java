/*
 * Dagger MembersInjector type for MainActivity, built from providers of the logout service, the
 * service provider, the web service and the Otto event bus.
 */
package cn.galtalix.hongfuzhubao;

import cn.galtalix.hongfuzhubao.authenticator.LogoutService;
import cn.galtalix.hongfuzhubao.core.WoService;
import cn.galtalix.hongfuzhubao.core.WoServiceProvider;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public MainActivity_MembersInjector(Provider<LogoutService> logoutServiceProvider, Provider<WoServiceProvider> woServiceProviderProvider, Provider<WoService> woServiceProvider, Provider<Bus> busProvider) {
  }

  @Override
  public void injectMembers(MainActivity instance) {
  }
}
