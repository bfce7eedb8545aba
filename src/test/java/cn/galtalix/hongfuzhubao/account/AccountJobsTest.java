/*
 * Drives the account screens end to end in Robolectric against the stub server, and checks both
 * the app's AccountManager accounts and the server's member rows and sessions. Registration and
 * password reset share one flow: a link on LoginActivity opens a ContentActivity whose
 * CheckByVerifycodeFragment gets an SMS code, which the test reads from WoServer. The same
 * activity then shows SetPasswordFragment. Tests that need a member log in with AppRun.logIn. The
 * mobiles 13800000000 and 13700000000 are expected to be registered and NEW_MOBILE not. Background
 * work is awaited with AppRun.waitUntil before the asserts.
 */
package cn.galtalix.hongfuzhubao.account;

import static cn.galtalix.hongfuzhubao.AppRun.appAccounts;
import static cn.galtalix.hongfuzhubao.AppRun.click;
import static cn.galtalix.hongfuzhubao.AppRun.error;
import static cn.galtalix.hongfuzhubao.AppRun.next;
import static cn.galtalix.hongfuzhubao.AppRun.screen;
import static cn.galtalix.hongfuzhubao.AppRun.signIn;
import static cn.galtalix.hongfuzhubao.AppRun.token;
import static cn.galtalix.hongfuzhubao.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.LoginActivity;
import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.RegistActivity;
import cn.galtalix.hongfuzhubao.SetPasswordActiviy;
import cn.galtalix.hongfuzhubao.ui.common.fragment.CheckByVerifycodeFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.LogoutFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.MemberSimpleFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.SetPasswordFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.SetRecommendCodeFragment;

import com.google.gson.JsonObject;

import stubserver.WoServer;

/**
 * Register, referrer code, reset password, log out, cancel the account, and the
 * older RegistActivity -> SetPasswordActiviy registration; their input checks and refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * A mobile with no member at the start, so registering it creates one.
     */
    private static final String NEW_MOBILE = "13600000000";

    @Rule
    public final TestRule server = AppRun.server(AppRun::welcome);

    private static LoginActivity loginScreen() {
        // Starts the login screen directly rather than through the main screen.
        return AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Opens the verify-code screen from the login screen's link. */
    private static ContentActivity verifyCodeFrom(int link) {
        LoginActivity login = loginScreen();
        click(login.getWindow().getDecorView(), link);
        // next gives the activity the link started: tv_sign_up opens registration and
        // tv_forget_password opens the reset flow.
        return next(login);
    }

    /** Asks the stand-in for a code and types it in. */
    private static void getAndTypeCode(View screen, String mobile) {
        type(screen, R.id.tv_mobile, mobile);
        // The button is expected to be enabled once an 11-digit mobile is typed.
        assertTrue(screen.findViewById(R.id.btn_get_verify_code).isEnabled());
        click(screen, R.id.btn_get_verify_code);
        // The code arrives in the background, so the test waits until the server has recorded one
        // for this mobile.
        AppRun.waitUntil("the SMS code", () -> WoServer.lastVerifyCode(mobile) != null);
        type(screen, R.id.tv_verify_code, WoServer.lastVerifyCode(mobile));
    }

    private static void setPassword(View screen, String password, String confirm) {
        type(screen, R.id.tv_password, password);
        type(screen, R.id.tv_password_confirm, confirm);
        click(screen, R.id.btn_ok);
    }

    @Test
    public void registerWithAnSmsCodeAndOpenTheReferrerScreen() {
        ContentActivity content = verifyCodeFrom(R.id.tv_sign_up);
        // The sign-up link marks the shared verify-code screen for registration with this
        // VerifycodeType.
        assertEquals("register_validate_code", content.getIntent().getStringExtra("VerifycodeType"));
        View check = screen(content, CheckByVerifycodeFragment.class);
        // an empty mobile gets a message and leaves the button for a valid one
        click(check, R.id.btn_get_verify_code);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        getAndTypeCode(check, NEW_MOBILE);
        // OK stays disabled until the protocol box is checked.
        assertFalse(check.findViewById(R.id.btn_ok).isEnabled());
        click(check, R.id.cb_protocol);
        assertTrue(check.findViewById(R.id.btn_ok).isEnabled());
        click(check, R.id.btn_ok);

        setPassword(screen(content, SetPasswordFragment.class), "secret", "secret");
        // The account appears in the background after the password is set.
        AppRun.waitUntil("the account", () -> appAccounts().length == 1);
        // The stub server keeps the password exactly as it was typed.
        assertEquals("secret", WoServer.member(NEW_MOBILE).get("Pwd").getAsString());
        assertEquals(NEW_MOBILE, appAccounts()[0].name);
        assertEquals(NEW_MOBILE, WoServer.store().memberByToken(token()).get("Mobile").getAsString());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registration closes the screen and starts a ContentActivity that inflates
        // SetRecommendCodeFragment for the referrer step.
        assertTrue(content.isFinishing());
        Intent referrer = shadowOf(content).getNextStartedActivity();
        assertEquals("SetRecommendCodeFragment", referrer.getStringExtra("inflate"));
        screen(AppRun.follow(referrer), SetRecommendCodeFragment.class);
    }

    @Test
    public void verifyCodeScreenChecksTheMobileAndTheCode() {
        View check = screen(verifyCodeFrom(R.id.tv_sign_up), CheckByVerifycodeFragment.class);
        // Seven digits are too few, so the code button stays disabled.
        type(check, R.id.tv_mobile, "1380000");
        assertFalse(check.findViewById(R.id.btn_get_verify_code).isEnabled());

        // a registered mobile gets no code
        type(check, R.id.tv_mobile, "13800000000");
        click(check, R.id.btn_get_verify_code);
        AppRun.waitUntil("the refusal", () -> error(check, R.id.tv_mobile) != null);
        assertEquals("该账号已注册，请直接登录", error(check, R.id.tv_mobile).toString());

        // a wrong code is refused
        View again = screen(verifyCodeFrom(R.id.tv_sign_up), CheckByVerifycodeFragment.class);
        getAndTypeCode(again, NEW_MOBILE);
        String code = WoServer.lastVerifyCode(NEW_MOBILE);
        // Types a code that always differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(again, R.id.tv_verify_code, code.equals("000000") ? "111111" : "000000");
        click(again, R.id.cb_protocol);
        click(again, R.id.btn_ok);
        AppRun.waitUntil("the refusal", () -> error(again, R.id.tv_verify_code) != null);
        assertEquals("该验证码不正确", error(again, R.id.tv_verify_code).toString());
        // The refused code leaves NEW_MOBILE unregistered.
        assertNull(WoServer.member(NEW_MOBILE));
    }

    @Test
    public void setPasswordChecksBothFields() {
        ContentActivity content = verifyCodeFrom(R.id.tv_sign_up);
        View check = screen(content, CheckByVerifycodeFragment.class);
        getAndTypeCode(check, NEW_MOBILE);
        click(check, R.id.cb_protocol);
        click(check, R.id.btn_ok);
        View password = screen(content, SetPasswordFragment.class);

        type(password, R.id.tv_password, "secret");
        // With only one field filled, the button stays disabled.
        assertFalse(password.findViewById(R.id.btn_ok).isEnabled());
        setPassword(password, "secret", "secreT");
        // The mismatch, which differs only in case, is reported on the password field rather than
        // on the confirm field.
        assertEquals(content.getString(R.string.error_password_confirm), error(password, R.id.tv_password));
        setPassword(password, "s", "s");
        // A one-letter password is refused as invalid.
        assertEquals(content.getString(R.string.error_invalid_password), error(password, R.id.tv_password));
        // Neither refusal creates the member or an account.
        assertNull(WoServer.member(NEW_MOBILE));
        assertEquals(0, appAccounts().length);
    }

    @Test
    public void enterAReferrersCodeOrSkip() {
        // a member without a referrer yet
        WoServer.store().memberByMobile("13700000000").addProperty("ParentOpenid", "");
        AppRun.logIn("13700000000", "111111");
        ContentActivity content = AppRun.content("SetRecommendCodeFragment", null);
        View screen = screen(content, SetRecommendCodeFragment.class);

        type(screen, R.id.tv_recommend_code, "RC9999");
        click(screen, R.id.btn_ok);
        // Waits on the toast text because the server's answer arrives in the background. The
        // screen stays open for another try.
        AppRun.waitUntil("the refusal", () -> "推荐码设置失败。".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(content.isFinishing());
        type(screen, R.id.tv_recommend_code, "");
        // Emptying the code field disables OK again.
        assertFalse(screen.findViewById(R.id.btn_ok).isEnabled());

        type(screen, R.id.tv_recommend_code, "RC0001");
        click(screen, R.id.btn_ok);
        AppRun.waitUntil("the main screen", content::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A valid code sets ParentOpenid to "1", and the screen hands over to MainActivity.
        assertEquals("1", WoServer.member("13700000000").get("ParentOpenid").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());

        ContentActivity skip = AppRun.content("SetRecommendCodeFragment", null);
        screen(skip, SetRecommendCodeFragment.class);
        // The home menu item skips the referrer step and also goes to MainActivity.
        shadowOf(skip).clickMenuItem(R.id.action_goto_home);
        assertTrue(skip.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithIt() {
        ContentActivity content = verifyCodeFrom(R.id.tv_forget_password);
        View check = screen(content, CheckByVerifycodeFragment.class);
        // The reset flow hides the protocol box, so OK needs no checkbox click.
        assertEquals(View.GONE, check.findViewById(R.id.layout_protocol).getVisibility());
        getAndTypeCode(check, "13800000000");
        click(check, R.id.btn_ok);

        setPassword(screen(content, SetPasswordFragment.class), "newpass", "newpass");
        AppRun.waitUntil("the login screen", content::isFinishing);
        assertEquals("newpass", WoServer.member("13800000000").get("Pwd").getAsString());
        // After the reset the screen closes and starts LoginActivity, where the new password
        // works.
        LoginActivity login = next(content);
        signIn(login, "13800000000", "newpass");
        AppRun.waitUntil("the account", () -> appAccounts().length == 1);
        assertEquals("13800000000", WoServer.store().memberByToken(token()).get("Mobile").getAsString());
    }

    @Test
    public void logOutFromTheDrawer() {
        AppRun.logIn("13800000000", "123456");
        // The token is saved first so the server's session for it can be checked after the account
        // is gone.
        String session = token();
        MainActivity main = AppRun.openMain();
        AppRun.drawer(main, R.id.nav_ac_logout);
        AppRun.waitUntil("the account to go", () -> appAccounts().length == 0);
        // Logging out must both remove the account and end the server's session.
        AppRun.waitUntil("the session to end", () -> WoServer.store().memberByToken(session) == null);
        // settle lets the drawer refresh before its items are checked.
        AppRun.settle();
        assertTrue(AppRun.hasDrawerItem(main, R.id.nav_ac_login));
        assertFalse(AppRun.hasDrawerItem(main, R.id.nav_ac_logout));
        // Logging out stays on the main screen without starting another.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cancelTheAccountThroughTheTermsAndAnSmsCheck() {
        AppRun.logIn("13700000000", "111111");
        MainActivity main = AppRun.openMain();
        // The drawer header opens the member profile in a ContentActivity.
        AppRun.drawerHeader(main);
        ContentActivity content = next(main);
        View profile = screen(content, MemberSimpleFragment.class);
        AppRun.waitUntil("the profile", () -> AppRun.joined(profile).contains("13700000000"));
        click(profile, R.id.tv_logout);

        View terms = screen(content, LogoutFragment.class);
        // The submit button is enabled only once the terms have loaded.
        AppRun.waitUntil("the terms", () -> terms.findViewById(R.id.btn_submit).isEnabled());
        click(terms, R.id.btn_submit);
        View check = screen(content, CheckByVerifycodeFragment.class);
        // The test clicks no code button here: a code for the logged-in member's mobile is
        // requested without it.
        AppRun.waitUntil("the SMS code", () -> WoServer.lastVerifyCode("13700000000") != null);
        type(check, R.id.tv_verify_code, WoServer.lastVerifyCode("13700000000"));
        click(check, R.id.btn_ok);

        AppRun.waitForDialog();
        assertTrue(AppRun.dialogText().contains("确认要注销当前账号吗？"));
        // Confirming deletes the member on the server and removes the app's account.
        AppRun.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppRun.waitUntil("the screen to close", content::isFinishing);
        assertEquals(content.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertNull(WoServer.member("13700000000"));
        AppRun.waitUntil("the account to go", () -> appAccounts().length == 0);
    }

    @Test
    public void registerThroughRegistAndSetPasswordActivities() {
        RegistActivity regist = AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class));
        View screen = regist.getWindow().getDecorView();
        getAndTypeCode(screen, NEW_MOBILE);
        click(screen, R.id.btn_ok);
        // peek leaves the started Intent in place for next to take.
        AppRun.waitUntil("the password screen", () -> shadowOf(regist).peekNextStartedActivity() != null);

        SetPasswordActiviy password = next(regist);
        setPassword(password.getWindow().getDecorView(), "secret", "secret");
        // The same wait for the next screen: SetPasswordActiviy starts MainActivity once the
        // member exists.
        AppRun.waitUntil("the main screen", () -> shadowOf(password).peekNextStartedActivity() != null);
        JsonObject member = WoServer.member(NEW_MOBILE);
        assertNotNull(member);
        assertEquals("secret", member.get("Pwd").getAsString());
        MainActivity main = next(password);
        // settle lets the account added in the background appear before the checks.
        AppRun.settle();
        assertEquals(NEW_MOBILE, appAccounts()[0].name);
        assertEquals(NEW_MOBILE, WoServer.store().memberByToken(token()).get("Mobile").getAsString());
        assertTrue(AppRun.hasDrawerItem(main, R.id.nav_ac_logout));
    }
}
