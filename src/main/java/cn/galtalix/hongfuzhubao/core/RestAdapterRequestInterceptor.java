/*
 * Adds headers to each outgoing Retrofit request: two fixed API identification values, a session
 * token when one is cached, and the user agent. The token belongs to the first account of the
 * app's account type, found through the AccountManager that ApiKeyProvider holds.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.Account;
import android.accounts.AccountManager;

import cn.galtalix.hongfuzhubao.authenticator.ApiKeyProvider;

import retrofit.RequestInterceptor;

/**
 * @description: 请求拦截器
 */
public class RestAdapterRequestInterceptor implements RequestInterceptor {
    private ApiKeyProvider apiKeyProvider;
    private UserAgentProvider userAgentProvider;

    RestAdapterRequestInterceptor(UserAgentProvider userAgentProvider, ApiKeyProvider apiKeyProvider) {
        this.userAgentProvider = userAgentProvider;
        this.apiKeyProvider = apiKeyProvider;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("X-WO-REST-API-Key", "YOUR_REST_API_KEY");
        request.addHeader("X-WO-Application-Id", "YOUR_APPLICATION_ID");
        AccountManager accountManager = apiKeyProvider.getAccountManager();
        final Account[] accounts = accountManager.getAccountsByType("cn.galtalix.hongfuzhubao");
        // With no such account, or no cached token, the session header is left out; peekAuthToken
        // only reads the cache and does not fetch a token.
        if (accounts.length != 0) {
            Account account = accounts[0];
            String token = accountManager.peekAuthToken(account, "cn.galtalix.hongfuzhubao");
            if (token != null)
                request.addHeader("X-WO-Session-Token", token);
        }
        request.addHeader("User-Agent", userAgentProvider.get());
    }
}
