/*
 * Tests each way the app reaches LoginActivity and what holds after signing in: an AccountManager
 * account named by the mobile, whose token the stub server maps to that member. The cases where a
 * screen needs a login rely on WoAccountManagerShadow. With no account, the app's token request
 * starts the authenticator's login Intent from the asking ContentActivity, and the tests take that
 * Intent from the activity's list of started activities. Drawer login, the expired-session dialog
 * and input refusals are covered separately.
 */
package cn.galtalix.hongfuzhubao.account;

import static cn.galtalix.hongfuzhubao.AppRun.appAccounts;
import static cn.galtalix.hongfuzhubao.AppRun.click;
import static cn.galtalix.hongfuzhubao.AppRun.error;
import static cn.galtalix.hongfuzhubao.AppRun.next;
import static cn.galtalix.hongfuzhubao.AppRun.signIn;
import static cn.galtalix.hongfuzhubao.AppRun.token;
import static cn.galtalix.hongfuzhubao.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.LoginActivity;
import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.ui.appraise.fragment.APAppraiseSubmitFragment;
import cn.galtalix.hongfuzhubao.ui.appraise.fragment.APHomeFragment;

import stubserver.WoServer;

/** Log in: from the drawer, the expired-session dialog and a screen that needs it; its input checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public final TestRule server = AppRun.server(AppRun::welcome);

    /** The account is the member's mobile and its token names a live session of the stand-in. */
    private static void assertLoggedIn(String mobile) {
        AppRun.waitUntil("the account", () -> appAccounts().length == 1);
        assertEquals(mobile, appAccounts()[0].name);
        // token() must name a session the server knows, so an account that exists only on the
        // device fails here.
        assertEquals(mobile, WoServer.store().memberByToken(token()).get("Mobile").getAsString());
    }

    @Test
    public void logInFromTheDrawer() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle();
        AppRun.drawer(main.get(), R.id.nav_ac_login);
        LoginActivity login = next(main.get());
        signIn(login, "13800000000", "123456");
        AppRun.waitUntil("the login screen to close", login::isFinishing);
        assertLoggedIn("13800000000");

        // Cycles the main screen through stop and resume before the drawer is checked for the
        // logout item.
        main.pause().stop().restart().start().resume();
        AppRun.settle();
        assertTrue(AppRun.hasDrawerItem(main.get(), R.id.nav_ac_logout));
    }

    @Test
    public void logInAgainFromTheExpiredSessionDialog() {
        // Replaces the stored token with one the server has no session for, so opening the main
        // screen runs into the expired-session path.
        AppRun.accounts().setAuthToken(AppRun.logIn("13800000000", "123456"), AppRun.ACCOUNT_TYPE, "expired-token");
        AppRun.openMain();
        AppRun.waitForDialog();
        // The app drops the stale account before the dialog is answered.
        AppRun.waitUntil("the old account to go", () -> appAccounts().length == 0);
        AppRun.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The login is started from the application context, so it is taken from the application's
        // list of started activities.
        LoginActivity login = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        signIn(login, "13800000000", "123456");
        assertLoggedIn("13800000000");
    }

    /** Logged out, 珠宝评估 asks for the member's session: the authenticator's login screen opens from it. */
    private static LoginActivity appraiseFormAsksForTheLogin(ContentActivity content) {
        // Tapping the first row opens the form that asks for the session. With no account, the
        // shadow starts the login Intent from content.
        AppRun.row(AppRun.top(content), 0).performClick();
        AppRun.waitUntil("the login screen", () -> shadowOf(content).peekNextStartedActivity() != null);
        Intent intent = shadowOf(content).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The authenticator's Intent carries the account type as its authtokenType extra.
        assertEquals(AppRun.ACCOUNT_TYPE, intent.getStringExtra("authtokenType"));
        return AppRun.follow(intent);
    }

    @Test
    public void logInWhenAScreenNeedsItAndTheScreenGoesOn() {
        // Storage is granted up front because the form later picks an image.
        AppRun.grantStorage();
        ContentActivity content = AppRun.openShortcut(R.id.bespoke_appraise, "APHomeFragment");
        AppRun.waitLoaded(AppRun.waitTop(content, APHomeFragment.class));
        LoginActivity login = appraiseFormAsksForTheLogin(content);
        signIn(login, AppRun.MOBILE, "123456");
        assertLoggedIn(AppRun.MOBILE);

        // After signing in, the asking screen goes on to the appraisal form instead of closing.
        View form = AppRun.waitTop(content, APAppraiseSubmitFragment.class).getView();
        AppRun.waitForPayments(form);
        assertFalse(content.isFinishing());
        // Fills a minimal valid form with a type, a weight, a declared price and an image, then
        // submits it.
        AppRun.choose(form, R.id.toggle_type_filter, "钻石");
        type(form, R.id.et_weight, "2.5");
        type(form, R.id.et_declared_price, "8000");
        AppRun.pickImage(content, form.findViewById(R.id.iv_image), "ring.png");
        AppRun.submitOrder(form);
    }

    @Test
    public void leavingTheLoginWithoutSigningInClosesTheScreenThatAsked() {
        ContentActivity content = AppRun.openShortcut(R.id.bespoke_appraise, "APHomeFragment");
        AppRun.waitLoaded(AppRun.waitTop(content, APHomeFragment.class));
        LoginActivity login = appraiseFormAsksForTheLogin(content);
        // Leaves the login without answering it: the asking screen must close and no account may
        // be added.
        login.finish();
        AppRun.waitUntil("the asking screen to close", content::isFinishing);
        AppRun.settle();
        assertEquals(0, appAccounts().length);
    }

    @Test
    public void loginRefusesEmptyInvalidOrWrongInput() {
        LoginActivity login = AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.tv_password, "123456");
        // With no mobile typed, the sign-in button is disabled.
        assertFalse(screen.findViewById(R.id.btn_sign_in).isEnabled());

        type(screen, R.id.tv_account, "12345");
        click(screen, R.id.btn_sign_in);
        // A five-digit mobile is refused on the account field before anything is sent.
        assertEquals(login.getString(R.string.error_invalid_mobile), error(screen, R.id.tv_account));

        type(screen, R.id.tv_account, "13800000000");
        type(screen, R.id.tv_password, "wrong");
        click(screen, R.id.btn_sign_in);
        AppRun.waitUntil("the refusal", () -> error(screen, R.id.tv_password) != null);
        // The server's refusal shows on the password field, and no account is added.
        assertEquals("手机号或密码错误", error(screen, R.id.tv_password).toString());
        assertEquals(0, appAccounts().length);
        assertFalse(login.isFinishing());
    }
}
