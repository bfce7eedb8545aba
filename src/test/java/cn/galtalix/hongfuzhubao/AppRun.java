/*
 * Static helpers shared by the Robolectric tests. A JUnit rule gives each test a stub WoServer
 * reset to its seed data. Activities are built from the intents the app records. The waiting
 * helpers alternate main-looper idling with short sleeps, so work on worker threads can post its
 * results back. Screen helpers find fragments, list rows, texts and dialogs in the view tree.
 * Higher-level helpers combine these into user actions such as signing in, picking an image or
 * submitting an order, and then check the rows the server stored. Most taps are followed by settle
 * or waitUntil, so the caller's assertions see the finished state.
 */
package cn.galtalix.hongfuzhubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.WoServer;

/**
 * Drives the app the way Android does under Robolectric: starts activities from intents, lets the
 * background REST calls to the server stand-in finish, and reads what the screens show.
 */
public final class AppRun {

    /**
     * Used both as the account type and as the auth-token type. logIn, appAccounts and token only
     * agree because they share this one constant.
     */
    public static final String ACCOUNT_TYPE = "cn.galtalix.hongfuzhubao";

    /** The seeded member that the jobs log in as (password 123456; see the stand-in's seed.json). */
    public static final String MOBILE = "13800000000";

    /** A 1x1 PNG: the picture that the tests pick. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private AppRun() {
    }

    // ------------------------------------------------------------------ the run

    /**
     * The rule of every test class: before each test the content providers start, the server
     * stand-in starts afresh from its seed and the given steps run (e.g. AppRun::welcome); after it
     * the stand-in stops.
     */
    public static TestRule server(Runnable... setup) {
        // The Description is not used; every test gets a new Statement wrapping its own base
        // statement.
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // Providers are created first, so the setup steps and the test body already find
                // them registered when activities start.
                startProviders();
                // reset follows start so every test begins from the seed data, and rows changed by
                // an earlier test do not carry over.
                WoServer.start();
                WoServer.reset();
                // The try opens only once the server is up, so a failing setup step or test body
                // still reaches stop in finally.
                try {
                    for (Runnable step : setup) {
                        step.run();
                    }
                    // Setup steps run before the test body, so a step like welcome has already
                    // stored the config when the test starts.
                    base.evaluate();
                } finally {
                    WoServer.stop();
                }
            }
        };
    }

    /**
     * Starts the content providers that the manifest declares, as Android does before the app runs
     * (Robolectric creates them only when first asked for).
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() {
        try {
            // GET_PROVIDERS makes the package manager fill info.providers from the manifest
            // entries.
            android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            for (android.content.pm.ProviderInfo provider : info.providers) {
                // Each provider is registered under its declared authority; the unchecked cast
                // relies on the manifest naming a ContentProvider subclass.
                Robolectric.setupContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            // Lookup failures become AssertionError, so the test fails plainly and no checked
            // exception has to be declared.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (REST calls run on worker threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time. The condition is checked before each
        // idle, so a condition that already holds costs only the final idle.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Idling runs the callbacks that worker threads posted to the main thread, and the
            // sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever the change that made the condition true queued right after
        // it, such as a view update posted with the data.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets queued work and pending REST calls settle for a moment. */
    public static void settle() {
        // Ten rounds of idle plus a 30 ms sleep: about 300 ms with no condition. Work that takes
        // longer is not awaited, so checks of a specific result use waitUntil instead.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants the storage permissions that the image picker asks for. */
    public static void grantStorage() {
        // Granted on the application's shadow, so permission checks from any activity of the app
        // see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ------------------------------------------------------------------ accounts

    /** Logs in as the app does: an account of the app's type whose token is the member's session. */
    public static Account logIn(String mobile, String password) {
        // The account is added directly with addAccountExplicitly, without going through any
        // authenticator.
        AccountManager accountManager = accounts();
        Account account = new Account(mobile, ACCOUNT_TYPE);
        accountManager.addAccountExplicitly(account, password, null);
        // The auth token is the session that WoServer holds for this mobile; token() reads it back
        // with peekAuthToken under the same type.
        accountManager.setAuthToken(account, ACCOUNT_TYPE, WoServer.sessionToken(mobile));
        return account;
    }

    public static AccountManager accounts() {
        return AccountManager.get(RuntimeEnvironment.getApplication());
    }

    /** The app's accounts. */
    public static Account[] appAccounts() {
        return accounts().getAccountsByType(ACCOUNT_TYPE);
    }

    /** The session token of the app's only account. */
    public static String token() {
        // Needs at least one app account; with none, the index throws
        // ArrayIndexOutOfBoundsException, and with several the first returned one is used.
        return accounts().peekAuthToken(appAccounts()[0], ACCOUNT_TYPE);
    }

    /** Types mobile and password on the login screen and signs in. */
    public static void signIn(LoginActivity login, String mobile, String password) {
        // The decor view holds the whole window, so the ids are found wherever the layout puts
        // them.
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.tv_account, mobile);
        type(screen, R.id.tv_password, password);
        // click settles briefly afterwards; a test that needs the sign-in result still waits for
        // it with waitUntil.
        click(screen, R.id.btn_sign_in);
    }

    // ------------------------------------------------------------------ activities

    /** Starts the activity that another one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            // The intent must name an explicit component. T is inferred at the call site, so a
            // caller expecting the wrong activity type gets ClassCastException there.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible in order, as a real launch
            // would.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the recorded intent, so calling next twice follows the
        // two most recent starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        T activity = follow(intent);
        settle();
        return activity;
    }

    /** Starts the app where it starts: the welcome screen stores the server's config (image URL prefixes). */
    public static WelcomeActivity welcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A non-empty "api" image URL prefix is the sign that the config has been stored. If it
        // never arrives, waitUntil fails after its timeout.
        waitUntil("the config", () -> !WoUtils.getImagesUrl(RuntimeEnvironment.getApplication(), "api").isEmpty());
        return welcome;
    }

    /** The main screen as the welcome screen opens it, without the upgrade check and the first-launch agreement. */
    public static MainActivity openMain() {
        // Both flags are false, so neither the upgrade dialog nor the agreement dialog can
        // interfere with the test.
        return openMain(false, false);
    }

    public static MainActivity openMain(boolean checkUpgrade, boolean firstLaunch) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // These extras are the ones WelcomeActivity puts when it opens the main screen, as
        // StartTest checks.
        intent.putExtra("wo_check_upgrade", checkUpgrade);
        intent.putExtra("wo_is_first_launcher", firstLaunch);
        // settle after the launch gives the main screen's first REST calls a chance to come back
        // before the caller looks.
        MainActivity main = follow(intent);
        settle();
        return main;
    }

    /** Picks a drawer item as the user does. */
    public static void drawer(MainActivity main, int itemId) {
        // Calls the navigation listener directly rather than tapping a view, so the drawer never
        // has to be opened. The item id must be in the current menu, or findItem gives null.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
        settle();
    }

    public static boolean hasDrawerItem(MainActivity main, int itemId) {
        // Presence only means that the menu holds the item; its visibility is not checked.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId) != null;
    }

    /** Taps the drawer header (the member screen). */
    public static void drawerHeader(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
    }

    /** Taps a shortcut of the main screen's home and opens the screen it starts, checking its ContentActivity key. */
    public static ContentActivity openShortcut(int shortcutId, String key) {
        // Each call opens a fresh main screen. The shortcut view exists only after the home
        // content has been built, hence the wait.
        MainActivity main = openMain();
        waitUntil("the home screen", () -> main.findViewById(shortcutId) != null);
        main.findViewById(shortcutId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The "inflate" key is checked before following the intent, so a shortcut that opens the
        // wrong screen fails with both keys in the message.
        assertEquals(key, next.getStringExtra("inflate"));
        return follow(next);
    }

    /** ContentActivity with the "inflate" key and the extras that the app's own opener puts. */
    public static ContentActivity content(String key, Bundle extras) {
        // The extras are added first and "inflate" last, so an "inflate" entry in extras is
        // overwritten by key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("inflate", key);
        ContentActivity activity = follow(intent);
        settle();
        return activity;
    }

    /**
     * The single argument under which content screens receive a model id; it is passed as the
     * extras of content.
     */
    public static Bundle modelId(int id) {
        Bundle args = new Bundle();
        args.putInt("wo_model_id", id);
        return args;
    }

    // ------------------------------------------------------------------ screens (fragments)

    /** The fragment on top of the activity's content. */
    public static Fragment top(FragmentActivity activity) {
        // Defaults to id_fragment_content, the container that ContentActivity and MainActivity
        // show their screens in.
        return top(activity, R.id.id_fragment_content);
    }

    public static Fragment top(FragmentActivity activity, int container) {
        // Gives the fragment currently shown in that container, or null when it is empty.
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Waits for a fragment of the type to show on top of the activity's content and returns it. */
    public static <T extends Fragment> T waitTop(FragmentActivity activity, Class<T> type) {
        // The condition needs both the right type and a created view, so callers can use getView
        // at once. top is read again each time because a transaction may replace the fragment.
        waitUntil(type.getSimpleName(), () -> type.isInstance(top(activity)) && top(activity).getView() != null);
        return type.cast(top(activity));
    }

    /** Waits for a fragment of the type to show on top and returns its view. */
    public static View screen(FragmentActivity activity, Class<? extends Fragment> type) {
        return waitTop(activity, type).getView();
    }

    /** Waits until the fragment's first loader has delivered its result. */
    public static <T extends Fragment> T waitLoaded(T fragment) {
        // Loader id 0 must exist and no loader of the fragment may still be running. A fragment
        // that uses only other loader ids never meets this and times out.
        waitUntil(fragment.getClass().getSimpleName() + " to load", () -> LoaderManager.getInstance(fragment).getLoader(0) != null
                && !LoaderManager.getInstance(fragment).hasRunningLoaders());
        return fragment;
    }

    /** Row `position` of a list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // The adapter must hold more than position items: position 2 needs getItemCount() of at
        // least 3.
        waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // RecyclerView binds holders only for positions it lays out, so scrolling first makes an
        // off-screen row get a holder.
        list.scrollToPosition(position);
        // The holder appears only after the next layout pass, which runs while the main looper is
        // idled.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(Fragment fragment, int position) {
        // Assumes the fragment's list has the id wo_recycler_view; otherwise the cast gets null
        // and row fails on it.
        return row((RecyclerView) fragment.getView().findViewById(R.id.wo_recycler_view), position);
    }

    /** Taps row `position` of the top screen's list and waits for the screen that it opens. */
    public static <T extends Fragment> T openRow(FragmentActivity activity, int position, Class<T> type) {
        // The row is taken from the fragment that is on top right now; waitTop then waits for a
        // fragment of the given type to replace it.
        row(top(activity), position).performClick();
        return waitTop(activity, type);
    }

    /** Waits for a submit screen's details: its payments. */
    public static void waitForPayments(View screen) {
        // The payments count as loaded once the list has an adapter; its item count is not
        // checked.
        waitUntil("the payments", () -> ((RecyclerView) screen.findViewById(R.id.recycler_view_payment)).getAdapter() != null);
    }

    // ------------------------------------------------------------------ views

    /** Every text that a view tree shows. */
    public static List<String> texts(View view) {
        // Texts come out in depth-first order, parent before its children and children by index.
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view drops its whole subtree, even children that are VISIBLE
        // themselves.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so labels and typed input are included; empty texts
        // are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The texts that a view tree shows, joined by "|". */
    public static String joined(View view) {
        // For example, texts ["a", "b"] give "a|b", and a tree with no visible text gives an empty
        // string.
        return String.join("|", texts(view));
    }

    /** The visible view with the id whose tree shows the text (any id: the TextView; any text when null), or null. */
    public static View find(View root, int id, String text) {
        // A hidden view ends the search in its subtree, the same as in collect.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must equal one whole text of the subtree; a text that only contains it does not
        // match. Id 0 matches any id, and a null text matches any view.
        if ((id == 0 || root.getId() == id) && (text == null || texts(root).contains(text))) {
            // Without an id, only a TextView is returned, so the search goes down to the view
            // showing the text. Example: for a layout holding a Button "OK", find(root, 0, "OK")
            // passes over the layout and returns the Button.
            if (id != 0 || root instanceof TextView) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match in depth-first order wins, so when two views match, the earlier
                // sibling's subtree decides.
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view showing exactly the text, or null. */
    public static View withText(View root, String text) {
        return find(root, 0, text);
    }

    public static String text(View screen, int id) {
        // The id must exist on a TextView, or the call fails with NullPointerException or
        // ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setText replaces the text directly without key events; TextWatchers on the field are still
     * notified.
     */
    public static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Gives what setError last set on the field, or null when no error is shown.
     */
    public static CharSequence error(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    public static void click(View view) {
        // A missing view fails here as an assertion and not later as a NullPointerException.
        assertNotNull(view);
        view.performClick();
        // settle lets the work started by the click listener, such as a REST call, post its
        // result.
        settle();
    }

    /**
     * findViewById searches the given view and its descendants, so screen may be a fragment view
     * or a decor view.
     */
    public static void click(View screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps the button of a toggle that shows the text. */
    public static void choose(View screen, int toggleId, String text) {
        // Every child of the toggle must be a TextView, or the cast fails. Unlike click, this does
        // not settle afterwards.
        ViewGroup toggle = screen.findViewById(toggleId);
        for (int i = 0; i < toggle.getChildCount(); i++) {
            // Exact match on the label; the first child with equal text is the one tapped.
            if (text.equals(((TextView) toggle.getChildAt(i)).getText().toString())) {
                toggle.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Items are compared through toString, so the adapter's items must print as their labels.
     */
    public static void select(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                // settle after the selection, so any reaction queued on the main looper runs
                // before the caller checks it.
                settle();
                return;
            }
        }
        throw new AssertionError("no " + label + " in the spinner");
    }

    /** The listener that a pull on the layout tells. */
    public static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) {
        try {
            // SwipeRefreshLayout offers no getter for its listener, so the private field mListener
            // is read by reflection. Calling onRefresh on the result imitates a pull.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------ dialogs

    public static Dialog latestDialog() {
        // Gives the most recently shown dialog, even if it has since been dismissed; tests that
        // open several screens clear it with ShadowDialog.reset.
        return ShadowDialog.getLatestDialog();
    }

    public static void waitForDialog() {
        // An older dialog that is still showing also satisfies this wait.
        waitUntil("a dialog", () -> latestDialog() != null && latestDialog().isShowing());
    }

    /** What the latest dialog shows, joined by "|". */
    public static String dialogText() {
        // Reads the dialog window's whole view tree, so the title, message and button labels all
        // appear in the joined text.
        return joined(latestDialog().getWindow().getDecorView());
    }

    /** Taps a button (DialogInterface.BUTTON_…) of the latest AlertDialog. */
    public static void clickDialogButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        // settle after the tap, so work started by the button's listener can run before the caller
        // checks.
        settle();
    }

    // ------------------------------------------------------------------ pictures and orders

    /** A PNG file of the name in the app's cache. */
    public static File image(String name) {
        // The file lives in the app's own cache directory, and writing the same name again
        // overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Taps the view that opens the image picker and answers the pick intent with a PNG file of the name; gives the file. */
    public static File pickImage(Activity activity, View picker, String name) {
        click(picker);
        // The picker must have been started for a result; the intent's action is checked to be
        // ACTION_GET_CONTENT before it is answered.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker was asked for", pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File image = image(name);
        // Delivers RESULT_OK with a file Uri to the activity's onActivityResult, as if the user
        // had chosen that file.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
        return image;
    }

    /** Taps submit and waits for the member's next order and the success dialog; gives the order. */
    public static JsonObject submitOrder(View screen) {
        // Counts MOBILE's orders first; then exactly one more is awaited. Example: before is 2,
        // the wait ends at size 3, and get(2) is the new order, taking the list to be in insertion
        // order.
        int before = WoServer.orders(MOBILE).size();
        screen.findViewById(R.id.btn_submit).performClick();
        waitUntil("the order", () -> WoServer.orders(MOBILE).size() == before + 1);
        waitForDialog();
        // The dialog must show the wo_submit_success string exactly, as one whole text of its view
        // tree.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(
                RuntimeEnvironment.getApplication().getString(R.string.wo_submit_success)));
        return WoServer.orders(MOBILE).get(before);
    }

    /** Taps submit and returns the message shown, checking that no order was stored. */
    public static String refused(View screen) {
        // Counts every shop_order row, whoever placed it, and clears toasts, so the text returned
        // comes only from this tap. It is null when no toast was shown.
        int before = WoServer.rows("shop_order").size();
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals(before, WoServer.rows("shop_order").size());
        return ShadowToast.getTextOfLatestToast();
    }
}
