package cn.galtalix.hongfuzhubao;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WoServer;

/**
 * Drives the app the way Android does under Robolectric: starts activities from intents, lets the
 * background REST calls to the server stand-in finish, and reads what the screens show.
 */
public final class AppRun {

    public static final String ACCOUNT_TYPE = "cn.galtalix.hongfuzhubao";

    private AppRun() {
    }

    /**
     * Starts the content providers that the manifest declares, as Android does before the app runs
     * (Robolectric creates them only when first asked for).
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() {
        try {
            android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (REST calls run on worker threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets queued work and pending REST calls settle for a moment. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that another one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as the app does: an account of the app's type whose token is the member's session. */
    public static Account logIn(String mobile, String password) {
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account(mobile, ACCOUNT_TYPE);
        accountManager.addAccountExplicitly(account, password, null);
        accountManager.setAuthToken(account, ACCOUNT_TYPE, WoServer.sessionToken(mobile));
        return account;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text that a view tree shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
