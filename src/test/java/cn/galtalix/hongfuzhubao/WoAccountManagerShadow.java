package cn.galtalix.hongfuzhubao;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * The host's account service: Robolectric's AccountManager lacks getAuthTokenByFeatures, which the
 * app asks for its session token. As on Android, one account of the type answers with its token.
 */
@Implements(AccountManager.class)
public class WoAccountManagerShadow extends ShadowAccountManager {

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType, String[] features,
            Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        Account[] accounts = getAccountsByType(accountType);
        if (accounts.length == 0) {
            return new AccountManagerFuture<Bundle>() {
                @Override
                public boolean cancel(boolean mayInterruptIfRunning) {
                    return false;
                }

                @Override
                public boolean isCancelled() {
                    return false;
                }

                @Override
                public boolean isDone() {
                    return true;
                }

                @Override
                public Bundle getResult() throws AuthenticatorException {
                    throw new AuthenticatorException("no account of type " + accountType);
                }

                @Override
                public Bundle getResult(long timeout, java.util.concurrent.TimeUnit unit) throws AuthenticatorException {
                    return getResult();
                }
            };
        }
        return getAuthToken(accounts[0], authTokenType, getAuthTokenOptions, activity, callback, handler);
    }
}
