/*
 * Reads the app's own version code from the PackageManager and checks whether it is below a
 * required value, treating a failed lookup as version 0.
 */
package cn.galtalix.hongfuzhubao.util;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 应用版本比较类
 */
public class VersionComparator {


    /**
     * 获取应用版本号
     *
     * @param context 上下文
     * @return 成功 - 应用版本号，失败 - 0
     */
    public static int getVersionCode(Activity context) {
        int versionCode = 0;

        try {
            // A failed lookup leaves the result at 0.
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * 比较当前版本和传入版本大小
     *
     * @param context 上下文
     * @param in      对应版本号
     * @return 大于等于 - false, 小于 - true
     */
    public static boolean isVersionBelow(Activity context, int in) {
        boolean result = false;
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A zero version never counts as below, so a failed lookup gives false. With an installed
        // version of 12, an argument of 15 gives true and 12 gives false.
        if (versionCode != 0 && versionCode < in) {
            if (in > versionCode) {
                result = true;
            }
        }

        return result;
    }

}
