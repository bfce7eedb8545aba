package cn.galtalix.hongfuzhubao.authenticator;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that reports its result back to the account authenticator.
 */
public class ActionBarAccountAuthenticatorActivity extends AppCompatActivity {
    /**
     * Account authenticator response.
     */
    private AccountAuthenticatorResponse accountAuthenticatorResponse = null;
    /**
     * Result bundle.
     */
    private Bundle resultBundle = null;

    /**
     * Finish.
     */
    @Override
    public void finish() {
        // The result is reported once. The response is cleared after use, so a second finish only
        // closes the activity. With no result set, the caller gets ERROR_CODE_CANCELED.
        if (accountAuthenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (resultBundle != null) {
                accountAuthenticatorResponse.onResult(resultBundle);
            } else {
                accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            accountAuthenticatorResponse = null;
        }
        super.finish();
    }

    /**
     * On create..
     *
     * @param savedInstanceState The instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accountAuthenticatorResponse =
                getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        // The extra is absent, and this null, when the activity is not started through the account
        // manager.
        if (accountAuthenticatorResponse != null) {
            accountAuthenticatorResponse.onRequestContinued();
        }
    }

    /**
     * Must be called before finish to be reported; otherwise finish reports a cancel.
     */
    public final void setAccountAuthenticatorResult(Bundle result) {
        this.resultBundle = result;
    }
}
