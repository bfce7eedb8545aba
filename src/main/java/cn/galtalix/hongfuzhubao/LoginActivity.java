/*
 * Signs a user in with a mobile number and password and returns the outcome to Android's
 * AccountManager flow. onCreate reads the launching intent to decide between adding a new account
 * and re-checking an existing one. The sign-in button runs attemptLogin, which validates the form
 * and calls login, whose background task asks woService for the member. onAuthenticationResult
 * then either stores the account and token or reports a confirmation result, and finishes. Error
 * events from the bus are shown on the password field while the activity is resumed.
 */
package cn.galtalix.hongfuzhubao;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.authenticator.ActionBarAccountAuthenticatorActivity;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoService;
import cn.galtalix.hongfuzhubao.core.WoSharedPreference;
import cn.galtalix.hongfuzhubao.events.InternalServerErrorEvent;
import cn.galtalix.hongfuzhubao.events.NetworkErrorEvent;
import cn.galtalix.hongfuzhubao.events.RestAdapterErrorEvent;
import cn.galtalix.hongfuzhubao.events.UnAuthorizedErrorEvent;
import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Strings;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

import timber.log.Timber;

public class LoginActivity extends ActionBarAccountAuthenticatorActivity implements TextWatcher {

    // Values for account name and password at the time of the login attempt.
    private String accountName;
    private String password;
    // UI references.
    @BindView(R.id.tv_account) EditText mAccountView;
    @BindView(R.id.tv_password) EditText mPasswordView;
    @BindView(R.id.btn_sign_in) Button btnSignIn;
    @BindView(R.id.tv_sign_up) TextView tvSignUp;
    @BindView(R.id.tv_forget_password) TextView tvForgetPassword;
    /**
     * Looked up by id in onCreate rather than bound by ButterKnife, so it is null until onCreate
     * has run.
     */
    private View progressView;
    /**
     * Non-null while a login request is in flight; login returns early in that case, so repeated
     * taps start only one request until onPostExecute clears it.
     */
    private SafeAsyncTask<Boolean> authTask;
    private AccountManager accountManager;
    /**
     * From the launching intent's authtokenType extra; the token goes into the result only when
     * this equals the account type string.
     */
    private String authTokenType;
    /**
     * True when the intent carried no username; selects addAccountExplicitly over setPassword and
     * picks which failure toast is shown.
     */
    protected boolean isNewAccount = false;
    /**
     * When true, a successful login only updates the stored password and returns a boolean result
     * instead of a token.
     */
    private Boolean confirmCredentials = false;
    /**
     * Not assigned in this class; LoginActivity_MembersInjector.injectBus and injectWoService
     * write this and woService, which is why both are package-private.
     */
    Bus bus;
    WoService woService;
    private Unbinder unbinder;
    /**
     * Written in the task's call() from the returned member, then used as the auth token by
     * finishAuthentication.
     */
    private String memberGuid;
    private String authToken;

    /**
     * Shows or hides the progress spinner; login calls it with true before starting the task and
     * onPostExecute with false.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at once so a fade-in can be seen; the end listener sets it again
            // so a finished fade-out leaves the view GONE.
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Validates the form and starts login only when no error is found. The account checks run only
     * when the password check passes, so at most one field gets an error and focusView is set
     * whenever cancel is. Example: account empty and password "x": "x" has length 1 and passes, so
     * the account-required error is set and focus moves to the account field.
     */
    private void attemptLogin() {
        // Reset errors.
        mAccountView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        accountName = mAccountView.getText().toString();
        password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        } else {
            // Check for a valid account number.
            if (TextUtils.isEmpty(accountName)) {
                mAccountView.setError(getString(R.string.error_account_required));
                focusView = mAccountView;
                cancel = true;
            } else if (!Strings.isMobileNumber(accountName)) {
                mAccountView.setError(getString(R.string.error_invalid_mobile));
                focusView = mAccountView;
                cancel = true;
            }
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            login(accountName, password);
        }
    }

    /**
     * Stores the account under the app's account type, returns its name and type through
     * setAccountAuthenticatorResult and setResult, then closes. The member GUID from the login
     * call serves as the auth token. A new account is added with its password and token; an
     * existing one only gets its password updated.
     */
    private void finishAuthentication() {
        final Account account = new Account(accountName, "cn.galtalix.hongfuzhubao");
        final String authToken = memberGuid;
        this.authToken = authToken;
        if (isNewAccount) {
            accountManager.addAccountExplicitly(account, password, null);
            accountManager.setAuthToken(account, "cn.galtalix.hongfuzhubao", authToken);
        } else {
            accountManager.setPassword(account, password);
        }
        final Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "cn.galtalix.hongfuzhubao");
        // Include the token only when the caller asked for this token type; a null authTokenType
        // leaves it out.
        if (authTokenType != null
                && authTokenType.equals("cn.galtalix.hongfuzhubao"))
            intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
        setAccountAuthenticatorResult(intent.getExtras());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Enables sign-in only when both fields hold text; runs after every edit through
     * afterTextChanged and again in onResume.
     */
    private void updateSignInButton() {
        boolean phoneNumberPresent = !TextUtils.isEmpty(mAccountView.getText().toString());
        boolean passwordPresent = !TextUtils.isEmpty(mPasswordView.getText().toString());
        btnSignIn.setEnabled(phoneNumberPresent && passwordPresent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateSignInButton();
    }

    /**
     * Both links open ContentActivity on the verify-code fragment; only the code type string
     * differs.
     */
    @OnClick({ R.id.tv_forget_password, R.id.tv_sign_up })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                openVerifyCodeFragment("forget_password");
                break;
            case R.id.tv_sign_up:
                openVerifyCodeFragment("register_validate_code");
                break;
        }
    }

    /**
     * Injection comes before any use of bus or woService, and ButterKnife.bind must follow
     * setContentView so the bound views exist. The sign-in button gets its listener here rather
     * than through the binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WoApplication.getComponent().inject(this);
        setContentView(R.layout.activity_login);
        // Set up the login form.
        unbinder = ButterKnife.bind(this);
        accountManager = AccountManager.get(this);

        mAccountView.addTextChangedListener(this);
        mPasswordView.addTextChangedListener(this);
        final Intent intent = getIntent();
        accountName = intent.getStringExtra("username");
        authTokenType = intent.getStringExtra("authtokenType");
        confirmCredentials = intent.getBooleanExtra("confirmCredentials", false);
        isNewAccount = accountName == null;
        btnSignIn.setOnClickListener(view -> attemptLogin());
        progressView = findViewById(R.id.login_progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings and click listeners; a second unbind would throw.
        unbinder.unbind();
    }

    /* BUS */

    @Subscribe
    public void onInternalServerErrorEvent(InternalServerErrorEvent errorEvent) {
        // Shows the server's error text on the password field.
        mPasswordView.setError(errorEvent.getApiError().getError());
    }

    @Subscribe
    public void onNetworkErrorEvent(NetworkErrorEvent errorEvent) {
        mPasswordView.setError(getString(R.string.error_network));
    }

    /**
     * Bus events reach this activity only between the register in onResume and this unregister, so
     * errors posted while paused are not shown.
     */
    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Subscribe
    public void onRestAdapterErrorEvent(RestAdapterErrorEvent errorEvent) {
        // Shows the message of the event's cause on the password field.
        mPasswordView.setError(errorEvent.getCause().getMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
        // Refreshes the button state for text restored while the activity was not in front.
        updateSignInButton();
    }

    @Subscribe
    public void onUnAuthorizedErrorEvent(UnAuthorizedErrorEvent errorEvent) {
        mPasswordView.setError(errorEvent.getApiError().getError());
    }

    private boolean isPasswordValid(String password) {
        return password.length() >= 1;
    }

    /**
     * Runs one login request in the background, returning at once while an earlier task is still
     * set. The device token read from shared preferences defaults to an empty string when none is
     * stored. A non-null member means success and records its GUID; onResult passes the outcome to
     * onAuthenticationResult, and onPostExecute hides the spinner and clears authTask so another
     * attempt can start.
     */
    private void login(final String accountName, final String password) {
        if (authTask != null) {
            return;
        }
        showProgress(true);
        authTask = new SafeAsyncTask<Boolean>() {
            @Override
            protected void onPostExecute() throws RuntimeException {
                showProgress(false);
                authTask = null;
            }

            @Override
            protected void handleException(final Exception e) throws RuntimeException {
                // RetrofitError is not handled here; other exceptions are judged by their cause,
                // or by the exception itself when it has none. A ConversionException shows bad
                // credentials on the password field, anything else a general error toast.
                if (!(e instanceof RetrofitError)) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null)
                        if (cause instanceof ConversionException)
                            mPasswordView.setError(getString(R.string.message_bad_credentials));
                        else
                            Toaster.showLong(LoginActivity.this, getString(R.string.error_app));
                }
            }

            @Override
            public Boolean call() throws Exception {
                String deviceToken = WoSharedPreference.getString(
                        LoginActivity.this, "UmengDeviceToken",
                        "UmengTokenKey", "");
                Member member = woService.loginMember(accountName, password, deviceToken, "Android");
                if (member != null) memberGuid = member.getGuid();
                return member != null;
            }

            @Override
            public void onResult(final Boolean result) {
                onAuthenticationResult(result);
            }
        };
        authTask.execute();
    }

    /**
     * ContentActivity receives the fragment name under "inflate" and the code type under
     * "VerifycodeType"; this activity is not finished, so it stays on the back stack.
     */
    private void openVerifyCodeFragment(String codeType) {
        Intent intent = new Intent(this, ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("inflate", "CheckByVerifycodeFragment");
        bundle.putString("VerifycodeType", codeType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Unboxing is safe because call() returns the result of a null comparison. On success an
     * ordinary sign-in goes to finishAuthentication and a credential check to
     * finishWithResult(true); on failure the toast depends on whether the account is new.
     */
    private void onAuthenticationResult(final Boolean result) {
        final boolean success = result;
        if (success) {
            if (!confirmCredentials) {
                finishAuthentication();
            } else {
                finishWithResult(true);
            }
        } else {
            Timber.d("onAuthenticationResult: failed to authenticate");
            if (isNewAccount)
                Toaster.showLong(LoginActivity.this, R.string.message_auth_failed_new_account);
            else
                Toaster.showLong(LoginActivity.this, R.string.message_auth_failed);
        }
    }

    /**
     * Saves the entered password on the existing account and returns KEY_BOOLEAN_RESULT instead of
     * an account name or token.
     */
    protected void finishWithResult(boolean result) {
        final Account account = new Account(accountName, "cn.galtalix.hongfuzhubao");
        accountManager.setPassword(account, password);
        final Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_BOOLEAN_RESULT, result);
        setAccountAuthenticatorResult(intent.getExtras());
        setResult(RESULT_OK, intent);
        finish();
    }
}
