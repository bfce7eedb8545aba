/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: why a
 * filter turned an item down, and how to tell the user.
 */
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

public class IncapableCause {

    private final String message;

    /**
     * The form says how the picker's own screen would show the message. Picks come back after
     * Android's picker has closed, with no screen of the picker's own, so every form shows as a
     * toast.
     */
    public IncapableCause(int form, String message) {
        this.message = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null) {
            return;
        }
        // A NONE form still shows a toast here, while the library shows nothing for it.
        Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
    }
}
