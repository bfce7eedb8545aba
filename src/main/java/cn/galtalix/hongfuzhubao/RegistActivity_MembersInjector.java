package cn.galtalix.hongfuzhubao;

import cn.galtalix.hongfuzhubao.core.WoService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The provider is not kept, and injectMembers leaves the instance unchanged; the component sets
 * woService through injectWoService.
 */
public final class RegistActivity_MembersInjector implements MembersInjector<RegistActivity> {
  public RegistActivity_MembersInjector(Provider<WoService> woServiceProvider) {
  }

  @Override
  public void injectMembers(RegistActivity instance) {
  }

  public static void injectWoService(RegistActivity instance, WoService woService) {
    instance.woService = woService;
  }
}
