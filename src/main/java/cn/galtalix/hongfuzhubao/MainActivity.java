/*
 * Main screen with a navigation drawer, a toolbar search action and the home fragment. On create
 * it picks the drawer menu by login state. If the launch intent asks for an upgrade check it
 * fetches API info (upgrade data plus member), otherwise member info alone. It uploads the push
 * registration id when that id differs from the cached one, and shows the terms consent dialog
 * when the intent flags a first launch and the stored version code differs from the current one.
 * Each network call runs in its own SafeAsyncTask field, which also works as an in-flight guard: a
 * second request returns early while the field is non-null, and onPostExecute clears it. Loaded
 * member data is kept in member and drawn into the drawer header by refreshUserHeader.
 */
package cn.galtalix.hongfuzhubao;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.galtalix.hongfuzhubao.core.WoActivity;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoSharedPreference;
import cn.galtalix.hongfuzhubao.core.WoUpdateManger;
import cn.galtalix.hongfuzhubao.core.WoWebView;
import cn.galtalix.hongfuzhubao.events.InternalServerErrorEvent;
import cn.galtalix.hongfuzhubao.events.NetworkErrorEvent;
import cn.galtalix.hongfuzhubao.events.RestAdapterErrorEvent;
import cn.galtalix.hongfuzhubao.events.UnAuthorizedErrorEvent;
import cn.galtalix.hongfuzhubao.model.Api;
import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.model.UMengDeviceToken;
import cn.galtalix.hongfuzhubao.model.WoTerms;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.ui.home.fragment.HomeFragment;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Toaster;
import cn.galtalix.hongfuzhubao.util.VersionComparator;
import cn.galtalix.hongfuzhubao.util.WoUtils;
import cn.galtalix.hongfuzhubao.util.WoViewUtils;

import com.google.android.material.navigation.NavigationView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.umeng.message.PushAgent;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

public class MainActivity extends WoActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Push registration id read in onCreate; an empty string means the push agent had none, and
     * then no upload is attempted.
     */
    public String deviceToken = "";
    private NavigationView navigationView;
    /**
     * Last member loaded by getApi or loadMemberInfo; null makes refreshUserHeader draw the
     * logged-out header.
     */
    private Member member;
    /**
     * First header view of the drawer, set in onCreate and read by refreshUserHeader.
     */
    private View headerView;

    /**
     * Each task field is non-null only while its request runs, so the matching request method
     * ignores repeated calls meanwhile.
     */
    private SafeAsyncTask<WoTerms> termsTask;
    private SafeAsyncTask<String> recommendCodeTask;
    private SafeAsyncTask<String> logoutTask;
    private SafeAsyncTask<Boolean> deviceTokenTask;
    private SafeAsyncTask<Api> apiTask;
    private SafeAsyncTask<Member> memberTask;

    /**
     * Sends the server sign-out in the background; local logout is started from onPostExecute, not
     * from onResult.
     */
    private void requestLogout() {
        if (logoutTask != null) {
            return;
        }
        logoutTask = new SafeAsyncTask<String>() {
            @Override
            public String call() throws Exception {
                serviceProvider.getService(MainActivity.this).getSignOut();
                // The return value is unused; onResult below does nothing.
                return "";
            }

            @Override
            public void onResult(String result) {
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                // The guard is cleared before logout() so that a later logout can start a new
                // request.
                logoutTask = null;
                logout();
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // RetrofitErrors give no toast here; for any other exception the message of its
                // cause is toasted, or the exception's own message when it has no cause (an
                // exception wrapping an IOException toasts the IOException's message).
                Throwable cause = e;
                if (!(e instanceof RetrofitError)) {
                    cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(MainActivity.this, cause.getMessage());
                    }
                }
            }
        };
        logoutTask.execute();
    }

    /**
     * Fills the drawer header from member. Every view lookup is null-checked, so a header layout
     * lacking one of these views is simply skipped.
     */
    private void refreshUserHeader() {
        TextView tvName = (TextView) headerView.findViewById(R.id.user_name);
        TextView tvNickName = (TextView) headerView.findViewById(R.id.tv_nick_name);
        TextView tvEmail = (TextView) headerView.findViewById(R.id.user_email);
        ImageView ivAvatar = (ImageView) headerView
                .findViewById(R.id.imageView);
        CircleStrokeTransformation transformation = new CircleStrokeTransformation(
                WoApplication.getInstance(), Color.WHITE, 0);
        // Logged out, or no member loaded yet: texts are blanked and the default mine drawable is
        // shown as the avatar.
        if (!hasLoginAccount || member == null) {
            // not logged in or no member info.
            if (tvNickName != null) {
                tvNickName.setText("");
            }
            if (tvName != null) {
                tvName.setText("");
            }
            if (tvEmail != null) {
                tvEmail.setText("");
            }
            if (ivAvatar != null) {
                ivAvatar.setImageResource(R.drawable.mine);
            }
            return;
        }
        if (tvNickName != null) {
            tvNickName.setText(member.getNickName());
        }
        if (tvName != null) {

            // An empty real name falls back to the mobile number.
            String name = member.getRealname().equals("") ? member.getMobile()
                    : member.getRealname();
            tvName.setText(name);
        }
        if (tvEmail != null) {
            tvEmail.setText(member.getEmail());
        }

        String memberAvatar = member.getAvatar();
        // With an empty avatar string the image view keeps whatever it currently shows.
        if (ivAvatar != null && !memberAvatar.equals("")) {
            // A relative avatar path is prefixed with the image base URL from
            // WoUtils.getImagesUrl(this, "api"); values starting with "http", which includes
            // "https", are used unchanged.
            if (!memberAvatar.startsWith("http")) {
                memberAvatar = WoUtils.getImagesUrl(this, "api") + memberAvatar;
            }

            // Picasso loads asynchronously, shows the mine drawable while loading and applies the
            // circle-stroke transformation before setting the image.
            RequestCreator creator = Picasso.get().load(memberAvatar);
            creator.fit();
            creator.centerInside();
            creator.placeholder(R.drawable.mine);
            creator.transform(transformation);
            creator.into(ivAvatar);
        }
    }

    /**
     * check if first launch.
     */
    private void checkFirstLaunch() {
        // The stored value is the version code at which the user last agreed. An empty default
        // means never agreed, and any mismatch shows the dialog again, so stored "12" with current
        // code 13 prompts once more after an upgrade.
        String cachedVerCode = WoSharedPreference.getString(this,
                "IsFirstLauncher", "IsFirstLauncher", "");
        String verCode = String.valueOf(VersionComparator.getVersionCode(this));
        if (!cachedVerCode.equals(verCode)) {
            // first launch.
            showFirstLaunchDialog();
        }
    }

    /**
     * request app upgrade info from server.
     */
    private void getApi() {
        // Fetches API info; onApiLoaded both prompts for an upgrade and replaces member from the
        // response.
        if (apiTask != null) {
            return;
        }
        // Login state is captured on the UI thread before the background call, so call() uses the
        // state at request time.
        final boolean r = hasLoginAccount;
        apiTask = new SafeAsyncTask<Api>() {
            @Override
            public Api call() throws Exception {
                // Logged in uses the service from serviceProvider for this activity; logged out
                // uses woService directly.
                return r ? serviceProvider.getService(MainActivity.this).getApi()
                        : woService.getApi();
            }

            @Override
            public void onResult(Api api) {
                onApiLoaded(api);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                apiTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                Throwable cause = e;
                if (!(e instanceof RetrofitError)) {
                    cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(MainActivity.this, cause.getMessage());
                    }
                }
            }
        };
        apiTask.execute();
    }

    /**
     * True only when the intent extra "wo_is_first_launcher" is true and the stored agreement
     * version differs from the current version code; no intent or no extras gives false.
     */
    private boolean isFirstLaunchPending() {
        if (getIntent() == null) return false;
        if (getIntent().getExtras() == null) return false;

        Bundle intent = getIntent().getExtras();

        if (intent != null) {
            if (intent.getBoolean("wo_is_first_launcher")) {
                String cachedVerCode = WoSharedPreference.getString(this,
                        "IsFirstLauncher", "IsFirstLauncher", "");

                String verCode = String.valueOf(VersionComparator.getVersionCode(this));
                return !cachedVerCode.equals(verCode);
            }
        }
        return false;
    }

    /**
     * Asks the server for the member token before opening the recommend-code screen.
     */
    private void requestRecommendCode() {
        if (recommendCodeTask != null) {
            return;
        }
        recommendCodeTask = new SafeAsyncTask<String>() {
            @Override
            public String call() throws Exception {
                return serviceProvider.getService(MainActivity.this).getMemberToken();
            }

            @Override
            public void onResult(String result) {
                // "OK" opens RecommendCodeFragment; any other string is shown as an error dialog
                // message.
                handleRecommendCodeResult(result);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                recommendCodeTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                Throwable cause = e;
                if (!(e instanceof RetrofitError)) {
                    cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(MainActivity.this, cause.getMessage());
                    }
                }
            }
        };
        recommendCodeTask.execute();
    }

    /**
     * Reloads member info for the header; when logged out, call() returns null without any network
     * request.
     */
    private void loadMemberInfo() {
        if (memberTask != null) {
            return;
        }
        final boolean r = hasLoginAccount;
        memberTask = new SafeAsyncTask<Member>() {
            @Override
            public Member call() throws Exception {
                return r ? serviceProvider.getService(MainActivity.this).getMemberInfo() : null;
            }

            @Override
            public void onResult(Member m) {
                // setMember stores the member and redraws the header.
                setMember(m);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                memberTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                Throwable cause = e;
                if (!(e instanceof RetrofitError)) {
                    cause = e.getCause() != null ? e.getCause() : e;
                    // Unlike most tasks here, only ConversionException causes are toasted; other
                    // failures leave the header as it was.
                    if (cause instanceof ConversionException) {
                        Toaster.showLong(MainActivity.this, cause.getMessage());
                    }
                }
            }
        };
        memberTask.execute();
    }

    private void loadTerms() {
        if (termsTask != null) {
            return;
        }
        // The terms entry is looked up by "Code:" followed by the protocol code string resource.
        final String code = "Code:"
                + getString(R.string.action_protocol_code);
        termsTask = new SafeAsyncTask<WoTerms>() {
            @Override
            public WoTerms call() {
                List<WoTerms> terms = woService.getWoTermsPage(code, "",
                        "", "", 0, 1);
                // Only the first match is used; a null or empty list yields null, which
                // showTermsIfPresent ignores.
                return (terms != null && terms.size() > 0) ? terms
                        .get(0) : null;
            }

            @Override
            public void onResult(WoTerms woTerms) {
                showTermsIfPresent(woTerms);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                termsTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                Throwable cause = e;
                if (!(e instanceof RetrofitError)) {
                    cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(MainActivity.this, cause.getMessage());
                    }
                }
            }
        };
        termsTask.execute();
    }

    /**
     * Umeng push registration id, with null normalised to an empty string so callers can compare
     * with equals.
     */
    public String getNewDeviceToken() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        String token = mPushAgent.getRegistrationId();
        return token == null || token.length() == 0 ? "" : token;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only leaves the activity when the drawer is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState below sets the icon
        // to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        if (drawer != null) {
            drawer.addDrawerListener(toggle);
        }
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            // Tapping the header opens MemberSimpleFragment through openContent.
            headerView = navigationView.getHeaderView(0);
            headerView.setOnClickListener(v -> openContent("MemberSimpleFragment"));
        }

        // refreshMenu calls getLoginAccount before getApi or loadMemberInfo capture
        // hasLoginAccount.
        refreshMenu();

        /*
         * check updates.
         */
        if (shouldCheckUpgrade()) {
            // The API response also carries the member, so this branch does not call
            // loadMemberInfo.
            getApi();
        } else {
            loadMemberInfo();
        }
        showFragment(new HomeFragment());
        initSearchDialog();
        // upload device token.
        deviceToken = getNewDeviceToken();
        // Last token the server accepted, stored by uploadDeviceToken on success.
        String cachedToken = WoSharedPreference.getString(this,
                "UmengDeviceToken", "UmengTokenKey", "");

        if (!deviceToken.equals("") && !deviceToken.equals(cachedToken)) {
            // The cached token is passed as the old one, so uploadDeviceToken registers when
            // nothing is cached and binds old to new otherwise.
            uploadDeviceToken(cachedToken, deviceToken);
        }
        if (isFirstLaunchPending()) {
            checkFirstLaunch();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Subscribe
    @Override
    public void onInternalServerErrorEvent(InternalServerErrorEvent event) {
        super.onInternalServerErrorEvent(event);
    }

    @Subscribe
    @Override
    public void onNetworkErrorEvent(NetworkErrorEvent event) {
        super.onNetworkErrorEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            // The home button finishes this activity.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_contract_us:
                openContent("ContactUsFragment");
                break;
            case R.id.action_search:
                showSearchDialog();
                break;
            default:
                break;
        }
        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    @Override
    public void onRestAdapterErrorEvent(RestAdapterErrorEvent event) {
        super.onRestAdapterErrorEvent(event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Redraws the drawer and reloads the member on return, for example after LoginActivity, so
        // both reflect a new login.
        refreshMenu();
        loadMemberInfo();
    }

    @Subscribe
    @Override
    public void onUnAuthorizedErrorEvent(UnAuthorizedErrorEvent event) {
        super.onUnAuthorizedErrorEvent(event);
    }

    @Override
    public void logout() {
        // The callback redraws the drawer menu and header once the logout service has done its
        // work.
        getLogoutService().logout(() -> {
            refreshMenu();
            refreshUserHeader();
        });
    }

    /**
     * Reads the "wo_check_upgrade" intent extra; a missing intent, missing extras or missing key
     * all give false.
     */
    public boolean shouldCheckUpgrade() {
        if (getIntent() == null) return false;
        if (getIntent().getExtras() == null) return false;

        Bundle intent = getIntent().getExtras();

        if (intent != null) {
            return intent.getBoolean("wo_check_upgrade");
        }
        return false;
    }


    protected void performLogout() {
        // The server sign-out request starts in the background. Local logout runs when it has
        // ended, whatever its result (requestLogout's onPostExecute), so that the request still
        // carries the session token of the account that logout removes.
        requestLogout();
    }

    /**
     * The menu is cleared first because inflateMenu adds items to the existing menu; the logged-in
     * and guest drawers use different menu resources.
     */
    public void refreshMenu() {
        getLoginAccount();
        navigationView.getMenu().clear();
        if (hasLoginAccount) {
            navigationView.inflateMenu(R.menu.activity_main_login_drawer);
        } else {
            navigationView.inflateMenu(R.menu.activity_main_drawer);
        }
    }


    /**
     * Consent dialog titled "service agreement and privacy policy". Agree stores the current
     * version code, which silences checkFirstLaunch until the version changes. "Read agreement"
     * fetches and shows the terms, and "not for now" finishes the activity. Touching outside does
     * not cancel it.
     */
    public void showFirstLaunchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("服务协议和隐私政策");
        builder.setMessage(R.string.request_terms);
        builder.setPositiveButton("同意", (dialog, which) -> {
            WoSharedPreference.putString(MainActivity.this,
                    "IsFirstLauncher", "IsFirstLauncher", String
                            .valueOf(VersionComparator
                                    .getVersionCode(MainActivity.this)));
            dialog.dismiss();
        });
        builder.setNegativeButton("阅读协议", (dialog, which) -> {
            loadTerms();
        });
        builder.setNeutralButton("暂不使用", (dialog, which) -> {
            finish();
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // / region <helpers>

    private void showTermsIfPresent(WoTerms woTerms) {
        // A null result, meaning no terms were found, shows nothing.
        if (woTerms != null) {
            showTermsDialog(woTerms);
        }
    }

    private void onApiLoaded(Api api) {
        handleApiUpgrade(api);
        // A null response clears member, so the header falls back to its logged-out state.
        member = api != null ? api.getMember() : null;
        refreshUserHeader();
    }

    private void handleApiUpgrade(Api api) {
        if (api != null) {
            promptAppUpgrade(api);
        }
    }

    private void handleRecommendCodeResult(String code) {
        if (code.equals("OK")) {
            openContent("RecommendCodeFragment");
        } else {
            showErrorDialog(this, "", code);
        }
    }

    /**
     * Shows the terms HTML in a WoWebView inside a dialog. Agree stores the current version code
     * just as the consent dialog does, and reject finishes the activity.
     */
    public void showTermsDialog(WoTerms woTerms) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View webDialogView = inflater.inflate(R.layout.view_wo_webview, null);

        WoWebView woWebView = (WoWebView) webDialogView.findViewById(R.id.wo_webview);

        // The terms' descriptions field is rendered as HTML in the web view.
        WoViewUtils.loadHtml(woWebView, woTerms.getDescriptions());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(webDialogView);

        builder.setTitle(woTerms.getTitle());
        builder.setPositiveButton("同意", (dialog, which) -> {
            WoSharedPreference.putString(MainActivity.this,
                    "IsFirstLauncher", "IsFirstLauncher", String
                            .valueOf(VersionComparator
                                    .getVersionCode(MainActivity.this)));
            dialog.dismiss();
        });

        builder.setNegativeButton("拒绝", (dialog, which) -> {
            finish();
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    // / endregion

    // / region <overrides>
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Most items open a fragment by name through openContent; the recommend-code item first
        // asks the server, and login and messages start activities.
        switch (id) {
            case R.id.nav_shop_order_tablayout:
                openContent("ShopOrderTabLayoutFragment");
                break;
            case R.id.nav_bp_order_tablayout:
                openContent("BPOrderTabLayoutFragment");
                break;
            case R.id.nav_address:
                openContent("ShopAddressFragment");
                break;
            case R.id.nav_member_gold:
                openContent("MemberGoldSimpleFragment");
                break;
            case R.id.nav_question_answer:
                openContent("CMQuestionAnswerTLFragment");
                break;
            case R.id.nav_recommend_code:
                requestRecommendCode();
                break;
            case R.id.nav_about_us:
                openContent("AboutUsFragment");
                break;
            // begin logout logic.
            case R.id.nav_ac_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.nav_ac_logout:
                performLogout();
                break;
            // end logout logic.
            case R.id.nav_message:
                Intent it = new Intent(this, MessageActivity.class);
                startActivity(it);
                break;
            default:
                break;
        }

        // The drawer is closed after any item; returning true shows the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    // / endregion

    private void uploadDeviceToken(final String oldToken, final String newToken) {
        // Registers or rebinds this device's push token on the server, at most one upload at a
        // time.
        if (deviceTokenTask != null) {
            return;
        }
        // Login state is captured before the background call, as in getApi.
        final boolean r = hasLoginAccount;
        deviceTokenTask = new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                UMengDeviceToken t = new UMengDeviceToken();
                t.setDeviceToken(newToken);
                // Logged in uses the service from serviceProvider; logged out uses woService. With
                // no old token, registration succeeds when the response is non-null. With a
                // different old token, the old one is bound to the new one and success needs
                // status "OK". Equal tokens give false.
                if (r) {
                    if (oldToken == null || oldToken.length() == 0) {
                        return serviceProvider.getService(MainActivity.this).registerDeviceToken(t) != null;
                    } else if (!oldToken.equals(newToken)) {
                        String status = serviceProvider.getService(MainActivity.this).bindDeviceToken(oldToken, t);
                        return status.equals("OK");
                    }
                } else {
                    if (oldToken == null || oldToken.length() == 0) {
                        return woService.registerDeviceToken(t) != null;
                    } else if (!oldToken.equals(newToken)) {
                        String status = woService.bindDeviceToken(oldToken, t);
                        return status.equals("OK");
                    }
                }
                return false;
            }

            @Override
            public void onResult(Boolean success) {
                // The new token is cached only on success, so a failed upload is tried again on
                // the next onCreate.
                if (success) {
                    WoSharedPreference.putString(MainActivity.this,
                            "UmengDeviceToken", "UmengTokenKey", newToken);
                }
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                deviceTokenTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                Throwable cause = e;
                if (!(e instanceof RetrofitError)) {
                    cause = e.getCause() != null ? e.getCause() : e;
                    // Only ConversionException causes are toasted; other failures are silent here.
                    if (cause instanceof ConversionException) {
                        Toaster.showLong(MainActivity.this, cause.getMessage());
                    }
                }
            }

        };
        deviceTokenTask.execute();
    }

    private void promptAppUpgrade(Api api) {
        if (api == null) {
            return;
        }
        // When the intent has extras, "wo_check_upgrade" must be true; without extras the check
        // continues.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle intent = getIntent().getExtras();
            boolean shouldCheck = intent.getBoolean("wo_check_upgrade", false);
            if (!shouldCheck) return;
        }

        // Prompts only when the installed version code is below the server's apk version code.
        if (VersionComparator.isVersionBelow(this, api.getApkVersion()
                .getApkversioncode())) {
            WoUpdateManger woUpdateManger = new WoUpdateManger(this);
            // A mandatory-upgrade flag of 1 shows the forced update dialog; any other value shows
            // the optional one.
            if (api.getApkVersion().getIsmandatoryupgrade() == 1) {
                // force update.
                woUpdateManger.showForceUpdateDialog(this, api.getApkVersion());
            } else {
                woUpdateManger.showUpdateDialog(api.getApkVersion());
            }
        }
    }

    private void setMember(Member member) {
        this.member = member;
        refreshUserHeader();
    }
}
