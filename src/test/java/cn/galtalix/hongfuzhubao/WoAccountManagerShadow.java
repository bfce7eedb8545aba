/*
 * Serves getAuthTokenByFeatures in Robolectric tests by returning either the first account's token
 * or a LoginFuture that follows the add-account flow. With no account, a main-looper task binds
 * the app's authenticator service through addAccount, which picks the service by
 * authenticatorType. The future's response object then gets two answers: first the login Intent,
 * which the task starts from the activity, then the login screen's result, which releases the
 * future's latch. getResult waits on that latch, turns a cancel or an error into an exception, and
 * then asks getAuthToken for the new account's token. The fields are written on the main thread
 * and read on the waiting thread, hence the volatile fields and the latch.
 */
package cn.galtalix.hongfuzhubao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host's account service: Robolectric's AccountManager lacks getAuthTokenByFeatures, which the
 * app asks for its session token. As on Android, one account of the type answers with its token;
 * with no account, the app's authenticator (the service of the manifest that answers
 * android.accounts.AccountAuthenticator for the type) is asked to add one, and the Intent it hands
 * back (KEY_INTENT) is started from the given activity. The future then waits for that login
 * screen: the account it reports is asked for its token, and a screen that ends without one
 * cancels the future. A login screen that nobody opens is given up after WAIT_SECONDS.
 */
@Implements(AccountManager.class)
public class WoAccountManagerShadow extends ShadowAccountManager {

    static final long WAIT_SECONDS = 20;

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType, String[] features,
            Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        // With several accounts of the type, the first one returned is used.
        Account[] accounts = getAccountsByType(accountType);
        if (accounts.length > 0) {
            return getAuthToken(accounts[0], authTokenType, getAuthTokenOptions, activity, callback, handler);
        }
        // The callback and handler are used only in the branch above; this future is read through
        // getResult.
        LoginFuture future = new LoginFuture(accountType, authTokenType, activity);
        if (activity != null) {
            // The system asks the authenticator on its own thread and the activity starts the
            // screen on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // addAccount runs on this thread, and the authenticator's onResult is expected to
                // set future.login before addAccount returns.
                addAccount(accountType, authTokenType, features, addAccountOptions, future.response);
                if (future.login != null) {
                    activity.startActivity(future.login);
                } else {
                    // Reached when no authenticator matched or it gave no Intent. If it already
                    // returned an account, the future is done, this cancel returns false and that
                    // result stands.
                    future.cancel(false);
                }
            });
        }
        return future;
    }

    /** Waits for the login screen that the authenticator hands back, then asks the account it adds for its token. */
    private final class LoginFuture implements AccountManagerFuture<Bundle> {
        private final String accountType;
        private final String authTokenType;
        private final Activity activity;
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * Set by the first answer and read by the main-looper task right after addAccount returns.
         */
        private volatile Intent login;
        private volatile Bundle account;
        private volatile String error;
        private volatile boolean cancelled;

        /** Told the authenticator's answer (the login screen), then that screen's result or its cancel. */
        final IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle result) {
                if (result.containsKey(AccountManager.KEY_INTENT)) {
                    // The Intent is kept without releasing the latch, because the future waits for
                    // the second answer, the one from the login screen.
                    login = result.getParcelable(AccountManager.KEY_INTENT);
                } else {
                    // Any result without KEY_INTENT is taken as the added account, and getResult
                    // reads its name and type.
                    account = result;
                    done.countDown();
                }
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A cancel code makes getResult throw OperationCanceledException. Any other code
                // leaves account null, so getResult throws AuthenticatorException with the
                // message.
                fail(errorCode == AccountManager.ERROR_CODE_CANCELED, errorMessage);
            }
        };

        LoginFuture(String accountType, String authTokenType, Activity activity) {
            this.accountType = accountType;
            this.authTokenType = authTokenType;
            this.activity = activity;
        }

        private void fail(boolean cancel, String message) {
            // The flags are written before countDown so that a thread released from await sees
            // them.
            cancelled = cancel;
            error = message;
            done.countDown();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Once the future is done, cancel changes nothing, so a late timeout cannot undo an
            // account that was already reported.
            if (isDone()) {
                return false;
            }
            fail(true, "cancelled");
            return true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public boolean isDone() {
            return done.getCount() == 0;
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, AuthenticatorException, IOException {
            // With no timeout given, waits up to WAIT_SECONDS, which is 20 seconds.
            return getResult(WAIT_SECONDS, TimeUnit.SECONDS);
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, AuthenticatorException, IOException {
            // Without an activity no login screen was started, so failing at once avoids waiting
            // out the timeout.
            if (activity == null) {
                throw new AuthenticatorException("no account of type " + accountType);
            }
            try {
                // A timeout or an interrupt cancels the future, so both end in
                // OperationCanceledException unless the answer arrived first.
                if (!done.await(timeout, unit)) {
                    cancel(false);
                }
            } catch (InterruptedException e) {
                cancel(false);
            }
            if (cancelled) {
                throw new OperationCanceledException("no account of type " + accountType + ": " + error);
            }
            if (account == null) {
                throw new AuthenticatorException(error);
            }
            String name = account.getString(AccountManager.KEY_ACCOUNT_NAME);
            String type = account.getString(AccountManager.KEY_ACCOUNT_TYPE);
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
                throw new AuthenticatorException("account not in result");
            }
            // The token is fetched with no options, callback or handler, and this call blocks
            // until getAuthToken's future answers.
            return getAuthToken(new Account(name, type), authTokenType, null, activity, null, null).getResult();
        }
    }

    /** Binds the manifest's authenticator for the type and asks it to add an account, answering the response. */
    private static void addAccount(String accountType, String authTokenType, String[] features, Bundle options,
            IAccountAuthenticatorResponse response) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to the app's own services. GET_META_DATA is needed so
        // authenticatorType can read their meta-data.
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA);
        for (ResolveInfo info : found) {
            // A service without readable authenticator meta-data yields null and is skipped.
            if (!accountType.equals(authenticatorType(app.getPackageManager(), info.serviceInfo))) {
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                bind.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
                // The service is created through Robolectric and its binder is used directly
                // instead of a real bind.
                IBinder binder = Robolectric.buildService(type, bind).create().get().onBind(bind);
                // The system server holds this permission when it calls an authenticator.
                shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
                IAccountAuthenticator.Stub.asInterface(binder).addAccount(response, accountType, authTokenType, features,
                        options == null ? new Bundle() : options);
                // Only the first matching authenticator is asked. With none, the response is never
                // called and the caller cancels the future.
                return;
            } catch (ClassNotFoundException | RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The accountType of the service's android.accounts.AccountAuthenticator meta-data. */
    private static String authenticatorType(PackageManager pm, ServiceInfo service) {
        try (XmlResourceParser parser = service.loadXmlMetaData(pm, AccountManager.AUTHENTICATOR_META_DATA_NAME)) {
            if (parser == null) {
                return null;
            }
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // The first account-authenticator tag wins, and its accountType attribute is read
                // in the android namespace.
                if (event == XmlPullParser.START_TAG && "account-authenticator".equals(parser.getName())) {
                    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType");
                }
            }
            return null;
        } catch (Exception e) {
            // Parse and I/O failures become unchecked exceptions, so a failed lookup stops the
            // test.
            throw new IllegalStateException(e);
        }
    }
}
