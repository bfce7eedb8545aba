package cn.galtalix.hongfuzhubao.core;

import cn.galtalix.hongfuzhubao.LoginActivity;
import cn.galtalix.hongfuzhubao.RegistActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A single singleton-scoped component. Only these four types get field injection from it.
 */
@Singleton
@Component(modules = {AndroidModule.class, WoModule.class})
public interface WoComponent {
    void inject(WoActivity target);
    void inject(WoFragment target);
    void inject(LoginActivity target);
    void inject(RegistActivity target);
}
