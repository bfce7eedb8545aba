/*
 * Robolectric tests of the account screens. Each test seeds rows into the WoServer store, logs in,
 * and opens a screen either through the MainActivity drawer or directly by a ContentActivity key.
 * It then drives the screen with AppRun helpers and checks what the views show and what the server
 * recorded. Screens load asynchronously, so every check on loaded data comes after an
 * AppRun.waitUntil on a text or a row count. Seeding has to happen before the screen is opened,
 * because the lists read the store when they load.
 */
package cn.galtalix.hongfuzhubao.account;

import static cn.galtalix.hongfuzhubao.AppRun.MOBILE;
import static cn.galtalix.hongfuzhubao.AppRun.click;
import static cn.galtalix.hongfuzhubao.AppRun.content;
import static cn.galtalix.hongfuzhubao.AppRun.joined;
import static cn.galtalix.hongfuzhubao.AppRun.next;
import static cn.galtalix.hongfuzhubao.AppRun.pickImage;
import static cn.galtalix.hongfuzhubao.AppRun.screen;
import static cn.galtalix.hongfuzhubao.AppRun.text;
import static cn.galtalix.hongfuzhubao.AppRun.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
import java.io.IOException;
import java.time.Duration;

import stubserver.WoServer;

/**
 * Profile, editing it, gold and credit, their logs, broker records or the dealer notice,
 * recommend code, recommended members, and the screens opened by their ContentActivity
 * keys: BonusFragment -> BonusCommissionFragment, DealerFragment, RecommendCodeRequireFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Every test runs inside the rule built by AppRun.server with AppRun::welcome. Inserts into
     * WoServer.store() in a test body therefore happen with the server already in place.
     */
    @Rule
    public final TestRule server = AppRun.server(AppRun::welcome);

    /**
     * Logs in before opening MainActivity, so the drawer and profile screens run as that account.
     * The reverse order would open the main screen before the login.
     */
    private static MainActivity mainAs(String mobile, String password) {
        AppRun.logIn(mobile, password);
        return AppRun.openMain();
    }

    /**
     * Returns 0 when the list has no adapter yet. A waitUntil that polls before the data arrives
     * then keeps waiting instead of throwing a NullPointerException.
     */
    private static int rows(View list) {
        RecyclerView recycler = list.findViewById(R.id.wo_recycler_view);
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    /**
     * Inserts count rows of the given type for Openid "1", each with Remark "log N" and Createtime
     * N, where N runs up from `from`. For example, 35 rows from 1600000000 give "log 1600000000"
     * to "log 1600000034", and the last one has the highest Createtime.
     */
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
        AppRun.drawerHeader(main);
        View profile = screen(next(main), MemberSimpleFragment.class);
        // Waiting on the mobile text shows the profile request has finished, so the remaining
        // fields can be read directly.
        AppRun.waitUntil("the profile", () -> text(profile, R.id.tv_mobile).equals(MOBILE));
        assertEquals("小红", text(profile, R.id.tv_nick_name));
        assertEquals("xiaohong@example.com", text(profile, R.id.tv_email));
    }

    @Test
    public void editNickNameEmailAndAvatar() throws IOException {
        // Storage is granted before login because the avatar pick below needs it.
        AppRun.grantStorage();
        MainActivity main = mainAs(MOBILE, "123456");
        AppRun.drawerHeader(main);
        ContentActivity content = next(main);
        View profile = screen(content, MemberSimpleFragment.class);
        AppRun.waitUntil("the profile", () -> text(profile, R.id.tv_mobile).equals(MOBILE));
        // On the profile screen, btn_submit pushes the edit form onto the same ContentActivity.
        click(profile, R.id.btn_submit);

        View edit = screen(content, MemberEditFragment.class);
        AppRun.waitUntil("the form", () -> text(edit, R.id.et_mobile).equals(MOBILE));
        type(edit, R.id.et_nick_name, "红红");
        type(edit, R.id.et_email, "hong@example.com");
        // pickImage returns the file it fed to the avatar view. Its bytes are compared below with
        // what the server stored.
        File avatar = pickImage(content, edit.findViewById(R.id.iv_avatar), "avatar.png");
        click(edit, R.id.btn_submit);

        // The dialog appears after the submit has been answered, so by then the member row already
        // holds the new values.
        AppRun.waitForDialog();
        JsonObject member = WoServer.member(MOBILE);
        assertEquals("红红", member.get("NickName").getAsString());
        assertEquals("hong@example.com", member.get("Email").getAsString());
        // The member's Avatar field is the key under which WoServer.images() holds the uploaded
        // bytes. The bytes must match the picked file exactly.
        assertArrayEquals(java.nio.file.Files.readAllBytes(avatar.toPath()), WoServer.images().get(member.get("Avatar").getAsString()));

        // The negative button leaves the edit form. The wait then checks that the profile fragment
        // is back on top and that its kept view shows the new nick name.
        AppRun.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppRun.waitUntil("the profile again", () -> AppRun.top(content) instanceof MemberSimpleFragment
                && text(profile, R.id.tv_nick_name).equals("红红"));
        assertEquals("hong@example.com", text(profile, R.id.tv_email));
    }

    @Test
    public void viewGoldAndCredit() {
        MainActivity main = mainAs(MOBILE, "123456");
        AppRun.drawer(main, R.id.nav_member_gold);
        View gold = screen(next(main), MemberGoldSimpleFragment.class);
        // The balance text stays empty until the gold data arrives, so a non-empty text means
        // loaded.
        AppRun.waitUntil("the balance", () -> !text(gold, R.id.tv_member_gold).isEmpty());
        assertEquals("20000.00", text(gold, R.id.tv_member_gold));
        assertEquals("120", text(gold, R.id.tv_credit_total));
    }

    @Test
    public void goldAndCreditLogsRefreshAndLoadMore() {
        // Thirty-five "addgold" rows are seeded before login so that the gold log has more than
        // one page.
        addPaylogs(35, "addgold", 1600000000L);
        MainActivity main = mainAs(MOBILE, "123456");
        AppRun.drawer(main, R.id.nav_member_gold);
        ContentActivity content = next(main);
        View gold = screen(content, MemberGoldSimpleFragment.class);
        click(gold, R.id.rl_credit);
        View credit = screen(content, MemberPaylogSRVFragment.class);
        // The credit log shows a single row even though 35 gold rows were added, so the credit and
        // gold logs are filtered separately.
        AppRun.waitUntil("the credit log", () -> rows(credit) == 1);
        assertTrue(joined(credit).contains("注册赠送积分"));
        // Goes back to the gold screen before opening the second log, and settles so the same
        // MemberGoldSimpleFragment view is on top again.
        content.onBackPressed();
        AppRun.settle();

        click(gold, R.id.rl_pay_log);
        View log = screen(content, MemberPaylogSRVFragment.class);
        // The first page holds 30 rows and includes the newest inserted remark, "log 1600000034".
        AppRun.waitUntil("the first page", () -> rows(log) == 30);
        assertTrue(joined(log).contains("log 1600000034"));

        RecyclerView recycler = log.findViewById(R.id.wo_recycler_view);
        // Scrolling to the last of the 30 rows triggers the next page. idleFor lets the delayed
        // main-looper work run before the row count is polled. After that page the list holds 37
        // rows.
        recycler.smoothScrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.waitUntil("the next page", () -> rows(log) == 37);

        // Adds a "usegold" row with a Createtime above every seeded one, so after the refresh it
        // belongs on the first page.
        addPaylogs(1, "usegold", 1700000000L);
        recycler.scrollToPosition(0);
        AppRun.settle();
        // Calls the swipe layout's listener directly instead of simulating a gesture. The refresh
        // reloads from the first page, which brings the count back to 30 and includes the new row.
        AppRun.refreshListener(log.findViewById(R.id.wo_swipe_refresh_layout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.waitUntil("the refreshed page", () -> rows(log) == 30 && joined(log).contains("log 1700000000"));

    }

    @Test
    public void brokerRecordsForADealerOrTheDealerNotice() {
        MainActivity dealer = mainAs(MOBILE, "123456");
        AppRun.drawer(dealer, R.id.nav_member_gold);
        ContentActivity content = next(dealer);
        // On the gold screen, rl_broker opens the broker records for this account, which is a
        // dealer.
        click(screen(content, MemberGoldSimpleFragment.class), R.id.rl_broker);
        View records = screen(content, ShopOrderGoodsBrokerSRVFragment.class);
        AppRun.waitUntil("the records", () -> rows(records) == 1);
        assertTrue(joined(records).contains("+89.99"));
        assertTrue(joined(records).contains("201901040001"));

        // Removes the first stored account before logging in as a second member. The following
        // screens then run as that member and not as the dealer.
        AppRun.accounts().removeAccount(AppRun.appAccounts()[0], null, null);
        MainActivity member = mainAs("13900000000", "654321");
        AppRun.drawer(member, R.id.nav_member_gold);
        ContentActivity other = next(member);
        click(screen(other, MemberGoldSimpleFragment.class), R.id.rl_broker);
        // For a member who is not a dealer, rl_broker opens a dialog with the wo_dealer_benifit
        // text instead of a new screen. The gold screen stays on top.
        AppRun.waitForDialog();
        assertTrue(AppRun.dialogText().contains(other.getString(R.string.wo_dealer_benifit)));
        assertTrue(AppRun.top(other) instanceof MemberGoldSimpleFragment);
    }

    @Test
    public void viewAndShareMyRecommendCodeThenMyMembers() {
        MainActivity main = mainAs(MOBILE, "123456");
        AppRun.drawer(main, R.id.nav_recommend_code);
        // next(main) reads the activity started by the drawer, so the test first waits until that
        // start has been queued.
        AppRun.waitUntil("the recommend code screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        ContentActivity content = next(main);
        View code = screen(content, RecommendCodeFragment.class);
        AppRun.waitUntil("the code", () -> text(code, R.id.tv_recommend_code).equals("RC0001"));

        click(code, R.id.btn_recommend_code);
        // Sharing starts a chooser that wraps an ACTION_SEND intent, and the code is part of that
        // intent's EXTRA_TEXT.
        Intent chooser = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("RC0001"));

        // the members I recommended, two levels down
        click(code, R.id.iv_recommend_member);
        View members = screen(content, RecommendMemberFragment.class);
        // Two rows are expected, one for each recommended member named below.
        AppRun.waitUntil("the members", () -> rows(members) == 2);
        assertTrue(joined(members).contains("小明"));
        assertTrue(joined(members).contains("阿强"));
    }

    @Test
    public void noRecommendCodeForAMemberWhoIsNoDealer() {
        // This account is not a dealer, so the drawer entry only shows a dialog and starts no
        // activity.
        MainActivity main = mainAs("13900000000", "654321");
        AppRun.drawer(main, R.id.nav_recommend_code);
        AppRun.waitForDialog();
        assertTrue(AppRun.dialogText().contains("您还不是经销商"));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void orderBonusesAndTheirCommissions() {
        // Adds a Depth 2 bonus for Openid "1" on a second order, which is why the list holds two
        // rows. The expected total of ￥110.49 is this row's 20.5 added to 89.99.
        JsonObject second = new JsonObject();
        second.addProperty("Openid", "1");
        second.addProperty("Bonus", 20.5);
        second.addProperty("Depth", 2);
        second.addProperty("Ordersn", "201902010001");
        second.addProperty("Realname", "张强");
        WoServer.store().insert("order_bonus", second);
        AppRun.logIn(MOBILE, "123456");
        // content(key, null) opens the ContentActivity by its key string, without going through
        // the drawer.
        ContentActivity content = content("BonusFragment", null);
        View bonuses = screen(content, BonusFragment.class);
        AppRun.waitUntil("the bonuses", () -> rows(bonuses) == 2);
        assertEquals("￥110.49", text(bonuses, R.id.tv_total_amount));
        assertTrue(joined(bonuses).contains("订单号：201901040001"));

        // The commission screen shows the same total and lists the second order as well.
        click(bonuses, R.id.btn_submit);
        View commissions = screen(content, BonusCommissionFragment.class);
        AppRun.waitUntil("the commissions", () -> rows(commissions) == 2);
        assertEquals("￥110.49", text(commissions, R.id.tv_total_amount));
        assertTrue(joined(commissions).contains("201902010001"));
    }

    @Test
    public void dealerScreenShowsTheMemberAndUploadsAPickedAvatar() throws IOException {
        AppRun.grantStorage();
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = content("DealerFragment", null);
        View dealer = screen(content, DealerFragment.class);
        AppRun.waitUntil("the dealer", () -> text(dealer, R.id.tv_mobile).equals(MOBILE));
        assertEquals("王小红", text(dealer, R.id.tv_realname));

        // The dealer screen uploads as soon as an image is picked, with no submit. The
        // upload_avatar toast marks that the server has stored it.
        File avatar = pickImage(content, dealer.findViewById(R.id.iv_avatar), "dealer.png");
        AppRun.waitUntil("the upload", () -> content.getString(R.string.upload_avatar).equals(ShadowToast.getTextOfLatestToast()));
        String stored = WoServer.member(MOBILE).get("Avatar").getAsString();
        assertArrayEquals(java.nio.file.Files.readAllBytes(avatar.toPath()), WoServer.images().get(stored));
    }

    @Test
    public void recommendCodeRequireScreenOpensByItsKey() {
        AppRun.logIn(MOBILE, "123456");
        // No wait is needed here, because the "no recommend code" text is already in the view when
        // the screen opens.
        View screen = screen(content("RecommendCodeRequireFragment", null), RecommendCodeRequireFragment.class);
        assertTrue(joined(screen).contains("暂无推荐码"));
    }
}
