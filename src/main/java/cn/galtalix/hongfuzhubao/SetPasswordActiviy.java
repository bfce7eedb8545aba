/*
 * Final registration step. It reads the mobile and guid that RegistActivity placed in the intent,
 * validates the two password fields, and registers the member in a background task using
 * woService, which this class inherits rather than declares. On success the mobile becomes a
 * device account holding the password, the member's guid is stored as its auth token, and
 * MainActivity is started with both. registerTask blocks duplicate submits, and showProgress swaps
 * the form for a spinner while the request runs.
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
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.core.WoActivity;
import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.model.Regist;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Toaster;

import retrofit.RetrofitError;

@Deprecated
public class SetPasswordActiviy extends WoActivity implements TextWatcher {
    @BindView(R.id.tv_password)
    AutoCompleteTextView tvPassword;

    @BindView(R.id.tv_password_confirm)
    AutoCompleteTextView tvPasswordConfirm;

    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.prg_progress)
    ProgressBar prgProgress;

    @BindView(R.id.frm_regist)
    LinearLayout frmRegist;

    /**
     * The same view as tvPassword, found again by id; every validation error is shown on it.
     */
    private EditText passwordField;
    /**
     * guid and mobile come only from the launching intent and are sent unchanged in the Regist.
     */
    private String guid;
    private String mobile;

    /**
     * Set just before the task starts, then read by call and by goToMain.
     */
    private String password;

    private Unbinder unbinder;
    /**
     * Assigned on the background thread; goToMain reads its guid only after a non-null result.
     */
    private Member member;

    SafeAsyncTask<Boolean> registerTask;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // OK is disabled only when the password is filled and the confirmation is empty. For
        // example, when both are empty it stays enabled, and attemptSubmit then reports the empty
        // fields.
        if (!TextUtils.isEmpty(tvPassword.getText().toString()) &&
                TextUtils.isEmpty(tvPasswordConfirm.getText().toString())) {
            btnOk.setEnabled(false);
        } else {
            btnOk.setEnabled(true);
        }
    }

    private void attemptSubmit() {
        final String password = tvPassword.getText().toString();
        final String passwordConfirm = tvPasswordConfirm.getText().toString();
        boolean cancel = false;
        View focusView = null;
        // Both password fields must be filled in.
        if (password.isEmpty() || passwordConfirm.isEmpty()) {
            passwordField.setError(getString(R.string.error_null_password));
            focusView = passwordField;
            cancel = true;
        }
        // Only non-empty passwords are length-checked; isValidPassword needs at least two
        // characters, so "a" fails.
        if (!TextUtils.isEmpty(password) && !isValidPassword(password)) {
            passwordField.setError(getString(R.string.error_invalid_password));
            focusView = passwordField;
            cancel = true;
        }

        // Checked last, so a mismatch error replaces any earlier error on passwordField.
        if (!passwordsMatch(password, passwordConfirm)) {
            passwordField.setError(getString(R.string.error_password_confirm));
            focusView = passwordField;
            cancel = true;
        }

        // With an empty password, only the error is set: nothing gets focus and no task starts.
        if (!TextUtils.isEmpty(password)) {
            if (cancel) {
                // There was an error; don't attempt registration and focus
                // the password field.
                focusView.requestFocus();
            } else {
                // Show a progress spinner, and kick off a background task to
                // perform the registration.
                showProgress(true);
                // Stored in the field because the task and goToMain read it later.
                this.password = password;
                startRegisterTask();
            }
        }
    }

    private void startRegisterTask() {
        // A registration already running absorbs further submits.
        if (registerTask != null) {
            return;
        }

        registerTask = new SafeAsyncTask<Boolean>() {
            @Override
            protected void onPostExecute() throws RuntimeException {
                // Clears the guard and brings the form back once the task ends.
                registerTask = null;
                showProgress(false);
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // Both branches toast the cause's message, falling back to the exception's own
                // message.
                if (e instanceof RetrofitError) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(SetPasswordActiviy.this, cause.getMessage());
                    }
                } else {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(SetPasswordActiviy.this, cause.getMessage());
                    }
                }
            }

            @Override
            public Boolean call() {
                Regist regist = new Regist();
                regist.setMobile(mobile);
                regist.setPwd(password);
                regist.setGuid(guid);
                member = woService.registerMember(regist);
                // A null member counts as failure, and onResult then leaves the user on this
                // screen.
                return member != null;
            }

            @Override
            public void onResult(Boolean success) {
                if (success) {
                    goToMain();
                }
            }
        };
        registerTask.execute();
    }

    private void goToMain() {
        // The registered member becomes the device account, with its guid as the auth token.
        Account account = new Account(mobile, "cn.galtalix.hongfuzhubao");
        AccountManager accountManager = AccountManager.get(this);
        // The password is stored with the account; the same string serves as the account type and
        // the token type.
        accountManager.addAccountExplicitly(account, password, null);
        accountManager.setAuthToken(account, "cn.galtalix.hongfuzhubao", member.getGuid());
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("authAccount", mobile);
        intent.putExtra("authtoken", member.getGuid());
        startActivity(intent);
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            attemptSubmit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        unbinder = ButterKnife.bind(this);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("\u8bbe\u7f6e\u5bc6\u7801");
        setSupportActionBar(toolbar);

        // With no extras, mobile and guid stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mobile = bundle.getString("authAccount");
            guid = bundle.getString("Guid");
        }

        passwordField = (EditText) findViewById(R.id.tv_password);
        // An action id of btn_ok or IME_NULL submits; the field password is overwritten again only
        // if validation passes.
        passwordField.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == R.id.btn_ok || id == EditorInfo.IME_NULL) {
                password = tvPassword.getText().toString();
                attemptSubmit();
                return true;
            }
            return false;

        });

        // Both fields drive afterTextChanged, which sets OK's enabled state.
        tvPassword.addTextChangedListener(this);
        tvPasswordConfirm.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause finishes this screen, including the one caused by starting MainActivity, so
        // Back never returns here.
        finish();
    }

    private boolean isValidPassword(String password) {
        // A length above one is the only rule applied, so "ab" passes.
        return password.length() > 1;
    }

    private boolean passwordsMatch(String password, String passwordConfirm) {
        // An exact, case-sensitive comparison.
        return password.equals(passwordConfirm);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is applied at once, and then again in onAnimationEnd after the alpha
            // fade.
            frmRegist.setVisibility(show ? View.GONE : View.VISIBLE);
            frmRegist.animate().setDuration(shortAnimTime)
                    .alpha(show ? 0 : 1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            frmRegist.setVisibility(show ? View.GONE : View.VISIBLE);
                        }
                    });

            prgProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            prgProgress.animate().setDuration(shortAnimTime)
                    .alpha(show ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            prgProgress.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            prgProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            frmRegist.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
