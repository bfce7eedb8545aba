/*
 * Declares how the app's shared objects are built for dependency injection: one event bus and one
 * logout service per component, and a new Gson, error handler, request interceptor, user-agent
 * provider, REST adapter and service object for each injection. Data flows from the account
 * manager and package info into the interceptor. The interceptor, the Gson converter and the
 * bus-backed error handler then configure the REST adapter, and both service types are built on
 * that adapter. The HTTP client is wrapped so that POST and PUT calls without a body still carry
 * one.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import cn.galtalix.hongfuzhubao.Constants;
import cn.galtalix.hongfuzhubao.authenticator.ApiKeyProvider;
import cn.galtalix.hongfuzhubao.authenticator.LogoutService;
import cn.galtalix.hongfuzhubao.authenticator.LogoutServiceImpl;
import cn.galtalix.hongfuzhubao.util.RestErrorHandler;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.io.IOException;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

/**
 * Wo Module: the bus, the account services and the REST client.
 */
@Module
public class WoModule {

    /**
     * Events are posted from the REST worker threads; RestErrorHandler hands them to the main thread.
     */
    @Singleton
    @Provides
    Bus provideOttoBus() {
        // ThreadEnforcer.ANY lets post and register be called from any thread; with Otto's default
        // main-thread enforcer, a post from a REST worker thread would throw.
        return new Bus(ThreadEnforcer.ANY);
    }

    @Singleton
    @Provides
    LogoutService provideLogoutService(Context context, AccountManager accountManager) {
        return new LogoutServiceImpl(context, accountManager);
    }

    @Provides
    ApiKeyProvider provideApiKeyProvider(AccountManager accountManager) {
        return new ApiKeyProvider(accountManager);
    }

    @Provides
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    RestErrorHandler provideRestErrorHandler(Bus bus) {
        return new RestErrorHandler(bus);
    }

    @Provides
    RestAdapterRequestInterceptor provideRestAdapterRequestInterceptor(UserAgentProvider userAgentProvider,
                                                                       ApiKeyProvider apiKeyProvider) {
        return new RestAdapterRequestInterceptor(userAgentProvider, apiKeyProvider);
    }

    @Provides
    UserAgentProvider providesUserAgentProvider(ApplicationInfo appInfo, PackageInfo info, TelephonyManager telephonyManager) {
        return new UserAgentProvider(appInfo, info, telephonyManager);
    }

    @Provides
    RestAdapter provideRestAdapter(Gson gson, RestErrorHandler restErrorHandler,
                                   RestAdapterRequestInterceptor restRequestInterceptor) {
        // Every call made through an adapter built here goes to BASE_URL, passes through the
        // interceptor first, sends failures to the error handler, and is converted with Gson.
        return new RestAdapter.Builder()
                .setEndpoint(Constants.Http.BASE_URL)
                .setErrorHandler(restErrorHandler)
                .setRequestInterceptor(restRequestInterceptor)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient() {
                    // OkHttp 2 refuses a POST or PUT without a body; the pay and order-state calls
                    // (only @Query / @Path) send an empty one.
                    @Override
                    public Response execute(Request request) throws IOException {
                        // The rebuilt request keeps its method, URL and headers; GET, DELETE and
                        // requests that already have a body pass through as they came.
                        if (request.getBody() == null && ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod()))) {
                            request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(), new TypedString(""));
                        }
                        return super.execute(request);
                    }
                })
                .build();
    }

    /**
     * Each injection builds a new WoService on the adapter it is given.
     */
    @Provides
    WoService provideWoService(RestAdapter restAdapter) {
        return new WoService(restAdapter);
    }

    @Provides
    WoServiceProvider provideWoServiceProvider(RestAdapter restAdapter, ApiKeyProvider apiKeyProvider) {
        return new WoServiceProviderImpl(restAdapter, apiKeyProvider);
    }
}
