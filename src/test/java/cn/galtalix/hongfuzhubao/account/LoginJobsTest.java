package cn.galtalix.hongfuzhubao.account;

import static cn.galtalix.hongfuzhubao.account.Screens.appAccounts;
import static cn.galtalix.hongfuzhubao.account.Screens.click;
import static cn.galtalix.hongfuzhubao.account.Screens.error;
import static cn.galtalix.hongfuzhubao.account.Screens.next;
import static cn.galtalix.hongfuzhubao.account.Screens.signIn;
import static cn.galtalix.hongfuzhubao.account.Screens.token;
import static cn.galtalix.hongfuzhubao.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.LoginActivity;
import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;

import stubserver.WoServer;

/** J01 log in: from the drawer, the expired-session dialog and the AccountManager flow; its input checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void startServer() {
        AppRun.startProviders();
        WoServer.start();
        WoServer.reset();
        Screens.loadConfig();
    }

    @After
    public void stopServer() {
        WoServer.stop();
    }

    /** The account is the member's mobile and its token names a live session of the stand-in. */
    private static void assertLoggedIn(String mobile) {
        AppRun.waitUntil("the account", () -> appAccounts().length == 1);
        assertEquals(mobile, appAccounts()[0].name);
        assertEquals(mobile, WoServer.store().memberByToken(token()).get("Mobile").getAsString());
    }

    @Test
    public void logInFromTheDrawer() {
        ActivityController<MainActivity> main = Screens.main();
        Screens.drawer(main.get(), R.id.nav_ac_login);
        LoginActivity login = next(main.get());
        signIn(login, "13800000000", "123456");
        AppRun.waitUntil("the login screen to close", login::isFinishing);
        assertLoggedIn("13800000000");

        main.pause().stop().restart().start().resume();
        AppRun.settle();
        assertTrue(Screens.hasDrawerItem(main.get(), R.id.nav_ac_logout));
    }

    @Test
    public void logInAgainFromTheExpiredSessionDialog() {
        AccountManager accounts = Screens.accounts();
        accounts.setAuthToken(AppRun.logIn("13800000000", "123456"), AppRun.ACCOUNT_TYPE, "expired-token");
        Screens.main();
        AppRun.waitUntil("the login dialog", () -> AppRun.latestDialog() != null && AppRun.latestDialog().isShowing());
        AppRun.waitUntil("the old account to go", () -> appAccounts().length == 0);
        ((AlertDialog) AppRun.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();

        LoginActivity login = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        signIn(login, "13800000000", "123456");
        assertLoggedIn("13800000000");
    }

    @Test
    public void aCallThatNeedsAnAccountOpensTheAuthenticatorsLogin() {
        ActivityController<MainActivity> main = Screens.main();
        Screens.drawerHeader(main.get());
        ContentActivity member = next(main.get());
        AppRun.waitUntil("the screen to give up its call", member::isFinishing);

        Intent intent = shadowOf(member).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppRun.ACCOUNT_TYPE, intent.getStringExtra("authtokenType"));
        assertNotNull(intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE));
        LoginActivity login = AppRun.follow(intent);
        signIn(login, "13900000000", "654321");
        assertLoggedIn("13900000000");

        Screens.drawerHeader(main.get());
        View profile = Screens.screen(next(main.get()), cn.galtalix.hongfuzhubao.ui.common.fragment.MemberSimpleFragment.class);
        AppRun.waitUntil("the profile", () -> Screens.shows(profile).contains("13900000000"));
    }

    @Test
    public void loginRefusesEmptyInvalidOrWrongInput() {
        LoginActivity login = AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.tv_password, "123456");
        assertFalse(screen.findViewById(R.id.btn_sign_in).isEnabled());

        type(screen, R.id.tv_account, "12345");
        click(screen, R.id.btn_sign_in);
        assertEquals(login.getString(R.string.error_invalid_mobile), error(screen, R.id.tv_account));

        type(screen, R.id.tv_account, "13800000000");
        type(screen, R.id.tv_password, "wrong");
        click(screen, R.id.btn_sign_in);
        AppRun.waitUntil("the refusal", () -> error(screen, R.id.tv_password) != null);
        assertEquals("手机号或密码错误", error(screen, R.id.tv_password).toString());
        assertEquals(0, appAccounts().length);
        assertFalse(login.isFinishing());
    }
}
