/*
 * Exercises the main screen and the screens reached from it under Robolectric: home sections,
 * adverts and shortcuts, addresses, search, messages, information pages, filter help and screens
 * opened directly by key. Helpers open the main screen through welcome, reach other screens by
 * click, drawer or toolbar menu, then either launch the started ContentActivity with next/follow
 * or only read its intent from the shadow activity. waitFor and waitUntil poll the main looper
 * until text appears, and persisted effects are checked in WoServer rows through Stored and
 * WoServer.rows. Rows are changed or inserted while holding the store's monitor, and before the
 * screen that loads them opens.
 */
package cn.galtalix.hongfuzhubao.home;

import static cn.galtalix.hongfuzhubao.AppRun.MOBILE;
import static cn.galtalix.hongfuzhubao.AppRun.click;
import static cn.galtalix.hongfuzhubao.AppRun.content;
import static cn.galtalix.hongfuzhubao.AppRun.dialogText;
import static cn.galtalix.hongfuzhubao.AppRun.drawer;
import static cn.galtalix.hongfuzhubao.AppRun.find;
import static cn.galtalix.hongfuzhubao.AppRun.next;
import static cn.galtalix.hongfuzhubao.AppRun.select;
import static cn.galtalix.hongfuzhubao.AppRun.top;
import static cn.galtalix.hongfuzhubao.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.appyvet.rangebar.RangeBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.MessageActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.Stored;
import cn.galtalix.hongfuzhubao.core.WoWebViewFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.ui.common.fragment.WoCategoryFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.WoCategoryMoreFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.WoCategorySimpleFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopAddressEditFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopAddressFragment;
import stubserver.WoServer;

/**
 * Home, addresses, search, messages and information jobs and the search and category
 * screens opened by their ContentActivity keys, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Each test gets the server from AppRun.server(); unlike the design tests no hook is passed.
     */
    @Rule
    public final TestRule server = AppRun.server();

    private final Context context = RuntimeEnvironment.getApplication();

    // ------------------------------------------------------------------ helpers

    /** The main screen as the welcome screen opens it, with the config its start stores. */
    private static MainActivity openMain() {
        // welcome has to run before openMain; the unreachable-server test depends on this order by
        // stopping the server between the two.
        AppRun.welcome();
        return AppRun.openMain();
    }

    private static View screen(FragmentActivity activity) {
        // The decor view holds the whole activity window, toolbar included, so titles such as
        // 收货地址管理 are found by text; dialogs live in their own window and need searchView or
        // dialogText.
        return activity.getWindow().getDecorView();
    }

    /**
     * Polls until find locates a view with this id and text, rethrowing a timeout with every shown
     * text appended so a failure says what was on screen instead; the view is then looked up once
     * more and returned.
     */
    private static View waitFor(View root, int id, String text) {
        try {
            AppRun.waitUntil("\"" + text + "\" on screen", () -> find(root, id, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + AppRun.texts(root), e);
        }
        return find(root, id, text);
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children of the RecyclerView are scanned, so a row scrolled out of view is
        // not found; tests scroll to it first. Returns the first child whose texts contain the
        // string, otherwise fails listing what the list shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + "; shown: " + AppRun.texts(list));
    }

    private static View waitFor(FragmentActivity activity, String text) {
        // Id 0 is passed through to find together with the activity's decor view.
        return waitFor(screen(activity), 0, text);
    }

    private static String latestToast() {
        // Text of the newest toast, null when none was shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) {
        AppRun.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks an options-menu item of the activity's toolbar as the user does. */
    private static void menu(FragmentActivity activity, int itemId) {
        // Calls onOptionsItemSelected directly with the toolbar's item rather than tapping it,
        // then settles so whatever it starts is ready; a missing item fails with "menu item".
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId);
        assertNotNull("menu item", item);
        activity.onOptionsItemSelected(item);
        AppRun.settle();
    }

    private static String key(Intent intent) {
        // getNextStartedActivity returns null when nothing was started, so the assertion fails
        // clearly instead of with a NullPointerException; the inflate extra names the screen or
        // table key the target opens.
        assertNotNull("nothing was started", intent);
        return intent.getStringExtra("inflate");
    }

    private static List<JsonObject> addresses(String openid) {
        List<JsonObject> mine = new ArrayList<>();
        // Keeps rows in table order whose Openid matches and whose Deleted is 0, so a deleted
        // address drops out while its row remains, and the newest insert is last.
        for (JsonObject a : WoServer.rows("shop_address")) {
            if (openid.equals(a.get("Openid").getAsString()) && a.get("Deleted").getAsInt() == 0) {
                mine.add(a);
            }
        }
        return mine;
    }

    // ------------------------------------------------------------------ home

    /** The page a pager shows. */
    private static View currentPage(ViewPager pager) {
        // A ViewPager keeps neighbouring pages attached, so the shown page is the slider image
        // whose left edge equals the pager's scroll offset; fails if none lines up.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getId() == R.id.iv_slider_item_image && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void homeShowsAdvertsShortcutsAndGoodsSectionsThatOpenTheirScreens() {
        MainActivity main = openMain();
        View home = top(main).getView();
        View section = waitFor(home, R.id.tv_section_title, "黄金饰品");
        assertNotNull(waitFor(home, R.id.wo_card_view, "足金古法项链"));
        RecyclerView sections = home.findViewById(R.id.wo_recycler_view);
        // Three sections in all; the third one is only bound after scrolling to position 2, so its
        // card is awaited after the scroll.
        assertEquals(3, sections.getAdapter().getItemCount());
        sections.scrollToPosition(2);
        AppRun.settle();
        assertNotNull(waitFor(home, R.id.wo_card_view, "18K金钻石对戒"));
        assertNotNull(find(home, R.id.tv_section_title, "钻石饰品"));
        sections.scrollToPosition(0);
        AppRun.settle();
        ViewPager pager = home.findViewById(R.id.wo_view_pager);
        assertEquals(3, pager.getAdapter().getCount());

        // the six shortcuts (the block or its icon) open their modules
        int[][] shortcuts = {{R.id.bespoke_maintaince, R.id.iv_bespoke_maintaince}, {R.id.bespoke_appraise, R.id.iv_bespoke_appraise},
                {R.id.bespoke_design, R.id.iv_bespoke_design}, {R.id.bespoke_perferably, R.id.iv_bespoke_perferable},
                {R.id.bespoke_renovate, R.id.iv_bespoke_renovate}, {R.id.shop_goods, R.id.iv_shop_goods}};
        String[] screens = {"MTServiceFragment", "APHomeFragment", "DSHomeFragment", "PFHomeFragment", "RNHomeFragment",
                "ShopGoodsSTLFragment"};
        // Each shortcut is tried twice: clicking the block launches the screen, checking both the
        // inflate key and the fragment created, while clicking the icon only checks the started
        // intent. getNextStartedActivity consumes the intent, so each check sees its own click.
        for (int i = 0; i < shortcuts.length; i++) {
            click(home.findViewById(shortcuts[i][0]));
            ContentActivity opened = next(main);
            assertEquals(screens[i], opened.getIntent().getStringExtra("inflate"));
            assertEquals(screens[i], top(opened).getClass().getSimpleName());
            click(home.findViewById(shortcuts[i][1]));
            assertEquals(screens[i], key(shadowOf(main).getNextStartedActivity()));
        }

        // adverts open the module their RefTable names; one that names none opens an empty screen
        click(currentPage(pager));
        ContentActivity advert = next(main);
        assertEquals("PFHomeFragment", top(advert).getClass().getSimpleName());
        // Setting the page without animation places it at its final scroll position after settle,
        // which currentPage needs to find it.
        pager.setCurrentItem(1, false);
        AppRun.settle();
        click(currentPage(pager));
        assertEquals("APHomeFragment", key(shadowOf(main).getNextStartedActivity()));
        pager.setCurrentItem(2, false);
        AppRun.settle();
        click(currentPage(pager));
        // The third advert names no module, so the inflate key is the empty string.
        assertEquals("", key(shadowOf(main).getNextStartedActivity()));

        // a goods card opens its detail, the section's "more" its full list
        click(find(home, R.id.wo_card_view, "足金古法项链"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("ShopGoodsDetailFragment", key(detail));
        // wo_model_id defaults to 0 when absent, so 1 proves the goods card passed its record id
        // along with its title.
        assertEquals(1, detail.getIntExtra("wo_model_id", 0));
        assertEquals("足金古法项链", detail.getStringExtra("wo_toolbar_title"));
        ContentActivity goods = AppRun.follow(detail);
        waitFor(goods, "足金古法项链");

        // The section title's parent also holds the "more" link, so searching from there clicks
        // the 黄金饰品 section's own link.
        click(find((View) section.getParent(), R.id.tv_section_more, null));
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals("ShopGoodsMoreFragment", key(more));
        // The section query filters by parent category 1, which is why the opened list lacks the
        // 18K ring of the diamond section.
        assertEquals("Pcate:1", more.getStringExtra("wo_section_query"));
        assertEquals("黄金饰品", more.getStringExtra("wo_toolbar_title"));
        ContentActivity list = AppRun.follow(more);
        waitFor(list, "足金福字手镯");
        assertFalse(AppRun.texts(screen(list)).contains("18K金钻石对戒"));
    }

    @Test
    public void homeSaysWhenTheServerCannotBeReached() {
        AppRun.welcome();
        // Stopping the server after welcome lets the stored config survive while the home request
        // fails: a toast, a dialog with error_network, and no section titles.
        WoServer.stop();
        MainActivity main = AppRun.openMain();
        AppRun.waitUntil("the toast", () -> ShadowToast.showedToast("加载首页失败"));
        AppRun.waitForDialog();
        assertTrue(dialogText(), dialogText().contains(context.getString(R.string.error_network)));
        assertNull(find(top(main).getView(), R.id.tv_section_title, null));
    }

    // ------------------------------------------------------------------ addresses

    private ContentActivity openAddresses() {
        // Logging in must precede the drawer click so the address list loads the user's two
        // addresses; waiting for the first one makes the list ready.
        AppRun.logIn(MOBILE, "123456");
        MainActivity main = openMain();
        drawer(main, R.id.nav_address);
        ContentActivity addresses = next(main);
        waitFor(addresses, "广东省深圳市罗湖区水贝一路88号珠宝大厦");
        return addresses;
    }

    @Test
    public void manageAddressesSetTheDefaultAndDeleteOne() {
        ContentActivity list = openAddresses();
        View screen = screen(list);
        assertTrue(AppRun.texts(screen).contains("收货地址管理"));
        assertNotNull(find(screen, 0, "北京市北京市朝阳区建国路1号国贸中心"));

        // address_container sits inside the row, so its parent holds the row's default radio, edit
        // and delete controls.
        View second = find(screen, R.id.address_container, "北京市北京市朝阳区建国路1号国贸中心");
        View row = (View) second.getParent();
        click(row.findViewById(R.id.rdo_default_address));
        waitForToast("处理成功。");
        // Setting Id 2 as default also clears the flag on Id 1, so one default at a time is kept
        // on the server.
        assertEquals(1, Stored.row("shop_address", 2).get("Isdefault").getAsInt());
        assertEquals(0, Stored.row("shop_address", 1).get("Isdefault").getAsInt());

        View first = find(screen, R.id.address_container, "广东省深圳市罗湖区水贝一路88号珠宝大厦");
        click(((View) first.getParent()).findViewById(R.id.tv_delete));
        waitForToast("删除成功。");
        // Deleting only sets Deleted to 1; the list drops the row after reloading, and addresses()
        // leaves one for openid "1".
        assertEquals(1, Stored.row("shop_address", 1).get("Deleted").getAsInt());
        AppRun.waitUntil("the row to go", () -> find(screen, 0, "广东省深圳市罗湖区水贝一路88号珠宝大厦") == null);
        assertEquals(1, addresses("1").size());
    }

    @Test
    public void deletingAnAddressTheServerNoLongerHoldsShowsTheRefusal() {
        ContentActivity list = openAddresses();
        // Row 2 is marked deleted directly in the store after the list has loaded, so the screen
        // still offers it; the delete request is then refused with a 404 in a dialog, no success
        // toast, and both rows stay.
        synchronized (WoServer.store()) {
            for (JsonObject a : WoServer.store().table("shop_address")) {
                if (a.get("Id").getAsInt() == 2) {
                    a.addProperty("Deleted", 1);
                }
            }
        }
        RecyclerView rows = top(list).getView().findViewById(R.id.wo_recycler_view);
        View row = row(rows, "北京市北京市朝阳区建国路1号国贸中心");
        click(row.findViewById(R.id.tv_delete));
        AppRun.waitForDialog();
        assertTrue(dialogText(), dialogText().contains("404"));
        assertFalse("删除成功。".equals(latestToast()));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void addAndEditAnAddressWithItsRegion() {
        ContentActivity list = openAddresses();
        click(list.findViewById(R.id.btn_add));
        assertTrue(top(list) instanceof ShopAddressEditFragment);
        View edit = top(list).getView();
        assertTrue(AppRun.texts(screen(list)).contains("新增收货地址"));
        type(edit, R.id.et_consignee_name, "赵新");
        type(edit, R.id.et_consignee_mobile, "13700001111");
        select(edit.findViewById(R.id.province_spinner), "广东");
        select(edit.findViewById(R.id.city_spinner), "深圳");
        Spinner county = edit.findViewById(R.id.county_spinner);
        // The last county of whatever list the city selection produced is chosen, and its text is
        // read back for the comparisons.
        select(county, county.getItemAtPosition(county.getCount() - 1).toString());
        String area = county.getSelectedItem().toString();
        type(edit, R.id.et_address, "福田路66号金座");
        click(edit.findViewById(R.id.btn_submit));
        AppRun.waitUntil("the success dialog", () -> AppRun.latestDialog() != null);
        assertTrue(dialogText().contains("提交成功"));
        List<JsonObject> mine = addresses("1");
        assertEquals(3, mine.size());
        // The new address is the third of the user's rows because addresses() keeps table order;
        // the province and city are stored with their 省 and 市 suffix although the spinners were
        // picked by short name.
        JsonObject added = mine.get(2);
        assertEquals("赵新", added.get("Realname").getAsString());
        assertEquals("广东省", added.get("Province").getAsString());
        assertEquals("深圳市", added.get("City").getAsString());
        assertEquals(area, added.get("Area").getAsString());
        assertEquals("福田路66号金座", added.get("Address").getAsString());

        // "返回列表" goes back to the list, which reloads with the new address
        AppRun.clickDialogButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(top(list) instanceof ShopAddressFragment);
        RecyclerView rows = top(list).getView().findViewById(R.id.wo_recycler_view);
        AppRun.waitUntil("the new address", () -> rows.getAdapter().getItemCount() == 3);
        // row() only sees attached children, so the list is scrolled to the new third row before
        // asserting it is shown.
        rows.scrollToPosition(2);
        AppRun.settle();
        row(rows, "广东省深圳市" + area + "福田路66号金座");

        // edit: the form comes filled in, the region preselected
        rows.scrollToPosition(1);
        AppRun.settle();
        View row = row(rows, "北京市北京市朝阳区建国路1号国贸中心");
        // Edit opens the form prefilled with the row's street; changing name, province and city
        // and submitting updates Id 2 in place, so the count stays 3.
        click(row.findViewById(R.id.tv_edit));
        View form = top(list).getView();
        assertTrue(AppRun.texts(screen(list)).contains("编辑收货地址"));
        assertEquals("建国路1号国贸中心", ((EditText) form.findViewById(R.id.et_address)).getText().toString());
        type(form, R.id.et_consignee_name, "王大红");
        select(form.findViewById(R.id.province_spinner), "广东");
        select(form.findViewById(R.id.city_spinner), "广州");
        click(form.findViewById(R.id.btn_submit));
        AppRun.waitUntil("the success dialog", () -> AppRun.latestDialog() != null && dialogText().contains("提交成功"));
        assertEquals("王大红", Stored.row("shop_address", 2).get("Realname").getAsString());
        assertEquals("广东省", Stored.row("shop_address", 2).get("Province").getAsString());
        assertEquals("广州市", Stored.row("shop_address", 2).get("City").getAsString());
        assertEquals(3, addresses("1").size());
    }

    @Test
    public void anAddressWithAMissingOrWrongFieldIsNotSaved() {
        ContentActivity list = openAddresses();
        click(list.findViewById(R.id.btn_add));
        View edit = top(list).getView();
        EditText name = edit.findViewById(R.id.et_consignee_name);
        EditText mobile = edit.findViewById(R.id.et_consignee_mobile);
        EditText street = edit.findViewById(R.id.et_address);
        View submit = edit.findViewById(R.id.btn_submit);

        // Validation runs field by field, with a toast naming the first problem: name, then a
        // too-short mobile, then a well-sized but refused mobile 12345678901, then the street 福田路;
        // the street field gets focus and nothing is saved, leaving 2 addresses.
        click(submit);
        assertEquals("请输入收货人姓名", latestToast());
        name.setText("赵新");
        mobile.setText("1370000");
        click(submit);
        assertEquals("请输入收货人手机号码", latestToast());
        mobile.setText("12345678901");
        click(submit);
        assertEquals("收货人手机号码格式不正确", latestToast());
        mobile.setText("13700001111");
        street.setText("福田路");
        click(submit);
        assertEquals("请输入详细地址", latestToast());
        assertTrue(street.hasFocus());
        assertEquals(2, addresses("1").size());
    }

    @Test
    public void theAddressPickedWhileSubmittingComesBackToTheSubmitScreen() {
        AppRun.logIn(MOBILE, "123456");
        openMain();
        Bundle args = new Bundle();
        args.putInt("wo_model_id", 3);
        args.putString("wo_toolbar_title", "18K金钻石对戒");
        // Goods 3 is opened by key in its own activity; its submit screen starts with the default
        // address, and picking another swaps ShopAddressFragment for the submit screen again with
        // the new text.
        ContentActivity detail = content("ShopGoodsDetailFragment", args);
        waitFor(detail, "18K金钻石对戒");
        click(detail.findViewById(R.id.btn_submit));
        View submit = top(detail).getView();
        waitFor(submit, R.id.tv_address, "服务地址：广东省深圳市罗湖区水贝一路88号珠宝大厦");

        click(submit.findViewById(R.id.ll_address));
        assertTrue(top(detail) instanceof ShopAddressFragment);
        waitFor(detail, "选择收货地址");
        View picked = waitFor(top(detail).getView(), R.id.address_container, "北京市北京市朝阳区建国路1号国贸中心");
        click(picked);
        assertFalse(top(detail) instanceof ShopAddressFragment);
        assertEquals("服务地址：北京市北京市朝阳区建国路1号国贸中心",
                ((TextView) top(detail).getView().findViewById(R.id.tv_address)).getText().toString());
    }

    // ------------------------------------------------------------------ search

    private MainActivity openSearch() {
        MainActivity main = openMain();
        menu(main, R.id.action_search);
        // Search opens as a dialog over the main screen, so its views are taken from the latest
        // dialog's window.
        assertTrue(AppRun.latestDialog().isShowing());
        return main;
    }

    private static View searchView() {
        return AppRun.latestDialog().getWindow().getDecorView();
    }

    /** Picks one choice of a toggle (they start all selected; a tap keeps only the one tapped). */
    private static void toggle(View root, int toggleId, String choice) {
        click(find(root.findViewById(toggleId), 0, choice));
    }

    private static void copyRows(String table, int id, String title, int count) {
        for (int i = 1; i <= count; i++) {
            // Copies the row at list index id - 1 of the table, drops Id so the insert gets a new
            // one, and numbers the Title; count copies are inserted while holding the store's
            // monitor.
            JsonObject row = WoServer.rows(table).get(id - 1);
            row.remove("Id");
            row.addProperty("Title", title + i + "号");
            synchronized (WoServer.store()) {
                WoServer.store().insert(table, row);
            }
        }
    }

    @Test
    public void advancedSearchShowsSectionsThatOpenTheirDetailsAndLists() {
        // Ten golden copies make the 黄金首饰 "more" list 13 rows, ten of them copies; eight goods
        // copies make the 商城商品 list 12.
        copyRows("pf_golden", 1, "足金手镯", 10);
        copyRows("shop_goods", 1, "足金项链", 8);
        MainActivity main = openSearch();
        View search = searchView();
        assertTrue(AppRun.texts(search).contains("热门搜索"));

        // everything: no keyword, the whole price range, every material and category
        click(search.findViewById(R.id.iv_tool_search));
        RecyclerView results = search.findViewById(R.id.wo_search_results);
        AppRun.waitUntil("the results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 3);
        // Maps each section title to the key its first card must start; goods open a fragment, the
        // rest a table key.
        String[][] opens = {{"设计稿", "ds_product"}, {"黄金首饰", "pf_golden"}, {"成品图", "ds_product"}, {"优选珠宝", "pf_product"},
                {"设计师", "bp_designer"}, {"钻石", "pf_diamond"}, {"商城商品", "ShopGoodsDetailFragment"}};
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            results.scrollToPosition(i);
            AppRun.settle();
            // Each section is scrolled to before its view holder is taken, as only bound positions
            // have one.
            View section = results.findViewHolderForAdapterPosition(i).itemView;
            String title = ((TextView) section.findViewById(R.id.tv_section_title)).getText().toString();
            RecyclerView cards = section.findViewById(R.id.hsv_recycler_view);
            click(cards.getChildAt(0));
            Intent detail = shadowOf(main).getNextStartedActivity();
            for (String[] open : opens) {
                if (open[0].equals(title)) {
                    assertEquals(title, open[1], key(detail));
                }
            }
            assertTrue(detail.getIntExtra("wo_model_id", 0) > 0);
            seen.add(title);
            if ("黄金首饰".equals(title) || "商城商品".equals(title)) {
                click(section.findViewById(R.id.tv_section_more));
                Intent more = shadowOf(main).getNextStartedActivity();
                assertEquals("黄金首饰".equals(title) ? "pf_golden_more" : "shop_goods_more", key(more));
                // The more query for both listed sections carries the material filter as an __in
                // list of all three materials.
                assertTrue(more.getStringExtra("wo_section_query").contains("__in:足金$18K金$铂金"));
                ContentActivity list = AppRun.follow(more);
                assertEquals("黄金首饰".equals(title) ? "PFGoldenMoreFragment" : "ShopGoodsMoreFragment",
                        top(list).getClass().getSimpleName());
                if ("黄金首饰".equals(title)) {
                    waitFor(list, "古法足金手镯");
                    RecyclerView goldens = top(list).getView().findViewById(R.id.wo_recycler_view);
                    assertEquals(13, goldens.getAdapter().getItemCount());
                } else {
                    waitFor(list, "足金古法项链");
                    RecyclerView goods = top(list).getView().findViewById(R.id.wo_recycler_view);
                    assertEquals(12, goods.getAdapter().getItemCount());
                }
            }
        }
        // Sections must appear exactly in this order, one each.
        assertEquals(java.util.Arrays.asList("设计稿", "黄金首饰", "成品图", "优选珠宝", "设计师", "钻石", "商城商品"), seen);

        // a keyword, a price range of 5k to 10k and one material
        EditText keyword = search.findViewById(R.id.et_tool_search);
        keyword.setText("戒");
        RangeBar price = search.findViewById(R.id.rb_price);
        // Pins at indices 5 and 10 give the 5k to 10k range; the toggle then keeps only 18K金, and
        // the editor action runs the search as the keyboard's search key would.
        price.setRangePinsByIndices(5, 10);
        toggle(search, R.id.toggle_material_filter, "18K金");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
        waitFor(search, R.id.wo_card_view, "18K金钻石对戒");
        // The platinum ring falls outside the material, the gold necklace outside keyword and
        // material, leaving the 18K ring, goods record 3.
        assertNull(find(search, R.id.wo_card_view, "铂金单钻戒指"));
        assertNull(find(search, R.id.wo_card_view, "足金古法项链"));
        click(find(search, R.id.wo_card_view, "18K金钻石对戒"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("ShopGoodsDetailFragment", key(detail));
        assertEquals(3, detail.getIntExtra("wo_model_id", 0));
    }

    @Test
    public void searchHistoryAndHotWordsSearchAgain() {
        MainActivity main = openSearch();
        View search = searchView();
        View hot = waitFor(search, R.id.tv_wo_search_keyword, "钻石");
        // A hot word both fills the search field and runs the search, shown by the 成品图 section
        // appearing.
        click(hot);
        assertEquals("钻石", ((EditText) search.findViewById(R.id.et_tool_search)).getText().toString());
        waitFor(search, R.id.tv_section_title, "成品图");
        main.finish();

        // the next main screen offers the keyword as history
        ShadowDialog.reset();
        openSearch();
        View history = searchView();
        assertTrue(AppRun.texts(history).contains("搜索历史"));
        assertNotNull(find(history, R.id.tv_wo_search_keyword, "钻石"));
    }

    // ------------------------------------------------------------------ messages

    @Test
    public void messagesRefreshLoadMoreAndOpenOne() {
        // 22 messages are added for user 1; the first page is 20 rows and the second brings the
        // total to 25, i.e. 22 plus those the server already held.
        for (int i = 1; i <= 22; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("Openid", "1");
            m.addProperty("Title", "活动通知" + i);
            m.addProperty("Subtitle", "第" + i + "期");
            m.addProperty("Body", "活动内容" + i);
            m.addProperty("CreateTime", 1500000000 + i);
            m.addProperty("Status", 0);
            synchronized (WoServer.store()) {
                WoServer.store().insert("cm_message", m);
            }
        }
        AppRun.logIn(MOBILE, "123456");
        MainActivity main = openMain();
        drawer(main, R.id.nav_message);
        MessageActivity messages = next(main);
        View screen = screen(messages);
        waitFor(messages, "金价调整通知");
        RecyclerView recycler = screen.findViewById(R.id.wo_recycler_view);
        assertEquals(20, recycler.getAdapter().getItemCount());

        // Scrolling to row 19, the last of the first page, asks for the next one; idleFor runs the
        // smooth scroll before polling.
        recycler.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.waitUntil("the next page", () -> recycler.getAdapter().getItemCount() == 25);

        // A message inserted after the list loaded only appears once refreshed; calling the
        // listener's onRefresh does what a pull gesture does.
        JsonObject late = new JsonObject();
        late.addProperty("Openid", "1");
        late.addProperty("Title", "新品上市");
        late.addProperty("Subtitle", "秋季新品");
        late.addProperty("Body", "秋季新品已上架。");
        late.addProperty("CreateTime", 1600000000);
        synchronized (WoServer.store()) {
            WoServer.store().insert("cm_message", late);
        }
        recycler.scrollToPosition(0);
        AppRun.settle();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.wo_swipe_refresh_layout);
        AppRun.refreshListener(refresh).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(messages, "新品上市");

        recycler.scrollToPosition(0);
        AppRun.settle();
        // Opening a message shows its subtitle and body in a dialog rather than a new screen.
        click(row(recycler, "金价调整通知"));
        assertTrue(dialogText().contains("回收价格已更新"));
        assertTrue(dialogText().contains("今日黄金回收价已按上海黄金交易所行情调整。"));
    }

    // ------------------------------------------------------------------ information

    @Test
    public void faqByTabOpensAnAnswer() {
        MainActivity main = openMain();
        drawer(main, R.id.nav_question_answer);
        ContentActivity faq = next(main);
        waitFor(faq, "定制需要多长时间？");
        assertNotNull(find(screen(faq), 0, "鉴定服务"));
        TabLayout tabs = screen(faq).findViewById(R.id.tl);
        // Three FAQ tabs; selecting tab 1 shows its questions, so the question view is awaited
        // after the switch.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        AppRun.settle();
        View question = waitFor(screen(faq), R.id.tv_title, "如何取消订单？");

        // a section's arrow folds its questions away and back
        View section = (View) waitFor(screen(faq), R.id.tv_module, "取消").getParent().getParent();
        View questions = section.findViewById(R.id.rl_question);
        click(section.findViewById(R.id.iv_expandable));
        assertEquals(View.GONE, questions.getVisibility());
        click(section.findViewById(R.id.iv_expandable));
        assertEquals(View.VISIBLE, questions.getVisibility());

        click(question);
        // Answers open as a WoWebViewFragment whose wo_html holds both question and answer.
        Intent answer = shadowOf(faq).getNextStartedActivity();
        assertEquals("WoWebViewFragment", key(answer));
        assertTrue(answer.getStringExtra("wo_html").contains("如何取消订单？"));
        assertTrue(answer.getStringExtra("wo_html").contains("待付款的订单可在订单列表中直接取消。"));
        ContentActivity page = AppRun.follow(answer);
        assertTrue(top(page) instanceof WoWebViewFragment);
        assertTrue(AppRun.texts(screen(page)).contains("常见问题"));
    }

    @Test
    public void aboutUsOpensTheAboutTextAndTheServiceTerms() {
        MainActivity main = openMain();
        drawer(main, R.id.nav_about_us);
        ContentActivity about = next(main);
        View screen = screen(about);
        // The about screen shows a line starting with the app name followed by a space.
        assertTrue(AppRun.texts(screen).stream().anyMatch(t -> t.startsWith(context.getString(R.string.app_name) + " ")));
        click(screen.findViewById(R.id.tv_about_us));
        // The about page starts after a load, so peekNextStartedActivity, which leaves the intent
        // queued, is polled before getNextStartedActivity takes it.
        AppRun.waitUntil("the about page", () -> shadowOf(about).peekNextStartedActivity() != null);
        Intent aboutPage = shadowOf(about).getNextStartedActivity();
        assertEquals("关于我们", aboutPage.getStringExtra("wo_toolbar_title"));
        assertTrue(aboutPage.getStringExtra("wo_html").contains("一站式珠宝服务"));

        click(screen.findViewById(R.id.tv_service_terms));
        AppRun.waitUntil("the terms", () -> shadowOf(about).peekNextStartedActivity() != null);
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals("WoWebViewFragment", key(terms));
        assertEquals("服务协议与隐私政策", terms.getStringExtra("wo_toolbar_title"));
        ContentActivity page = AppRun.follow(terms);
        assertTrue(AppRun.texts(screen(page)).contains("服务协议与隐私政策"));
    }

    @Test
    public void contactUsCopiesTheWeChatIdOnALongPress() {
        MainActivity main = openMain();
        menu(main, R.id.action_contract_us);
        ContentActivity contact = next(main);
        TextView wechat = contact.findViewById(R.id.tv_wechat);
        assertEquals("jewelry_service", wechat.getText().toString());
        // A long press copies the WeChat id to the clipboard and confirms with a toast.
        wechat.performLongClick();
        AppRun.settle();
        assertEquals("内容已复制", latestToast());
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jewelry_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ------------------------------------------------------------------ help guides

    @Test
    public void eachHelpIconShowsItsGuideOrSaysThereIsNone() {
        openMain();
        // per filter screen (module home, row): its help icons and the guide title each finds,
        // null where the stand-in holds no guide
        Object[][] screens = {
                {"PFHomeFragment", 0, new Object[]{R.id.ic_category_help, "品类", R.id.ic_material_help, "材质"}},
                {"PFHomeFragment", 1, new Object[]{R.id.ic_carat_help, "克拉", R.id.ic_shape_help, "形状"}},
                {"PFHomeFragment", 2, new Object[]{R.id.ic_gemstone_varieties_help, "种类", R.id.ic_gemstone_color_help, null,
                        R.id.ic_gemstone_cut_help, null, R.id.ic_gemstone_origin_help, null, R.id.ic_gemstone_shape_help, null,
                        R.id.ic_gemstone_technics_help, null}},
                {"PFHomeFragment", 3, new Object[]{R.id.ic_pearl_varieties_help, "品种", R.id.ic_pearl_category_help, null,
                        R.id.ic_pearl_shape_help, null, R.id.ic_pearl_flaws_help, null, R.id.ic_pearl_origin_help, null}},
                {"PFHomeFragment", 4, new Object[]{R.id.ic_emerald_kind_help, "种类", R.id.ic_emerald_category_help, null,
                        R.id.ic_emerald_varieties_help, null, R.id.ic_emerald_color_help, null}},
                {"RNHomeFragment", 0, new Object[]{R.id.ic_purity_help, "纯度", R.id.ic_weight_help, "克重", R.id.ic_formula_help, null}},
                {"RNHomeFragment", 2, new Object[]{R.id.ic_purity_help, "纯度", R.id.ic_weight_help, null, R.id.ic_type_help, null,
                        R.id.ic_formula_help, null}},
                {"RNHomeFragment", 3, new Object[]{R.id.ic_purity_help, "纯度", R.id.ic_weight_help, null, R.id.ic_formula_help, null}},
        };
        for (Object[] screen : screens) {
            ContentActivity home = content((String) screen[0], null);
            RecyclerView rows = waitRows(home);
            int position = (Integer) screen[1];
            rows.scrollToPosition(position);
            AppRun.settle();
            click(rows.findViewHolderForAdapterPosition(position).itemView);
            Fragment filter = top(home);
            Object[] icons = (Object[]) screen[2];
            // The pairs are walked with a step of 2; resetting toasts before each click lets the
            // wait tell a new "no guide" toast from an earlier one.
            for (int i = 0; i < icons.length; i += 2) {
                String title = (String) icons[i + 1];
                ShadowToast.reset();
                click(filter.getView().findViewById((Integer) icons[i]));
                AppRun.waitUntil("the guide " + title, () -> top(home) instanceof WoWebViewFragment
                        || ShadowToast.getLatestToast() != null);
                // Without a guide only the toast 暂无相关说明 appears and the filter stays on top; with
                // one, the guide is pushed with that title and back returns to the same filter
                // fragment.
                if (title == null) {
                    assertEquals("暂无相关说明", latestToast());
                    assertTrue(top(home) == filter);
                } else {
                    assertTrue("guide " + title, top(home) instanceof WoWebViewFragment);
                    assertEquals(title, top(home).getArguments().getString("wo_toolbar_title"));
                    home.onBackPressed();
                    AppRun.settle();
                    assertTrue(top(home) == filter);
                }
            }
            // Each module home is finished before the next entry opens another.
            home.finish();
        }
    }

    private static RecyclerView waitRows(ContentActivity home) {
        // Guards against a missing top fragment or view while the screen builds, and holds until
        // at least four rows are bound.
        AppRun.waitUntil("the module rows", () -> {
            RecyclerView r = top(home) == null || top(home).getView() == null ? null
                    : top(home).getView().findViewById(R.id.wo_recycler_view);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() >= 4;
        });
        return top(home).getView().findViewById(R.id.wo_recycler_view);
    }

    // ------------------------------------------------------------------ screens by key

    @Test
    public void searchScreenGroupsResultsAndOpensGoods() {
        // Opened by key with no arguments, the search screen shows the full grouped results; a
        // goods card starts the goods detail, a preferred-jewellery card the pf_product key with
        // record 3.
        ContentActivity search = content("WoSearchFragment", null);
        View goods = waitFor(screen(search), R.id.wo_card_view, "足金古法项链");
        assertNotNull(find(screen(search), R.id.tv_section_title, "商城商品"));
        click(goods);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals("ShopGoodsDetailFragment", key(detail));
        assertEquals(1, detail.getIntExtra("wo_model_id", 0));

        click(waitFor(screen(search), R.id.wo_card_view, "南洋金珠项链"));
        detail = shadowOf(search).getNextStartedActivity();
        assertEquals("pf_product", key(detail));
        assertEquals(3, detail.getIntExtra("wo_model_id", 0));
        ContentActivity product = AppRun.follow(detail);
        assertNotNull(waitFor(product, "南洋金珠项链"));
    }

    @Test
    public void categoryManagerShowsCategoriesTheirListsAndOne() {
        ContentActivity manage = content("WoCategoryManageFragment", null);
        TabLayout tabs = screen(manage).findViewById(R.id.tl);
        // The tabs come from a request, so their count is polled; tab 1 is 戒指.
        AppRun.waitUntil("the tabs", () -> tabs.getTabCount() == 3);
        assertEquals("戒指", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        AppRun.settle();
        Fragment rings = null;
        // Several category pages may exist at once, so the resumed one with category id 40 is
        // chosen.
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof WoCategoryFragment && f.isResumed() && f.getView() != null
                    && ((Category) f.getArguments().getSerializable("wo_category")).getId() == 40) {
                rings = f;
            }
        }
        assertNotNull(rings);
        View page = rings.getView();
        View section = waitFor(page, R.id.tv_section_title, "戒指");
        assertNotNull(waitFor(page, R.id.wo_card_view, "女戒"));

        click(find((View) section.getParent(), R.id.tv_section_more, null));
        // The "more" list replaces the content inside the page's own child fragment manager, so it
        // is looked up there and not as the activity's top fragment.
        Fragment more = rings.getChildFragmentManager().findFragmentById(R.id.id_fragment_content);
        assertTrue(more instanceof WoCategoryMoreFragment);
        click(waitFor(more.getView(), R.id.wo_card_view, "女戒"));
        assertTrue(top(manage) instanceof WoCategorySimpleFragment);
        View simple = top(manage).getView();
        waitFor(simple, R.id.tv_name, "女戒");
        assertEquals("戒指", ((TextView) simple.findViewById(R.id.tv_parent_name)).getText().toString());
        // Submitting the simple category screen inserts one row at the end of wo_category, named
        // 女戒 with RefTable Wo_Test, and shows a Success toast.
        int before = WoServer.rows("wo_category").size();
        click(simple.findViewById(R.id.btn_submit));
        waitForToast("Success");
        List<JsonObject> rows = WoServer.rows("wo_category");
        assertEquals(before + 1, rows.size());
        assertEquals("女戒", rows.get(before).get("Name").getAsString());
        assertEquals("Wo_Test", rows.get(before).get("RefTable").getAsString());
    }
}
