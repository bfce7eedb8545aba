package cn.galtalix.hongfuzhubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import cn.galtalix.hongfuzhubao.core.WoSharedPreference;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        AppRun.startProviders();
        WoServer.start();
        WoServer.reset();
    }

    @After
    public void stopServer() {
        WoServer.stop();
    }

    private Intent launchWelcome(WelcomeActivity[] holder) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        holder[0] = welcome;
        AppRun.waitUntil("the config to be stored", () -> !WoUtils.getImagesUrl(context, "api").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(welcome).getNextStartedActivity();
    }

    private MainActivity openMain(boolean checkUpgrade, boolean firstLaunch) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("wo_check_upgrade", checkUpgrade);
        intent.putExtra("wo_is_first_launcher", firstLaunch);
        MainActivity main = AppRun.follow(intent);
        AppRun.settle();
        return main;
    }

    private static String dialogText(Dialog dialog) {
        return String.join("|", AppRun.texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void welcomeStoresTheConfigAndOpensTheMainScreen() {
        WelcomeActivity[] welcome = new WelcomeActivity[1];
        Intent next = launchWelcome(welcome);

        String images = WoServer.start().baseUrl() + "/images/";
        assertEquals(images, WoUtils.getImagesUrl(context, "api"));
        assertEquals(images, WoUtils.getImagesUrl(context, "admin"));
        assertTrue(welcome[0].isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("wo_check_upgrade", false));
        assertTrue(next.getBooleanExtra("wo_is_first_launcher", false));

        MainActivity main = AppRun.follow(next);
        assertNotNull(main.findViewById(R.id.id_fragment_content));
    }

    @Test
    public void retryDialogLoadsTheConfigOnceTheServerIsUp() {
        WoServer.stop();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppRun.waitUntil("the retry dialog", () -> AppRun.latestDialog() != null && AppRun.latestDialog().isShowing());
        AlertDialog retry = (AlertDialog) AppRun.latestDialog();
        assertTrue(dialogText(retry).contains("获取配置数据异常"));
        assertNull(shadowOf(welcome).peekNextStartedActivity());

        WoServer.start();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        AppRun.waitUntil("the config to be stored", () -> !WoUtils.getImagesUrl(context, "api").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    private void serverVersion(int code, int mandatory) {
        JsonObject version = WoServer.store().table("apk_version").get(0);
        version.addProperty("Apkversioncode", code);
        version.addProperty("Ismandatoryupgrade", mandatory);
    }

    @Test
    public void upgradeDialogShowsOnlyForANewerVersion() {
        serverVersion(2, 0);
        openMain(true, false);
        android.app.AlertDialog optional = (android.app.AlertDialog) AppRun.latestDialog();
        assertTrue(dialogText(optional).contains("软件版本更新"));
        assertTrue(dialogText(optional).contains("以后再说"));

        ShadowDialog.reset();
        serverVersion(3, 1);
        openMain(true, false);
        android.app.AlertDialog forced = (android.app.AlertDialog) AppRun.latestDialog();
        assertTrue(dialogText(forced).contains("软件版本更新"));
        assertFalse(dialogText(forced).contains("以后再说"));
        assertFalse(shadowOf(forced).isCancelable());

        ShadowDialog.reset();
        serverVersion(1, 1);
        openMain(true, false);
        assertNull(AppRun.latestDialog());
    }

    private List<JsonObject> deviceTokens() {
        return WoServer.rows("device_token");
    }

    /** The token that the push service gave this device (kept by the push stand-in). */
    private void pushToken(String token) {
        context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).edit().putString("device_token", token).commit();
    }

    @Test
    public void pushTokenIsSentOnceAndReboundWhenItChanges() {
        int before = deviceTokens().size();
        pushToken("token-one");
        openMain(false, false);
        AppRun.waitUntil("the token to be cached", () -> "token-one".equals(
                WoSharedPreference.getString(context, "UmengDeviceToken", "UmengTokenKey", "")));
        assertEquals(before + 1, deviceTokens().size());

        openMain(false, false);
        assertEquals(before + 1, deviceTokens().size());

        pushToken("token-two");
        openMain(false, false);
        AppRun.waitUntil("the new token to be cached", () -> "token-two".equals(
                WoSharedPreference.getString(context, "UmengDeviceToken", "UmengTokenKey", "")));
        List<JsonObject> tokens = deviceTokens();
        assertEquals(before + 1, tokens.size());
        assertTrue(tokens.stream().anyMatch(t -> "token-two".equals(t.get("DeviceToken").getAsString())));
        assertFalse(tokens.stream().anyMatch(t -> "token-one".equals(t.get("DeviceToken").getAsString())));
    }

    private static Menu drawer(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void drawerShowsTheLoggedOutMenuOrTheMember() {
        MainActivity anonymous = openMain(false, false);
        assertNotNull(drawer(anonymous).findItem(R.id.nav_ac_login));
        assertNull(drawer(anonymous).findItem(R.id.nav_ac_logout));

        AppRun.logIn("13800000000", "123456");
        MainActivity member = openMain(false, false);
        assertNotNull(drawer(member).findItem(R.id.nav_ac_logout));
        assertNull(drawer(member).findItem(R.id.nav_ac_login));
        NavigationView nav = member.findViewById(R.id.nav_view);
        TextView name = nav.getHeaderView(0).findViewById(R.id.user_name);
        AppRun.waitUntil("the member's name", () -> name.getText().length() > 0);
        JsonObject stored = WoServer.member("13800000000");
        String realname = stored.get("Realname").getAsString();
        assertEquals(realname.isEmpty() ? "13800000000" : realname, name.getText().toString());
    }

    @Test
    public void invalidSessionLogsOutAndOffersTheLogin() {
        AccountManager accountManager = AccountManager.get(context);
        accountManager.setAuthToken(AppRun.logIn("13800000000", "123456"), AppRun.ACCOUNT_TYPE, "expired-token");
        openMain(false, false);
        AppRun.waitUntil("the login dialog", () -> AppRun.latestDialog() != null && AppRun.latestDialog().isShowing());
        AppRun.waitUntil("the account to be removed", () -> accountManager.getAccountsByType(AppRun.ACCOUNT_TYPE).length == 0);

        AlertDialog login = (AlertDialog) AppRun.latestDialog();
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        Intent next = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anotherUnauthorizedAnswerOnlyShowsItsMessage() {
        MainActivity main = openMain(false, false);
        new SafeAsyncTask<Object>() {
            @Override
            public Object call() {
                return main.woService.loginMember("13800000000", "wrong", "", "Android");
            }
        }.execute();
        AppRun.waitUntil("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.latestDialog());
    }

    @Test
    public void firstLaunchAgreementIsStoredOrClosesTheApp() {
        MainActivity refused = openMain(false, true);
        AlertDialog agreement = (AlertDialog) AppRun.latestDialog();
        assertTrue(dialogText(agreement).contains("服务协议和隐私政策"));
        agreement.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppRun.settle();
        assertTrue(refused.isFinishing());

        ShadowDialog.reset();
        openMain(false, true);
        ((AlertDialog) AppRun.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("1", WoSharedPreference.getString(context, "IsFirstLauncher", "IsFirstLauncher", ""));

        ShadowDialog.reset();
        openMain(false, true);
        assertNull(AppRun.latestDialog());
    }
}
