package cn.galtalix.hongfuzhubao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.WoServer;

/**
 * The app's start, not a test: `mvn -q test -Dtest=Start` starts the server stand-in, launches the
 * manifest's launcher activity as Android would, lets its own flow open the main screen and prints
 * what that screen shows. With -Dkey=SomeKey it then opens ContentActivity with that "inflate" key,
 * as the app's own openContent does, and prints that screen too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        AppRun.startProviders();
        WoServer server = WoServer.start();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0);
            launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            System.out.println("server stand-in: " + server.baseUrl());
            System.out.println("launching " + launcher.getComponent().getClassName());

            WelcomeActivity welcome = AppRun.follow(launcher);
            AppRun.waitUntil("the config load", () -> !cn.galtalix.hongfuzhubao.util.WoUtils.getImagesUrl(welcome, "api").isEmpty()
                    || AppRun.latestDialog() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(welcome).getNextStartedActivity();
            if (next == null) {
                System.out.println("the welcome screen stayed: " + AppRun.texts(AppRun.latestDialog().getWindow().getDecorView()));
                return;
            }
            MainActivity main = AppRun.follow(next);
            AppRun.settle();
            System.out.println("screen: " + main.getClass().getSimpleName() + " — " + main.getTitle());
            Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < drawer.size(); i++) {
                items.append(i == 0 ? "" : ", ").append(drawer.getItem(i).getTitle());
            }
            System.out.println("drawer: " + items);
            System.out.println("shows: " + AppRun.texts(main.getWindow().getDecorView()));
            if (AppRun.latestDialog() != null && AppRun.latestDialog().isShowing()) {
                System.out.println("dialog: " + AppRun.texts(AppRun.latestDialog().getWindow().getDecorView()));
            }

            String key = System.getProperty("key");
            if (key != null && !key.isEmpty()) {
                main.openContent(key);
                ContentActivity content = AppRun.follow(shadowOf(main).getNextStartedActivity());
                AppRun.settle();
                System.out.println("screen " + key + ": " + AppRun.texts(content.getWindow().getDecorView()));
            }
        } finally {
            WoServer.stop();
        }
    }
}
