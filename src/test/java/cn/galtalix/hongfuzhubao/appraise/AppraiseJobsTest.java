/*
 * Robolectric tests of the appraisal and maintenance screens, which open from home-screen
 * shortcuts and submit orders to WoServer. A test reaches a form by way of openHome, then openRow
 * or waitTop, then waitLoaded, and where the form takes payment, waitForPayments. It fills the
 * fields with AppRun helpers and calls submitOrder, which returns the stored order. Stored.lines
 * and Stored.attachments then read back the order's lines and each line's images. refused returns
 * the message a form shows when it rejects a submit, which lets a test check the validation one
 * rule at a time.
 */
package cn.galtalix.hongfuzhubao.appraise;

import static cn.galtalix.hongfuzhubao.AppRun.MOBILE;
import static cn.galtalix.hongfuzhubao.AppRun.choose;
import static cn.galtalix.hongfuzhubao.AppRun.click;
import static cn.galtalix.hongfuzhubao.AppRun.openRow;
import static cn.galtalix.hongfuzhubao.AppRun.pickImage;
import static cn.galtalix.hongfuzhubao.AppRun.refused;
import static cn.galtalix.hongfuzhubao.AppRun.row;
import static cn.galtalix.hongfuzhubao.AppRun.select;
import static cn.galtalix.hongfuzhubao.AppRun.submitOrder;
import static cn.galtalix.hongfuzhubao.AppRun.text;
import static cn.galtalix.hongfuzhubao.AppRun.top;
import static cn.galtalix.hongfuzhubao.AppRun.type;
import static cn.galtalix.hongfuzhubao.AppRun.waitForPayments;
import static cn.galtalix.hongfuzhubao.AppRun.waitLoaded;
import static cn.galtalix.hongfuzhubao.AppRun.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.Stored;
import cn.galtalix.hongfuzhubao.ui.appraise.fragment.APAppraiseSubmitFragment;
import cn.galtalix.hongfuzhubao.ui.appraise.fragment.APAppraiseVerificationSubmitFragment;
import cn.galtalix.hongfuzhubao.ui.appraise.fragment.APHomeFragment;
import cn.galtalix.hongfuzhubao.ui.appraise.fragment.APServicePriceFragment;
import cn.galtalix.hongfuzhubao.ui.appraise.fragment.APServiceSubmitFragment;
import cn.galtalix.hongfuzhubao.ui.maintaince.fragment.MTServiceAddFragment;
import cn.galtalix.hongfuzhubao.ui.maintaince.fragment.MTServiceFragment;
import cn.galtalix.hongfuzhubao.ui.maintaince.fragment.MTServicePriceFragment;
import cn.galtalix.hongfuzhubao.ui.maintaince.fragment.MTServiceSubmitListFragment;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.WoServer;

/**
 * Appraisal and maintenance: the appraisal home, the appraisal and verification orders, the
 * certificate price list and booking, the maintenance categories, prices and order, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppraiseJobsTest {

    /**
     * Every test runs inside AppRun.server with AppRun::grantStorage, so image picks work without
     * a per-test grant.
     */
    @Rule
    public final TestRule server = AppRun.server(AppRun::grantStorage);

    /**
     * Used to read string resources, which the tests compare with both the shown texts and the
     * stored order fields.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // ------------------------------------------------------------------ driving the screens

    /** Opens a shortcut of the home screen and waits for the screen it opens to load. */
    private static ContentActivity openHome(int shortcut, String key, Class<? extends Fragment> type) {
        // Waits first for the given fragment type to be on top, then for its data, before
        // returning. Callers can therefore read top(content) and its rows at once.
        ContentActivity content = AppRun.openShortcut(shortcut, key);
        waitLoaded(waitTop(content, type));
        return content;
    }

    /** The home screen's appraisal entry. */
    private static ContentActivity openAppraiseHome() {
        return openHome(R.id.bespoke_appraise, "APHomeFragment", APHomeFragment.class);
    }

    // ------------------------------------------------------------------ appraisal orders

    @Test
    public void appraiseHomeOpensFromTheShortcutAndTheAdvert() {
        // The home list shows the three Appraise categories in the same order as they are stored,
        // one per row.
        ContentActivity content = openAppraiseHome();
        List<JsonObject> categories = Stored.where(WoServer.rows("wo_category"), "ParentCode", "Appraise");
        assertEquals(3, categories.size());
        for (int i = 0; i < categories.size(); i++) {
            assertTrue(AppRun.texts(row(top(content), i)).contains(categories.get(i).get("Name").getAsString()));
        }

        // Each advert click starts an activity. getNextStartedActivity takes that intent off the
        // queue, so the keys gathered are one per advert, and one of them must open
        // APHomeFragment.
        MainActivity main = AppRun.openMain();
        AppRun.waitUntil("the home screen", () -> main.findViewById(R.id.bespoke_appraise) != null);
        ViewPager adverts = main.findViewById(R.id.wo_view_pager);
        // More than one child means the adverts have loaded.
        AppRun.waitUntil("the adverts", () -> adverts.getChildCount() > 1);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < adverts.getChildCount(); i++) {
            adverts.getChildAt(i).performClick();
            keys.add(shadowOf(main).getNextStartedActivity().getStringExtra("inflate"));
        }
        assertTrue(keys.toString(), keys.contains("APHomeFragment"));
    }

    private static APAppraiseSubmitFragment appraiseForm(ContentActivity content) {
        // Row 0 of the appraisal home opens the appraisal form. waitForPayments on its view runs
        // before any field is filled.
        APAppraiseSubmitFragment form = waitLoaded(openRow(content, 0, APAppraiseSubmitFragment.class));
        waitForPayments(form.getView());
        return form;
    }

    @Test
    public void appraiseOrderIsStoredWithItsTypeWeightPriceAndImage() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openAppraiseHome();
        View screen = appraiseForm(content).getView();
        assertTrue(text(screen, R.id.tv_consignee).contains("王小红"));

        choose(screen, R.id.toggle_type_filter, "钻石");
        type(screen, R.id.et_weight, "2.5");
        type(screen, R.id.et_declared_price, "8000");
        // The site-service choice gives IsSiteService 1 and a line Snapshot containing "上门服务", as
        // the asserts below check.
        click(screen.findViewById(R.id.rdo_site_service));
        pickImage(content, screen.findViewById(R.id.iv_image), "ring.png");
        type(screen, R.id.et_remark, "钻戒");
        // submitOrder returns the stored order row, and every assert below reads the server's
        // record rather than the screen.
        JsonObject order = submitOrder(screen);

        assertEquals(context.getString(R.string.ap_appraise), order.get("BespokeModule").getAsString());
        assertEquals(context.getString(R.string.ap_appraise_appraise), order.get("BespokeType").getAsString());
        // Addressid 1 and the consignee shown above both come from the address already stored for
        // this member.
        assertEquals(1, order.get("OrderType").getAsInt());
        assertEquals(1, order.get("IsSiteService").getAsInt());
        assertTrue(order.get("ServiceTime").getAsInt() > 0);
        assertEquals(1, order.get("Addressid").getAsInt());
        // An appraisal order stores one line. Its RefTable is "ap_appraise" and it carries the
        // chosen type, weight, declared price and one attachment.
        List<JsonObject> lines = Stored.lines(order);
        assertEquals(1, lines.size());
        JsonObject line = lines.get(0);
        assertEquals("ap_appraise", line.get("RefTable").getAsString());
        assertEquals("钻石", line.get("Optionname").getAsString());
        assertEquals(2.5, line.get("Weight").getAsDouble(), 0.001);
        assertEquals(8000, line.get("DeclarePrice").getAsDouble(), 0.001);
        assertTrue(line.get("Snapshot").getAsString().contains("上门服务"));
        assertEquals(1, Stored.attachments(line).size());
        // The attachment's URL is the key of the uploaded bytes in WoServer.images().
        assertTrue(WoServer.images().containsKey(Stored.attachments(line).get(0).get("AttachmentUrl").getAsString()));
    }

    @Test
    public void appraiseOrderNeedsATypeAnImageAndAnAddress() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openAppraiseHome();
        View screen = appraiseForm(content).getView();
        type(screen, R.id.et_weight, "1");
        type(screen, R.id.et_declared_price, "100");
        // The checks fire in a fixed order. A missing type is reported before a missing image, and
        // a missing address only after both are present.
        assertEquals(context.getString(R.string.require_appraise_type), refused(screen));
        choose(screen, R.id.toggle_type_filter, "珍珠");
        assertEquals(context.getString(R.string.require_update_image), refused(screen));

        // The form reads the address when it loads, so after deleting the addresses the form is
        // opened again before the address check.
        Stored.deleteAddresses();
        content = openAppraiseHome();
        screen = appraiseForm(content).getView();
        choose(screen, R.id.toggle_type_filter, "珍珠");
        type(screen, R.id.et_weight, "1");
        type(screen, R.id.et_declared_price, "100");
        pickImage(content, screen.findViewById(R.id.iv_image), "pearl.png");
        assertEquals(context.getString(R.string.require_shop_address), refused(screen));
    }

    @Test
    public void verificationOrderIsStoredWithoutAServiceType() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openAppraiseHome();
        APAppraiseVerificationSubmitFragment form = waitLoaded(openRow(content, 1, APAppraiseVerificationSubmitFragment.class));
        View screen = form.getView();
        // The verification form loads its address separately, so the test waits for it before
        // filling the fields.
        AppRun.waitUntil("the address", () -> text(screen, R.id.tv_consignee).contains("王小红"));

        choose(screen, R.id.toggle_type_filter, "翡翠");
        type(screen, R.id.et_weight, "30");
        type(screen, R.id.et_declared_price, "12000");
        pickImage(content, screen.findViewById(R.id.iv_image), "jade.png");
        JsonObject order = submitOrder(screen);

        assertEquals(context.getString(R.string.ap_appraise_verification), order.get("BespokeType").getAsString());
        // This form has no site-service choice, and the order stores IsSiteService -1.
        assertEquals(-1, order.get("IsSiteService").getAsInt());
        JsonObject line = Stored.lines(order).get(0);
        assertEquals("翡翠", line.get("Optionname").getAsString());
        assertEquals(12000, line.get("DeclarePrice").getAsDouble(), 0.001);
        assertEquals(1, Stored.attachments(line).size());
    }

    // ------------------------------------------------------------------ appraisal prices and certificates

    @Test
    public void priceListShowsEachServiceByCertificate() {
        ContentActivity content = openAppraiseHome();
        // Row 2 opens the certificate price list. Prices are shown as floats, for example "100.0"
        // for the provincial certificate and "200.0" for the national one.
        View screen = waitLoaded(openRow(content, 2, APServicePriceFragment.class)).getView();
        View diamond = screen.findViewById(R.id.diamond);
        assertEquals("无色裸钻鉴定", text(diamond, R.id.tv_category));
        assertEquals("100.0", text(diamond, R.id.tv_price_gd_province_certificate));
        assertEquals("200.0", text(diamond, R.id.tv_price_national_certificate));
        assertEquals("150.0", text(screen.findViewById(R.id.pearl_grading), R.id.tv_price_gd_province_certificate));
    }

    private static APServiceSubmitFragment bookingForm(ContentActivity content) {
        APServicePriceFragment prices = waitLoaded(openRow(content, 2, APServicePriceFragment.class));
        // The reservation button on the price list opens the booking form.
        prices.getView().findViewById(R.id.btn_reservation).performClick();
        APServiceSubmitFragment form = waitLoaded(waitTop(content, APServiceSubmitFragment.class));
        waitForPayments(form.getView());
        return form;
    }

    @Test
    public void certificateBookingIsPricedFromTheChosenService() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openAppraiseHome();
        View screen = bookingForm(content).getView();
        // Picking a project and then a certificate sets the unit price. Here that is the national
        // price of 200 for this service, as in the price list, followed by "/件".
        select(screen.findViewById(R.id.spn_project), "鉴定服务-无色裸钻鉴定");
        ((RadioGroup) screen.findViewById(R.id.rdo_certificate)).check(R.id.rdo_national_certificate);
        assertEquals(String.format(context.getString(R.string.price_format), 200f) + "/件", text(screen, R.id.tv_unitprice));
        pickImage(content, screen.findViewById(R.id.iv_image), "diamond.png");
        JsonObject order = submitOrder(screen);

        assertEquals(context.getString(R.string.ap_appraise_certificate), order.get("BespokeType").getAsString());
        // The order Price and the line Price both take the 200 unit price. The line's RefTable is
        // "ap_service".
        assertEquals(200, order.get("Price").getAsDouble(), 0.001);
        JsonObject line = Stored.lines(order).get(0);
        assertEquals("ap_service", line.get("RefTable").getAsString());
        assertEquals("鉴定服务-无色裸钻鉴定", line.get("Optionname").getAsString());
        assertEquals(200, line.get("Price").getAsDouble(), 0.001);
        assertEquals(1, Stored.attachments(line).size());
    }

    @Test
    public void certificateBookingNeedsAServiceForTheProjectAndCertificate() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openAppraiseHome();
        View screen = bookingForm(content).getView();
        // This project and certificate pair has no service. The unit price field shows
        // error_ap_service_none_project, and submit is refused with the same text even after an
        // image is added.
        select(screen.findViewById(R.id.spn_project), "鉴定服务-珍珠分级");
        ((RadioGroup) screen.findViewById(R.id.rdo_certificate)).check(R.id.rdo_national_certificate);
        String none = context.getString(R.string.error_ap_service_none_project);
        assertEquals(none, text(screen, R.id.tv_unitprice));
        pickImage(content, screen.findViewById(R.id.iv_image), "pearl.png");
        assertEquals(none, refused(screen));
    }

    // ------------------------------------------------------------------ maintenance

    private static ContentActivity openMaintenance() {
        return openHome(R.id.bespoke_maintaince, "MTServiceFragment", MTServiceFragment.class);
    }

    /** The category cell of the maintenance grid that shows the name. */
    private static View category(ContentActivity content, String name) {
        // The category grid sits inside row 0 of the top fragment. The cells are searched in
        // order, and the first one whose texts include the name is returned. If none matches, an
        // AssertionError names the missing category.
        RecyclerView grid = row(top(content), 0).findViewById(R.id.hsv_recycler_view);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i);
            if (AppRun.texts(cell).contains(name)) {
                return cell;
            }
        }
        throw new AssertionError("no category " + name);
    }

    @Test
    public void maintenanceListsItsServiceCategories() {
        ContentActivity content = openMaintenance();
        // Row 0 shows the "维修保养" heading plus the name and description of every stored Maintaince
        // category.
        List<String> shown = AppRun.texts(row(top(content), 0));
        assertTrue(shown.toString(), shown.contains("维修保养"));
        for (JsonObject c : Stored.where(WoServer.rows("wo_category"), "ParentCode", "Maintaince")) {
            assertTrue(shown.toString(), shown.contains(c.get("Name").getAsString()));
            assertTrue(shown.toString(), shown.contains(c.get("Description").getAsString()));
        }
    }

    @Test
    public void maintenancePricesScopeAndStandardsOfACategory() {
        ContentActivity content = openMaintenance();
        category(content, "清洗").performClick();
        View clean = waitLoaded(waitTop(content, MTServicePriceFragment.class)).getView();
        // The clean category prices by material. For example, gold_item_pt shows "40.0元/件".
        assertEquals("30.0元/件", text(clean.findViewById(R.id.gold_item_k18), R.id.tv_price));
        assertEquals("40.0元/件", text(clean.findViewById(R.id.gold_item_pt), R.id.tv_price));
        assertEquals(context.getString(R.string.bespoke_service_scope_clean),
                text(clean.findViewById(R.id.row_service_scope), R.id.description));
        assertEquals(context.getString(R.string.bespoke_service_standard_clean),
                text(clean.findViewById(R.id.row_service_standard), R.id.description));

        // category() reads top(content), so the test waits for the maintenance list to be on top
        // again before clicking the next category.
        content.onBackPressed();
        waitLoaded(waitTop(content, MTServiceFragment.class));
        category(content, "修改尺寸").performClick();
        MTServicePriceFragment size = waitLoaded(waitTop(content, MTServicePriceFragment.class));
        RecyclerView table = size.getView().findViewById(R.id.recycler_view_price);
        // Row 1 of the size table has three texts, two of which are prices. The 120.0 price is the
        // one the maintenance order below adds for a ring.
        List<String> ring = AppRun.texts(row(table, 1));
        assertEquals(ring.toString(), 3, ring.size());
        assertTrue(ring.toString(), ring.contains("80.0元/件") && ring.contains("120.0元/件"));
        assertEquals(context.getString(R.string.bespoke_service_remark_modify_size), text(size.getView(), R.id.tv_remark));
    }

    private static MTServiceSubmitListFragment maintenanceForm(ContentActivity content) {
        // The order form opens from the category, then its price screen, then the reservation
        // button, and it waits for payments before returning.
        category(content, "清洗").performClick();
        waitLoaded(waitTop(content, MTServicePriceFragment.class)).getView().findViewById(R.id.btn_reservation).performClick();
        MTServiceSubmitListFragment form = waitLoaded(waitTop(content, MTServiceSubmitListFragment.class));
        waitForPayments(form.getView());
        return form;
    }

    /** Opens the add screen from the order form and fills in the project, declared price and quantity. */
    private static View addProject(ContentActivity content, String project, String service, String price, int quantity) {
        View form = top(content).getView();
        click(form.findViewById(R.id.inc_service_project).findViewById(R.id.tv_wo_submit_content_add));
        View add = waitLoaded(waitTop(content, MTServiceAddFragment.class)).getView();
        select(add.findViewById(R.id.spn_project), project);
        select(add.findViewById(R.id.spn_category), service);
        for (int i = 1; i < quantity; i++) {
            click(add.findViewById(R.id.iv_add));
        }
        type(add, R.id.et_declared_price, price);
        return add;
    }

    @Test
    public void maintenanceOrderIsStoredWithItsProjectsAndImages() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openMaintenance();
        maintenanceForm(content);

        View add = addProject(content, "清洗", "清洗-铂金", "500", 2);
        // A quantity of 2 of the platinum clean at 40.0 per item gives a total of 80.
        assertEquals(String.format(context.getString(R.string.price_format), 80f), text(add, R.id.tv_total_amount));
        pickImage(content, add.findViewById(R.id.iv_image), "chain.png");
        click(add.findViewById(R.id.btn_submit));
        // Submitting a project returns to the order list, which must be on top before the next
        // project is added.
        waitLoaded(waitTop(content, MTServiceSubmitListFragment.class));

        add = addProject(content, "修改尺寸", "修改尺寸-镶石戒指", "3000", 1);
        pickImage(content, add.findViewById(R.id.iv_image), "ring.png");
        click(add.findViewById(R.id.btn_submit));
        View screen = waitLoaded(waitTop(content, MTServiceSubmitListFragment.class)).getView();
        // The order total is 200: the first project's 80 plus 120 for one ring resize, with two
        // rows in the list.
        assertEquals(String.format(context.getString(R.string.price_format), 200f), text(screen, R.id.tv_total_amount));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.wo_recycler_view)).getAdapter().getItemCount());
        JsonObject order = submitOrder(screen);

        assertEquals(context.getString(R.string.bespoke_maintaince), order.get("BespokeModule").getAsString());
        assertEquals(200, order.get("Price").getAsDouble(), 0.001);
        List<JsonObject> lines = Stored.lines(order);
        assertEquals(2, lines.size());
        assertEquals("mt_service", lines.get(0).get("RefTable").getAsString());
        // Lines are stored in the order the projects were added. RefRecordId names the chosen
        // mt_service record, here 2 and then 4, and Total holds the quantity.
        assertEquals(2, lines.get(0).get("RefRecordId").getAsInt());
        assertEquals(2, lines.get(0).get("Total").getAsInt());
        assertEquals(500, lines.get(0).get("DeclarePrice").getAsDouble(), 0.001);
        assertEquals(4, lines.get(1).get("RefRecordId").getAsInt());
        assertEquals(3000, lines.get(1).get("DeclarePrice").getAsDouble(), 0.001);
        assertEquals(1, Stored.attachments(lines.get(0)).size());
        assertEquals(1, Stored.attachments(lines.get(1)).size());
    }

    @Test
    public void maintenanceProjectsNeedAPriceAndAnImageAndTheOrderAProject() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openMaintenance();
        View screen = maintenanceForm(content).getView();
        // An order with no projects is refused with require_service_project before anything else
        // is checked.
        assertEquals(context.getString(R.string.require_service_project), refused(screen));

        View add = addProject(content, "清洗", "清洗-K金", "", 1);
        // The add screen checks the declared price before the image, and while either is missing
        // the add screen stays on top.
        assertEquals(context.getString(R.string.require_declare_price), refused(add));
        type(add, R.id.et_declared_price, "100");
        assertEquals(context.getString(R.string.require_update_image), refused(add));
        assertTrue(top(content) instanceof MTServiceAddFragment);
    }
}
