/*
 * Robolectric tests that drive the shop, order, payment and comment screens through their real
 * entry points: the drawer, shortcuts and ContentActivity intents. Each test edits or reads rows
 * in WoServer's Store, then checks both what the screens show and what the server stored. Screen
 * helpers (page, reveal, tapRow, card, buttons) find views by their text, scrolling lists and
 * climbing the view tree as needed. Most assertions on screens wait first, because data arrives
 * from the server asynchronously. The helpers called through AppRun settle the main looper between
 * steps.
 */
package cn.galtalix.hongfuzhubao.shop;

import static cn.galtalix.hongfuzhubao.AppRun.MOBILE;
import static cn.galtalix.hongfuzhubao.AppRun.click;
import static cn.galtalix.hongfuzhubao.AppRun.content;
import static cn.galtalix.hongfuzhubao.AppRun.dialogText;
import static cn.galtalix.hongfuzhubao.AppRun.modelId;
import static cn.galtalix.hongfuzhubao.AppRun.top;
import static cn.galtalix.hongfuzhubao.AppRun.type;
import static cn.galtalix.hongfuzhubao.AppRun.waitForDialog;
import static cn.galtalix.hongfuzhubao.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.Stored;
import cn.galtalix.hongfuzhubao.model.APService;
import cn.galtalix.hongfuzhubao.model.BPDesignSubmit;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.MTService;
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.ui.common.fragment.CommentAddFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.MemberGoldSimpleFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.MemberPaylogSRVFragment;
import cn.galtalix.hongfuzhubao.ui.pay.fragment.PaymentActionSimpleFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopGoodsDetailFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopGoodsMoreFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopGoodsSubmitListFragment;
import stubserver.Store;
import stubserver.WoServer;

/**
 * The shop, order and payment jobs, started where the app starts them, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * JUnit applies this rule around every test method. The tests assume the seeded rows it
     * provides, e.g. MOBILE starts with three shop orders, and the new order lands at index 3.
     */
    @Rule
    public final TestRule server = AppRun.server();

    // ------------------------------------------------------------------ driving the screens

    /** Opens the drawer item's screen from the main screen. */
    private static ContentActivity drawer(int itemId) {
        // AppRun.next returns the ContentActivity that the drawer item started from the main
        // screen, so callers can reach its top fragment.
        MainActivity main = AppRun.openMain();
        AppRun.drawer(main, itemId);
        return AppRun.next(main);
    }

    /** The view of the pager page whose tab has the title (null until it is made). */
    private static View page(ContentActivity activity, String tab) {
        // Pager pages are child fragments of the top fragment, and each one carries its Category
        // in the "wo_category" argument. A page is matched by that title rather than by its tab
        // position, so the result does not depend on the pager's order.
        for (Fragment f : top(activity).getChildFragmentManager().getFragments()) {
            Category category = f.getArguments() == null ? null : (Category) f.getArguments().getSerializable("wo_category");
            // Pages whose view is not yet made are skipped, so a null result means "not ready
            // yet"; callers poll through waitFor rather than failing at once.
            if (category != null && tab.equals(category.getTitle()) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static void selectTab(ContentActivity activity, String title) {
        TabLayout tabs = top(activity).getView().findViewById(R.id.tl);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares the tab's CharSequence text directly. Every tab with that
            // title is selected, and an unknown title selects nothing without failing.
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // Settling lets the pager create the newly selected page before page() looks for it.
        AppRun.settle();
    }

    private static List<String> tabTitles(ContentActivity activity) {
        TabLayout tabs = top(activity).getView().findViewById(R.id.tl);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    private static void waitFor(String what, Supplier<View> root, String text) {
        // The root supplier is called again on every poll, because the page or fragment may be
        // null or replaced until loading finishes.
        AppRun.waitUntil("\"" + text + "\" on " + what, () -> withText(root.get(), text) != null);
    }

    private static void waitForTop(ContentActivity activity, String text) {
        // top(activity) can be null or have no view while a fragment transaction is still pending,
        // so both cases count as "text not shown yet".
        waitFor("the screen", () -> top(activity) == null ? null : top(activity).getView(), text);
    }

    /** Scrolls the screen's list until a row shows the text. */
    private static View reveal(View root, String text) {
        RecyclerView list = root.findViewById(R.id.wo_recycler_view);
        // Scrolls to positions 0, 1, 2, … and stops as soon as the text is found or the adapter's
        // last position is reached. Only rows that are bound have views, so the text of a far row
        // can only be found after scrolling. A screen without R.id.wo_recycler_view is searched
        // once, without scrolling.
        for (int i = 0; withText(root, text) == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRun.settle();
        }
        // Returns null when no row shows the text, even after scrolling through the whole list.
        return withText(root, text);
    }

    /** Taps the list row (or card) that shows the text. */
    private static void tapRow(View root, String text) {
        View v = reveal(root, text);
        assertNotNull("no row shows " + text, v);
        // The text usually sits in a child TextView, so the loop climbs to the nearest ancestor
        // that has a click listener: the row or card that handles the tap.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The order card that lists the goods title. */
    private static View card(View page, String goodsTitle) {
        View v = reveal(page, goodsTitle);
        assertNotNull("no order lists " + goodsTitle, v);
        // The card is the nearest ancestor of the goods title that contains the contact-us button.
        // Every order card has that button, so the climb stops at the card and not at the list.
        while (v.findViewById(R.id.btn_order_contact_us) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The labels of the card's buttons that show. */
    private static List<String> buttons(View card) {
        List<String> labels = new ArrayList<>();
        // The action buttons are siblings of the contact-us button, so their common parent is the
        // button row.
        ViewGroup row = (ViewGroup) card.findViewById(R.id.btn_order_contact_us).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Hidden buttons are left out. Labels keep the row's layout order, e.g. an unpaid card
            // gives ["取消订单", "付款", "联系客服"].
            if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                labels.add(((TextView) row.getChildAt(i)).getText().toString());
            }
        }
        return labels;
    }

    /** Changes a stored row as the server's back office would (setup only). */
    private static void set(String table, int id, String key, Number value) {
        Store store = WoServer.store();
        // Takes the same store lock as the other direct store edits in this class, so that the
        // edit does not interleave with a request the server is handling.
        synchronized (store) {
            // Looks the row up by its "Id" column and overwrites one property in place. Later
            // server responses see the new value.
            store.find(table, "Id", id).addProperty(key, value);
        }
    }

    // ------------------------------------------------------------------ goods

    @Test
    public void browseShopGoodsByCategory() {
        ContentActivity shop = AppRun.openShortcut(R.id.shop_goods, "ShopGoodsSTLFragment");

        // The first pager page is built asynchronously, so the test waits for a seeded goods title
        // before reading the tabs.
        waitFor("the 全部 tab", () -> page(shop, "全部"), "足金古法项链");
        // The top category's tabs: "全部" followed by one tab per category.
        assertEquals(Arrays.asList("全部", "钻石饰品", "黄金饰品"), tabTitles(shop));
        View all = page(shop, "全部");
        assertNotNull(withText(all, "黄金饰品"));
        assertNotNull(withText(all, "18K金钻石对戒"));

        // The category spinner is the toolbar's first child. Its three entries lead to the three
        // tab sets seen in this test.
        Spinner spinner = (Spinner) ((ViewGroup) top(shop).getView().findViewById(R.id.toolbar)).getChildAt(0);
        assertEquals(3, spinner.getCount());
        // Picking entry 2 switches the pager to the "黄金饰品" category. Its tabs become "全部" plus
        // that category's subcategories, and the diamond ring leaves the list.
        spinner.setSelection(2);
        AppRun.settle();
        assertEquals(Arrays.asList("全部", "黄金手镯", "黄金项链"), tabTitles(shop));
        waitFor("黄金饰品's 全部 tab", () -> page(shop, "全部"), "足金福字手镯");
        assertNull(withText(page(shop, "全部"), "18K金钻石对戒"));
        assertNotNull(withText(page(shop, "全部"), "黄金项链"));

        selectTab(shop, "黄金手镯");
        waitFor("the 黄金手镯 tab", () -> page(shop, "黄金手镯"), "足金福字手镯");
        assertNull(withText(page(shop, "黄金手镯"), "足金古法项链"));

        selectTab(shop, "全部");
        // Taps the necklace row on the "全部" page. That opens the goods detail as the new top
        // fragment, with the goods id in "wo_model_id".
        tapRow(page(shop, "全部"), "足金古法项链");
        assertTrue(top(shop) instanceof ShopGoodsDetailFragment);
        assertEquals(1, top(shop).getArguments().getInt("wo_model_id"));
        // The detail shows the price only after its own request returns, so the test waits for it.
        waitForTop(shop, "￥3280.00");
    }

    @Test
    public void sectionMoreListsTheWholeSectionAndLoadsMore() {
        Store store = WoServer.store();
        synchronized (store) {
            for (int i = 1; i <= 32; i++) {
                // Each copy is a deep copy of goods 2, so it keeps that goods' category fields.
                // Removing "Id" lets insert give each copy a new id, and the numbered titles keep
                // the rows distinct.
                JsonObject goods = store.find("shop_goods", "Id", 2).deepCopy();
                goods.remove("Id");
                goods.addProperty("Title", "足金转运珠" + i);
                store.insert("shop_goods", goods);
            }
        }
        // The shop screen opens only after the inserts, so its first requests already see the 32
        // extra goods.
        ContentActivity shop = content("ShopGoodsSTLFragment", null);
        waitFor("the 全部 tab", () -> page(shop, "全部"), "黄金饰品");
        View section = withText(page(shop, "全部"), "黄金饰品");
        // A section's "more" link is a sibling of its title, so it is found through the title's
        // parent.
        click(((View) section.getParent()).findViewById(R.id.tv_section_more));

        assertTrue(top(shop) instanceof ShopGoodsMoreFragment);
        assertEquals("Pcate:1", top(shop).getArguments().getString("wo_section_query"));
        waitForTop(shop, "足金古法项链");
        RecyclerView list = top(shop).getView().findViewById(R.id.wo_recycler_view);
        // Only the first page of 30 rows loads before the user scrolls.
        assertEquals(30, list.getAdapter().getItemCount());

        // Scrolling to the last loaded row (29) triggers loading the next page.
        list.smoothScrollToPosition(29);
        AppRun.waitUntil("the next page", () -> {
            // Each poll moves the main looper's clock forward 200 ms, so the smooth scroll and the
            // load-more callback can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // 34 rows = the 32 copies plus two other goods in the same section. The second page
            // adds the last 4.
            return list.getAdapter().getItemCount() == 34;
        });
        // The diamond ring is in another category, so it must not appear in this section's list.
        assertNull(withText(top(shop).getView(), "18K金钻石对戒"));
    }

    @Test
    public void goodsDetailShowsPicturesRelatedGoodsCommentsAndDescription() {
        Bundle home = new Bundle();
        // Opens the "more" list directly with a section query, as the section link would, instead
        // of starting from the shop tabs.
        home.putString("wo_section_query", "Pcate:2");
        home.putString("wo_toolbar_title", "钻石饰品");
        ContentActivity shop = content("ShopGoodsMoreFragment", home);
        waitForTop(shop, "18K金钻石对戒");
        tapRow(top(shop).getView(), "18K金钻石对戒");

        assertTrue(top(shop) instanceof ShopGoodsDetailFragment);
        // The seeded comment arrives last, so waiting for it means the detail has fully loaded.
        waitForTop(shop, "款式很漂亮，做工精细。");
        View detail = top(shop).getView();
        assertNotNull(withText(detail, "￥8999.00"));
        assertNotNull(withText(detail, "铂金单钻戒指"));
        // The picture pager holds one page for this goods.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.wo_view_pager)).getAdapter().getCount());

        click(detail.findViewById(R.id.tv_more));
        // The description opens in a new top fragment that gets the HTML in "wo_html".
        assertTrue(top(shop).getArguments().getString("wo_html").contains("主石30分"));

        // Going back restores the detail fragment. The `detail` view kept above is still searched
        // for the related-goods section.
        shop.onBackPressed();
        AppRun.settle();
        // The "同类商品" section's "more" link opens a list filtered by the goods' subcategory, here
        // "Ccate:5".
        click(((View) withText(detail, "同类商品").getParent()).findViewById(R.id.tv_section_more));
        assertTrue(top(shop) instanceof ShopGoodsMoreFragment);
        assertEquals("Ccate:5", top(shop).getArguments().getString("wo_section_query"));
        waitForTop(shop, "铂金单钻戒指");
    }

    // ------------------------------------------------------------------ buy now

    private ContentActivity buyNow(int goodsId) {
        ContentActivity shop = content("ShopGoodsDetailFragment", modelId(goodsId));
        // The detail's list only becomes visible once the goods has loaded; buying earlier would
        // have no goods to submit.
        AppRun.waitUntil("the goods", () -> top(shop).getView().findViewById(R.id.wo_recycler_view).getVisibility() == View.VISIBLE);
        // On the detail screen, btn_submit is buy-now. It replaces the top fragment with the order
        // submit list.
        click(top(shop).getView().findViewById(R.id.btn_submit));
        assertTrue(top(shop) instanceof ShopGoodsSubmitListFragment);
        return shop;
    }

    @Test
    public void buyNowStoresOneOrderPricedByTheStandIn() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity shop = buyNow(1);
        // The dispatch name appears only once the submit page has loaded its dispatch options.
        waitForTop(shop, "顺丰速运");
        View submit = top(shop).getView();
        // The defaults the submit page must show for MOBILE: the goods, pickup option, seeded
        // contact, both pay types and the goods price.
        for (String shown : new String[]{"足金古法项链", "门店自提", "联系人：王小红", "金币支付", "货到付款", "￥3280.00"}) {
            assertNotNull(shown, withText(submit, shown));
        }
        type(submit, R.id.et_remark, "周末送货");
        submit.findViewById(R.id.btn_submit).performClick();
        waitForDialog();

        List<JsonObject> orders = WoServer.orders(MOBILE);
        // MOBILE starts with three orders, so the new one is the fourth, at index 3.
        assertEquals(4, orders.size());
        JsonObject order = orders.get(3);
        // Price 3295 = goods price 3280 + dispatch price 15; the server computes the total.
        assertEquals(3295, order.get("Price").getAsDouble(), 0.001);
        assertEquals(3280, order.get("Goodsprice").getAsDouble(), 0.001);
        assertEquals(15, order.get("Dispatchprice").getAsDouble(), 0.001);
        assertEquals("gold", order.get("Paytypecode").getAsString());
        assertEquals("周末送货", order.get("Remark").getAsString());
        // A new order is stored with Status 0, matching the unpaid order the pay tests use.
        assertEquals(0, order.get("Status").getAsInt());
        List<JsonObject> lines = Stored.lines(order);
        assertEquals(1, lines.size());
        assertEquals(1, lines.get(0).get("Goodsid").getAsInt());
        // Goods 1's stock after one unit was sold through this order.
        assertEquals(49, WoServer.store().find("shop_goods", "Id", 1).get("Total").getAsInt());

        assertTrue(dialogText().contains("去支付"));
        // The negative button is the one that leads to payment. It starts the payment screen with
        // the new order's id.
        AppRun.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        Intent pay = shadowOf(shop).getNextStartedActivity();
        assertEquals("PaymentActionSimpleFragment", pay.getStringExtra("inflate"));
        assertEquals(order.get("Id").getAsInt(), pay.getIntExtra("wo_model_id", 0));
    }

    @Test
    public void buyNowWithoutAnAddressSaysSo() {
        // This member has no address, so the submit page cannot fill one in.
        AppRun.logIn("13700000000", "111111");
        ContentActivity noAddress = buyNow(1);
        waitForTop(noAddress, "顺丰速运");
        click(top(noAddress).getView().findViewById(R.id.btn_submit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The app refuses before sending, so no order reaches the server.
        assertTrue(WoServer.orders("13700000000").isEmpty());
    }

    @Test
    public void buyNowWarnsOfLowStockAndTheStandInRefusesIt() {
        AppRun.logIn(MOBILE, "123456");
        set("shop_goods", 4, "Total", 0);
        ContentActivity noStock = buyNow(4);
        waitForDialog();
        assertTrue(dialogText().contains("商品库存不足"));
        // Confirming the warning leaves the user on the goods detail; no submit list opens.
        AppRun.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(top(noStock) instanceof ShopGoodsDetailFragment);

        // Here the submit page loads while goods 2 still has stock. The stock drops to 0 only
        // afterwards, so the app sends the order and the server is the one that refuses it.
        ContentActivity soldOut = buyNow(2);
        waitForTop(soldOut, "顺丰速运");
        set("shop_goods", 2, "Total", 0);
        top(soldOut).getView().findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the server's error text, which starts with its HTTP status 400.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("400"));
        // The refused order is not stored; MOBILE still has only the three seeded orders.
        assertEquals(3, WoServer.orders(MOBILE).size());
    }

    @Test
    public void buyNowPaidOnDeliveryOffersTheOrders() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity delivery = buyNow(2);
        waitForTop(delivery, "货到付款");
        // Choosing cash on delivery and store pickup changes which follow-up the success dialog
        // offers.
        tapRow(top(delivery).getView(), "货到付款");
        tapRow(top(delivery).getView(), "门店自提");
        top(delivery).getView().findViewById(R.id.btn_submit).performClick();
        waitForDialog();
        // A pay-on-delivery order needs no payment, so the dialog offers only the order list.
        assertTrue(dialogText().contains("查看订单"));
        assertFalse(dialogText().contains("去支付"));
        JsonObject order = WoServer.orders(MOBILE).get(3);
        assertEquals("delivery", order.get("Paytypecode").getAsString());
        // The price equals goods 2's 6880 with nothing added for dispatch.
        assertEquals(6880, order.get("Price").getAsDouble(), 0.001);

        AppRun.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the shop order list, not the payment screen.
        assertEquals("ShopOrderTabLayoutFragment", shadowOf(delivery).getNextStartedActivity().getStringExtra("inflate"));
    }

    // ------------------------------------------------------------------ pay

    @Test
    public void payAnOrderWithGold() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity orders = drawer(R.id.nav_shop_order_tablayout);
        waitFor("全部订单", () -> page(orders, "全部订单"), "足金福字手镯");
        // The unpaid order card (order 2, "足金福字手镯") has a pay button that starts
        // PaymentActionSimpleFragment in a new activity.
        card(page(orders, "全部订单"), "足金福字手镯").findViewById(R.id.btn_pay).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals("PaymentActionSimpleFragment", next.getStringExtra("inflate"));

        // AppRun.follow launches the recorded intent, so the payment screen loads order 2 as the
        // app would.
        ContentActivity pay = AppRun.follow(next);
        waitForTop(pay, "201901020001");
        assertTrue(top(pay) instanceof PaymentActionSimpleFragment);
        assertNotNull(withText(top(pay).getView(), "￥6880.00"));
        // Counts the log rows before paying, so the new log can be found at that index afterwards.
        int logs = WoServer.payLogs(MOBILE).size();
        top(pay).getView().findViewById(R.id.btn_submit).performClick();
        waitForDialog();

        assertTrue(dialogText().contains("支付成功"));
        // Gold falls from 20000 by the order's 6880.
        assertEquals(20000 - 6880, WoServer.gold(MOBILE), 0.001);
        List<JsonObject> payLogs = WoServer.payLogs(MOBILE);
        assertEquals(logs + 1, payLogs.size());
        assertEquals(6880, payLogs.get(logs).get("Fee").getAsDouble(), 0.001);
        // Paying moves order 2 from Status 0 to 1.
        assertEquals(1, Stored.row("shop_order", 2).get("Status").getAsInt());

        // the gold log shows this payment and the seeded one as minus their amounts
        ContentActivity gold = drawer(R.id.nav_member_gold);
        // The gold screen's pay-log entry opens the log list as a separate fragment.
        click(AppRun.screen(gold, MemberGoldSimpleFragment.class), R.id.rl_pay_log);
        View log = AppRun.screen(gold, MemberPaylogSRVFragment.class);
        waitFor("the gold log", () -> log, "-6880.00");
        // The same log also holds the seeded 3295 payment, shown with a minus sign like the new
        // one.
        assertNotNull(withText(log, "-3295.00"));
    }

    @Test
    public void payingFailsWithTooLittleGoldOrForAPaidOrder() {
        AppRun.logIn(MOBILE, "123456");
        Store store = WoServer.store();
        synchronized (store) {
            // With only 100 gold, paying the 6880 order must fail.
            store.memberByMobile(MOBILE).addProperty("Gold", 100);
        }
        int logs = WoServer.payLogs(MOBILE).size();
        ContentActivity poor = content("PaymentActionSimpleFragment", modelId(2));
        waitForTop(poor, "201901020001");
        top(poor).getView().findViewById(R.id.btn_submit).performClick();
        waitForDialog();
        assertTrue(dialogText().contains("支付失败"));
        assertTrue(dialogText().contains("订单已支付或金币余额不足"));
        // A failed payment changes nothing: the gold, the order status and the log count stay the
        // same.
        assertEquals(100, WoServer.gold(MOBILE), 0.001);
        assertEquals(0, Stored.row("shop_order", 2).get("Status").getAsInt());
        assertEquals(logs, WoServer.payLogs(MOBILE).size());

        // Clears the recorded dialogs, so waitForDialog and dialogText below see the new screen's
        // dialog and not the previous failure.
        ShadowDialog.reset();
        ContentActivity paid = content("PaymentActionSimpleFragment", modelId(1));
        // Order 1 is already paid, so the screen reports the failure as soon as it loads, without
        // a tap.
        waitForDialog();
        assertTrue(dialogText().contains("订单已支付或金币余额不足"));
        // The pay button is disabled for an order that cannot be paid.
        assertFalse(top(paid).getView().findViewById(R.id.btn_submit).isEnabled());
    }

    // ------------------------------------------------------------------ order lists and actions

    @Test
    public void myShopOrdersByStatusTab() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity orders = drawer(R.id.nav_shop_order_tablayout);
        assertEquals(Arrays.asList("全部订单", "待付款", "待发货", "待收货", "待评论"), tabTitles(orders));
        waitFor("全部订单", () -> page(orders, "全部订单"), "足金古法项链");
        View all = page(orders, "全部订单");
        // The bespoke order is not listed among shop orders.
        assertNull(withText(all, "古法足金手镯"));
        View unpaid = card(all, "足金福字手镯");
        assertNotNull(withText(unpaid, "待付款"));
        assertEquals(Arrays.asList("取消订单", "付款", "联系客服"), buttons(unpaid));
        View sent = card(all, "足金古法项链");
        assertNotNull(withText(sent, "待收货"));
        assertNotNull(withText(sent, "￥3295.00"));
        // A shipped order's card offers logistics, confirmation and contact, and shows the total
        // including dispatch.
        assertEquals(Arrays.asList("查看物流", "确认订单", "联系客服"), buttons(sent));

        selectTab(orders, "待收货");
        waitFor("待收货", () -> page(orders, "待收货"), "足金古法项链");
        // The "待收货" tab lists only orders with that status.
        assertNull(withText(page(orders, "待收货"), "足金福字手镯"));
    }

    @Test
    public void myBespokeOrdersByStatusTab() {
        AppRun.logIn(MOBILE, "123456");
        set("shop_order", 2, "OrderType", 1);
        set("shop_order", 2, "Status", 16);
        ContentActivity orders = drawer(R.id.nav_bp_order_tablayout);
        // The bespoke list has its own, longer set of status tabs.
        assertEquals(Arrays.asList("全部订单", "待确认", "待付款", "待寄货", "待商家收货", "处理中", "待收货", "待评论"), tabTitles(orders));
        waitFor("全部订单", () -> page(orders, "全部订单"), "古法足金手镯");
        View all = page(orders, "全部订单");
        // Shop orders are not listed among bespoke orders.
        assertNull(withText(all, "足金古法项链"));
        View waiting = card(all, "古法足金手镯");
        assertNotNull(withText(waiting, "待确认"));
        // A bespoke order waiting for confirmation shows a price range, not one figure.
        assertNotNull(withText(waiting, "￥8000.00~￥12000.00"));
        assertEquals(Arrays.asList("取消订单", "联系客服"), buttons(waiting));
        assertEquals(Arrays.asList("删除订单", "评价", "联系客服"), buttons(card(all, "足金福字手镯")));

        selectTab(orders, "待评论");
        waitFor("待评论", () -> page(orders, "待评论"), "足金福字手镯");
        assertNull(withText(page(orders, "待评论"), "古法足金手镯"));
    }

    /** Taps the card's button, confirms its dialog and waits for the list to show the text. */
    private static void act(ContentActivity orders, String goodsTitle, int button, String dialogTitle,
                            Predicate<View> after) {
        // Every action button asks for confirmation in a dialog; the dialog's title identifies the
        // action.
        click(card(page(orders, "全部订单"), goodsTitle).findViewById(button));
        assertTrue(dialogText().contains(dialogTitle));
        AppRun.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The success toast appears once the server has accepted the change.
        AppRun.waitUntil("the result", () -> "处理成功。".equals(ShadowToast.getTextOfLatestToast()));
        // Moves the main looper's clock 1.1 s forward, so work posted with a delay after the toast
        // can run before the list is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The predicate checks the refreshed "全部订单" page, e.g. that the card now shows its new
        // status or is gone.
        AppRun.waitUntil("the refreshed list", () -> after.test(page(orders, "全部订单")));
    }

    @Test
    public void cancelAnOrder() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity orders = drawer(R.id.nav_shop_order_tablayout);
        waitFor("全部订单", () -> page(orders, "全部订单"), "足金福字手镯");
        act(orders, "足金福字手镯", R.id.btn_cancel_order, "确认取消订单吗？", page -> withText(page, "订单已取消") != null);
        // Cancelling stores Status -1. The card then offers only delete and contact.
        assertEquals(-1, Stored.row("shop_order", 2).get("Status").getAsInt());
        assertEquals(Arrays.asList("删除订单", "联系客服"), buttons(card(page(orders, "全部订单"), "足金福字手镯")));
    }

    @Test
    public void deleteAnOrder() {
        // Order 4 belongs to this other member, so the test logs in as that member.
        AppRun.logIn("13900000000", "654321");
        ContentActivity orders = drawer(R.id.nav_shop_order_tablayout);
        waitFor("全部订单", () -> page(orders, "全部订单"), "18K金钻石对戒");
        act(orders, "18K金钻石对戒", R.id.btn_delete_order, "确认删除订单吗？", page -> withText(page, "18K金钻石对戒") == null);
        // Deleting only flags the row with Deleted 1. The list then no longer shows the order.
        assertEquals(1, Stored.row("shop_order", 4).get("Deleted").getAsInt());
    }

    @Test
    public void confirmReceipt() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity orders = drawer(R.id.nav_shop_order_tablayout);
        waitFor("全部订单", () -> page(orders, "全部订单"), "足金古法项链");
        act(orders, "足金古法项链", R.id.btn_order_confirm, "确认收货", page -> withText(page, "待评论") != null);
        // Confirming receipt stores Status 3.
        assertEquals(3, Stored.row("shop_order", 1).get("Status").getAsInt());
        // The member's Credit rises from the seeded 120 by 33 when receipt is confirmed.
        assertEquals(120 + 33, WoServer.member(MOBILE).get("Credit").getAsInt());
        assertEquals(Arrays.asList("删除订单", "评价", "联系客服"), buttons(card(page(orders, "全部订单"), "足金古法项链")));
    }

    @Test
    public void orderActionsTheStandInRefusesShowTheFailure() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity orders = drawer(R.id.nav_shop_order_tablayout);
        waitFor("全部订单", () -> page(orders, "全部订单"), "足金古法项链");
        set("shop_order", 1, "Status", 1);
        click(card(page(orders, "全部订单"), "足金古法项链").findViewById(R.id.btn_order_confirm));
        AppRun.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppRun.waitUntil("the result", () -> "处理失败。".equals(ShadowToast.getTextOfLatestToast()));
        // A refused action leaves the stored status as it was.
        assertEquals(1, Stored.row("shop_order", 1).get("Status").getAsInt());
    }

    // ------------------------------------------------------------------ comments

    @Test
    public void commentOnTheGoodsOfAReceivedOrder() {
        AppRun.logIn(MOBILE, "123456");
        set("shop_order", 1, "Status", 3);
        ContentActivity orders = drawer(R.id.nav_shop_order_tablayout);
        waitFor("全部订单", () -> page(orders, "全部订单"), "足金古法项链");
        card(page(orders, "全部订单"), "足金古法项链").findViewById(R.id.btn_order_comments).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals("CommentAddFragment", next.getStringExtra("inflate"));
        // The comment screen gets the order id, not the goods id.
        assertEquals(1, next.getIntExtra("wo_model_id", 0));

        ContentActivity comment = AppRun.follow(next);
        waitForTop(comment, "足金古法项链");
        assertTrue(top(comment) instanceof CommentAddFragment);
        View form = top(comment).getView();
        type(form, R.id.et_content, "做工细致，很喜欢");
        ((RadioButton) form.findViewById(R.id.rdo_middle_comment)).setChecked(true);
        form.findViewById(R.id.btn_submit).performClick();
        waitForDialog();
        assertTrue(dialogText().contains("提交成功"));

        // One comment is seeded, so the new comment is row 1.
        JsonObject stored = WoServer.rows("shop_goods_comment").get(1);
        assertEquals(1, stored.get("Goodsid").getAsInt());
        assertEquals(1, stored.get("Rate").getAsInt());
        assertEquals("做工细致，很喜欢", stored.get("Comment").getAsString());

        ContentActivity goods = content("ShopGoodsDetailFragment", modelId(1));
        // The new comment shows on goods 1's detail page.
        waitForTop(goods, "做工细致，很喜欢");
    }

    @Test
    public void commentsOnAnOrderNotYetReceivedAreNotStored() {
        AppRun.logIn(MOBILE, "123456");
        // Order 1 keeps its seeded status here, so the server refuses comments on it.
        ContentActivity comment = content("CommentAddFragment", modelId(1));
        waitForTop(comment, "足金古法项链");
        ((RadioButton) top(comment).getView().findViewById(R.id.rdo_good_comment)).setChecked(true);
        top(comment).getView().findViewById(R.id.btn_submit).performClick();
        waitForDialog();
        // The dialog shows the server's error, which starts with status 400.
        assertTrue(dialogText(), dialogText().startsWith("400"));
        // Only the seeded comment remains.
        assertEquals(1, WoServer.rows("shop_goods_comment").size());
    }

    // ------------------------------------------------------------------ order detail

    private void opensDetail(ContentActivity list, String tab, String goodsTitle, String key, String shown) {
        // Tapping a card's row opens the order detail in a new activity. The intent's "inflate"
        // extra names the detail fragment chosen for that order's kind.
        tapRow(page(list, tab), goodsTitle);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The goods title is the failure message, so a wrong route names the row that caused it.
        assertEquals(goodsTitle, key, next.getStringExtra("inflate"));
        ContentActivity detail = AppRun.follow(next);
        // The detail is loaded once its order number appears.
        waitForTop(detail, shown);
        // Every routed detail screen shows the same "订单详情" heading.
        assertNotNull(withText(top(detail).getView(), "订单详情"));
    }

    @Test
    public void orderDetailIsRoutedByItsGoodsLine() {
        AppRun.logIn(MOBILE, "123456");
        BPDesignSubmit designer = new BPDesignSubmit();
        designer.setBpDesigner(Stored.model("bp_designer", 1, BPDesigner.class));
        // Each row gives the table, the id, the title shown on the card, the kind key, the detail
        // fragment expected and the record for a new order. A null record means the row uses
        // seeded order "201901030001" and inserts nothing.
        Object[][] routes = {
                {"pf_golden", 1, "古法足金手镯", "perferable", "ShopOrderDetailFragment", null},
                {"pf_product", 1, "优选成品", "perferable", "ShopOrderDetailFragment", Stored.model("pf_product", 1, PFProduct.class)},
                {"pf_diamond", 1, "优选钻石", "perferable", "PFDiamondOrderDetailFragment", Stored.model("pf_diamond", 1, PFDiamond.class)},
                {"bp_renovate", 1, "黄金回收", "renovate", "RNValuationDiamondOrderDetailFragment", Stored.renovateSubmit()},
                {"ds_product", 1, "设计作品", "design", "RNValuationDiamondOrderDetailFragment", Stored.designSubmit()},
                {"bp_designer", 1, "设计师", "design", "RNValuationDiamondOrderDetailFragment", designer},
                {"ap_appraise", -1, "鉴定", "ap_appraise", "APAppraiseOrderDetailFragment", Stored.appraise()},
                {"ap_service", -1, "鉴定服务", "ap_service", "APServiceOrderDetailFragment", Stored.model("ap_service", 1, APService.class)},
                {"mt_service", 1, "保养服务", "maintaince", "MTServiceOrderDetailFragment", Stored.model("mt_service", 1, MTService.class)},
        };
        List<String> ordersns = new ArrayList<>();
        for (Object[] r : routes) {
            // Stored.bespokeOrder stores a bespoke order for the record and returns the stored
            // row, whose "Ordersn" the detail screen must show.
            ordersns.add(r[5] == null ? "201901030001"
                    : Stored.bespokeOrder((String) r[0], (Integer) r[1], (String) r[2], (String) r[3], r[5]).get("Ordersn").getAsString());
        }
        ContentActivity bespoke = drawer(R.id.nav_bp_order_tablayout);
        // The list is complete once the last inserted order's title, "保养服务", appears.
        waitFor("全部订单", () -> page(bespoke, "全部订单"), "保养服务");
        for (int i = 0; i < routes.length; i++) {
            opensDetail(bespoke, "全部订单", (String) routes[i][2], (String) routes[i][4], ordersns.get(i));
        }

        ContentActivity shop = drawer(R.id.nav_shop_order_tablayout);
        waitFor("全部订单", () -> page(shop, "全部订单"), "足金古法项链");
        // A shop order opens ShopOrderDetailFragment, the same screen as the first bespoke route.
        opensDetail(shop, "全部订单", "足金古法项链", "ShopOrderDetailFragment", "201901010001");
    }

    @Test
    public void shopOrderDetailShowsTheOrder() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity detail = content("ShopOrderDetailFragment", modelId(1));
        waitForTop(detail, "201901010001");
        View shown = top(detail).getView();
        // These cover status, dispatch, tracking number, the goods line, goods price, dispatch
        // price, total (3280 + 15 = 3295) and the address.
        for (String text : new String[]{"待收货", "顺丰速运", "SF1234567890", "足金古法项链", "￥3280.00", "￥15.00", "￥3295.00",
                "联系人：王小红", "广东省深圳市罗湖区水贝一路88号珠宝大厦"}) {
            // The failure message lists every text on the screen, so a missing value can be told
            // apart from one formatted differently.
            assertNotNull(text + " in " + AppRun.texts(shown), withText(shown, text));
        }
    }

    @Test
    public void valuationAndDesignOrderDetailsOpenByTheirKeys() {
        AppRun.logIn(MOBILE, "123456");
        // The renovate and design orders are inserted in this order, so the test expects them to
        // get ids 5 and 6, after seeded orders 1 to 4.
        String renovate = Stored.bespokeOrder("bp_renovate", 1, "黄金回收", "renovate", Stored.renovateSubmit()).get("Ordersn").getAsString();
        String design = Stored.bespokeOrder("ds_product", 1, "设计作品", "design", Stored.designSubmit()).get("Ordersn").getAsString();
        // Opening these fragment names directly with the order id must still load the matching
        // order.
        ContentActivity valuation = content("RNValuationOrderDetailFragment", modelId(5));
        waitForTop(valuation, renovate);
        ContentActivity designDetail = content("BPDesignOrderDetailFragment", modelId(6));
        waitForTop(designDetail, design);
    }
}
