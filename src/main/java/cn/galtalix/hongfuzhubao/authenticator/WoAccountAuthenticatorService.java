/*
 * Binds the account manager to one authenticator per service instance, created on the first bind
 * and reused for every later bind.
 */
package cn.galtalix.hongfuzhubao.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the account manager the app's authenticator (declared in the manifest with xml/authenticator).
 */
public class WoAccountAuthenticatorService extends Service {

    private WoAccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        if (authenticator == null) {
            authenticator = new WoAccountAuthenticator(this);
        }
        return authenticator.getIBinder();
    }
}
