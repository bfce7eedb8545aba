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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's account service: Robolectric's AccountManager lacks getAuthTokenByFeatures, which the
 * app asks for its session token. As on Android, one account of the type answers with its token;
 * with no account, the app's authenticator (the service of the manifest that answers
 * android.accounts.AccountAuthenticator for the type) is asked to add one, and the Intent it hands
 * back (KEY_INTENT) is started from the given activity. The future then fails as cancelled: the call
 * that needed an account is dropped, and later calls find the account that the started screen adds.
 */
@Implements(AccountManager.class)
public class WoAccountManagerShadow extends ShadowAccountManager {

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType, String[] features,
            Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        Account[] accounts = getAccountsByType(accountType);
        if (accounts.length > 0) {
            return getAuthToken(accounts[0], authTokenType, getAuthTokenOptions, activity, callback, handler);
        }
        if (activity != null) {
            // The system asks the authenticator on its own thread and the activity starts the
            // screen on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                Intent login = addAccountIntent(accountType, authTokenType, features, addAccountOptions);
                if (login != null) {
                    activity.startActivity(login);
                }
            });
        }
        return new AccountManagerFuture<Bundle>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return true;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public Bundle getResult() throws OperationCanceledException, AuthenticatorException {
                if (activity == null) {
                    throw new AuthenticatorException("no account of type " + accountType);
                }
                throw new OperationCanceledException("no account of type " + accountType + " yet");
            }

            @Override
            public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, AuthenticatorException {
                return getResult();
            }
        };
    }

    /** Binds the manifest's authenticator for the type and returns the KEY_INTENT of its addAccount. */
    private static Intent addAccountIntent(String accountType, String authTokenType, String[] features, Bundle options) {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA);
        for (ResolveInfo info : found) {
            if (!accountType.equals(authenticatorType(app.getPackageManager(), info.serviceInfo))) {
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                bind.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
                IBinder binder = Robolectric.buildService(type, bind).create().get().onBind(bind);
                // The system server holds this permission when it calls an authenticator.
                shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
                Bundle[] answer = new Bundle[1];
                IAccountAuthenticator.Stub.asInterface(binder).addAccount(new IAccountAuthenticatorResponse.Stub() {
                    @Override
                    public void onResult(Bundle result) {
                        answer[0] = result;
                    }

                    @Override
                    public void onRequestContinued() {
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                    }
                }, accountType, authTokenType, features, options == null ? new Bundle() : options);
                return answer[0] == null ? null : (Intent) answer[0].getParcelable(AccountManager.KEY_INTENT);
            } catch (ClassNotFoundException | RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** The accountType of the service's android.accounts.AccountAuthenticator meta-data. */
    private static String authenticatorType(PackageManager pm, ServiceInfo service) {
        try (XmlResourceParser parser = service.loadXmlMetaData(pm, AccountManager.AUTHENTICATOR_META_DATA_NAME)) {
            if (parser == null) {
                return null;
            }
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "account-authenticator".equals(parser.getName())) {
                    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType");
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
