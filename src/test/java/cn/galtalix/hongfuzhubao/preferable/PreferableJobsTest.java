/*
 * Robolectric tests that drive the preferable customization screens inside a ContentActivity, as a
 * member would tap through them, and check both what the screens show and what the server tables
 * hold afterwards. Each test opens the home list, pushes a screen for one row and then chains the
 * private helpers in a fixed order: set the filter toggles and range bars, search, open a result,
 * open its order screen and submit. Every helper reads the current top fragment from the activity
 * afresh, because each tap replaces it. All tests share the server rule and read or change
 * WoServer's data through it.
 */
package cn.galtalix.hongfuzhubao.preferable;

import static cn.galtalix.hongfuzhubao.AppRun.MOBILE;
import static cn.galtalix.hongfuzhubao.AppRun.joined;
import static cn.galtalix.hongfuzhubao.AppRun.modelId;
import static cn.galtalix.hongfuzhubao.AppRun.refused;
import static cn.galtalix.hongfuzhubao.AppRun.submitOrder;
import static cn.galtalix.hongfuzhubao.AppRun.top;
import static cn.galtalix.hongfuzhubao.AppRun.waitForPayments;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.Stored;
import cn.galtalix.hongfuzhubao.core.WoMultiStateToggleButton;
import cn.galtalix.hongfuzhubao.core.WoWebViewFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFDiamondDetailFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFDiamondFilterFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFDiamondMoreFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFDiamondSubmitFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFEmeraldFilterFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGemstoneFilterFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenDetailFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenFilterFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenMoreFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenSubmitFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFHomeFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFOthersSubmitFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFPearlFilterFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFProductDetailFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFProductMoreFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFProductSubmitFragment;

import com.appyvet.rangebar.RangeBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.WoServer;

/**
 * Preferable customization: the home, the gold, diamond, gemstone, pearl and jade filters
 * with their results, details and orders, the "others" order with images, the filters' guides and
 * the gold category screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PreferableJobsTest {

    /**
     * JUnit wraps every test method in the rule that AppRun.server() returns, so each test runs
     * with the server data that the assertions below read and change.
     */
    @Rule
    public final TestRule server = AppRun.server();

    /**
     * Used only to resolve string resources, so that texts on screen and toast messages are
     * compared with the app's own wording rather than with copied literals.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // ------------------------------------------------------------------ driving the screens

    /** The home screen's preferable button, as the member taps it. */
    private static ContentActivity openHome() {
        // The fragment name passed here has to match the class that the wait below checks for; the
        // home screen is reached through the shortcut id, not by building the fragment directly.
        ContentActivity content = AppRun.openShortcut(R.id.bespoke_perferably, "PFHomeFragment");
        // All three conditions are needed. openRow asks for the view holders at positions 0 to 5,
        // and findViewHolderForAdapterPosition gives null for rows that are not laid out yet, so
        // at least six children must exist. The tall screen set in @Config leaves room for all of
        // them.
        AppRun.waitUntil("the preferable categories", () -> top(content) instanceof PFHomeFragment
                && rows(content).getAdapter() != null && rows(content).getChildCount() >= 6);
        return content;
    }

    /**
     * Never cached: after any navigation the top fragment is a different screen, so callers must
     * call this again instead of keeping the View.
     */
    private static View view(ContentActivity content) {
        return top(content).getView();
    }

    /** The list that the top screen shows. */
    private static RecyclerView rows(ContentActivity content) {
        // Works only while the top screen's layout has a wo_recycler_view; on other screens the
        // cast gets null and the callers fail with a NullPointerException.
        return (RecyclerView) view(content).findViewById(R.id.wo_recycler_view);
    }

    /** Opens a home row (0 gold … 5 others) and waits for the screen that it pushes. */
    private static void openRow(ContentActivity content, int position, Class<? extends Fragment> screen) {
        // The holder is null if the row is not laid out, so callers must first wait until the list
        // is populated, as openHome does.
        rows(content).findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.settle();
        // The failure message is the actual top class name, so a wrong navigation shows which
        // screen was pushed instead.
        assertTrue(top(content).getClass().getSimpleName(), screen.isInstance(top(content)));
    }

    /** Taps the toggle buttons whose text (or description) is given. */
    private static void toggle(View screen, int toggleId, String... texts) {
        // Throws a ClassCastException if the id belongs to a view of another type; each name in
        // texts is matched against every child of the toggle group.
        WoMultiStateToggleButton toggle = screen.findViewById(toggleId);
        for (String text : texts) {
            boolean found = false;
            for (int i = 0; i < toggle.getChildCount(); i++) {
                View button = toggle.getChildAt(i);
                // Image-only buttons carry no text, so their content description serves as the
                // label; contentEquals compares the String with any CharSequence, including styled
                // text.
                CharSequence label = button instanceof TextView ? ((TextView) button).getText() : button.getContentDescription();
                if (label != null && text.contentEquals(label)) {
                    // The scan does not stop at the first match, so every child whose label equals
                    // the text is clicked once.
                    button.performClick();
                    found = true;
                }
            }
            // Checked after each name, so a missing label fails with the label itself rather than
            // with an empty search result later.
            assertTrue("no button " + text, found);
        }
    }

    /**
     * The arguments are tick indices on the bar, not prices or grades; the value each index stands
     * for comes from the screen's own bar setup.
     */
    private static void range(View screen, int barId, int left, int right) {
        ((RangeBar) screen.findViewById(barId)).setRangePinsByIndices(left, right);
    }

    /** Taps search and waits for the result list of the given screen. */
    private List<String> search(ContentActivity content, Class<? extends Fragment> results) {
        // Not static because it reads the test's context. The search button must be on the filter
        // screen, so this runs only after openRow and the toggle and range calls.
        view(content).findViewById(R.id.btn_search).performClick();
        AppRun.settle();
        assertTrue(top(content).getClass().getSimpleName(), results.isInstance(top(content)));
        // The wait ends either when an adapter is attached or when the empty-list text shows, so a
        // search with no matches returns normally and its caller can assert on wo_empty.
        AppRun.waitUntil("the results", () -> rows(content).getAdapter() != null
                || AppRun.texts(view(content)).contains(context.getString(R.string.wo_empty)));
        // List.contains on the result needs a whole text on screen to equal the name; a substring
        // of a longer label does not count.
        return AppRun.texts(view(content));
    }

    /** Opens the result at the position and waits for the detail screen to load. */
    private static void openResult(ContentActivity content, int position, Class<? extends Fragment> detail, String shows) {
        // Positions count from the adapter's start, so position 0 is the first result the search
        // returned.
        rows(content).findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.settle();
        assertTrue(top(content).getClass().getSimpleName(), detail.isInstance(top(content)));
        // The detail screen is counted as loaded only when its joined text holds the given string,
        // which ties the check to the chosen record rather than to the layout.
        AppRun.waitUntil("the detail", () -> joined(view(content)).contains(shows));
    }

    /** The detail screen's order button; waits for the submit screen to load. */
    private static void order(ContentActivity content, Class<? extends Fragment> submit) {
        // Needs the detail screen on top, so it runs after openResult.
        view(content).findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertTrue(top(content).getClass().getSimpleName(), submit.isInstance(top(content)));
        // An empty address field means the member's address has not arrived yet; submitting before
        // this wait could run into the missing-address refusal.
        AppRun.waitUntil("the address", () -> ((TextView) view(content).findViewById(R.id.tv_address)).length() > 0);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void homeListsThePreferableCategories() {
        ContentActivity content = openHome();
        String shows = joined(view(content));
        for (String name : new String[]{"素金", "钻石", "彩宝", "珍珠", "翡翠", "其他"}) {
            assertTrue(shows, shows.contains(name));
        }
    }

    @Test
    public void goldFilterFindsViewsAndOrdersAGoldItem() {
        // Ordering needs a logged-in member; the browse-only tests below skip this step.
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openHome();
        openRow(content, 0, PFGoldenFilterFragment.class);
        toggle(view(content), R.id.toggle_material_filter, "铂金");
        toggle(view(content), R.id.toggle_category_filter, "手镯");
        range(view(content), R.id.rb_price, 3, 10);
        List<String> found = search(content, PFGoldenMoreFragment.class);
        assertTrue(found.toString(), found.contains("铂金素圈手镯"));
        // The material, category and price choices together must leave exactly one gold item, so a
        // change to the filters or the seed rows shows up here.
        assertEquals(1, rows(content).getAdapter().getItemCount());

        openResult(content, 0, PFGoldenDetailFragment.class, "铂金素圈手镯");
        order(content, PFGoldenSubmitFragment.class);
        // The order and its line are read back from what was stored, not from the screen, so these
        // assertions check what the app sent.
        JsonObject order = submitOrder(view(content));
        JsonObject line = Stored.line(order);
        assertEquals("pf_golden", line.get("RefTable").getAsString());
        assertEquals(3, line.get("RefRecordId").getAsInt());
        // A gold line carries a price range (MinPrice and MaxPrice) instead of the single price a
        // diamond line gets.
        assertEquals(4500, line.get("MinPrice").getAsDouble(), 0.001);
        assertEquals(7000, line.get("MaxPrice").getAsDouble(), 0.001);
        assertEquals(1, order.get("Addressid").getAsInt());
    }

    @Test
    public void diamondFilterFindsViewsAndOrdersADiamond() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openHome();
        openRow(content, 1, PFDiamondFilterFragment.class);
        toggle(view(content), R.id.toggle_shape_filter, "圆形");
        range(view(content), R.id.rb_price, 2, 5);
        range(view(content), R.id.rb_color, 0, 2);
        // The returned texts are not checked here; the diamond detail is identified below by its
        // certificate text.
        search(content, PFDiamondMoreFragment.class);
        assertEquals(1, rows(content).getAdapter().getItemCount());

        openResult(content, 0, PFDiamondDetailFragment.class, "GIA2141234567");
        order(content, PFDiamondSubmitFragment.class);
        JsonObject order = submitOrder(view(content));
        JsonObject line = Stored.line(order);
        assertEquals("pf_diamond", line.get("RefTable").getAsString());
        assertEquals(1, line.get("RefRecordId").getAsInt());
        // A diamond order has one fixed price, and it shows up both as the line's Price and as the
        // order's BespokePrice.
        assertEquals(12800, line.get("Price").getAsDouble(), 0.001);
        assertEquals(12800, order.get("BespokePrice").getAsDouble(), 0.001);
    }

    @Test
    public void gemstoneFilterFindsViewsAndOrdersAProduct() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openHome();
        openRow(content, 2, PFGemstoneFilterFragment.class);
        toggle(view(content), R.id.toggle_gemstone_shape_filter, "椭圆形");
        // Gemstone, pearl and jade results all use the shared product list and detail screens, so
        // their lines are stored under pf_product.
        List<String> found = search(content, PFProductMoreFragment.class);
        assertTrue(found.toString(), found.contains("斯里兰卡蓝宝石"));
        assertEquals(1, rows(content).getAdapter().getItemCount());

        openResult(content, 0, PFProductDetailFragment.class, "斯里兰卡蓝宝石");
        order(content, PFProductSubmitFragment.class);
        JsonObject line = Stored.line(submitOrder(view(content)));
        assertEquals("pf_product", line.get("RefTable").getAsString());
        assertEquals(1, line.get("RefRecordId").getAsInt());
        assertEquals(15000, line.get("MinPrice").getAsDouble(), 0.001);
        assertEquals(22000, line.get("MaxPrice").getAsDouble(), 0.001);
    }

    @Test
    public void pearlFilterFindsThePearlsOfItsPreselectedToggles() {
        // No log-in and no toggles: the search runs with whatever the pearl filter selects when it
        // opens.
        ContentActivity content = openHome();
        openRow(content, 3, PFPearlFilterFragment.class);
        List<String> found = search(content, PFProductMoreFragment.class);
        assertTrue(found.toString(), found.contains("南洋金珠项链"));
        assertEquals(1, rows(content).getAdapter().getItemCount());
    }

    @Test
    public void jadeFilterFindsJade() {
        ContentActivity content = openHome();
        openRow(content, 4, PFEmeraldFilterFragment.class);
        toggle(view(content), R.id.toggle_emerald_category_filter, "手镯");
        range(view(content), R.id.rb_price, 7, 8);
        List<String> found = search(content, PFProductMoreFragment.class);
        assertTrue(found.toString(), found.contains("冰种翡翠手镯"));
        assertEquals(1, rows(content).getAdapter().getItemCount());

        // Jade under 3000 is not on offer.
        content.onBackPressed();
        AppRun.settle();
        range(view(content), R.id.rb_price, 0, 1);
        // Price indices 0 and 1 leave no jade item, so the list shows the empty text instead of
        // rows.
        assertTrue(search(content, PFProductMoreFragment.class).contains(context.getString(R.string.wo_empty)));
    }

    @Test
    public void othersOrderIsStoredWithItsImage() {
        AppRun.logIn(MOBILE, "123456");
        // Granted before the image is picked, since picking a reference image relies on storage
        // access.
        AppRun.grantStorage();
        ContentActivity content = openHome();
        openRow(content, 5, PFOthersSubmitFragment.class);
        AppRun.waitUntil("the address", () -> ((TextView) view(content).findViewById(R.id.tv_address)).length() > 0);

        AppRun.pickImage(content, view(content).findViewById(R.id.iv_image), "reference.png");
        AppRun.type(view(content), R.id.et_remark, "定制一枚红宝石戒指");
        JsonObject order = submitOrder(view(content));
        JsonObject line = Stored.line(order);
        assertEquals("pf_others", line.get("RefTable").getAsString());
        // An others order is not linked to a catalogue record, so its line's RefRecordId is -1.
        assertEquals(-1, line.get("RefRecordId").getAsInt());
        assertEquals("定制一枚红宝石戒指", order.get("Remark").getAsString());
        // Finds the attachment by the new order's Id; the get() throws if none was stored, which
        // fails the test.
        JsonObject attachment = WoServer.rows("bp_attachment").stream()
                .filter(a -> a.get("Orderid").getAsInt() == order.get("Id").getAsInt()).findFirst().get();
        // The attachment points at the order line's Id, not at the order, and the stored bytes
        // under its AttachmentUrl must equal the picked PNG.
        assertEquals(line.get("Id").getAsInt(), attachment.get("RefRecordId").getAsInt());
        assertArrayEquals(AppRun.PNG, WoServer.images().get(attachment.get("AttachmentUrl").getAsString()));
    }

    @Test
    public void missingImageOrAddressShowsItsMessage() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity others = openHome();
        openRow(others, 5, PFOthersSubmitFragment.class);
        AppRun.waitUntil("the address", () -> ((TextView) view(others).findViewById(R.id.tv_address)).length() > 0);
        // The member has an address here, so the refusal comes only from the missing image.
        assertEquals(context.getString(R.string.require_update_image), refused(view(others)));

        // A member without any address: neither the others order nor a gold order goes out.
        synchronized (WoServer.store()) {
            WoServer.store().table("shop_address").removeIf(a -> "1".equals(a.get("Openid").getAsString()));
        }
        ContentActivity noAddress = openHome();
        openRow(noAddress, 5, PFOthersSubmitFragment.class);
        // Waits for payments instead of the address field, because with no address that field is
        // never filled.
        waitForPayments(view(noAddress));
        assertEquals(context.getString(R.string.require_shop_address), refused(view(noAddress)));

        // Opens gold record 3 straight from its table name, skipping the filter, to show that the
        // gold detail order also refuses without an address.
        ContentActivity gold = AppRun.content("pf_golden", modelId(3));
        AppRun.waitUntil("the gold item", () -> joined(view(gold)).contains("铂金素圈手镯"));
        AppRun.click(view(gold).findViewById(R.id.btn_submit));
        waitForPayments(view(gold));
        assertEquals(context.getString(R.string.require_shop_address), refused(view(gold)));
        // After both refusals no preferable order may exist for the member, which shows the
        // refusals happened before anything was stored.
        assertEquals(0, WoServer.orders(MOBILE).stream().filter(o -> o.get("BespokeModule").getAsString()
                .equals(context.getString(R.string.bespoke_perferable))).count());
    }

    /** Taps a filter's help icon and returns the guide screen's arguments, or null after a toast. */
    private static Bundle help(ContentActivity content, int iconId) {
        // Cleared first so that a toast left by an earlier tap is not taken as this icon's answer.
        ShadowToast.reset();
        view(content).findViewById(iconId).performClick();
        // The icon answers in one of two ways: it pushes a guide screen or it shows a toast, and
        // the wait accepts either.
        AppRun.waitUntil("the guide", () -> top(content) instanceof WoWebViewFragment || ShadowToast.getLatestToast() != null);
        if (top(content) instanceof WoWebViewFragment) {
            // The arguments are read before going back, since back pops the guide and the filter
            // screen is on top again for the next icon.
            Bundle args = top(content).getArguments();
            content.onBackPressed();
            AppRun.settle();
            return args;
        }
        return null;
    }

    @Test
    public void filterHelpIconsOpenTheirGuides() {
        ContentActivity content = openHome();
        openRow(content, 0, PFGoldenFilterFragment.class);
        Bundle guide = help(content, R.id.ic_material_help);
        // A guide's title and HTML body come from the server and are passed to the guide screen as
        // the wo_toolbar_title and wo_html arguments.
        assertEquals("材质", guide.getString("wo_toolbar_title"));
        assertTrue(guide.getString("wo_html").contains("18K金"));
        assertEquals("品类", help(content, R.id.ic_category_help).getString("wo_toolbar_title"));
        // Back returns to the home list, so the next openRow finds its rows laid out again.
        content.onBackPressed();
        AppRun.settle();

        openRow(content, 1, PFDiamondFilterFragment.class);
        assertEquals("克拉", help(content, R.id.ic_carat_help).getString("wo_toolbar_title"));
        content.onBackPressed();
        AppRun.settle();

        openRow(content, 2, PFGemstoneFilterFragment.class);
        assertTrue(help(content, R.id.ic_gemstone_varieties_help).getString("wo_html").contains("蓝宝石"));
        // A help with no guide on the server says so.
        assertNull(help(content, R.id.ic_gemstone_technics_help));
        assertEquals(context.getString(R.string.error_cm_guide_require), ShadowToast.getTextOfLatestToast());
        content.onBackPressed();
        AppRun.settle();

        openRow(content, 3, PFPearlFilterFragment.class);
        assertTrue(help(content, R.id.ic_pearl_varieties_help).getString("wo_html").contains("南洋珠"));
        content.onBackPressed();
        AppRun.settle();

        openRow(content, 4, PFEmeraldFilterFragment.class);
        assertTrue(help(content, R.id.ic_emerald_kind_help).getString("wo_html").contains("冰种"));
    }

    @Test
    public void goldCategoryScreenShowsTheGoldItemsByCategory() {
        // Opens the category screen directly by fragment name with model id 0; its first child
        // fragment must be the gold list.
        ContentActivity content = AppRun.content("PFGoldenSTLFragment", modelId(0));
        AppRun.waitUntil("the gold items", () -> joined(view(content)).contains("古法足金手镯"));
        assertTrue(top(content).getChildFragmentManager().getFragments().get(0) instanceof PFGoldenFragment);
        String shows = joined(view(content));
        for (String text : new String[]{"古法手镯", "锁骨链", "素圈手镯", "18K金锁骨链", "铂金素圈手镯"}) {
            assertTrue(shows, shows.contains(text));
        }

        // a category tab that holds one gold item shows it
        TabLayout tabs = top(content).getView().findViewById(R.id.tl);
        // Selects every tab whose text matches; if none does, nothing is selected and the wait
        // below times out.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("项链".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // Child fragments are found by their wo_category argument's title, and only one with a
        // view whose text shows the expected item ends the wait.
        AppRun.waitUntil("the necklace tab", () -> top(content).getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && "项链".equals(((Category) f.getArguments().getSerializable("wo_category")).getTitle())
                        && joined(f.getView()).contains("18K金锁骨链")));
    }
}
