/*
 * Drives the first registration screen. The user enters a mobile number, asks the service to send
 * a verification code, submits the code, and on success the mobile and the returned guid go to
 * SetPasswordActiviy. The three clickable views all reach onClick, which dispatches to
 * getVerifyCode, submitVerifyCode or loadProtocol, and each runs its service call in a
 * SafeAsyncTask. submitTask and protocolTask are cleared in onPostExecute, so a second tap is
 * ignored while a request is running. woService is injected in onCreate before the views are
 * bound, so it is set before any click can arrive.
 */
package cn.galtalix.hongfuzhubao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoService;
import cn.galtalix.hongfuzhubao.model.Config;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Toaster;

import retrofit.RetrofitError;

@Deprecated
public class RegistActivity extends AppCompatActivity implements TextWatcher {
    @BindView(R.id.tv_mobile)
    AutoCompleteTextView tvMobile;

    @BindView(R.id.tv_verify_code)
    AutoCompleteTextView tvVerifyCode;

    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;

    @BindView(R.id.tv_action_protocol)
    TextView tvActionProtocol;

    /**
     * Not used as a guard: each accepted get-code tap replaces it with a new task.
     */
    SafeAsyncTask<Boolean> sendCodeTask;
    private SafeAsyncTask<Config> protocolTask;
    SafeAsyncTask<Boolean> submitTask;

    @Inject
    WoService woService;

    /**
     * Written on the background thread by submitTask's call, then read by goToSetPassword when the
     * result arrives.
     */
    String guid;
    /**
     * Stays null until a code check completes without throwing, and onPause tests exactly that.
     */
    String mobile;

    private Unbinder unbinder;

    /**
     * Locks the get-code button while it counts down; onDestroy cancels it so onTick does not run
     * after unbind has nulled the button.
     */
    private TimeCount timer;

    private void getVerifyCode() {
        final String mobile = tvMobile.getText().toString();

        // A new 60000 ms timer with 1000 ms ticks is made on every call, so the button label
        // counts down from 60 before onFinish restores it.
        timer = new TimeCount(60000, 1000);
        if (mobile.length() == 0) {
            Toaster.showShort(this, "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            // The countdown starts before the request is sent, so the button stays locked whatever
            // the request's outcome.
            timer.start();
            sendCodeTask = new SafeAsyncTask<Boolean>() {

                @Override
                public Boolean call() throws Exception {
                    String result = woService.fetchCommonText(mobile);
                    // Only the exact reply "OK" counts as true, and no onResult is overridden, so
                    // the screen does not react to this value.
                    return result.equals("OK");
                }
            };
            sendCodeTask.execute();
        }
    }

    private void submitVerifyCode() {
        // Repeat submits are ignored until onPostExecute resets the field.
        if (submitTask != null) {
            return;
        }
        final String mobile = tvMobile.getText().toString();
        final String code = tvVerifyCode.getText().toString();
        submitTask = new SafeAsyncTask<Boolean>() {
            @Override
            protected void onPostExecute() throws RuntimeException {
                submitTask = null;
            }

            @Override
            public void onResult(Boolean aBoolean) {
                if (aBoolean) {
                    // Only a true result leads on to the password screen.
                    goToSetPassword();
                }
            }

            @Override
            public Boolean call() throws Exception {
                // Keeps the guid returned for the register_validate_code check and records which
                // mobile was checked; reaching the return means the call did not throw, so the
                // result is true.
                guid = woService.fetchCommonTriple(mobile, code, "register_validate_code");
                RegistActivity.this.mobile = mobile;
                return true;
            }
        };

        submitTask.execute();
    }

    private void goToSetPassword() {
        Intent intent = new Intent(this, SetPasswordActiviy.class);
        // The keys authAccount and Guid match the ones SetPasswordActiviy.onCreate reads back.
        intent.putExtra("authAccount", mobile);
        intent.putExtra("Guid", guid);
        startActivity(intent);
    }

    private void loadProtocol() {
        // A protocol request already in flight absorbs further taps.
        if (protocolTask != null) {
            return;
        }

        protocolTask = new SafeAsyncTask<Config>() {
            @Override
            protected void onPostExecute() throws RuntimeException {
                protocolTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // Only errors other than Retrofit errors are shown here
                if (!(e instanceof RetrofitError)) {
                    // The wrapped cause is preferred so the toast shows the underlying message
                    // rather than the wrapper's.
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(RegistActivity.this, cause.getMessage());
                    }
                }
            }

            @Override
            public Config call() throws Exception {
                return woService.getHelp();
            }

            @Override
            public void onResult(Config config) {
                // showProtocol ignores a null config, so an empty reply opens nothing.
                showProtocol(config);
            }
        };
        protocolTask.execute();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher: get-code needs a mobile, and OK needs a mobile and a
        // code. For example, mobile "123" with an empty code enables get-code but leaves OK
        // disabled.
        if (!TextUtils.isEmpty(tvMobile.getText().toString())) {
            btnGetVerifyCode.setEnabled(true);
        } else {
            btnGetVerifyCode.setEnabled(false);
        }
        if (!TextUtils.isEmpty(tvMobile.getText().toString()) && !TextUtils.isEmpty(tvVerifyCode.getText().toString())) {
            btnOk.setEnabled(true);
        } else {
            btnOk.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_get_verify_code, R.id.btn_ok, R.id.tv_action_protocol})
    public void onClick(View view) {
        // Each case maps one bound view to its action; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_ok:
                submitVerifyCode();
                break;
            case R.id.tv_action_protocol:
                loadProtocol();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before binding, so woService is set before any click listener is
        // attached.
        WoApplication.getComponent().inject(this);
        setContentView(R.layout.activity_regist);
        // Fills the @BindView fields and attaches the click listeners; the Unbinder is kept so
        // onDestroy can release them.
        unbinder = ButterKnife.bind(this);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("\u6ce8\u518c");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        tvMobile.addTextChangedListener(this);
        tvVerifyCode.addTextChangedListener(this);
        // Lets the keyboard's action on the code field submit the same way the OK button does.
        tvVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // An action id equal to btn_ok, or IME_NULL as sent for Enter, submits; any other
                // action returns false and keeps the default handling.
                if (id == R.id.btn_ok || id == EditorInfo.IME_NULL) {
                    submitVerifyCode();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is still null when get-code was never pressed.
        if (timer != null) {
            timer.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once the code has been checked (mobile is set), the pause that starts SetPasswordActiviy
        // closes this screen, so Back does not return here. Leaving to read the code or the
        // protocol page keeps it open.
        if (mobile != null) {
            finish();
        }
    }

    /**
     * Non-static, so it can reach btnGetVerifyCode: the button is locked on every tick and
     * unlocked on finish.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Uses setClickable rather than setEnabled, so the enabled state that afterTextChanged
            // manages is left alone.
            btnGetVerifyCode.setText(R.string.verify_code_reget);
            btnGetVerifyCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetVerifyCode.setClickable(false);
            // Shows the whole seconds left followed by a fixed suffix; for example, 45300 ms gives
            // 45.
            btnGetVerifyCode.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    private void showProtocol(Config config) {
        if (config != null) {
            Intent intent = new Intent(this, ContentActivity.class);
            Bundle bundle = new Bundle();
            // The intent carries the fragment name under inflate and the config value as HTML
            // under wo_html.
            bundle.putString("inflate", "WoWebViewFragment");
            bundle.putString("wo_html", config.getValue());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
