/*
 * Builds WoService instances that share one RestAdapter, requesting an auth token for the Activity
 * before handing each one out.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountsException;
import android.app.Activity;

import cn.galtalix.hongfuzhubao.authenticator.ApiKeyProvider;

import java.io.IOException;

import retrofit.RestAdapter;

public class WoServiceProviderImpl implements WoServiceProvider {

    private RestAdapter restAdapter;
    private ApiKeyProvider apiKeyProvider;

    WoServiceProviderImpl(RestAdapter restAdapter, ApiKeyProvider apiKeyProvider) {
        this.restAdapter = restAdapter;
        this.apiKeyProvider = apiKeyProvider;
    }

    @Override
    public WoService getService(Activity activity) throws IOException, AccountsException {
        // Runs first, so an IOException or AccountsException from the token request ends the call
        // before any WoService exists; the returned token is not used.
        apiKeyProvider.getAuthToken(activity);
        return new WoService(restAdapter);
    }
}
