package cn.galtalix.hongfuzhubao.authenticator;

import android.accounts.AccountManager;
import android.accounts.AccountsException;
import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

/**
 * Provides the auth token of the app's account from the account manager.
 *
 */
public class ApiKeyProvider {

    /**
     * Account manager.
     */
    private AccountManager accountManager;

    /**
     * Inject the Account manager.
     *
     * @param accountManager The account manager.
     */
    public ApiKeyProvider(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    /**
     * Get auth token from the Account manager.
     *
     * @param activity The current activity instance.
     * @return Auth token from manager.
     * @throws AccountsException if the token request fails or is canceled
     * @throws IOException if the token request fails with an I/O error
     */
    public String getAuthToken(final Activity activity) throws AccountsException, IOException {

        // getResult blocks until the account manager answers, so this must not run on the main
        // thread. The same string is passed as account type and token type, with no required
        // features.
        Bundle bundle = accountManager.getAuthTokenByFeatures("cn.galtalix.hongfuzhubao", "cn.galtalix.hongfuzhubao",
                new String[0], activity, null, null, null, null).getResult();

        // Null if the returned bundle holds no token.
        return bundle.getString(AccountManager.KEY_AUTHTOKEN);
    }

    /**
     * Get Account manager.
     *
     * @return The found Account manager.
     */
    public AccountManager getAccountManager() {
        return accountManager;
    }
}
