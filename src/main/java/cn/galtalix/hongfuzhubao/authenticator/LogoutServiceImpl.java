/*
 * Logs the user out by removing the app's account from the account manager. logout wraps the
 * stored context and the caller's callback in a new LogoutTask and executes it. The task's call
 * looks up accounts of type "cn.galtalix.hongfuzhubao", removes the first one found and returns
 * whether the removal succeeded. onResult logs that outcome and then runs the callback.
 * handleException only logs, so it does not run the callback.
 */
package cn.galtalix.hongfuzhubao.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;

import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;

import timber.log.Timber;

/**
 * The implementation class used to provide logout functionality.
 *
 */
public class LogoutServiceImpl implements LogoutService {

    /**
     * The injected context.
     */
    protected final Context context;

    /**
     * Constructor used by Dagger to inject a valid context.
     *
     * @param context An Activity or Application context.
     */
    public LogoutServiceImpl(Context context, AccountManager accountManager) {

        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void logout(Runnable onComplete) {
        // Each call builds a new task, so two quick calls start two separate removals.
        new LogoutTask(context, onComplete).execute();
    }

    /**
     * A class that actually performs the logout task.
     */
    private static class LogoutTask extends SafeAsyncTask<Boolean> {

        final private Context context;
        final private Runnable callback;

        private LogoutTask(Context context, Runnable callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected void onResult(Boolean logoutSuccess) throws Exception {
            super.onResult(logoutSuccess);
            Timber.d("Logout succeeded: %s", logoutSuccess);

            callback.run();
        }

        @Override
        public Boolean call() throws Exception {
            // Stays false when there is no account to remove, and onResult then still runs the
            // callback.
            Boolean logoutSuccess = false;

            AccountManager accountManagerWithContext = AccountManager.get(context);
            if (accountManagerWithContext != null) {
                // Remove the first account of the app's account type
                final Account[] accounts = accountManagerWithContext.getAccountsByType("cn.galtalix.hongfuzhubao");

                if (accounts.length > 0) {
                    // getResult on the future blocks until the removal finishes. Any exception it
                    // throws, such as a canceled request, leaves call and goes to handleException.
                    AccountManagerFuture<Boolean> accountManagerFuture =
                            accountManagerWithContext.removeAccount(accounts[0], null, null);
                    logoutSuccess = accountManagerFuture.getResult();
                }
            } else {
                Timber.e("accountManagerWithContext is null");
            }
            return logoutSuccess;
        }

        @Override
        protected void handleException(Exception e) throws RuntimeException {
            super.handleException(e);
            // Only the cause is logged, and it is null when the exception has no wrapped cause.
            Timber.e(e.getCause(), "Logout failed.");
        }
    }
}
