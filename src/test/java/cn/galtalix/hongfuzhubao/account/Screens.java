package cn.galtalix.hongfuzhubao.account;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.LoginActivity;
import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.WelcomeActivity;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

/** What the account tests do on the screens: open them as the app does, type and click. */
final class Screens {

    private Screens() {
    }

    /** Lets the app's start store the server's config (image URL prefixes), as every run of the app does. */
    static void loadConfig() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppRun.waitUntil("the config", () -> !WoUtils.getImagesUrl(RuntimeEnvironment.getApplication(), "api").isEmpty());
    }

    static AccountManager accounts() {
        return AccountManager.get(RuntimeEnvironment.getApplication());
    }

    /** The app's accounts. */
    static Account[] appAccounts() {
        return accounts().getAccountsByType(AppRun.ACCOUNT_TYPE);
    }

    /** The session token of the app's only account. */
    static String token() {
        return accounts().peekAuthToken(appAccounts()[0], AppRun.ACCOUNT_TYPE);
    }

    static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        AppRun.settle();
        return main;
    }

    /** Picks a drawer item as the user does. */
    static void drawer(MainActivity main, int itemId) {
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
    }

    static boolean hasDrawerItem(MainActivity main, int itemId) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId) != null;
    }

    /** Taps the drawer header (the member screen). */
    static void drawerHeader(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
    }

    /** Starts the activity that the given one asked for last. */
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started from " + from.getClass().getSimpleName());
        }
        return AppRun.follow(intent);
    }

    /** The fragment shown on top of the activity's content. */
    static Fragment top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        throw new AssertionError("no fragment shown");
    }

    /** Waits for a fragment of the type to show on top and returns its view. */
    static View screen(FragmentActivity activity, Class<? extends Fragment> type) {
        AppRun.waitUntil(type.getSimpleName(), () -> {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            return !fragments.isEmpty() && type.isInstance(top(activity)) && top(activity).getView() != null;
        });
        return top(activity).getView();
    }

    static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        AppRun.settle();
    }

    static CharSequence error(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    static String shows(View screen) {
        return String.join("|", AppRun.texts(screen));
    }

    /** Types mobile and password on the login screen and signs in. */
    static void signIn(LoginActivity login, String mobile, String password) {
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.tv_account, mobile);
        type(screen, R.id.tv_password, password);
        click(screen, R.id.btn_sign_in);
    }
}
