/*
 * Shows short or long toasts from any thread by posting to the given activity's UI thread. A
 * resource-id overload and a string overload share the same path, and both are built with the
 * application context.
 */
package cn.galtalix.hongfuzhubao.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 消息提示小助手
 */
public class Toaster {

    private static void showToast(final Activity activity, final int resourceId, final int duration) {
        // A null activity is ignored silently.
        if (activity == null) return;
        final Context context = activity.getApplication();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(context, resourceId, duration).show();
            }
        });
    }

    public static void showShort(final Activity activity, final int resourceId) {
        showToast(activity, resourceId, Toast.LENGTH_SHORT);
    }

    public static void showShort(final Activity activity, final String str) {
        showToast(activity, str, Toast.LENGTH_SHORT);
    }


    private static void showToast(final Activity activity, final String str, final int duration) {
        if (activity == null) return;
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(str)) return;
        final Context context = activity.getApplication();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(context, str, duration).show();
            }
        });
    }

    public static void showLong(final Activity activity, final int resourceId) {
        showToast(activity, resourceId, Toast.LENGTH_LONG);
    }

    public static void showLong(final Activity activity, final String str) {
        showToast(activity, str, Toast.LENGTH_LONG);
    }
}
