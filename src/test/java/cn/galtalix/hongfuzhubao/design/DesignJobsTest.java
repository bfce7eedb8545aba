/*
 * Robolectric tests that drive the design customization screens through the app's own views and
 * check both what they show and the orders they store. Each test opens the design home through a
 * shortcut, moves by clicking rows, strip items and buttons, waits for the expected fragment to
 * reach the top of ContentActivity, and then asserts on the rendered text or on the order JSON
 * read back through Stored. The private helpers chain together: openDesignHome feeds openTabs,
 * openProduct and openDesigner, whose detail screens feed order, and attachmentTypes inspects the
 * submitted order line. Tests that submit an order log in before opening the home.
 */
package cn.galtalix.hongfuzhubao.design;

import static cn.galtalix.hongfuzhubao.AppRun.MOBILE;
import static cn.galtalix.hongfuzhubao.AppRun.joined;
import static cn.galtalix.hongfuzhubao.AppRun.pickImage;
import static cn.galtalix.hongfuzhubao.AppRun.refused;
import static cn.galtalix.hongfuzhubao.AppRun.row;
import static cn.galtalix.hongfuzhubao.AppRun.submitOrder;
import static cn.galtalix.hongfuzhubao.AppRun.top;
import static cn.galtalix.hongfuzhubao.AppRun.type;
import static cn.galtalix.hongfuzhubao.AppRun.waitLoaded;
import static cn.galtalix.hongfuzhubao.AppRun.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.Stored;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerDetailFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerSubmitListFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSHomeFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProducFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductDetailFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductMoreFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductSimpleFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductSubmitFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductTabLayoutFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopAddressFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.WoServer;

/**
 * Design customization: the design studio home, products by category tabs, the full
 * list, a product's detail and its bespoke order, the designers, a designer's profile and booking,
 * and the product screen opened by its key, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignJobsTest {

    /**
     * As a JUnit rule it wraps every test method, so each test runs with the server in place; it
     * is built with AppRun::grantStorage as its argument.
     */
    @Rule
    public final TestRule server = AppRun.server(AppRun::grantStorage);

    /**
     * The application context is used only to resolve string resources for expected texts and to
     * build the search Intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // ------------------------------------------------------------------ driving the screens

    private static RecyclerView list(Fragment f) {
        // The screens here share the id wo_recycler_view for their main list, and getView() must
        // already be non-null, so call this only after the fragment has reached the top.
        return f.getView().findViewById(R.id.wo_recycler_view);
    }

    /** Item `position` of the horizontal strip inside a row. */
    private static View strip(View row, int position) {
        // Rows on the home and detail screens nest a horizontal list under hsv_recycler_view; if a
        // row lacks one, findViewById returns null and row receives null.
        return row((RecyclerView) row.findViewById(R.id.hsv_recycler_view), position);
    }

    /** The home screen's design button opens ContentActivity with DSHomeFragment. */
    private static ContentActivity openDesignHome() {
        ContentActivity content = AppRun.openShortcut(R.id.bespoke_design, "DSHomeFragment");
        // waitLoaded wraps the top fragment, so the home's sections are in place before any caller
        // reads row(top(content), n).
        waitLoaded(waitTop(content, DSHomeFragment.class));
        return content;
    }

    /** The "more" of the home's 成品图 section (sections go by design type, descending). */
    private static DSProducFragment openTabs(ContentActivity content) {
        // Row 0 is the designer strip and row 1 is 设计稿, as
        // designHomeShowsDesignersAndProductsByDesignType asserts, which leaves index 2 for 成品图.
        row(top(content), 2).findViewById(R.id.tv_section_more).performClick();
        DSProductTabLayoutFragment tabs = waitTop(content, DSProductTabLayoutFragment.class);
        // The tab pages are child fragments attached after the tab layout shows, so this polls
        // until the 戒指 page exists and its list has an adapter; returning as soon as the page
        // appears could hand back a list with no adapter yet.
        AppRun.waitUntil("the first tab's products", () -> firstPage(tabs) != null && list(firstPage(tabs)).getAdapter() != null);
        return firstPage(tabs);
    }

    /**
     * Finds the 戒指 page by the title of its wo_category argument and skips pages without a view or
     * arguments; it returns null until such a page is attached, which the wait in openTabs depends
     * on, and if two pages matched the first in the fragment manager's order wins.
     */
    private static DSProducFragment firstPage(DSProductTabLayoutFragment tabs) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof DSProducFragment && f.getView() != null && f.getArguments() != null
                    && f.getArguments().getSerializable("wo_category") != null
                    && "戒指".equals(((cn.galtalix.hongfuzhubao.model.Category) f.getArguments().getSerializable("wo_category")).getTitle())) {
                return (DSProducFragment) f;
            }
        }
        return null;
    }

    /** A product from the home: the first product of the 成品图 section. */
    private static DSProductDetailFragment openProduct(ContentActivity content) {
        // Item 0 of the 成品图 strip is 花语钻戒, and its detail text contains 花瓣造型镶嵌主钻, which the wait
        // below looks for.
        strip(row(top(content), 2), 0).performClick();
        DSProductDetailFragment detail = waitTop(content, DSProductDetailFragment.class);
        // The fragment reaches the top before its data arrives, so the wait is on the product's
        // text rather than on the fragment alone.
        AppRun.waitUntil("the product", () -> joined(detail.getView()).contains("花瓣造型镶嵌主钻"));
        return detail;
    }

    /** A designer from the home: a designer in the header strip. */
    private static BPDesignerDetailFragment openDesigner(ContentActivity content, int position, String title) {
        // In the header strip, position 0 is 陈设计 (首席设计师) and position 1 is 林婉 (资深设计师), as the
        // tests that call this assert.
        strip(row(top(content), 0), position).performClick();
        BPDesignerDetailFragment detail = waitTop(content, BPDesignerDetailFragment.class);
        AppRun.waitUntil("the designer", () -> joined(detail.getView()).contains(title));
        return detail;
    }

    /** The submit button of a detail screen; waits for the submit screen's details (payments). */
    private static <T extends Fragment> T order(ContentActivity content, Fragment detail, Class<T> type) {
        // Product and designer detail screens both carry btn_submit, so the class passed in
        // decides which submit screen is awaited, and it must match the screen that this detail
        // actually opens.
        detail.getView().findViewById(R.id.btn_submit).performClick();
        T submit = waitTop(content, type);
        AppRun.waitForPayments(submit.getView());
        return submit;
    }

    /**
     * Returns each attachment's AttachmentType in stored order, after asserting that its
     * AttachmentUrl is a key of WoServer.images(); a line with no attachments gives an empty list.
     */
    private static List<String> attachmentTypes(JsonObject line) {
        List<String> types = new ArrayList<>();
        for (JsonObject a : Stored.attachments(line)) {
            // The URL doubles as the failure message, so a failing check names the attachment
            // whose image is not present.
            assertTrue(a.get("AttachmentUrl").getAsString(), WoServer.images().containsKey(a.get("AttachmentUrl").getAsString()));
            types.add(a.get("AttachmentType").getAsString());
        }
        return types;
    }

    // ------------------------------------------------------------------ the studio and its products

    @Test
    public void designHomeShowsDesignersAndProductsByDesignType() {
        ContentActivity content = openDesignHome();
        Fragment home = top(content);
        // A designer item shows the name and then the title; only the first two texts are
        // compared, so anything the item shows after them is ignored.
        assertEquals(Arrays.asList("陈设计", "首席设计师"), AppRun.texts(strip(row(home, 0), 0)).subList(0, 2));
        assertTrue(joined(row(home, 0)).contains("林婉"));

        View manuscripts = row(home, 1);
        assertEquals("设计稿", ((TextView) manuscripts.findViewById(R.id.tv_section_title)).getText().toString());
        assertEquals(Arrays.asList("星空吊坠", "陈设计"), AppRun.texts(strip(manuscripts, 0)));
        assertTrue(joined(manuscripts).contains("古风发簪"));
        View designs = row(home, 2);
        assertEquals("成品图", ((TextView) designs.findViewById(R.id.tv_section_title)).getText().toString());
        // The price text is built from MinPrice 5000 and MaxPrice 9000 through
        // price_format_float_range, with float arguments, and it must equal the screen's text
        // exactly.
        assertEquals(Arrays.asList("花语钻戒", String.format(context.getString(R.string.price_format_float_range), 5000f, 9000f)),
                AppRun.texts(strip(designs, 0)));
        assertTrue(joined(designs).contains("永恒婚戒"));
        // 星空吊坠 is a 设计稿, so finding it in the 成品图 section would mean the sections are not split by
        // design type.
        assertFalse(joined(designs).contains("星空吊坠"));
    }

    @Test
    public void sectionMoreShowsTheDesignTypeByCategoryTabs() {
        ContentActivity content = openDesignHome();
        DSProducFragment rings = openTabs(content);
        DSProductTabLayoutFragment tabs = (DSProductTabLayoutFragment) top(content);
        assertEquals("成品图", ((Toolbar) tabs.getView().findViewById(R.id.toolbar)).getTitle().toString());
        TabLayout tabLayout = tabs.getView().findViewById(R.id.tl);
        // One tab per category that has 成品图 products: 戒指 first, then 吊坠.
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("戒指", tabLayout.getTabAt(0).getText().toString());
        assertEquals("吊坠", tabLayout.getTabAt(1).getText().toString());

        View section = row(rings, 0);
        assertEquals("女戒", ((TextView) section.findViewById(R.id.tv_section_title)).getText().toString());
        String shown = joined(section);
        assertTrue(shown, shown.contains("花语钻戒") && shown.contains("永恒婚戒"));
        // Both rings fall under the single 女戒 subcategory, so the 戒指 page has exactly one section
        // row.
        assertEquals(1, list(rings).getAdapter().getItemCount());

        strip(section, 1).performClick();
        // A product tapped inside a tab page starts a new activity instead of replacing the top
        // fragment; the Intent's inflate extra names the fragment, and AppRun.follow launches that
        // Intent.
        Intent detail = shadowOf(content).getNextStartedActivity();
        assertEquals("DSProductDetailFragment", detail.getStringExtra("inflate"));
        ContentActivity product = AppRun.follow(detail);
        DSProductDetailFragment screen = waitTop(product, DSProductDetailFragment.class);
        AppRun.waitUntil("the product", () -> joined(screen.getView()).contains("花瓣造型镶嵌主钻"));
    }

    @Test
    public void fullListLoadsMorePagesAndTakesASearchKeyword() {
        ContentActivity content = openDesignHome();
        // These 31 extra 戒指/女戒/成品图 rows join the two seeded rings (花语钻戒 and 永恒婚戒) for 33 matches,
        // so the first page holds 30 and the next page adds 3: 30 + 3 = 33.
        for (int i = 1; i <= 31; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("Title", "素圈女戒" + i);
            row.addProperty("DesignType", "成品图");
            row.addProperty("DesignerId", 1);
            row.addProperty("DesignerName", "陈设计");
            row.addProperty("PcateName", "戒指");
            row.addProperty("CcateName", "女戒");
            row.addProperty("MinPrice", 1000 + i);
            row.addProperty("MaxPrice", 2000 + i);
            row.addProperty("SmallImage", "ds/x.png");
            row.addProperty("DesignDate", "2017-01-01");
            // The rows go in before openTabs so that the lists loaded afterwards include them.
            WoServer.store().insert("ds_product", row);
        }
        DSProducFragment rings = openTabs(content);
        row(rings, 0).findViewById(R.id.tv_section_more).performClick();
        Intent next = shadowOf(content).getNextStartedActivity();
        assertEquals("DSProductMoreFragment", next.getStringExtra("inflate"));
        // The section's filters travel as a comma-separated key:value query built from the parent
        // category, the child category and the design type.
        assertEquals("PcateName:戒指,CcateName:女戒,DesignType:成品图", next.getStringExtra("wo_section_query"));
        ContentActivity more = AppRun.follow(next);
        DSProductMoreFragment all = waitTop(more, DSProductMoreFragment.class);
        RecyclerView list = list(all);
        AppRun.waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 30);

        // Scrolling to position 29, the last item of the first page, is what triggers loading the
        // next page.
        list.smoothScrollToPosition(29);
        // Advancing the main looper's clock by three seconds lets the smooth scroll and any
        // delayed callbacks run before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.waitUntil("the next page", () -> list.getAdapter().getItemCount() == 33);

        // The search opens the full list straight from an Intent carrying only a keyword; 婚戒
        // matches 永恒婚戒 alone, since none of the 31 inserted titles contain it.
        ContentActivity search = AppRun.follow(new Intent(context, ContentActivity.class)
                .putExtra("inflate", "DSProductMoreFragment").putExtra("wo_search_keyword", "婚戒"));
        DSProductMoreFragment found = waitTop(search, DSProductMoreFragment.class);
        AppRun.waitUntil("the results", () -> list(found).getAdapter() != null);
        assertEquals(1, list(found).getAdapter().getItemCount());
        row(found, 0).performClick();
        DSProductDetailFragment detail = waitTop(search, DSProductDetailFragment.class);
        // 六爪镶钻石婚戒 is the content of 永恒婚戒, so seeing it shows that the search result opened the
        // right product.
        AppRun.waitUntil("the product", () -> joined(detail.getView()).contains("六爪镶钻石婚戒"));
    }

    @Test
    public void productDetailShowsTheDesignAndTheDesignersOtherWorks() {
        ContentActivity content = openDesignHome();
        DSProductDetailFragment detail = openProduct(content);
        String header = joined(row(detail, 0));
        // The header row shows the same price range as the home strip: 5000 to 9000 through
        // price_format_float_range.
        assertTrue(header, header.contains(String.format(context.getString(R.string.price_format_float_range), 5000f, 9000f)));
        assertTrue(header, header.contains("2018-10-01"));
        assertTrue(header, header.contains("首席设计师"));
        assertTrue(header, header.contains("花瓣造型镶嵌主钻"));
        assertEquals(context.getString(R.string.btn_bespoke), ((TextView) detail.getView().findViewById(R.id.btn_submit)).getText().toString());
        String works = joined(row(detail, 1));
        // Row 1 lists other works by the same designer; 星空吊坠 is a 设计稿, so this row is not limited
        // to 成品图.
        assertTrue(works, works.contains("星空吊坠"));
    }

    // ------------------------------------------------------------------ product orders

    @Test
    public void bespokeOrderCarriesTheStonePriceImageAndAddress() {
        // Submitting needs an account with addresses, so the test logs in before anything else.
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openDesignHome();
        DSProductSubmitFragment submit = order(content, openProduct(content), DSProductSubmitFragment.class);
        View screen = submit.getView();
        // Before any choice the screen shows an address of the account: 水贝一路88号珠宝大厦, which the
        // booking test submits as Addressid 1.
        assertTrue(joined(screen).contains("水贝一路88号珠宝大厦"));

        screen.findViewById(R.id.cb_stone_design).performClick();
        // Checking the stone option reveals the declared price row, which stays hidden until then.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_declared_price).getVisibility());
        type(screen, R.id.et_declared_price, "3000");
        pickImage(content, screen.findViewById(R.id.view_stone_design).findViewById(R.id.iv_image), "stone.png");
        type(screen, R.id.et_remark, "戒圈12号");
        screen.findViewById(R.id.ll_address).performClick();
        ShopAddressFragment addresses = waitTop(content, ShopAddressFragment.class);
        row(addresses, 1).findViewById(R.id.address_container).performClick();
        // Choosing an address returns to the submit fragment, and the test keeps using the same
        // screen view, so that view has to survive the round trip.
        waitTop(content, DSProductSubmitFragment.class);
        assertTrue(joined(screen).contains("建国路1号国贸中心"));

        JsonObject order = submitOrder(screen);
        assertEquals(1, order.get("OrderType").getAsInt());
        assertEquals(context.getString(R.string.ds_product), order.get("BespokeModule").getAsString());
        assertEquals("成品图", order.get("BespokeType").getAsString());
        // Row 1 of the address list is 建国路1号国贸中心, stored as id 2.
        assertEquals(2, order.get("Addressid").getAsInt());
        assertEquals("戒圈12号", order.get("Remark").getAsString());
        JsonObject line = Stored.line(order);
        assertEquals("ds_product", line.get("RefTable").getAsString());
        assertEquals(1, line.get("RefRecordId").getAsInt());
        // DeclarePrice comes from the typed 3000, while MinPrice and MaxPrice are copied from the
        // product's 5000 to 9000 range.
        assertEquals(3000, line.get("DeclarePrice").getAsDouble(), 0.001);
        assertEquals(5000, line.get("MinPrice").getAsDouble(), 0.001);
        assertEquals(9000, line.get("MaxPrice").getAsDouble(), 0.001);
        // Only the stone image was picked, so exactly one attachment of the stone type is
        // expected.
        assertEquals(Arrays.asList(context.getString(R.string.bp_attachment_type_stone)), attachmentTypes(line));
    }

    @Test
    public void bespokeOrderWithTheStoneUncheckedAgainSendsNoStone() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openDesignHome();
        View screen = order(content, openProduct(content), DSProductSubmitFragment.class).getView();
        screen.findViewById(R.id.cb_stone_design).performClick();
        pickImage(content, screen.findViewById(R.id.view_stone_design).findViewById(R.id.iv_image), "stone.png");
        // Unchecking the stone after picking its image must drop that image from the order.
        screen.findViewById(R.id.cb_stone_design).performClick();

        JsonObject order = submitOrder(screen);
        assertEquals(-1, order.get("IsSiteService").getAsInt());
        assertTrue(Stored.attachments(Stored.line(order)).isEmpty());
    }

    @Test
    public void bespokeOrderNeedsTheStonesPriceAndImageAndAnAddress() {
        AppRun.logIn(MOBILE, "123456");
        // With no addresses left, the last refusal can reach require_shop_address.
        Stored.deleteAddresses();
        ContentActivity content = openDesignHome();
        DSProductSubmitFragment submit = order(content, openProduct(content), DSProductSubmitFragment.class);
        View screen = submit.getView();
        screen.findViewById(R.id.cb_stone_design).performClick();
        // The product screen checks the declared price, then the stone image, then the address;
        // supplying each one moves the refusal on to the next check.
        assertEquals(context.getString(R.string.require_stone_declared_price), refused(screen));
        type(screen, R.id.et_declared_price, "3000");
        assertEquals(context.getString(R.string.require_stone_image), refused(screen));
        pickImage(content, screen.findViewById(R.id.view_stone_design).findViewById(R.id.iv_image), "stone.png");
        assertEquals(context.getString(R.string.require_shop_address), refused(screen));
    }

    // ------------------------------------------------------------------ designers and their bookings

    @Test
    public void designerProfileShowsTheResumeAndWorks() {
        ContentActivity content = openDesignHome();
        BPDesignerDetailFragment detail = openDesigner(content, 1, "资深设计师");
        String header = joined(row(detail, 0));
        assertTrue(header, header.contains("资深设计师"));
        assertTrue(header, header.contains("擅长东方风格吊坠与发饰设计"));
        // Row 1 holds the designer's 设计稿 and row 2 holds the designer's 成品图, each with its own
        // section title.
        assertEquals("该设计师的设计稿", ((TextView) row(detail, 1).findViewById(R.id.tv_section_title)).getText().toString());
        assertTrue(joined(row(detail, 1)).contains("古风发簪"));
        assertEquals("该设计师的成品图", ((TextView) row(detail, 2).findViewById(R.id.tv_section_title)).getText().toString());
        assertTrue(joined(row(detail, 2)).contains("永恒婚戒"));
    }

    @Test
    public void designersListOpensAProfile() {
        ContentActivity content = openDesignHome();
        BPDesignerDetailFragment detail = openDesigner(content, 0, "首席设计师");
        RecyclerView sections = list(detail);
        // The designer detail's last section lists the other designers, and its "more" opens the
        // full list of designers.
        int last = sections.getAdapter().getItemCount() - 1;
        View others = row(sections, last);
        assertTrue(joined(others).contains("林婉"));
        others.findViewById(R.id.tv_section_more).performClick();
        BPDesignerFragment designers = waitTop(content, BPDesignerFragment.class);
        AppRun.waitUntil("the designers", () -> list(designers).getAdapter() != null);
        // Two designers in all, and row 1 shows 林婉 with her title 资深设计师.
        assertEquals(2, list(designers).getAdapter().getItemCount());
        assertEquals(Arrays.asList("林婉", "资深设计师"), AppRun.texts(row(designers, 1)));
        row(designers, 1).performClick();
        BPDesignerDetailFragment other = waitTop(content, BPDesignerDetailFragment.class);
        AppRun.waitUntil("the designer", () -> joined(other.getView()).contains("擅长东方风格吊坠与发饰设计"));
    }

    @Test
    public void bookingADesignerCarriesStoneAndManuscript() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openDesignHome();
        BPDesignerSubmitListFragment submit = order(content, openDesigner(content, 1, "资深设计师"), BPDesignerSubmitListFragment.class);
        View screen = submit.getView();
        // The booking screen names the chosen designer in its included content item.
        assertEquals("林婉", ((TextView) screen.findViewById(R.id.inc_item_wo_content).findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.cb_stone_design).performClick();
        pickImage(content, screen.findViewById(R.id.view_stone_design).findViewById(R.id.iv_image), "stone.png");
        type(screen, R.id.et_declared_price, "8000");
        screen.findViewById(R.id.cb_manuscript_design).performClick();
        pickImage(content, screen.findViewById(R.id.view_manuscript_design).findViewById(R.id.iv_image), "sketch.png");

        JsonObject order = submitOrder(screen);
        assertEquals(context.getString(R.string.bp_designer), order.get("BespokeType").getAsString());
        // No address is picked here, so the default address is sent: id 1.
        assertEquals(1, order.get("Addressid").getAsInt());
        JsonObject line = Stored.line(order);
        assertEquals("bp_designer", line.get("RefTable").getAsString());
        // RefRecordId 2 is the record of 林婉, the designer at strip position 1.
        assertEquals(2, line.get("RefRecordId").getAsInt());
        assertEquals(8000, line.get("DeclarePrice").getAsDouble(), 0.001);
        // The manuscript attachment is expected before the stone attachment, even though the stone
        // was checked and picked first.
        assertEquals(Arrays.asList(context.getString(R.string.bp_attachment_type_manuscript),
                context.getString(R.string.bp_attachment_type_stone)), attachmentTypes(line));
    }

    @Test
    public void bookingNeedsAStoneOrManuscriptWithItsImagesAndPrice() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openDesignHome();
        View screen = order(content, openDesigner(content, 0, "首席设计师"), BPDesignerSubmitListFragment.class).getView();
        // With neither option checked, the booking is refused until a stone or a manuscript is
        // chosen.
        assertEquals(context.getString(R.string.require_stone_or_manuscript), refused(screen));
        screen.findViewById(R.id.cb_manuscript_design).performClick();
        assertEquals(context.getString(R.string.require_manuscript_image), refused(screen));
        screen.findViewById(R.id.cb_manuscript_design).performClick();
        screen.findViewById(R.id.cb_stone_design).performClick();
        // Unlike the product screen, the booking screen checks the stone image before the declared
        // price.
        assertEquals(context.getString(R.string.require_stone_image), refused(screen));
        pickImage(content, screen.findViewById(R.id.view_stone_design).findViewById(R.id.iv_image), "stone.png");
        assertEquals(context.getString(R.string.require_stone_declared_price), refused(screen));
    }

    // ------------------------------------------------------------------ keyed screen

    @Test
    public void productScreenOpensByItsKey() {
        // AppRun.modelId(3) keys product record 3, which is 永恒婚戒 by 林婉.
        ContentActivity content = AppRun.content("DSProductSimpleFragment", AppRun.modelId(3));
        DSProductSimpleFragment screen = waitLoaded(waitTop(content, DSProductSimpleFragment.class));
        View view = screen.getView();
        assertEquals("永恒婚戒", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("林婉", ((TextView) view.findViewById(R.id.tv_designer_name)).getText().toString());
        assertEquals("资深设计师", ((TextView) view.findViewById(R.id.tv_designer_title)).getText().toString());
        assertEquals("六爪镶钻石婚戒", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
    }
}
