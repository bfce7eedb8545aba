package cn.galtalix.hongfuzhubao;

import cn.galtalix.hongfuzhubao.core.WoService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects nothing: the provider is not kept, and injectMembers leaves the instance unchanged.
 */
public final class RegistActivity_MembersInjector implements MembersInjector<RegistActivity> {
  public RegistActivity_MembersInjector(Provider<WoService> woServiceProvider) {
  }

  @Override
  public void injectMembers(RegistActivity instance) {
  }
}
