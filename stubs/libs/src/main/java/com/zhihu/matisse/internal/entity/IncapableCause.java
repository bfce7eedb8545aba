/*
 * Stand-in for the Matisse picker library (com.zhihu.matisse), written from the app's calls: why a
 * filter turned an item down, and how to tell the user.
 */
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

public class IncapableCause {

    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;
    public static final int NONE = 0x02;

    private final int form;
    private final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }

    /**
     * Shows the message unless the form is NONE. Picks come back after Android's picker has
     * closed, with no screen of the picker's own to hold a dialog, so DIALOG shows as a toast too.
     */
    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null || cause.form == NONE) {
            return;
        }
        Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
    }
}
