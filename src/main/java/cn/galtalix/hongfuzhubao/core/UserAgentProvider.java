/*
 * Formats a User-Agent string from the package name, version name, OS release, device model and
 * network operator name. It computes the string on the first get call and caches it for the
 * provider's lifetime.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Builds the User-Agent header that every REST request carries.
 */
public class UserAgentProvider {

    private final ApplicationInfo appInfo;
    private final PackageInfo info;
    private final TelephonyManager telephonyManager;

    private String userAgent;

    public UserAgentProvider(ApplicationInfo appInfo, PackageInfo info, TelephonyManager telephonyManager) {
        this.appInfo = appInfo;
        this.info = info;
        this.telephonyManager = telephonyManager;
    }

    /**
     * @return package/version (Android release; model; network operator), built once.
     */
    public String get() {
        if (userAgent == null) {
            // A missing TelephonyManager or a null operator name both leave the last field empty,
            // so null is never printed, e.g. 'pkg/1.0 (Android 10; Model; )'.
            String operator = telephonyManager == null ? "" : telephonyManager.getNetworkOperatorName();
            userAgent = String.format("%s/%s (Android %s; %s; %s)", appInfo.packageName, info.versionName,
                    Build.VERSION.RELEASE, Build.MODEL, operator == null ? "" : operator);
        }
        return userAgent;
    }
}
