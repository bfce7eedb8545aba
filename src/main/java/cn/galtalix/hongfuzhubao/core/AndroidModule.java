/*
 * Supplies Android framework objects to the dependency graph: a class loader, account manager,
 * application info, system services, package info and default preferences, each read from a
 * Context passed in. The application context itself comes from the WoApplication singleton
 * instead. Each AndroidModule_Provide...Factory class calls one of these package-private methods
 * and rejects a null result, and DaggerWoComponent passes them its one cached application context.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Android Module
 */
public class AndroidModule {

    ClassLoader getClassLoader(Context context) {
        return context.getClassLoader();
    }

    Context getAppContext() {
        return cn.galtalix.hongfuzhubao.core.WoApplication.getInstance().getApplicationContext();
    }

    AccountManager getAccountManager(Context context) {
        return AccountManager.get(context);
    }

    ApplicationInfo getApplicationInfo(Context appContext) {
        return appContext.getApplicationInfo();
    }

    InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Looks up this app's own package with flags 0, so only the base PackageInfo fields are
     * filled. NameNotFoundException is wrapped in an unchecked exception so providers need no
     * throws clause.
     */
    PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    TelephonyManager getTelephonyManager(Context context) {
        return getSystemService(context, Context.TELEPHONY_SERVICE);
    }

    /**
     * The cast is unchecked, so the caller's expected type decides T. A serviceConstant that does
     * not match that type shows up as ClassCastException where the result is assigned, not here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getSystemService(Context context, String serviceConstant) {
        return (T) context.getSystemService(serviceConstant);
    }
}
