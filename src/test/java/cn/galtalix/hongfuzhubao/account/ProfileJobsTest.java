package cn.galtalix.hongfuzhubao.account;

import static cn.galtalix.hongfuzhubao.account.Screens.click;
import static cn.galtalix.hongfuzhubao.account.Screens.next;
import static cn.galtalix.hongfuzhubao.account.Screens.screen;
import static cn.galtalix.hongfuzhubao.account.Screens.shows;
import static cn.galtalix.hongfuzhubao.account.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.ui.common.fragment.BonusCommissionFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.BonusFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.DealerFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.MemberEditFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.MemberGoldSimpleFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.MemberPaylogSRVFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.MemberSimpleFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.RecommendCodeFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.RecommendCodeRequireFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.RecommendMemberFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopOrderGoodsBrokerSRVFragment;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.WoServer;

/**
 * J08 profile, J09 edit it, J10 gold and credit, J11 their logs, J12 broker records or the dealer
 * notice, J13 recommend code, J14 recommended members, and the screens opened by their ContentActivity
 * keys: BonusFragment -> BonusCommissionFragment, DealerFragment, RecommendCodeRequireFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private static final String MOBILE = "13800000000";

    @Before
    public void startServer() {
        AppRun.startProviders();
        WoServer.start();
        WoServer.reset();
        Screens.loadConfig();
    }

    @After
    public void stopServer() {
        WoServer.stop();
    }

    private static MainActivity mainAs(String mobile, String password) {
        AppRun.logIn(mobile, password);
        return Screens.main().get();
    }

    private static ContentActivity open(String key) {
        return AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("inflate", key));
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int rows(View list) {
        RecyclerView recycler = list.findViewById(R.id.wo_recycler_view);
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    /** Picks the file in the image picker that the screen started, as the user would. */
    private static void pickImage(Activity activity, File image) {
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        AppRun.settle();
    }

    private static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3, 4});
        }
        return file;
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void addPaylogs(int count, String type, long from) {
        for (int i = 0; i < count; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("Openid", "1");
            row.addProperty("Type", type);
            row.addProperty("Fee", 1);
            row.addProperty("AccountFee", 1);
            row.addProperty("Remark", "log " + (from + i));
            row.addProperty("Createtime", from + i);
            WoServer.store().insert("member_paylog", row);
        }
    }

    @Test
    public void viewMyProfile() {
        MainActivity main = mainAs(MOBILE, "123456");
        Screens.drawerHeader(main);
        View profile = screen(next(main), MemberSimpleFragment.class);
        AppRun.waitUntil("the profile", () -> text(profile, R.id.tv_mobile).equals(MOBILE));
        assertEquals("小红", text(profile, R.id.tv_nick_name));
        assertEquals("xiaohong@example.com", text(profile, R.id.tv_email));
    }

    @Test
    public void editNickNameEmailAndAvatar() throws IOException {
        grantStorage();
        MainActivity main = mainAs(MOBILE, "123456");
        Screens.drawerHeader(main);
        ContentActivity content = next(main);
        View profile = screen(content, MemberSimpleFragment.class);
        AppRun.waitUntil("the profile", () -> text(profile, R.id.tv_mobile).equals(MOBILE));
        click(profile, R.id.btn_submit);

        View edit = screen(content, MemberEditFragment.class);
        AppRun.waitUntil("the form", () -> text(edit, R.id.et_mobile).equals(MOBILE));
        type(edit, R.id.et_nick_name, "红红");
        type(edit, R.id.et_email, "hong@example.com");
        click(edit, R.id.iv_avatar);
        File avatar = image("avatar.png");
        pickImage(content, avatar);
        click(edit, R.id.btn_submit);

        AppRun.waitUntil("the saved dialog", () -> AppRun.latestDialog() != null && AppRun.latestDialog().isShowing());
        JsonObject member = WoServer.member(MOBILE);
        assertEquals("红红", member.get("NickName").getAsString());
        assertEquals("hong@example.com", member.get("Email").getAsString());
        assertArrayEquals(java.nio.file.Files.readAllBytes(avatar.toPath()), WoServer.images().get(member.get("Avatar").getAsString()));

        ((AlertDialog) AppRun.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.waitUntil("the profile again", () -> Screens.top(content) instanceof MemberSimpleFragment
                && text(profile, R.id.tv_nick_name).equals("红红"));
        assertEquals("hong@example.com", text(profile, R.id.tv_email));
    }

    @Test
    public void viewGoldAndCredit() {
        MainActivity main = mainAs(MOBILE, "123456");
        Screens.drawer(main, R.id.nav_member_gold);
        View gold = screen(next(main), MemberGoldSimpleFragment.class);
        AppRun.waitUntil("the balance", () -> !text(gold, R.id.tv_member_gold).isEmpty());
        assertEquals("20000.00", text(gold, R.id.tv_member_gold));
        assertEquals("120", text(gold, R.id.tv_credit_total));
    }

    @Test
    public void goldAndCreditLogsRefreshAndLoadMore() throws Exception {
        addPaylogs(35, "addgold", 1600000000L);
        MainActivity main = mainAs(MOBILE, "123456");
        Screens.drawer(main, R.id.nav_member_gold);
        ContentActivity content = next(main);
        View gold = screen(content, MemberGoldSimpleFragment.class);
        click(gold, R.id.rl_credit);
        View credit = screen(content, MemberPaylogSRVFragment.class);
        AppRun.waitUntil("the credit log", () -> rows(credit) == 1);
        assertTrue(shows(credit).contains("注册赠送积分"));
        content.onBackPressed();
        AppRun.settle();

        click(gold, R.id.rl_pay_log);
        View log = screen(content, MemberPaylogSRVFragment.class);
        AppRun.waitUntil("the first page", () -> rows(log) == 30);
        assertTrue(shows(log).contains("log 1600000034"));

        RecyclerView recycler = log.findViewById(R.id.wo_recycler_view);
        recycler.smoothScrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.waitUntil("the next page", () -> rows(log) == 37);

        addPaylogs(1, "usegold", 1700000000L);
        recycler.scrollToPosition(0);
        AppRun.settle();
        SwipeRefreshLayout swipe = log.findViewById(R.id.wo_swipe_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.waitUntil("the refreshed page", () -> rows(log) == 30 && shows(log).contains("log 1700000000"));

    }

    @Test
    public void brokerRecordsForADealerOrTheDealerNotice() {
        MainActivity dealer = mainAs(MOBILE, "123456");
        Screens.drawer(dealer, R.id.nav_member_gold);
        ContentActivity content = next(dealer);
        click(screen(content, MemberGoldSimpleFragment.class), R.id.rl_broker);
        View records = screen(content, ShopOrderGoodsBrokerSRVFragment.class);
        AppRun.waitUntil("the records", () -> rows(records) == 1);
        assertTrue(shows(records).contains("+89.99"));
        assertTrue(shows(records).contains("201901040001"));

        Screens.accounts().removeAccount(Screens.appAccounts()[0], null, null);
        MainActivity member = mainAs("13900000000", "654321");
        Screens.drawer(member, R.id.nav_member_gold);
        ContentActivity other = next(member);
        click(screen(other, MemberGoldSimpleFragment.class), R.id.rl_broker);
        AppRun.waitUntil("the notice", () -> AppRun.latestDialog() != null && AppRun.latestDialog().isShowing());
        assertTrue(shows(AppRun.latestDialog().getWindow().getDecorView()).contains(other.getString(R.string.wo_dealer_benifit)));
        assertTrue(Screens.top(other) instanceof MemberGoldSimpleFragment);
    }

    @Test
    public void viewAndShareMyRecommendCodeThenMyMembers() {
        MainActivity main = mainAs(MOBILE, "123456");
        Screens.drawer(main, R.id.nav_recommend_code);
        AppRun.waitUntil("the recommend code screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        ContentActivity content = next(main);
        View code = screen(content, RecommendCodeFragment.class);
        AppRun.waitUntil("the code", () -> text(code, R.id.tv_recommend_code).equals("RC0001"));

        click(code, R.id.btn_recommend_code);
        Intent chooser = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("RC0001"));

        // J14: the members I recommended, two levels down
        click(code, R.id.iv_recommend_member);
        View members = screen(content, RecommendMemberFragment.class);
        AppRun.waitUntil("the members", () -> rows(members) == 2);
        assertTrue(shows(members).contains("小明"));
        assertTrue(shows(members).contains("阿强"));
    }

    @Test
    public void noRecommendCodeForAMemberWhoIsNoDealer() {
        MainActivity main = mainAs("13900000000", "654321");
        Screens.drawer(main, R.id.nav_recommend_code);
        AppRun.waitUntil("the notice", () -> AppRun.latestDialog() != null && AppRun.latestDialog().isShowing());
        assertTrue(shows(AppRun.latestDialog().getWindow().getDecorView()).contains("您还不是经销商"));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void orderBonusesAndTheirCommissions() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = open("BonusFragment");
        View bonuses = screen(content, BonusFragment.class);
        AppRun.waitUntil("the bonuses", () -> rows(bonuses) == 1);
        assertEquals("￥89.99", text(bonuses, R.id.tv_total_amount));
        assertTrue(shows(bonuses).contains("订单号：201901040001"));

        click(bonuses, R.id.btn_submit);
        View commissions = screen(content, BonusCommissionFragment.class);
        AppRun.waitUntil("the commissions", () -> rows(commissions) == 1);
        assertEquals("￥89.99", text(commissions, R.id.tv_total_amount));
    }

    @Test
    public void dealerScreenShowsTheMemberAndUploadsAPickedAvatar() throws IOException {
        grantStorage();
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = open("DealerFragment");
        View dealer = screen(content, DealerFragment.class);
        AppRun.waitUntil("the dealer", () -> text(dealer, R.id.tv_mobile).equals(MOBILE));
        assertEquals("王小红", text(dealer, R.id.tv_realname));

        click(dealer, R.id.iv_avatar);
        File avatar = image("dealer.png");
        pickImage(content, avatar);
        AppRun.waitUntil("the upload", () -> content.getString(R.string.upload_avatar).equals(ShadowToast.getTextOfLatestToast()));
        String stored = WoServer.member(MOBILE).get("Avatar").getAsString();
        assertArrayEquals(java.nio.file.Files.readAllBytes(avatar.toPath()), WoServer.images().get(stored));
    }

    @Test
    public void recommendCodeRequireScreenOpensByItsKey() {
        AppRun.logIn(MOBILE, "123456");
        View screen = screen(open("RecommendCodeRequireFragment"), RecommendCodeRequireFragment.class);
        assertTrue(shows(screen).contains("暂无推荐码"));
    }
}
