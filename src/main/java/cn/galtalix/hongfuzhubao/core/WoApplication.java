/*
 * Application base that builds the Dagger WoComponent at startup and exposes it, and itself,
 * through static accessors, then registers for push messages. Subclasses hook in before and after
 * the component is built.
 */
package cn.galtalix.hongfuzhubao.core;

import android.app.Application;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public abstract class WoApplication extends Application {

    private static WoApplication instance;
    private WoComponent component;


    /**
     * Valid only after onCreate has run; before that, instance is null and this call throws a
     * NullPointerException.
     */
    public static WoComponent getComponent() {
        return instance.component;
    }

    public static WoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This hook runs before instance and component are set, so a subclass must not call
        // getComponent or getInstance from it.
        initBeforeComponent();
        instance = this;
        component = DaggerComponentInitializer.createComponent();
        initAfterComponent();

        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Caps displayed push notifications at 10; both registration callbacks ignore their
        // results.
        mPushAgent.setDisplayNotificationNumber(10);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String registrationId) {
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {

            }
        });

    }


    protected abstract void initBeforeComponent();

    protected abstract void initAfterComponent();

    public static final class DaggerComponentInitializer {

        static WoComponent createComponent() {
            return DaggerWoComponent.builder()
                    .setAndroidModule(new AndroidModule())
                    .setWoModule(new WoModule())
                    .build();
        }

    }
}
