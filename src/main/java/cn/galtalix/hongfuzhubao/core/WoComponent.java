package cn.galtalix.hongfuzhubao.core;

import cn.galtalix.hongfuzhubao.LoginActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A single singleton-scoped component. Only these three types get field injection from it.
 */
@Singleton
@Component(modules = {AndroidModule.class, WoModule.class})
public interface WoComponent {
    void inject(WoActivity target);
    void inject(WoFragment target);
    void inject(LoginActivity target);
}
