/*
 * Robolectric tests that drive the renovation screens through AppRun's helpers and check their
 * numbers against WoServer's bp_renovate table. Each flow opens the home list with
 * openRenovateHome and opens a row by index: 0 is the 18K valuation, 1 diamond renovation, 2 gold
 * and 3 platinum. It then types a weight and chooses a purity with value, and compares the payable
 * amount with one that amount computes and shown formats. Confirming pushes a submit fragment,
 * whose BPRenovateSubmit argument submitted reads. The order tests then call submitOrder and
 * inspect the stored order, its lines and their attachments through Stored; tests that submit log
 * in first, while the validation tests run logged out.
 */
package cn.galtalix.hongfuzhubao.renovate;

import static cn.galtalix.hongfuzhubao.AppRun.MOBILE;
import static cn.galtalix.hongfuzhubao.AppRun.choose;
import static cn.galtalix.hongfuzhubao.AppRun.openRow;
import static cn.galtalix.hongfuzhubao.AppRun.pickImage;
import static cn.galtalix.hongfuzhubao.AppRun.refused;
import static cn.galtalix.hongfuzhubao.AppRun.row;
import static cn.galtalix.hongfuzhubao.AppRun.submitOrder;
import static cn.galtalix.hongfuzhubao.AppRun.text;
import static cn.galtalix.hongfuzhubao.AppRun.top;
import static cn.galtalix.hongfuzhubao.AppRun.type;
import static cn.galtalix.hongfuzhubao.AppRun.waitLoaded;
import static cn.galtalix.hongfuzhubao.AppRun.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.Stored;
import cn.galtalix.hongfuzhubao.model.BPRenovateSubmit;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.BPRenovateFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNDiamondFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNDiamondHSVFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNHomeFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNValuation18KFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNValuationDiamondSubmitListFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNValuationGoldenFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNValuationPlatinumFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNValuationSubmitFragment;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.WoServer;

/**
 * Renovation and recovery: the home list, the 18K gold, gold and platinum valuations, the
 * recovery order from a valuation and the diamond renovation order, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RenovateJobsTest {

    /**
     * Every test runs inside the rule that AppRun.server builds, with AppRun::grantStorage passed
     * as its setup step.
     */
    @Rule
    public final TestRule server = AppRun.server(AppRun::grantStorage);

    /**
     * Used only to read string resources, so expected names, messages and amounts come from the
     * same strings the screens use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // ------------------------------------------------------------------ driving the screens

    /** The home screen's renovation entry opens ContentActivity with RNHomeFragment. */
    private static ContentActivity openRenovateHome() {
        // waitTop blocks until RNHomeFragment is the top fragment, so callers can cast
        // top(content) or open a row straight away.
        ContentActivity content = AppRun.openShortcut(R.id.bespoke_renovate, "RNHomeFragment");
        waitTop(content, RNHomeFragment.class);
        return content;
    }

    /** Types the weight, picks the purity (when given) and returns the payable amount shown. */
    private static String value(Fragment screen, String weight, String purity) {
        // Waits for the screen to finish loading before typing, so the amount read at the end is
        // the one the screen computes after the inputs are entered.
        waitLoaded(screen);
        type(screen.getView(), R.id.et_weight, weight);
        // A null purity leaves the purity toggle unchosen; the validation tests use this to reach
        // the missing-purity message.
        if (purity != null) {
            choose(screen.getView(), R.id.toggle_purity_filter, purity);
        }
        // Read after both inputs, so the text reflects the weight and the chosen purity together.
        return text(screen.getView(), R.id.tv_payable_amount);
    }

    /**
     * Takes the first bp_renovate row whose Name equals name, and get(0) throws if none matches.
     * The 18K test edits the returned row and expects the screen to price with that edit, so that
     * test relies on this being the row WoServer serves.
     */
    private static JsonObject renovate(String name) {
        return Stored.where(WoServer.store().table("bp_renovate"), "Name", name).get(0);
    }

    /** The amount the screens compute: (latest price - service price) x weight, in floats. */
    private float amount(String name, float weight) {
        // Worked example: with the 18K test's LatestPrice of 300.5, a ServicePrice of 10 and 12.5
        // g, this gives (300.5 - 10) x 12.5 = 3631.25, computed in float like the screens before
        // formatting.
        JsonObject row = renovate(name);
        return (row.get("LatestPrice").getAsFloat() - row.get("ServicePrice").getAsFloat()) * weight;
    }

    private String shown(float amount) {
        // Formats through the screen's own result string, so the comparison includes whatever
        // rounding the format applies.
        return String.format(context.getString(R.string.rn_renovate_renovate_result), amount);
    }

    private static BPRenovateSubmit submitted(Fragment submitScreen) {
        // The submit screen receives its BPRenovateSubmit as the serializable argument wo_model;
        // the cast fails if that argument holds another type.
        return (BPRenovateSubmit) submitScreen.getArguments().getSerializable("wo_model");
    }

    // ------------------------------------------------------------------ valuations

    @Test
    public void renovateHomeListsTheRenovateCategories() {
        ContentActivity content = openRenovateHome();
        RNHomeFragment home = (RNHomeFragment) top(content);
        List<String> names = new ArrayList<>();
        // Expected names are the stored wo_category rows whose ParentCode is Renovate, in stored
        // order; the loop below requires the home list to show them in that same order, one per
        // row.
        for (JsonObject c : Stored.where(WoServer.rows("wo_category"), "ParentCode", "Renovate")) {
            names.add(c.get("Name").getAsString());
        }
        // The row indexes the other tests open (0 to 3) rely on exactly four categories.
        assertEquals(4, names.size());
        for (int i = 0; i < names.size(); i++) {
            assertTrue(AppRun.texts(row(home, i)).contains(names.get(i)));
        }
    }

    @Test
    public void gold18KValuationIsPricedFromTheCurrentPrice() {
        AppRun.logIn(MOBILE, "123456");
        // Raised before the screen opens, so a screen that priced from any source other than this
        // row would show a different amount from the one amount computes.
        renovate("Au750").addProperty("LatestPrice", 300.5);
        ContentActivity content = openRenovateHome();
        RNValuation18KFragment screen = openRow(content, 0, RNValuation18KFragment.class);

        // value types 12.5 and chooses Au750; the expected text applies the same formula and
        // format to the edited row.
        assertEquals(shown(amount("Au750", 12.5f)), value(screen, "12.5", "Au750"));
        screen.getView().findViewById(R.id.btn_confirm).performClick();
        BPRenovateSubmit submit = submitted(waitTop(content, RNValuationSubmitFragment.class));
        assertEquals(context.getString(R.string.rn_valuation_18k), submit.getName());
        assertEquals("Au750", submit.getPurity());
        // Delta 0: the weight must come through exactly, and 12.5 is exact in binary floating
        // point.
        assertEquals(12.5f, submit.getWeight(), 0f);
        assertEquals(amount("Au750", 12.5f), submit.getTotalPrice(), 0.001f);
        // The submit keeps the bp_renovate row it was priced from; for Au750 that row's id must be
        // 1.
        assertEquals(1, submit.getBpRenovate().getId());
    }

    @Test
    public void goldValuationIsPricedByThePurityChosen() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openRenovateHome();
        RNValuationGoldenFragment screen = openRow(content, 2, RNValuationGoldenFragment.class);

        assertEquals(shown(amount("Au999", 8f)), value(screen, "8", "Au999"));
        // Switching purity with the weight still typed must recompute the amount from the Au990
        // row without retyping.
        choose(screen.getView(), R.id.toggle_purity_filter, "Au990");
        assertEquals(shown(amount("Au990", 8f)), text(screen.getView(), R.id.tv_payable_amount));
        // Gold also needs a type before confirming; the chosen text is carried into getGoldenType.
        choose(screen.getView(), R.id.toggle_type_filter, "首饰");
        screen.getView().findViewById(R.id.btn_confirm).performClick();
        BPRenovateSubmit submit = submitted(waitTop(content, RNValuationSubmitFragment.class));
        assertEquals("Au990", submit.getPurity());
        assertEquals("首饰", submit.getGoldenType());
        // The total follows the last purity chosen, not the first.
        assertEquals(amount("Au990", 8f), submit.getTotalPrice(), 0.001f);
    }

    @Test
    public void platinumValuationIsPricedFromThePlatinumPrice() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openRenovateHome();
        RNValuationPlatinumFragment screen = openRow(content, 3, RNValuationPlatinumFragment.class);

        assertEquals(shown(amount("Pt950", 3.2f)), value(screen, "3.2", "Pt950"));
        screen.getView().findViewById(R.id.btn_confirm).performClick();
        BPRenovateSubmit submit = submitted(waitTop(content, RNValuationSubmitFragment.class));
        assertEquals(context.getString(R.string.rn_valuation_platenum), submit.getName());
        assertEquals("Pt950", submit.getPurity());
        // The platinum submit keeps bp_renovate row 4, the Pt950 row this flow priced from.
        assertEquals(4, submit.getBpRenovate().getId());
    }

    @Test
    public void confirmingNeedsOnePurityAndForGoldOneType() {
        // Runs logged out; both refusals are met on the valuation screens themselves.
        ContentActivity content = openRenovateHome();
        RNValuation18KFragment k18 = openRow(content, 0, RNValuation18KFragment.class);
        value(k18, "5", null);
        k18.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(context.getString(R.string.empty_rn_valuation_purity), ShadowToast.getTextOfLatestToast());
        // The toast alone is not enough: the screen must also stay on top, meaning nothing was
        // pushed.
        assertTrue(top(content) instanceof RNValuation18KFragment);

        // Back returns to the home list, so the next row opens in the same activity.
        content.onBackPressed();
        RNValuationGoldenFragment golden = openRow(content, 2, RNValuationGoldenFragment.class);
        value(golden, "5", null);
        golden.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(context.getString(R.string.empty_rn_valuation_purity), ShadowToast.getTextOfLatestToast());
        choose(golden.getView(), R.id.toggle_purity_filter, "Au999");
        golden.getView().findViewById(R.id.btn_confirm).performClick();
        // With a purity chosen, the next refusal is the missing gold type, so purity is checked
        // before type.
        assertEquals(context.getString(R.string.empty_rn_valuation_golden_type), ShadowToast.getTextOfLatestToast());
        assertTrue(top(content) instanceof RNValuationGoldenFragment);
    }

    @Test
    public void aWeightThatIsEmptyOrOnlyAPointIsNotValued() {
        ContentActivity content = openRenovateHome();
        RNValuation18KFragment k18 = openRow(content, 0, RNValuation18KFragment.class);
        // A lone decimal point is not a usable weight, so confirming must leave the screen in
        // place.
        value(k18, ".", "Au750");
        k18.getView().findViewById(R.id.btn_confirm).performClick();
        // settle lets any posted navigation run before the top fragment is checked, so a late push
        // would still be caught.
        AppRun.settle();
        assertTrue(top(content) instanceof RNValuation18KFragment);

        content.onBackPressed();
        RNValuationGoldenFragment golden = openRow(content, 2, RNValuationGoldenFragment.class);
        value(golden, "", "Au999");
        choose(golden.getView(), R.id.toggle_type_filter, "首饰");
        golden.getView().findViewById(R.id.btn_confirm).performClick();
        AppRun.settle();
        assertTrue(top(content) instanceof RNValuationGoldenFragment);

        content.onBackPressed();
        RNValuationPlatinumFragment platinum = openRow(content, 3, RNValuationPlatinumFragment.class);
        value(platinum, "3", "Pt950");
        // Typing a valid weight and then clearing it checks that confirm sees the emptied field,
        // not the earlier value.
        type(platinum.getView(), R.id.et_weight, "");
        platinum.getView().findViewById(R.id.btn_confirm).performClick();
        AppRun.settle();
        assertTrue(top(content) instanceof RNValuationPlatinumFragment);
    }

    // ------------------------------------------------------------------ recovery orders

    private static RNValuationSubmitFragment valuationSubmit(ContentActivity content) {
        // Shared setup for the recovery tests: values 10 g of Au750 on the 18K screen, confirms,
        // and hands back the submit screen only after AppRun.waitForPayments has run on its view.
        RNValuation18KFragment screen = openRow(content, 0, RNValuation18KFragment.class);
        value(screen, "10", "Au750");
        screen.getView().findViewById(R.id.btn_confirm).performClick();
        RNValuationSubmitFragment submit = waitTop(content, RNValuationSubmitFragment.class);
        AppRun.waitForPayments(submit.getView());
        return submit;
    }

    @Test
    public void recoveryOrderIsStoredWithItsImageAndAddress() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openRenovateHome();
        RNValuationSubmitFragment submit = valuationSubmit(content);
        View screen = submit.getView();
        // Expects the consignee of the member's stored address; the order's Addressid is later
        // checked as 1.
        assertTrue(text(screen, R.id.tv_consignee).contains("王小红"));
        assertEquals("Au750", text(screen, R.id.tv_purity));

        // The image is required, and the next test shows the refusal when it is missing.
        pickImage(content, screen.findViewById(R.id.iv_image), "old-ring.png");
        type(screen, R.id.et_remark, "旧戒指");
        JsonObject order = submitOrder(screen);

        // Module and type are stored as the app's display strings, so the expected values are read
        // from resources.
        assertEquals(context.getString(R.string.rn_renovate), order.get("BespokeModule").getAsString());
        assertEquals(context.getString(R.string.rn_valuation_18k), order.get("BespokeType").getAsString());
        assertEquals(1, order.get("Addressid").getAsInt());
        List<JsonObject> lines = Stored.lines(order);
        assertEquals(1, lines.size());
        JsonObject line = lines.get(0);
        assertEquals("bp_renovate", line.get("RefTable").getAsString());
        assertEquals("Au750", line.get("Optionname").getAsString());
        assertEquals(10, line.get("Weight").getAsDouble(), 0.001);
        // A recovery line stores the valuation with its sign flipped: -(latest - service) x 10 for
        // 10 g; the 0.01 tolerance covers the float-to-double difference.
        assertEquals(-amount("Au750", 10f), line.get("Price").getAsDouble(), 0.01);
        assertEquals(1, Stored.attachments(line).size());
        // The attachment URL must be a key of WoServer.images(), so the picked file was uploaded
        // and not only referenced.
        assertTrue(WoServer.images().containsKey(Stored.attachments(line).get(0).get("AttachmentUrl").getAsString()));
    }

    @Test
    public void recoveryOrderNeedsAnImageAndAnAddress() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openRenovateHome();
        View screen = valuationSubmit(content).getView();
        // With no image, the refusal names the image first, even though an address exists.
        assertEquals(context.getString(R.string.require_update_image), refused(screen));

        // Addresses are removed and a fresh activity is opened so the submit screen loads with
        // none; the image is then picked to pass the first check and reach the address check.
        Stored.deleteAddresses();
        content = openRenovateHome();
        screen = valuationSubmit(content).getView();
        pickImage(content, screen.findViewById(R.id.iv_image), "old-ring.png");
        assertEquals(context.getString(R.string.require_shop_address), refused(screen));
    }

    // ------------------------------------------------------------------ diamond renovation

    private static RNValuationDiamondSubmitListFragment diamondSubmit(ContentActivity content) {
        // Row 1 is the diamond renovation entry, and its button leads to the multi-part submit
        // list.
        RNDiamondFragment diamond = openRow(content, 1, RNDiamondFragment.class);
        diamond.getView().findViewById(R.id.btn_diamond_renovate).performClick();
        RNValuationDiamondSubmitListFragment submit = waitTop(content, RNValuationDiamondSubmitListFragment.class);
        AppRun.waitForPayments(submit.getView());
        return submit;
    }

    @Test
    public void diamondRenovationOrderCarriesDesignerValuationAndImages() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openRenovateHome();
        RNValuationDiamondSubmitListFragment submit = diamondSubmit(content);
        View screen = submit.getView();

        // the designer, picked from the designers list
        screen.findViewById(R.id.inc_item_wo_content).performClick();
        BPDesignerFragment designers = waitTop(content, BPDesignerFragment.class);
        // Row 1 of the designer list must be designer record 2, as the order's RefRecordId
        // confirms below.
        row(designers, 1).performClick();
        waitTop(content, RNValuationDiamondSubmitListFragment.class);
        assertEquals("林婉", text(screen.findViewById(R.id.inc_item_wo_content), R.id.tv_title));

        // the old gold valuation, from the 18K screen in picker mode
        ViewGroup goldTypes = screen.findViewById(R.id.rdo_gold_type);
        // The first gold-type choice opens the 18K valuation as a picker: confirming returns to
        // the submit list with the valuation rather than pushing RNValuationSubmitFragment.
        goldTypes.getChildAt(0).performClick();
        RNValuation18KFragment valuation = waitTop(content, RNValuation18KFragment.class);
        value(valuation, "6", "Au750");
        valuation.getView().findViewById(R.id.btn_confirm).performClick();
        waitTop(content, RNValuationDiamondSubmitListFragment.class);
        View valued = screen.findViewById(R.id.view_renovate_golden);
        assertEquals("Au750", text(valued, R.id.tv_purity));

        // the stone and the manuscript
        pickImage(content, screen.findViewById(R.id.view_stone_design).findViewById(R.id.iv_image), "stone.png");
        // The declared price ends up on the designer line, not the valuation line.
        type(screen, R.id.et_declared_price, "5000");
        // The manuscript box is checked before its image is picked; the stone and manuscript
        // images both land on the designer line.
        screen.findViewById(R.id.cb_manuscript_design).performClick();
        pickImage(content, screen.findViewById(R.id.view_manuscript_design).findViewById(R.id.iv_image), "sketch.png");

        JsonObject order = submitOrder(screen);
        assertEquals(context.getString(R.string.rn_diamond_renovate), order.get("BespokeType").getAsString());
        List<JsonObject> lines = Stored.lines(order);
        // The designer line comes first and the valuation line second.
        assertEquals(2, lines.size());
        JsonObject designerLine = lines.get(0);
        assertEquals("bp_designer", designerLine.get("RefTable").getAsString());
        assertEquals(2, designerLine.get("RefRecordId").getAsInt());
        assertEquals(5000, designerLine.get("DeclarePrice").getAsDouble(), 0.001);
        assertEquals(2, Stored.attachments(designerLine).size());
        JsonObject valuationLine = lines.get(1);
        assertEquals("bp_renovate", valuationLine.get("RefTable").getAsString());
        // Priced as in recovery: -(latest - service) x 6 for the 6 g valued in picker mode.
        assertEquals(-amount("Au750", 6f), valuationLine.get("Price").getAsDouble(), 0.01);
        assertEquals(1, Stored.attachments(valuationLine).size());
    }

    @Test
    public void diamondRenovationWithoutValuationShowsItsMessage() {
        AppRun.logIn(MOBILE, "123456");
        ContentActivity content = openRenovateHome();
        View screen = diamondSubmit(content).getView();
        // The stone image and declared price are given, so only the valuation is missing and its
        // message must be the refusal shown.
        pickImage(content, screen.findViewById(R.id.view_stone_design).findViewById(R.id.iv_image), "stone.png");
        type(screen, R.id.et_declared_price, "5000");
        assertEquals(context.getString(R.string.require_rn_valuation), refused(screen));
    }

    // ------------------------------------------------------------------ keyed screens

    @Test
    public void priceTableAndDiamondStylesOpenByTheirKeys() {
        // Opened directly by its inflate key with no extras.
        ContentActivity table = AppRun.content("BPRenovateFragment", null);
        BPRenovateFragment prices = waitTop(table, BPRenovateFragment.class);
        // Row 0 is the header pair of column titles.
        assertEquals(Arrays.asList(context.getString(R.string.bp_renovate_varieties), context.getString(R.string.bp_renovate_latest_price)),
                AppRun.texts(row(prices, 0)));
        // Row 1 must show the first stored row's name and its LatestPrice formatted through
        // price_format.
        JsonObject first = WoServer.rows("bp_renovate").get(0);
        assertEquals(Arrays.asList(first.get("Name").getAsString(),
                String.format(context.getString(R.string.price_format), first.get("LatestPrice").getAsFloat())),
                AppRun.texts(row(prices, 1)));

        // The DSProductDiamonds key opens RNDiamondHSVFragment.
        ContentActivity diamonds = AppRun.content("DSProductDiamonds", null);
        RNDiamondHSVFragment styles = waitTop(diamonds, RNDiamondHSVFragment.class);
        List<String> section = AppRun.texts(row(styles, 0));
        // Each check prints the section's texts on failure: the first section must hold the
        // category text and both product titles, and must not hold the last title.
        assertTrue(section.toString(), section.contains("女戒"));
        assertTrue(section.toString(), section.containsAll(Arrays.asList("花语钻戒", "永恒婚戒")));
        assertFalse(section.toString(), section.contains("古风发簪"));
    }
}
