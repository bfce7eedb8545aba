/*
 * Runs an SMS verification screen for three flows chosen by the "VerifycodeType" argument:
 * registration, password reset and a check before logout. The user requests a code through
 * getVerifyCode, which starts a 60-second TimeCount that keeps the request button disabled. The
 * user then submits through submitVerifyCode. On success, onVerifySucceeded either opens
 * SetPasswordFragment or reports back to the target fragment. afterTextChanged and the checkbox
 * listener keep both buttons' enabled states in step with the inputs, and the request task, the
 * timer and the text watcher all share canGetCode and countDown. Server errors that arrive as
 * UnAuthorizedErrorEvent are shown on the matching field.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoFragment;
import cn.galtalix.hongfuzhubao.events.UnAuthorizedErrorEvent;
import cn.galtalix.hongfuzhubao.model.WoTerms;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Strings;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;

public class CheckByVerifycodeFragment extends WoFragment implements TextWatcher {

    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.tv_verify_code)
    AutoCompleteTextView tvVerifyCode;
    @BindView(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_action_protocol)
    TextView tvActionProtocol;
    @BindView(R.id.layout_protocol)
    LinearLayout layoutProtocol;
    private Unbinder unbinder;
    /**
     * Flow selector read from the arguments; every switch in this class dereferences it, so the
     * arguments must supply it before onCreateView runs.
     */
    private String verifyCodeType;
    SafeAsyncTask<Boolean> getCodeTask;
    /**
     * False from the moment a code is requested until TimeCount.onFinish runs; afterTextChanged
     * keeps the request button disabled while it is false, so typing cannot re-enable it
     * mid-countdown.
     */
    private boolean canGetCode = true;
    TimeCount countDown;
    /**
     * Non-null only while a submission is in flight, which makes submitVerifyCode ignore repeat
     * taps from the button and the keyboard action.
     */
    SafeAsyncTask<Boolean> submitTask;

    /**
     * authAccount starts as the "mobile" argument and is overwritten by the submitted number;
     * verifyCodeGuid holds the server's answer to a successful submission; onVerifySucceeded
     * forwards both.
     */
    String authAccount,verifyCodeGuid;

    /**
     * Saved in onCreate so the logout flow can report back to the target fragment with the same
     * request code.
     */
    private int targetRequestCode;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            verifyCodeType = bundle.getString("VerifycodeType");
            authAccount = bundle.getString("mobile");
        }
        this.targetRequestCode = getTargetRequestCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_check_by_verifycode, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.wo_progress);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // Register and forget_password let the user type the number and watch it for changes.
        // Logout shows the account from the "mobile" argument, disables editing and requests a
        // code at once. Forget_password and logout also hide the protocol row, which leaves its
        // checkbox out of their OK-button rule.
        switch (verifyCodeType) {
            case "register_validate_code": {
                toolbar.setTitle("请输入手机号码");
                tvMobile.setFocusable(true);
                tvMobile.setFocusableInTouchMode(true);
                tvMobile.addTextChangedListener(this);
                tvMobile.requestFocus();
                break;
            }
            case "forget_password": {
                layoutProtocol.setVisibility(View.GONE);
                toolbar.setTitle("验证手机号码");
                tvMobile.setFocusable(true);
                tvMobile.setFocusableInTouchMode(true);
                tvMobile.addTextChangedListener(this);
                tvMobile.requestFocus();
                break;
            }
            case "logout_validate_code": {
                toolbar.setTitle("注销前短信校验手机号码") ;
                layoutProtocol.setVisibility(View.GONE);
                tvMobile.setEnabled(false);
                tvMobile.setText(authAccount);
                tvVerifyCode.setFocusable(true);
                tvVerifyCode.setFocusableInTouchMode(true);;
                tvVerifyCode.requestFocus();
                getVerifyCode();
            }
        }
        tvVerifyCode.addTextChangedListener(this);
        // Ticking the checkbox does not fire the text watcher, so the registration OK-button rule
        // is repeated here.
        cbProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(tvMobile.getText().toString())
                        && Strings.isMobileNumber(tvMobile.getText().toString())
                        && !TextUtils.isEmpty(tvVerifyCode.getText().toString())
                        && cbProtocol.isChecked()) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
            }
        });
        tvVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Submits on the layout's custom IME action id or on IME_NULL, which a hardware
                // Enter key produces; any other action falls through to default handling.
                if (id == R.id.btn_ok || id == EditorInfo.IME_NULL) {
                    submitVerifyCode();
                    return true;
                }
                return false;
            }
        });
        InputMethodManager imm = (InputMethodManager) tvMobile.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(tvMobile, 0);
        // showSoftInput needs the view attached to a window, which it is not before onCreateView
        // returns, so the request is repeated 100 ms later.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) tvMobile.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(tvMobile, 0);
            }
        }, 100);
        return rootView;
    }

    /**
     * Returns early while a submission is running, and captures the mobile number, code and flow
     * at tap time. call() stores fetchCommonTriple's result in verifyCodeGuid and returns true
     * when it does not throw, so onResult proceeds only on success. onPostExecute clears
     * submitTask and the progress bar so another attempt can start.
     */
    private void submitVerifyCode() {
        if (submitTask != null) {
            return;
        }
        showProgress(true);
        final String mobile = tvMobile.getText().toString();
        final String code = tvVerifyCode.getText().toString();
        final String type = verifyCodeType ;
        submitTask = new SafeAsyncTask<Boolean>() {
            @Override
            protected void onPostExecute() throws RuntimeException {
                submitTask = null;
                showProgress(false);
            }

            @Override
            public void onResult(Boolean result) {
                if (result) {
                    onVerifySucceeded() ;
                }
            }

            @Override
            public Boolean call() throws Exception {
                verifyCodeGuid = service.fetchCommonTriple(mobile,code,type);
                authAccount = mobile ;
                return true;
            }
        };
        submitTask.execute();
    }

    /**
     * CountDownTimer.cancel() does not run onFinish, so onFinish is called by hand to restore the
     * request button and canGetCode. Register and reset pass the flow, account and guid to
     * SetPasswordFragment. Logout hands the guid to the target fragment as RESULT_OK, then pops
     * this fragment off the back stack.
     */
    private void onVerifySucceeded() {
        if (countDown != null) {
            countDown.cancel();
            countDown.onFinish();
        }
        switch (verifyCodeType) {
            case "register_validate_code":
            case "forget_password":{
                Bundle bundle = new Bundle();
                bundle.putString("VerifycodeType",verifyCodeType);
                bundle.putString("authAccount",authAccount) ;
                bundle.putString("check_verifycode_guid",verifyCodeGuid) ;
                showFragment(new SetPasswordFragment(), bundle);
                break;
            }
            case "logout_validate_code":{
                Intent intent = new Intent() ;
                intent.putExtra("check_verifycode_guid",verifyCodeGuid);
                getTargetFragment().onActivityResult(targetRequestCode, Activity.RESULT_OK, intent);
                getFragmentManager().popBackStack();
                break; }
        }

    }

    private SafeAsyncTask<WoTerms> protocolTask;
    /**
     * Fetches the terms identified by "Code:" plus the action_protocol_code string. A non-null
     * protocolTask makes repeated taps return early until onPostExecute clears it. call() yields
     * the first list item, or null for a null or empty list, and showTerms then does nothing.
     * handleException shows the cause's message, or the exception's own message when it has no
     * cause, and stays silent for RetrofitError.
     */
    private void loadProtocol() {
        if (protocolTask != null) {
            return;
        }
        final String code = "Code:" + getString(R.string.action_protocol_code);
        protocolTask = new SafeAsyncTask<WoTerms>() {
            @Override
            protected void onPostExecute() throws RuntimeException {
                protocolTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                Throwable cause = e;
                if (!(e instanceof RetrofitError)) {
                    cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(getActivity(), cause.getMessage());
                    }
                }
            }

            @Override
            public WoTerms call() throws Exception {
                List<WoTerms> woTermsList =
                        service.getWoTermsPage(
                                code, "", "", "",0, 1);
                return woTermsList != null && woTermsList.size() > 0 ? woTermsList.get(0) : null;
            }

            @Override
            public void onResult(WoTerms woTerms) {
                showTerms(woTerms);
            }
        };
        protocolTask.execute();
    }

    /**
     * Passes the terms' HTML description to ContentActivity and names WoWebViewFragment as the
     * fragment for it to inflate.
     */
    private void showTerms(WoTerms woTerms) {
        if (woTerms != null) {
            Intent intent = new Intent(getActivity(), ContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("inflate", "WoWebViewFragment");
            bundle.putString("wo_html", woTerms.getDescriptions());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Selects any code already typed so that the new one replaces it. With a non-empty number, it
     * clears canGetCode, starts a countdown of 60000 ms ticking every 1000 ms, and asks the server
     * for a code. A reply other than "OK", or any exception, cancels the countdown and runs
     * onFinish so the user can retry at once. An empty number only shows a toast; the new
     * TimeCount is stored but never started.
     */
    private void getVerifyCode() {
        final String mobile = tvMobile.getText().toString();
        final String verifyType = verifyCodeType;
        tvVerifyCode.setSelection(0, tvVerifyCode.getText().length());
        countDown = new TimeCount(60000, 1000);
        if (mobile.length() != 0) {
            canGetCode = false;
            countDown.start();
            getCodeTask = new SafeAsyncTask<Boolean>() {
                @Override
                protected void handleException(final Exception e) throws RuntimeException {
                    Throwable cause = e;
                    if (!(e instanceof RetrofitError)) {
                        cause = e.getCause() != null ? e.getCause() : e;
                        if (cause != null) {
                            Toaster.showLong(getActivity(), cause.getMessage());
                        }
                    }
                    countDown.cancel();
                    countDown.onFinish();
                }

                @Override
                public Boolean call() throws Exception {
                    return service.fetchCommonPair(mobile, verifyType).equals("OK");
                }

                @Override
                public void onResult(Boolean result) {
                    if (!result) {
                        countDown.cancel();
                        countDown.onFinish();
                    }
                }
            };
            getCodeTask.execute();
        } else {
            Toaster.showShort(getActivity(), "手机号码不能为空");
        }
    }

    /**
     * The binding class routes all three ids here through its click listeners.
     */
    @OnClick({R.id.btn_get_verify_code, R.id.btn_ok, R.id.tv_action_protocol})
    public void onClick(View view) {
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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Re-evaluates both buttons after an edit to either watched field; the mobile field is watched
     * only in the register and reset flows. The request button needs a non-empty valid number and
     * canGetCode. The OK button also needs a code, and in registration the protocol box must be
     * ticked. For example, a valid number with an empty code leaves OK disabled.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(tvMobile.getText().toString())
                || !Strings.isMobileNumber(tvMobile.getText().toString()) || !canGetCode) {
            btnGetVerifyCode.setEnabled(false);
        } else {
            btnGetVerifyCode.setEnabled(true);
        }
        switch (verifyCodeType) {
            case "register_validate_code": {
                if (TextUtils.isEmpty(tvMobile.getText().toString())
                        || !Strings.isMobileNumber(tvMobile.getText().toString())
                        || TextUtils.isEmpty(tvVerifyCode.getText().toString())
                        || !cbProtocol.isChecked()) {
                    btnOk.setEnabled(false);
                } else {
                    btnOk.setEnabled(true);
                }
                break;
            }
            case "forget_password":
            case "logout_validate_code":{
                if (TextUtils.isEmpty(tvMobile.getText().toString())
                        || !Strings.isMobileNumber(tvMobile.getText().toString())
                        || TextUtils.isEmpty(tvVerifyCode.getText().toString())) {
                    btnOk.setEnabled(false);
                } else {
                    btnOk.setEnabled(true);
                }
                break;
            }
        }
    }
    /**
     * 验证码时间倒计时
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Also called right after cancel() in several places. The null check covers calls that
         * arrive after unbind() has cleared the button field; canGetCode is still reset before
         * that check.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            canGetCode = true;
            if (btnGetVerifyCode == null) {
                return;
            }
            btnGetVerifyCode.setText(R.string.verify_code_reget);
            btnGetVerifyCode.setClickable(true);
            btnGetVerifyCode.setEnabled(true);
        }

        /**
         * Shows whole seconds left by integer division, so 45300 ms remaining displays 45, and
         * keeps the button disabled for the whole count.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnGetVerifyCode.setClickable(false);
            btnGetVerifyCode.setEnabled(false);
            btnGetVerifyCode.setText(String.format(getString(R.string.verify_code_timeout_reget), millisUntilFinished / 1000));
        }
    }

    /**
     * Routes a server error to a field by its message prefix: one prefix marks the mobile field
     * and the other the code field, and the text is selected so it can be retyped. Any other
     * message is ignored here.
     */
    @Subscribe
    public void onUnAuthorizedErrorEvent(UnAuthorizedErrorEvent event) {
        if (event != null && event.getApiError() != null) {
            if (event.getApiError().getError().startsWith("该账号")) {
                tvMobile.setSelection(0, tvMobile.getText().length());
                tvMobile.setError(event.getApiError().getError());
            } else if (event.getApiError().getError().startsWith("该验证码")) {
                tvVerifyCode.setSelection(0, tvVerifyCode.getText().length());
                tvVerifyCode.setError(event.getApiError().getError());
            }
        }
    }

    /**
     * Resets the countdown state and hides the keyboard while tvVerifyCode is still bound.
     * unbind() comes last because it nulls every view field used above it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDown != null) {
            countDown.cancel();
            countDown.onFinish();
        }
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) tvVerifyCode.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(tvVerifyCode.getApplicationWindowToken(), 0);
        }
        unbinder.unbind();
    }

}
