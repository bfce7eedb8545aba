package cn.galtalix.hongfuzhubao;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import cn.galtalix.hongfuzhubao.core.WoActivity;
import cn.galtalix.hongfuzhubao.core.WoSharedPreference;
import cn.galtalix.hongfuzhubao.events.InternalServerErrorEvent;
import cn.galtalix.hongfuzhubao.events.NetworkErrorEvent;
import cn.galtalix.hongfuzhubao.events.RestAdapterErrorEvent;
import cn.galtalix.hongfuzhubao.events.UnAuthorizedErrorEvent;
import cn.galtalix.hongfuzhubao.model.Api;
import cn.galtalix.hongfuzhubao.model.AppConfig;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.squareup.otto.Subscribe;

import retrofit.RetrofitError;

/**
 * Class WelcomeActivity.
 *
 */
public class WelcomeActivity extends WoActivity {

    /**
     * Delay in milliseconds before opening the main screen after the UI has been shown.
     */
    private final static int SCHEDULE_HIDE_DELAY = 300;
    /**
     * The {@link android.view.View} to delegate to when hiding and showing the system UI.
     */
    @SuppressWarnings("all")
    private View contentView;
    /**
     * The number of milliseconds to wait after hiding the UI before opening the main screen.
     */
    private final static int SHOW_DELAY = 3000;
    /**
     * {@link Api} task.
     */
    private SafeAsyncTask<Api> apiTask;
    /**
     * Api data.
     */
    @SuppressWarnings("all")
    private Api api;
    /**
     * Handler to perform the show/hide after a predefined delay.
     */
    private final Handler handler = new Handler();
    /**
     * Boolean to keep the ui visibility.
     */
    private boolean uiVisible;
    /**
     * Hides the system UI.
     */
    private final Runnable hideUiRunnable = new Runnable() {

        /**
         * {@inheritDoc}
         */
        @Override
        @SuppressLint("InlinedApi")
        public void run() {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };
    /**
     * Opens the main screen.
     */
    private final Runnable openMainRunnable = () -> openMain();
    /**
     * Hides the UI and schedules opening the main screen.
     */
    private final Runnable hideUiTaskRunnable = () -> hideUi();

    /**
     * Schedules hiding the UI.
     *
     * @param delayMillis hide after delay mills.
     */
    private void scheduleHideUi(int delayMillis) {
        // Cancel previous task
        handler.removeCallbacks(hideUiTaskRunnable);
        // Schedule a new one
        handler.postDelayed(hideUiTaskRunnable, delayMillis);
    }

    /**
     * Schedules opening the main screen.
     *
     * @param delayMillis open delay mills.
     */
    private void scheduleOpenMain(int delayMillis) {
        // Cancel previous task
        handler.removeCallbacks(openMainRunnable);
        // Schedule a new one
        handler.postDelayed(openMainRunnable, delayMillis);
    }

    /**
     * get Api data from net server.
     */
    private void getApi() {
        // Skip if a task is already running
        if (apiTask != null) {
            // Only one load runs at a time. apiTask is cleared only in onPostExecute, so calls
            // before then are ignored.
            return;
        }

        // Initialize an asynctask to get the api data
        apiTask = new SafeAsyncTask<Api>() {

            // Runs after success or failure. Clearing apiTask first lets the retry button call
            // getApi again past its running-task guard.
            @Override
            protected void onPostExecute() throws RuntimeException {
                // Reset task to null
                apiTask = null;

                // api is set only at the end of storeAppConfigs, so null here means the load did
                // not complete and the retry dialog is shown.
                if (api == null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WelcomeActivity.this);
                    alertDialogBuilder.setTitle("获取配置数据异常，请重新获取");
                    alertDialogBuilder.setPositiveButton("确定", (dialog, which) -> getApi());

                    Dialog alertDialog = alertDialogBuilder.create();
                    // Neither a touch outside nor the back key dismisses the dialog, so the
                    // button, which starts a new load, is the only way out.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // The toast uses the message of the wrapped cause when there is one, else that of
                // e itself. A RetrofitError gets no toast here.
                Throwable cause = e;
                // Retrofit errors are not shown here
                if (!(e instanceof RetrofitError)) {
                    // Will check if there is an excetpion cause and will print if not null
                    if (e.getCause() != null) {
                        cause = e.getCause();
                    }
                    // Check not null
                    if (cause != null) {
                            Toaster.showLong(WelcomeActivity.this, cause.getMessage());
                    }
                }
            }

            @Override
            public Api call() {
                // Call the api web service and get the object data.
                return woService.getLoadConfigDataAfterLauncher();
            }

            @Override
            public void onResult(Api data) {
                // call the helper to store the data
                storeAppConfigs(data);
            }
        };

        // Execute the async task
        apiTask.execute();
    }

    /**
     * Function to hide ui and open main after delay time.
     */
    private void hideUi() {
        ActionBar actionBar = getSupportActionBar();
        // Hide UI first
        if (actionBar != null) {
            actionBar.hide();
        }
        // Marks the UI hidden, then opens the main screen after SHOW_DELAY (3000 ms). A repeat
        // call cancels the pending open and restarts the wait.
        uiVisible = false;
        scheduleOpenMain(SHOW_DELAY);
    }

    /**
     * Open main.
     */
    private void openMain() {
        // Used to handle the scheduled open main sequence
        handler.removeCallbacks(openMainRunnable);
        // The welcome screen is finished so that going back from the main screen does not return
        // here.
        finish();
        Intent mainIntent = new Intent(WelcomeActivity.this, MainActivity.class);
        // Both flags are always true when the main screen is opened from here.
        mainIntent.putExtra("wo_check_upgrade", true);
        mainIntent.putExtra("wo_is_first_launcher", true);
        startActivity(mainIntent);
    }

    /**
     * Show Ui Function.
     */
    @SuppressLint("InlinedApi")
    private void showUi() {
        // Show the system bar
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        uiVisible = true;

        // Schedule opening the main screen after a delay
        handler.removeCallbacks(hideUiRunnable);
        // This posts openMainRunnable, not a hide, after SCHEDULE_HIDE_DELAY (300 ms). openMain
        // clears any other pending open, so the main screen opens once.
        handler.postDelayed(openMainRunnable, SCHEDULE_HIDE_DELAY);
    }

    /**
     * Toggle Ui Function.
     */
    private void toggleUi() {
        // Taps do nothing until the config data has been stored.
        if (api == null) {
            return;
        }

        if (uiVisible) {
            // The ui is visible, schedule hide
            hideUi();
        } else {
            // the ui is hidden, show it and schedule opening the main screen
            showUi();
        }
    }

    /**
     * On create ...
     *
     * @param savedInstanceState create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, or the framework throws, so
        // this comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Starts visible so that the first toggle hides.
        uiVisible = true;

        contentView = findViewById(R.id.fullscreen_content);
        // Set up the user interaction to manually show or hide the system UI.
        contentView.setOnClickListener(view -> toggleUi());

        // The load drives the whole flow: storeAppConfigs schedules hideUi, which schedules
        // openMain.
        getApi();
    }

    //region on Events
    // track internal server erros
    @Override
    @Subscribe
    public void onInternalServerErrorEvent(InternalServerErrorEvent event) {
        Toaster.showLong(WelcomeActivity.this, event.getApiError().getError());
    }

    // track network refused connections
    @Override
    @Subscribe
    public void onNetworkErrorEvent(NetworkErrorEvent event) {
        Toaster.showLong(WelcomeActivity.this, getString(R.string.error_network));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    @Subscribe
    public void onRestAdapterErrorEvent(RestAdapterErrorEvent event) {
        Toaster.showLong(WelcomeActivity.this, event.getCause().getMessage());
    }

    @Override
    @Subscribe
    public void onUnAuthorizedErrorEvent(UnAuthorizedErrorEvent event) {
        if (event.getApiError().getCode() == getResources().getInteger(R.integer.invalid_session_token)) {
            handleInvalidSessionToken();
        } else {
            Toaster.showLong(WelcomeActivity.this, event.getApiError().getError());
        }
    }
    //endregion

    /**
     * Stores the app configs of the loaded Api data in the shared preferences.
     *
     * @param result Api data holding the AppConfig list.
     */
    private void storeAppConfigs(Api result) {
        // Entries are saved in list order, so a later entry with the same name is saved after an
        // earlier one. Two names get fixed keys; every other entry is saved with its own name as
        // both arguments.
        for (AppConfig item : result.getAppConfigs()) {
            switch (item.getName()) {
                case "AdminImageUrlPrefix":
                    WoSharedPreference.putString(WelcomeActivity.this, "prefs_app_config_url_images", "prefs_app_config_url_images", item.getValue());
                    break;
                case "ApiImageUrlPrefix":
                    WoSharedPreference.putString(WelcomeActivity.this, "prefs_app_config_url_api_images", "prefs_app_config_url_api_images", item.getValue());
                    break;
                default:
                    WoSharedPreference.putString(WelcomeActivity.this, item.getName(), item.getName(), item.getValue());
            }
        }

        // Trigger the initial hide() now that the config data is available.
        this.api = result;
        // api is set before scheduling so taps are accepted from here on. A delay of 0 still runs
        // hideUi on a later pass of the message loop, not inline.
        scheduleHideUi(0);
    }
}
