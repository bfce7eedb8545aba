/*
 * Static helpers that assign WoActivity's injected fields directly: logout service, service
 * provider, API service and event bus. One more helper reads the logout service back through the
 * activity.
 */
package cn.galtalix.hongfuzhubao.core;

import cn.galtalix.hongfuzhubao.authenticator.LogoutService;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WoActivity_MembersInjector implements MembersInjector<WoActivity> {
    public WoActivity_MembersInjector(
            Provider<LogoutService> logoutServiceProvider,
            Provider<WoServiceProvider> serviceProvider,
            Provider<WoService> apiServiceProvider,
            Provider<Bus> busProvider) {
    }

    @Override
    public void injectMembers(WoActivity instance) {
    }

    /**
     * Each setter writes straight into a package-visible field, so this class has to stay in the
     * same package as WoActivity.
     */
    public static void setLogoutService(
            WoActivity instance, LogoutService logoutService) {

        instance.logoutService = logoutService;
    }

    public static void setServiceProvider(
            WoActivity instance, WoServiceProvider serviceProvider) {

        instance.serviceProvider = serviceProvider;
    }

    public static void setService(
            WoActivity instance, WoService service) {

        instance.woService = service;
    }

    public static void setBus(WoActivity instance, Bus bus) {

        instance.bus = bus;
    }

    /**
     * Reads through WoActivity's getter rather than the field.
     */
    public static LogoutService getLogoutService(WoActivity woActivity) {
        return woActivity.getLogoutService();
    }
}
