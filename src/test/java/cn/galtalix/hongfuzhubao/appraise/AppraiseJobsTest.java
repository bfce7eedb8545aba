package cn.galtalix.hongfuzhubao.appraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.MainActivity;
import cn.galtalix.hongfuzhubao.R;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.WoServer;

/**
 * Appraisal and maintenance: the appraisal home, the appraisal and verification orders, the
 * certificate price list and booking, the maintenance categories, prices and order, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppraiseJobsTest {

    private static final String MOBILE = "13800000000";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        AppRun.startProviders();
        WoServer.start();
        WoServer.reset();
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        WoServer.stop();
    }

    // ------------------------------------------------------------------ driving the screens

    /** The screen on top: the last shown fragment with a view. */
    private static Fragment top(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (!f.isHidden() && f.getView() != null && f.getClass().getName().startsWith("cn.galtalix")) {
                return f;
            }
        }
        return null;
    }

    private static <T extends Fragment> T waitTop(FragmentActivity activity, Class<T> type) {
        AppRun.waitUntil(type.getSimpleName(), () -> type.isInstance(top(activity)));
        T screen = type.cast(top(activity));
        AppRun.waitUntil(type.getSimpleName() + " to load", () -> LoaderManager.getInstance(screen).getLoader(0) != null
                && !LoaderManager.getInstance(screen).hasRunningLoaders());
        return screen;
    }

    private static View row(RecyclerView list, int position) {
        AppRun.waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        AppRun.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Fragment f, int position) {
        return row((RecyclerView) f.getView().findViewById(R.id.wo_recycler_view), position);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void choose(View screen, int toggleId, String text) {
        ViewGroup toggle = screen.findViewById(toggleId);
        for (int i = 0; i < toggle.getChildCount(); i++) {
            if (text.equals(((TextView) toggle.getChildAt(i)).getText().toString())) {
                toggle.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.contentEquals((CharSequence) spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                AppRun.settle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static void click(View view) {
        view.performClick();
        AppRun.settle();
    }

    private File image(String name) {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Taps the view that opens the picker and answers the pick intent with the image file. */
    private void pickImage(Activity activity, View picker, String name) {
        picker.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker was asked for", pick);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(name))));
        AppRun.settle();
    }

    /** The rows whose key holds the value (numbers compared by their text). */
    private static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.has(key) && row.get(key).getAsString().replaceAll("\\.0$", "").equals(value.replaceAll("\\.0$", ""))) {
                out.add(row);
            }
        }
        return out;
    }

    private static List<JsonObject> lines(JsonObject order) {
        return where(WoServer.rows("shop_order_goods"), "Orderid", order.get("Id").getAsString());
    }

    private static List<JsonObject> attachments(JsonObject line) {
        return where(where(WoServer.rows("bp_attachment"), "RefTable", "shop_order_goods"), "RefRecordId", line.get("Id").getAsString());
    }

    private static void deleteAddresses() {
        for (JsonObject address : where(WoServer.store().table("shop_address"), "Openid", "1")) {
            address.addProperty("Deleted", 1);
        }
    }

    /** Submits and waits for the member's next order. */
    private JsonObject submitOrder(View screen) {
        int before = WoServer.orders(MOBILE).size();
        screen.findViewById(R.id.btn_submit).performClick();
        AppRun.waitUntil("the order", () -> WoServer.orders(MOBILE).size() == before + 1);
        AppRun.waitUntil("the success dialog", () -> AppRun.latestDialog() != null && AppRun.latestDialog().isShowing());
        assertTrue(AppRun.texts(AppRun.latestDialog().getWindow().getDecorView()).contains(context.getString(R.string.wo_submit_success)));
        return WoServer.orders(MOBILE).get(before);
    }

    /** Taps submit and returns the message shown, checking that nothing was stored. */
    private String refused(View screen) {
        int before = WoServer.rows("shop_order").size();
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals(before, WoServer.rows("shop_order").size());
        return ShadowToast.getTextOfLatestToast();
    }

    private MainActivity openMain() {
        MainActivity main = AppRun.follow(new Intent(context, MainActivity.class));
        AppRun.waitUntil("the home screen", () -> main.findViewById(R.id.bespoke_appraise) != null);
        return main;
    }

    private <T extends Fragment> T openHome(int shortcut, String key, Class<T> type, ContentActivity[] content) {
        MainActivity main = openMain();
        main.findViewById(shortcut).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(key, next.getStringExtra("inflate"));
        content[0] = AppRun.follow(next);
        return waitTop(content[0], type);
    }

    /** J37 start: the home screen's appraisal entry. */
    private ContentActivity openAppraiseHome() {
        ContentActivity[] content = new ContentActivity[1];
        openHome(R.id.bespoke_appraise, "APHomeFragment", APHomeFragment.class, content);
        return content[0];
    }

    private <T extends Fragment> T openRow(ContentActivity content, int position, Class<T> type) {
        row(top(content), position).performClick();
        return waitTop(content, type);
    }

    // ------------------------------------------------------------------ J37 – J39

    @Test
    public void appraiseHomeOpensFromTheShortcutAndTheAdvert() {
        ContentActivity content = openAppraiseHome();
        List<JsonObject> categories = where(WoServer.rows("wo_category"), "ParentCode", "Appraise");
        assertEquals(3, categories.size());
        for (int i = 0; i < categories.size(); i++) {
            assertTrue(AppRun.texts(row(top(content), i)).contains(categories.get(i).get("Name").getAsString()));
        }

        MainActivity main = openMain();
        ViewPager adverts = main.findViewById(R.id.wo_view_pager);
        AppRun.waitUntil("the adverts", () -> adverts.getChildCount() > 1);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < adverts.getChildCount(); i++) {
            adverts.getChildAt(i).performClick();
            keys.add(shadowOf(main).getNextStartedActivity().getStringExtra("inflate"));
        }
        assertTrue(keys.toString(), keys.contains("APHomeFragment"));
    }

    private APAppraiseSubmitFragment appraiseForm(ContentActivity content) {
        APAppraiseSubmitFragment form = openRow(content, 0, APAppraiseSubmitFragment.class);
        AppRun.waitUntil("the payments", () -> ((RecyclerView) form.getView().findViewById(R.id.recycler_view_payment))
                .getAdapter() != null);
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
        click(screen.findViewById(R.id.rdo_site_service));
        pickImage(content, screen.findViewById(R.id.iv_image), "ring.png");
        type(screen, R.id.et_remark, "钻戒");
        JsonObject order = submitOrder(screen);

        assertEquals(context.getString(R.string.ap_appraise), order.get("BespokeModule").getAsString());
        assertEquals(context.getString(R.string.ap_appraise_appraise), order.get("BespokeType").getAsString());
        assertEquals(1, order.get("OrderType").getAsInt());
        assertEquals(1, order.get("IsSiteService").getAsInt());
        assertTrue(order.get("ServiceTime").getAsInt() > 0);
        assertEquals(1, order.get("Addressid").getAsInt());
        List<JsonObject> lines = lines(order);
        assertEquals(1, lines.size());
        JsonObject line = lines.get(0);
        assertEquals("ap_appraise", line.get("RefTable").getAsString());
        assertEquals("钻石", line.get("Optionname").getAsString());
        assertEquals(2.5, line.get("Weight").getAsDouble(), 0.001);
        assertEquals(8000, line.get("DeclarePrice").getAsDouble(), 0.001);
        assertTrue(line.get("Snapshot").getAsString().contains("上门服务"));
        assertEquals(1, attachments(line).size());
        assertTrue(WoServer.images().containsKey(attachments(line).get(0).get("AttachmentUrl").getAsString()));
    }

    @Test
    public void appraiseOrderNeedsATypeAnImageAndAnAddress() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openAppraiseHome();
        View screen = appraiseForm(content).getView();
        type(screen, R.id.et_weight, "1");
        type(screen, R.id.et_declared_price, "100");
        assertEquals(context.getString(R.string.require_appraise_type), refused(screen));
        choose(screen, R.id.toggle_type_filter, "珍珠");
        assertEquals(context.getString(R.string.require_update_image), refused(screen));

        deleteAddresses();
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
        APAppraiseVerificationSubmitFragment form = openRow(content, 1, APAppraiseVerificationSubmitFragment.class);
        View screen = form.getView();
        AppRun.waitUntil("the address", () -> text(screen, R.id.tv_consignee).contains("王小红"));

        choose(screen, R.id.toggle_type_filter, "翡翠");
        type(screen, R.id.et_weight, "30");
        type(screen, R.id.et_declared_price, "12000");
        pickImage(content, screen.findViewById(R.id.iv_image), "jade.png");
        JsonObject order = submitOrder(screen);

        assertEquals(context.getString(R.string.ap_appraise_verification), order.get("BespokeType").getAsString());
        assertEquals(-1, order.get("IsSiteService").getAsInt());
        JsonObject line = lines(order).get(0);
        assertEquals("翡翠", line.get("Optionname").getAsString());
        assertEquals(12000, line.get("DeclarePrice").getAsDouble(), 0.001);
        assertEquals(1, attachments(line).size());
    }

    // ------------------------------------------------------------------ J40 – J41

    @Test
    public void priceListShowsEachServiceByCertificate() {
        ContentActivity content = openAppraiseHome();
        View screen = openRow(content, 2, APServicePriceFragment.class).getView();
        View diamond = screen.findViewById(R.id.diamond);
        assertEquals("无色裸钻鉴定", text(diamond, R.id.tv_category));
        assertEquals("100.0", text(diamond, R.id.tv_price_gd_province_certificate));
        assertEquals("200.0", text(diamond, R.id.tv_price_national_certificate));
        assertEquals("150.0", text(screen.findViewById(R.id.pearl_grading), R.id.tv_price_gd_province_certificate));
    }

    private APServiceSubmitFragment bookingForm(ContentActivity content) {
        APServicePriceFragment prices = openRow(content, 2, APServicePriceFragment.class);
        prices.getView().findViewById(R.id.btn_reservation).performClick();
        APServiceSubmitFragment form = waitTop(content, APServiceSubmitFragment.class);
        AppRun.waitUntil("the payments", () -> ((RecyclerView) form.getView().findViewById(R.id.recycler_view_payment))
                .getAdapter() != null);
        return form;
    }

    @Test
    public void certificateBookingIsPricedFromTheChosenService() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openAppraiseHome();
        View screen = bookingForm(content).getView();
        select(screen.findViewById(R.id.spn_project), "鉴定服务-无色裸钻鉴定");
        ((RadioGroup) screen.findViewById(R.id.rdo_certificate)).check(R.id.rdo_national_certificate);
        assertEquals(String.format(context.getString(R.string.price_format), 200f) + "/件", text(screen, R.id.tv_unitprice));
        pickImage(content, screen.findViewById(R.id.iv_image), "diamond.png");
        JsonObject order = submitOrder(screen);

        assertEquals(context.getString(R.string.ap_appraise_certificate), order.get("BespokeType").getAsString());
        assertEquals(200, order.get("Price").getAsDouble(), 0.001);
        JsonObject line = lines(order).get(0);
        assertEquals("ap_service", line.get("RefTable").getAsString());
        assertEquals("鉴定服务-无色裸钻鉴定", line.get("Optionname").getAsString());
        assertEquals(200, line.get("Price").getAsDouble(), 0.001);
        assertEquals(1, attachments(line).size());
    }

    @Test
    public void certificateBookingNeedsAServiceForTheProjectAndCertificate() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openAppraiseHome();
        View screen = bookingForm(content).getView();
        select(screen.findViewById(R.id.spn_project), "鉴定服务-珍珠分级");
        ((RadioGroup) screen.findViewById(R.id.rdo_certificate)).check(R.id.rdo_national_certificate);
        String none = context.getString(R.string.error_ap_service_none_project);
        assertEquals(none, text(screen, R.id.tv_unitprice));
        pickImage(content, screen.findViewById(R.id.iv_image), "pearl.png");
        assertEquals(none, refused(screen));
    }

    // ------------------------------------------------------------------ J42 – J44

    private ContentActivity openMaintenance() {
        ContentActivity[] content = new ContentActivity[1];
        openHome(R.id.bespoke_maintaince, "MTServiceFragment", MTServiceFragment.class, content);
        return content[0];
    }

    /** The category cell of the maintenance grid that shows the name. */
    private static View category(ContentActivity content, String name) {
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
        List<String> shown = AppRun.texts(row(top(content), 0));
        assertTrue(shown.toString(), shown.contains("维修保养"));
        for (JsonObject c : where(WoServer.rows("wo_category"), "ParentCode", "Maintaince")) {
            assertTrue(shown.toString(), shown.contains(c.get("Name").getAsString()));
            assertTrue(shown.toString(), shown.contains(c.get("Description").getAsString()));
        }
    }

    @Test
    public void maintenancePricesScopeAndStandardsOfACategory() {
        ContentActivity content = openMaintenance();
        category(content, "清洗").performClick();
        View clean = waitTop(content, MTServicePriceFragment.class).getView();
        assertEquals("30.0元/件", text(clean.findViewById(R.id.gold_item_k18), R.id.tv_price));
        assertEquals("40.0元/件", text(clean.findViewById(R.id.gold_item_pt), R.id.tv_price));
        assertEquals(context.getString(R.string.bespoke_service_scope_clean),
                text(clean.findViewById(R.id.row_service_scope), R.id.description));
        assertEquals(context.getString(R.string.bespoke_service_standard_clean),
                text(clean.findViewById(R.id.row_service_standard), R.id.description));

        content.onBackPressed();
        waitTop(content, MTServiceFragment.class);
        category(content, "修改尺寸").performClick();
        MTServicePriceFragment size = waitTop(content, MTServicePriceFragment.class);
        RecyclerView table = size.getView().findViewById(R.id.recycler_view_price);
        List<String> ring = AppRun.texts(row(table, 1));
        assertEquals(ring.toString(), 3, ring.size());
        assertTrue(ring.toString(), ring.contains("80.0元/件") && ring.contains("120.0元/件"));
        assertEquals(context.getString(R.string.bespoke_service_remark_modify_size), text(size.getView(), R.id.tv_remark));
    }

    private MTServiceSubmitListFragment maintenanceForm(ContentActivity content) {
        category(content, "清洗").performClick();
        waitTop(content, MTServicePriceFragment.class).getView().findViewById(R.id.btn_reservation).performClick();
        MTServiceSubmitListFragment form = waitTop(content, MTServiceSubmitListFragment.class);
        AppRun.waitUntil("the payments", () -> ((RecyclerView) form.getView().findViewById(R.id.recycler_view_payment))
                .getAdapter() != null);
        return form;
    }

    /** Opens the add screen from the order form and fills in the project, declared price and quantity. */
    private View addProject(ContentActivity content, String project, String service, String price, int quantity) {
        View form = top(content).getView();
        click(form.findViewById(R.id.inc_service_project).findViewById(R.id.tv_wo_submit_content_add));
        View add = waitTop(content, MTServiceAddFragment.class).getView();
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
        assertEquals(String.format(context.getString(R.string.price_format), 80f), text(add, R.id.tv_total_amount));
        pickImage(content, add.findViewById(R.id.iv_image), "chain.png");
        click(add.findViewById(R.id.btn_submit));
        waitTop(content, MTServiceSubmitListFragment.class);

        add = addProject(content, "修改尺寸", "修改尺寸-镶石戒指", "3000", 1);
        pickImage(content, add.findViewById(R.id.iv_image), "ring.png");
        click(add.findViewById(R.id.btn_submit));
        View screen = waitTop(content, MTServiceSubmitListFragment.class).getView();
        assertEquals(String.format(context.getString(R.string.price_format), 200f), text(screen, R.id.tv_total_amount));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.wo_recycler_view)).getAdapter().getItemCount());
        JsonObject order = submitOrder(screen);

        assertEquals(context.getString(R.string.bespoke_maintaince), order.get("BespokeModule").getAsString());
        assertEquals(200, order.get("Price").getAsDouble(), 0.001);
        List<JsonObject> lines = lines(order);
        assertEquals(2, lines.size());
        assertEquals("mt_service", lines.get(0).get("RefTable").getAsString());
        assertEquals(2, lines.get(0).get("RefRecordId").getAsInt());
        assertEquals(2, lines.get(0).get("Total").getAsInt());
        assertEquals(500, lines.get(0).get("DeclarePrice").getAsDouble(), 0.001);
        assertEquals(4, lines.get(1).get("RefRecordId").getAsInt());
        assertEquals(3000, lines.get(1).get("DeclarePrice").getAsDouble(), 0.001);
        assertEquals(1, attachments(lines.get(0)).size());
        assertEquals(1, attachments(lines.get(1)).size());
    }

    @Test
    public void maintenanceProjectsNeedAPriceAndAnImageAndTheOrderAProject() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openMaintenance();
        View screen = maintenanceForm(content).getView();
        assertEquals(context.getString(R.string.require_service_project), refused(screen));

        View add = addProject(content, "清洗", "清洗-K金", "", 1);
        assertEquals(context.getString(R.string.require_declare_price), refused(add));
        type(add, R.id.et_declared_price, "100");
        assertEquals(context.getString(R.string.require_update_image), refused(add));
        assertTrue(top(content) instanceof MTServiceAddFragment);
    }
}
