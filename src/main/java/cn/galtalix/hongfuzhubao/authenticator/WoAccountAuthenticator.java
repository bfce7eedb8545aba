/*
 * Account authenticator for the "cn.galtalix.hongfuzhubao" account type. addAccount sends the
 * framework to LoginActivity rather than creating an account itself. getAuthToken only returns a
 * token already cached for the account. confirmCredentials, editProperties and updateCredentials
 * return null. hasFeatures reports false for every request.
 */
package cn.galtalix.hongfuzhubao.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.galtalix.hongfuzhubao.LoginActivity;

import timber.log.Timber;

/**
 * Class WoAccountAuthenticator.
 *
 */
class WoAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Saved Context to have a access to resources and implement authenticator method.
     */
    private final Context context;

    /**
     * Public constructor for {@link WoAccountAuthenticator}.
     *
     * @param context The Context for getting resources and starting activities
     */
    WoAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        // A result bundle holding KEY_INTENT tells the account manager to start this activity. The
        // response extra lets the login screen report its outcome back to the waiting caller.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra("authtokenType", authTokenType);

        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        Timber.d("Attempting to get authToken");

        AccountManager am = AccountManager.get(context);

        // peekAuthToken reads only the account manager's cache and makes no network request. It
        // gives null when no token is stored, and that null is put into the bundle unchanged.
        final String authToken = am.peekAuthToken(account, authTokenType);

        // Return the cached token, which may be null
        final Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        // The account type is written as a fixed string, not read from account.type.
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, "cn.galtalix.hongfuzhubao");
        result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // Only the app's own token type gets a label, which is the type string itself. Any other
        // type gets null, and authTokenType must not be null or equals would throw.
        return authTokenType.equals("cn.galtalix.hongfuzhubao") ? authTokenType : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        final Bundle result = new Bundle();
        // The answer is false whatever features are asked for, including an empty array.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
