/*
 * Wires WoModule and AndroidModule into the four inject methods of WoComponent. initialize wraps
 * three providers in DoubleCheck (Bus, application context and LogoutService), so each of those is
 * made at most once per component. Every other dependency, including each AccountManager,
 * ApiKeyProvider, UserAgentProvider, RestAdapter and WoService, is rebuilt by the private get
 * methods each time one is needed. An inject call hands the target its fields through the matching
 * MembersInjector helpers, and Builder fills in a default module for each one left unset.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import cn.galtalix.hongfuzhubao.LoginActivity;
import cn.galtalix.hongfuzhubao.LoginActivity_MembersInjector;
import cn.galtalix.hongfuzhubao.RegistActivity;
import cn.galtalix.hongfuzhubao.RegistActivity_MembersInjector;
import cn.galtalix.hongfuzhubao.authenticator.ApiKeyProvider;
import cn.galtalix.hongfuzhubao.authenticator.LogoutService;
import cn.galtalix.hongfuzhubao.util.RestErrorHandler;

import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWoComponent implements WoComponent {
  // Held for the private get methods, which call the modules' static provide methods directly
  // instead of going through providers.
  private final WoModule woModule;

  private final AndroidModule androidModule;

  // One Bus per component, handed to every injected target that takes one and to each
  // RestErrorHandler built here.
  private Provider<Bus> busProvider;

  // Cached application context; every Android lookup in this class, cached or not, reads it from
  // here.
  private Provider<Context> contextProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<LogoutService> logoutServiceProvider;

  private DaggerWoComponent(
      AndroidModule androidModuleParam,
      WoModule woModuleParam) {
    this.woModule = woModuleParam;
    this.androidModule = androidModuleParam;
    initialize(androidModuleParam, woModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AndroidModule androidModuleParam,
      final WoModule woModuleParam) {
    this.busProvider = DoubleCheck.provider(WoModule_ProvideOttoBusFactory.create(woModuleParam));
    // Has to be assigned before the two providers below are built, since they capture
    // contextProvider as an input; assigning it later would hand them null.
    this.contextProvider = DoubleCheck.provider(AndroidModule_ProvideAppContextFactory.create(androidModuleParam));
    // Unlike the other three, this provider is not passed through DoubleCheck.provider. Each get() asks
    // the module for an AccountManager again.
    this.accountManagerProvider = AndroidModule_ProvideAccountManagerFactory.create(androidModuleParam, contextProvider);
    // Built last because it takes both contextProvider and accountManagerProvider as inputs;
    // DoubleCheck keeps the first LogoutService it returns for the component's lifetime.
    this.logoutServiceProvider = DoubleCheck.provider(WoModule_ProvideLogoutServiceFactory.create(woModuleParam, contextProvider, accountManagerProvider));
  }

  @Override
  public void inject(WoFragment fragment) {
    injectWoFragment(fragment);
  }

  @Override
  public void inject(WoActivity activity) {
    injectWoActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(RegistActivity activity) {
    injectRegistActivity(activity);
  }

  // Calls the static factory method directly, so each call produces a new lookup instead of using
  // accountManagerProvider, though it still reads the same cached context.
  private AccountManager getAccountManager() {
    return AndroidModule_ProvideAccountManagerFactory.provideAccountManager(androidModule, contextProvider.get());
  }

  private ApiKeyProvider getApiKeyProvider() {
    return WoModule_ProvideApiKeyProviderFactory.provideApiKeyProvider(woModule, getAccountManager());
  }

  private ApplicationInfo getApplicationInfo() {
    return AndroidModule_ProvideApplicationInfoFactory.provideApplicationInfo(androidModule, contextProvider.get());
  }

  private PackageInfo getPackageInfo() {
    return AndroidModule_ProvidePackageInfoFactory.providePackageInfo(androidModule, contextProvider.get());
  }

  // Each call assembles a new Gson, RestErrorHandler and request interceptor, and the interceptor
  // in turn pulls a new UserAgentProvider and ApiKeyProvider. One call therefore reads
  // contextProvider four times, and all four reads get the one cached context.
  private RestAdapter getRestAdapter() {
    return WoModule_ProvideRestAdapterFactory.provideRestAdapter(woModule, WoModule_ProvideGsonFactory.provideGson(woModule), getRestErrorHandler(), getRestAdapterRequestInterceptor());
  }

  private RestAdapterRequestInterceptor getRestAdapterRequestInterceptor() {
    return WoModule_ProvideRestAdapterRequestInterceptorFactory.provideRestAdapterRequestInterceptor(woModule, getUserAgentProvider(), getApiKeyProvider());
  }

  private RestErrorHandler getRestErrorHandler() {
    return WoModule_ProvideRestErrorHandlerFactory.provideRestErrorHandler(woModule, busProvider.get());
  }

  private TelephonyManager getTelephonyManager() {
    return AndroidModule_ProvideTelephonyManagerFactory.provideTelephonyManager(androidModule, contextProvider.get());
  }

  private UserAgentProvider getUserAgentProvider() {
    return WoModule_ProvidesUserAgentProviderFactory.providesUserAgentProvider(woModule, getApplicationInfo(), getPackageInfo(), getTelephonyManager());
  }

  private WoService getWoService() {
    return WoModule_ProvideWoServiceFactory.provideWoService(woModule, getRestAdapter());
  }

  // Builds a RestAdapter of its own, so a target given both a service and a service provider holds
  // two separate adapters.
  private WoServiceProvider getWoServiceProvider() {
    return WoModule_ProvideWoServiceProviderFactory.provideWoServiceProvider(woModule, getRestAdapter(), getApiKeyProvider());
  }

  // The only target that also gets the cached LogoutService; its service and service provider come
  // from two independent getRestAdapter calls.
  private WoActivity injectWoActivity(WoActivity instance) {
    WoActivity_MembersInjector.setLogoutService(instance, logoutServiceProvider.get());
    WoActivity_MembersInjector.setServiceProvider(instance, getWoServiceProvider());
    WoActivity_MembersInjector.setService(instance, getWoService());
    WoActivity_MembersInjector.setBus(instance, busProvider.get());
    WoActivity_MembersInjector.getLogoutService(instance);
    return instance;
  }

  private WoFragment injectWoFragment(WoFragment instance) {
    WoFragment_MembersInjector.injectService(instance, getWoService());
    WoFragment_MembersInjector.injectServiceProvider(instance, getWoServiceProvider());
    WoFragment_MembersInjector.injectBus(instance, busProvider.get());
    return instance;
  }

  // Receives the shared Bus and a freshly built WoService.
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectBus(instance, busProvider.get());
    LoginActivity_MembersInjector.injectWoService(instance, getWoService());
    return instance;
  }

  // RegistActivity receives only a service.
  private RegistActivity injectRegistActivity(RegistActivity instance) {
    RegistActivity_MembersInjector.injectWoService(instance, getWoService());
    return instance;
  }

  // Collects optional modules; a null argument to either setter is rejected at once with
  // NullPointerException.
  public static final class Builder {
    private WoModule woModule;

    private AndroidModule androidModule;

    private Builder() {
    }

    /**
     * Builder fields stay set after build(), so a second build() reuses the same module objects,
     * including defaults created by the first call, though the new component's DoubleCheck caches
     * start empty.
     */
    public WoComponent build() {
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      if (woModule == null) {
        this.woModule = new WoModule();
      }
      return new DaggerWoComponent(androidModule, woModule);
    }

    public Builder setWoModule(WoModule woModule) {
      this.woModule = Preconditions.checkNotNull(woModule);
      return this;
    }

    public Builder setAndroidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
  }
}
