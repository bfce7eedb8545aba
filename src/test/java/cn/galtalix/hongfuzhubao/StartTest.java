/*
 * Robolectric tests of the app's start, each run against a freshly seeded server from
 * AppRun.server. They change server rows or shared preferences, drive the screens through AppRun,
 * and check what the app started, showed, stored locally or sent to the server. The cases cover
 * the config retry, the version check, device-token upload, session handling and the first-launch
 * agreement.
 */
package cn.galtalix.hongfuzhubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.galtalix.hongfuzhubao.core.WoSharedPreference;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.WoServer;

/**
 * The app's start: welcome screen, config load, main screen, drawer, push token, upgrade check,
 * session errors and the first-launch agreement, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * No setup steps are given, so each test opens the screens it needs itself.
     */
    @Rule
    public final TestRule server = AppRun.server();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void welcomeStoresTheConfigAndOpensTheMainScreen() {
        WelcomeActivity welcome = AppRun.welcome();
        // Four seconds of looper time let the welcome screen's delayed start of the main screen
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();

        // The expected prefix is the server's base URL plus "/images/", the same for the "api" and
        // "admin" keys.
        String images = WoServer.start().baseUrl() + "/images/";
        assertEquals(images, WoUtils.getImagesUrl(context, "api"));
        assertEquals(images, WoUtils.getImagesUrl(context, "admin"));
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A start through the welcome screen asks the main screen for both the upgrade check and
        // the first-launch check.
        assertTrue(next.getBooleanExtra("wo_check_upgrade", false));
        assertTrue(next.getBooleanExtra("wo_is_first_launcher", false));

        MainActivity main = AppRun.follow(next);
        assertNotNull(main.findViewById(R.id.id_fragment_content));
    }

    @Test
    public void retryDialogLoadsTheConfigOnceTheServerIsUp() {
        // With the server stopped, the config load fails, so the error dialog shows and no next
        // activity is started.
        WoServer.stop();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppRun.waitForDialog();
        assertTrue(AppRun.dialogText().contains("获取配置数据异常"));
        assertNull(shadowOf(welcome).peekNextStartedActivity());

        // The server comes back before the positive button is tapped, so the retry that button
        // starts can succeed.
        WoServer.start();
        AppRun.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppRun.waitUntil("the config to be stored", () -> !WoUtils.getImagesUrl(context, "api").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    private void serverVersion(int code, int mandatory) {
        // Edits the first apk_version row in place: the version code and whether the upgrade is
        // mandatory (1) or optional (0).
        JsonObject version = WoServer.store().table("apk_version").get(0);
        version.addProperty("Apkversioncode", code);
        version.addProperty("Ismandatoryupgrade", mandatory);
    }

    @Test
    public void upgradeDialogShowsOnlyForANewerVersion() {
        // Code 2 with flag 0 expects the optional dialog, which has a "later" button.
        serverVersion(2, 0);
        AppRun.openMain(true, false);
        assertTrue(AppRun.latestDialog() instanceof android.app.AlertDialog);
        assertTrue(AppRun.dialogText().contains("软件版本更新"));
        assertTrue(AppRun.dialogText().contains("以后再说"));

        // Cleared so that latestDialog reflects only the next openMain.
        ShadowDialog.reset();
        // Code 3 with flag 1 expects a dialog with no "later" button that cannot be cancelled.
        serverVersion(3, 1);
        AppRun.openMain(true, false);
        android.app.AlertDialog forced = (android.app.AlertDialog) AppRun.latestDialog();
        assertTrue(AppRun.dialogText().contains("软件版本更新"));
        assertFalse(AppRun.dialogText().contains("以后再说"));
        assertFalse(shadowOf(forced).isCancelable());

        ShadowDialog.reset();
        // Code 1 expects no dialog at all.
        serverVersion(1, 1);
        AppRun.openMain(true, false);
        assertNull(AppRun.latestDialog());
    }

    private List<JsonObject> deviceTokens() {
        return WoServer.rows("device_token");
    }

    /** The token that the push service gave this device (kept by the push stand-in). */
    private void pushToken(String token) {
        // commit writes the preference synchronously, so the token is in place before the next
        // openMain reads it.
        context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).edit().putString("device_token", token).commit();
    }

    @Test
    public void pushTokenIsSentOnceAndReboundWhenItChanges() {
        // The row count is taken first, so the test does not depend on how many token rows the
        // seed holds.
        int before = deviceTokens().size();
        pushToken("token-one");
        AppRun.openMain();
        // Caching the token in WoSharedPreference is the sign that the upload finished; exactly
        // one row is then added.
        AppRun.waitUntil("the token to be cached", () -> "token-one".equals(
                WoSharedPreference.getString(context, "UmengDeviceToken", "UmengTokenKey", "")));
        assertEquals(before + 1, deviceTokens().size());

        // A second launch with the same cached token adds no row.
        AppRun.openMain();
        assertEquals(before + 1, deviceTokens().size());

        pushToken("token-two");
        AppRun.openMain();
        // A changed token replaces the old row: the count stays at before + 1, token-two is
        // present and token-one is gone.
        AppRun.waitUntil("the new token to be cached", () -> "token-two".equals(
                WoSharedPreference.getString(context, "UmengDeviceToken", "UmengTokenKey", "")));
        List<JsonObject> tokens = deviceTokens();
        assertEquals(before + 1, tokens.size());
        assertTrue(tokens.stream().anyMatch(t -> "token-two".equals(t.get("DeviceToken").getAsString())));
        assertFalse(tokens.stream().anyMatch(t -> "token-one".equals(t.get("DeviceToken").getAsString())));
    }

    @Test
    public void drawerShowsTheLoggedOutMenuOrTheMember() {
        // With no account, the drawer offers login and not logout.
        MainActivity anonymous = AppRun.openMain();
        assertTrue(AppRun.hasDrawerItem(anonymous, R.id.nav_ac_login));
        assertFalse(AppRun.hasDrawerItem(anonymous, R.id.nav_ac_logout));

        AppRun.logIn("13800000000", "123456");
        MainActivity member = AppRun.openMain();
        assertTrue(AppRun.hasDrawerItem(member, R.id.nav_ac_logout));
        assertFalse(AppRun.hasDrawerItem(member, R.id.nav_ac_login));
        NavigationView nav = member.findViewById(R.id.nav_view);
        TextView name = nav.getHeaderView(0).findViewById(R.id.user_name);
        // The header name is filled by a REST call, so the test waits for a non-empty text.
        AppRun.waitUntil("the member's name", () -> name.getText().length() > 0);
        JsonObject stored = WoServer.member("13800000000");
        String realname = stored.get("Realname").getAsString();
        // The header shows the stored Realname, or the mobile number when Realname is empty.
        assertEquals(realname.isEmpty() ? "13800000000" : realname, name.getText().toString());
    }

    @Test
    public void invalidSessionLogsOutAndOffersTheLogin() {
        // The token is replaced after logIn with a value the server does not hold, so the main
        // screen's first call is rejected.
        AppRun.accounts().setAuthToken(AppRun.logIn("13800000000", "123456"), AppRun.ACCOUNT_TYPE, "expired-token");
        AppRun.openMain();
        AppRun.waitForDialog();
        // The account is removed by the time the dialog shows, before the user answers it.
        AppRun.waitUntil("the account to be removed", () -> AppRun.appAccounts().length == 0);

        AppRun.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // LoginActivity is started from the application context, so it is read from the
        // application's shadow and not from the main screen's.
        Intent next = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anotherUnauthorizedAnswerOnlyShowsItsMessage() {
        MainActivity main = AppRun.openMain();
        // Calls the login service with a wrong password on a worker thread, as the app's screens
        // do.
        new SafeAsyncTask<Object>() {
            @Override
            public Object call() {
                return main.woService.loginMember("13800000000", "wrong", "", "Android");
            }
        }.execute();
        AppRun.waitUntil("the toast", () -> ShadowToast.getLatestToast() != null);
        // An unauthorized answer to a login call shows only its message as a toast: no dialog and
        // no logout.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.latestDialog());
    }

    @Test
    public void firstLaunchAgreementIsStoredOrClosesTheApp() {
        MainActivity refused = AppRun.openMain(false, true);
        assertTrue(AppRun.dialogText().contains("服务协议和隐私政策"));
        // The neutral button refuses the agreement and finishes the main screen.
        AppRun.clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(refused.isFinishing());

        ShadowDialog.reset();
        AppRun.openMain(false, true);
        // The positive button accepts the agreement and stores "1" under IsFirstLauncher.
        AppRun.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", WoSharedPreference.getString(context, "IsFirstLauncher", "IsFirstLauncher", ""));

        // accepting the terms opened from the dialog is stored the same way
        WoSharedPreference.putString(context, "IsFirstLauncher", "IsFirstLauncher", "");
        ShadowDialog.reset();
        AppRun.openMain(false, true);
        // The negative button opens the terms dialog, and accepting there stores the same value.
        AppRun.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppRun.waitUntil("the terms", () -> AppRun.dialogText().contains("服务协议与隐私政策"));
        AppRun.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        ShadowDialog.reset();
        AppRun.openMain(false, true);
        // With the value stored, a first-launch start shows no dialog.
        assertNull(AppRun.latestDialog());
    }
}
