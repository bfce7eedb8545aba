/*
 * Collects a new password twice, checks it on the device, then sends the mobile number, password
 * and guid to the backend on a background task and sends the user on from there. onCreate reads
 * the mobile number, guid and verify-code type from the arguments, and onCreateView wires the
 * toolbar, keyboard action and text watchers. The OK button and the keyboard action both call
 * attemptSubmit, which validates and then calls startRegistration. The task's result leads to
 * onRegistrationSucceeded, which uses the verify-code type to choose between storing a device
 * account and opening the recommend-code screen, or opening the login screen.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.LoginActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoFragment;
import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.model.Regist;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;

public class SetPasswordFragment extends WoFragment implements TextWatcher{
    @BindView(R.id.tv_password)
    AutoCompleteTextView tvPassword;
    @BindView(R.id.tv_password_confirm)
    AutoCompleteTextView tvPasswordConfirm;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Chooses the branch in onRegistrationSucceeded; it stays null when the fragment has no
     * arguments, which leads to the login branch.
     */
    private String verifyCodeType;
    private String mobile;
    /**
     * Starts as the verification guid from the arguments and is sent with the request; after a
     * successful registration it is replaced by the member's guid and stored as the auth token.
     */
    private String guid;
    /**
     * Password accepted by the last submit; the background task sends it and
     * onRegistrationSucceeded stores it in the account.
     */
    private String password;
    /**
     * Response of setPassword; the task reports success only when it is non-null.
     */
    private Member member;

    /**
     * Non-null while a request is running, which makes startRegistration return early;
     * onPostExecute sets it back to null.
     */
    SafeAsyncTask<Boolean> registerTask;

    @BindView(R.id.prg_progress)
    ProgressBar prgProgress;
    @BindView(R.id.frm_regist)
    LinearLayout frmRegist;

    /**
     * Same widget as tvPassword, looked up again by id; every validation error and focus request
     * is placed on this field.
     */
    private EditText passwordView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent, in which case all three fields stay null and are sent that way.
        Bundle args = getArguments();
        if (args != null) {
            verifyCodeType = args.getString("VerifycodeType");
            mobile = args.getString("authAccount");
            guid = args.getString("check_verifycode_guid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_set_password, container, false);
        ButterKnife.bind(this, view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("设置密码");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

        // Set up the password form.
        passwordView = (EditText) view.findViewById(R.id.tv_password);
        // Submits when the action id equals the OK button's id or is IME_NULL, which is what an
        // Enter key press delivers; any other action falls through to the default handling.
        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.btn_ok || id == EditorInfo.IME_NULL) {
                    password = tvPassword.getText().toString();
                    attemptSubmit();
                    return true;
                }
                return false;
            }
        });
        // Both fields share this watcher, so editing either one re-evaluates the OK button.
        tvPassword.addTextChangedListener(this);
        tvPasswordConfirm.addTextChangedListener(this);
        tvPassword.requestFocus();
        InputMethodManager imm = (InputMethodManager)tvPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(tvPassword, 0);

        // Repeats the keyboard request 100 ms later from a Timer thread, because the first call
        // can arrive before the freshly inflated view is attached to a window.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputMethodManager=(InputMethodManager)  tvPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(tvPassword, 0);
            }
        }, 100);

        return view;
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view){
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_ok:
                attemptSubmit();
                break;
        }
    }

    /**
     * The checks run in order and each failure overwrites the error on passwordView, so the last
     * failed check's message is the one shown. Example: password "a", confirm "b": the empty check
     * passes, the length check fails, the match check fails, and the mismatch message remains.
     * With an empty password, errors are set but the final block neither focuses nor submits.
     */
    private void attemptSubmit(){
        // Store values at the time of the submit attempt.
        String password = tvPassword.getText().toString();
        String confirmPassword = tvPasswordConfirm.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Both fields must contain text.
        if(password.isEmpty() || confirmPassword.isEmpty()){
            cancel = true;
            focusView = passwordView;
            passwordView.setError(getString(R.string.error_null_password));
        }

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isValidPassword(password)) {
            cancel = true;
            focusView = passwordView;
            passwordView.setError(getString(R.string.error_invalid_password));
        }

        //Check password confirm
        if (!passwordsMatch(password, confirmPassword)) {
            cancel = true;
            focusView = passwordView;
            passwordView.setError(getString(R.string.error_password_confirm));
        }

        // Nothing is focused or sent unless the password has text, even when cancel is already
        // true.
        if (!TextUtils.isEmpty(password)) {
            if (cancel) {
                // There was an error; don't attempt registration and focus the
                // form field with an error.
                focusView.requestFocus();
            } else {
                // Show a progress spinner, and kick off a background task to
                // set the password.
                showProgress(true);
                // Copies the value into the field, because the background task reads the field and
                // not this local variable.
                this.password = password;
                startRegistration();
            }
        }
    }

    /**
     * Allows only one request at a time; a submit made while a request is running is ignored.
     */
    private void startRegistration() {
        if (registerTask != null) {
            return;
        }

        registerTask = new SafeAsyncTask<Boolean>(){
            @Override
            public Boolean call() throws Exception {
                Regist regist = new Regist();
                regist.setMobile(mobile);
                regist.setPwd(password);
                regist.setGuid(guid);

                // A null response counts as failure; guid is still the verification guid at this
                // point.
                member = service.setPassword(regist);
                return member != null;
            }

            // Retrofit errors are dropped silently; for any other error, a toast shows the cause's
            // message if there is a cause, otherwise the exception's own message.
            @Override
            protected void handleException(Exception ex)
                    throws RuntimeException {
                if (ex instanceof RetrofitError) {
                    // Retrofit errors are not shown to the user.

                } else {
                    Throwable message = ex;
                    if(ex.getCause() != null){
                        message = ex.getCause();
                    }
                    if(message != null){
                        Toaster.showLong(getActivity(), message.getMessage());
                    }
                }
            }

            // Hides the spinner and clears the guard so a later submit can start a new request.
            @Override
            protected void onPostExecute()
                    throws RuntimeException {
                showProgress(false);
                registerTask = null;
            }

            // A false result leaves the user on the form with no message.
            @Override
            public void onResult(Boolean success) {
                if(success) {
                    onRegistrationSucceeded();
                }
            }
        };
        registerTask.execute();
    }

    /**
     * Only the registration flow creates a device account; every other verify-code type goes to
     * the login screen.
     */
    private void onRegistrationSucceeded() {
        if("register_validate_code".equals(verifyCodeType)){
            AccountManager accountManager = AccountManager.get(getContext());
            if (accountManager != null) {
                // Removes every existing account of this type first, so the new account is the
                // only one left.
                Account[] registedAccounts = accountManager.getAccountsByType("cn.galtalix.hongfuzhubao");
                //Remove the registered account first
                for (int i = 0; i < registedAccounts.length; i++) {
                    accountManager.removeAccount(registedAccounts[i], null, null);
                }
            }

            Account account = new Account(mobile, "cn.galtalix.hongfuzhubao");
            // The member's guid replaces the verification guid and becomes the auth token for the
            // new account.
            guid = member.getGuid();
            final AccountManager mAccountManager = AccountManager.get(getActivity());
            mAccountManager.addAccountExplicitly(account, password, null);
            mAccountManager.setAuthToken(account, "cn.galtalix.hongfuzhubao", guid);
            Toaster.showLong(getActivity(), "注册成功");

            // The "inflate" key names the fragment that the content activity should show next.
            Bundle bundle = new Bundle();
            bundle.putString("inflate", "SetRecommendCodeFragment");
            startContentActivity(bundle);
            getActivity().finish();
        }else{
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Disables OK only when the password has text and the confirmation is empty. Examples: "abc"
     * with "" disables it; "" with "" and "" with "x" both keep it enabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if(!TextUtils.isEmpty(tvPassword.getText().toString()) && TextUtils.isEmpty(tvPasswordConfirm.getText().toString())){
            btnOk.setEnabled(false);
        }else{
            btnOk.setEnabled(true);
        }
    }

    private boolean isValidPassword(String password) {
        // Accepts any password of two or more characters.
        return password.length() > 1;
    }

    private boolean passwordsMatch(String password, String confirmPassword){
        if(password.equals(confirmPassword)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Shows the progress UI and hides the password form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    @Override
    protected void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The platform's short animation duration is used for both fades.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set right away, and the end listener sets it again, so the view ends
            // in the right state once the fade finishes.
            frmRegist.setVisibility(show ? View.GONE : View.VISIBLE);
            frmRegist.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    frmRegist.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            prgProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            prgProgress.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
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
