/*
 * A JUnit run that prints rather than asserts. It starts the providers and the stub WoServer,
 * resolves the launcher activity through the package manager, and launches it. It then waits for
 * the config or an error dialog and advances the clock so the welcome screen's next start fires.
 * It prints the main screen's title, drawer items, texts and any dialog, and saves a picture of
 * it. With the key property set, it also opens that content screen through
 * MainActivity.openContent. The server is stopped in finally however the run ends.
 */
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
import org.robolectric.annotation.GraphicsMode;

import stubserver.WoServer;

/**
 * The app's start, not a test: `mvn -q test -Dtest=Start` starts the server stand-in, launches the
 * manifest's launcher activity as Android would, lets its own flow open the main screen and prints
 * what that screen shows. With -Dkey=SomeKey it then opens ContentActivity with that "inflate" key,
 * as the app's own openContent does, and prints that screen too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Draws the screen into target/&lt;name&gt;.png. */
    private static void picture(android.app.Activity activity, String name) {
        // Width and height are at least 1 because createBitmap rejects zero, which a view that was
        // never laid out reports. Real pixels depend on the NATIVE graphics mode set on the class.
        android.view.View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory. A write failure is printed instead of
        // thrown, so the run goes on.
        java.io.File file = new java.io.File("target", name + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("picture: " + file.getAbsolutePath());
        } catch (java.io.IOException e) {
            System.out.println("no picture: " + e);
        }
    }

    @Test
    public void start() {
        // Unlike the test rule, the server is not reset here, and no setup steps run.
        AppRun.startProviders();
        WoServer server = WoServer.start();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0);
            // Takes the first launcher activity found; with none, get(0) throws.
            launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            System.out.println("server stand-in: " + server.baseUrl());
            System.out.println("launching " + launcher.getComponent().getClassName());

            WelcomeActivity welcome = AppRun.follow(launcher);
            // Ends on whichever comes first: a stored config or a dialog, which is what a failed
            // config load shows.
            AppRun.waitUntil("the config load", () -> !cn.galtalix.hongfuzhubao.util.WoUtils.getImagesUrl(welcome, "api").isEmpty()
                    || AppRun.latestDialog() != null);
            // Advances the main looper's clock by four seconds, so delayed work posted by the
            // welcome screen runs without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(welcome).getNextStartedActivity();
            // When nothing was started, the latest dialog's texts are printed as the reason the
            // welcome screen stayed.
            if (next == null) {
                System.out.println("the welcome screen stayed: " + AppRun.texts(AppRun.latestDialog().getWindow().getDecorView()));
                return;
            }
            MainActivity main = AppRun.follow(next);
            AppRun.settle();
            System.out.println("screen: " + main.getClass().getSimpleName() + " — " + main.getTitle());
            Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
            StringBuilder items = new StringBuilder();
            // Drawer titles are joined with ", ", for example "A, B" for two items.
            for (int i = 0; i < drawer.size(); i++) {
                items.append(i == 0 ? "" : ", ").append(drawer.getItem(i).getTitle());
            }
            System.out.println("drawer: " + items);
            System.out.println("shows: " + AppRun.texts(main.getWindow().getDecorView()));
            picture(main, "start-main");
            if (AppRun.latestDialog() != null && AppRun.latestDialog().isShowing()) {
                System.out.println("dialog: " + AppRun.texts(AppRun.latestDialog().getWindow().getDecorView()));
            }

            String key = System.getProperty("key");
            if (key != null && !key.isEmpty()) {
                main.openContent(key);
                // openContent must have started ContentActivity from main, since its recorded
                // intent is followed directly.
                ContentActivity content = AppRun.follow(shadowOf(main).getNextStartedActivity());
                AppRun.settle();
                System.out.println("screen " + key + ": " + AppRun.texts(content.getWindow().getDecorView()));
                picture(content, "start-" + key);
            }
        } finally {
            WoServer.stop();
        }
    }
}
