package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Umeng push's PushAgent (the real SDK, com.umeng.sdk:push:4.2.0, fails bytecode
 * verification under Robolectric, and its push service can't be reached here). Registration gives
 * this device a token once and keeps it, as the push service would; no notification is ever pushed.
 */
public class PushAgent {

    private static final String PREFS = "umeng_push";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    /**
     * How many notifications may show at once; none is ever pushed here, so it changes nothing.
     */
    public void setDisplayNotificationNumber(int number) {
    }

    public void register(IUmengRegisterCallback callback) {
        String token = getRegistrationId();
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        if (callback != null) {
            // onSuccess runs before register returns and onFailure is never called, unlike the
            // real SDK, which reports only after its push service answers.
            callback.onSuccess(token);
        }
    }

    /**
     * @return the device token, or "" before registration.
     */
    public String getRegistrationId() {
        return prefs.getString(KEY_DEVICE_TOKEN, "");
    }
}
