/*
 * Robolectric smoke test that opens every screen ContentActivity shows by its inflate key, plus
 * the activities that show one screen each, and reports every failing screen in a single
 * assertion. screens() builds one Screen per key, naming the expected fragment, whether a member
 * must be logged in, the extras its opener passes, and a text the screen must show or a toast it
 * must raise. For each Screen the test sets the account state with member, resets toasts, starts
 * ContentActivity and calls open. open waits for the fragment and its progress bars, then checks
 * the class, visibility, toast, repeated section titles and expected text. Exceptions are caught
 * per screen and shortened by fault, so the loop always reaches the end.
 */
package cn.galtalix.hongfuzhubao.screens;

import static cn.galtalix.hongfuzhubao.AppRun.MOBILE;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.AppRun;
import cn.galtalix.hongfuzhubao.ContentActivity;
import cn.galtalix.hongfuzhubao.LoginActivity;
import cn.galtalix.hongfuzhubao.MessageActivity;
import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.RegistActivity;
import cn.galtalix.hongfuzhubao.SetPasswordActiviy;
import cn.galtalix.hongfuzhubao.Stored;
import cn.galtalix.hongfuzhubao.core.WoDetailViewFragment;
import cn.galtalix.hongfuzhubao.core.WoWebViewFragment;
import cn.galtalix.hongfuzhubao.model.APService;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.MTService;
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.appraise.fragment.APAppraiseOrderDetailFragment;
import cn.galtalix.hongfuzhubao.ui.appraise.fragment.APHomeFragment;
import cn.galtalix.hongfuzhubao.ui.appraise.fragment.APServiceOrderDetailFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.AboutUsFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.BonusFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.CMQuestionAnswerFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.CMQuestionAnswerTLFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.CheckByVerifycodeFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.CommentAddFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.ContactUsFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.DealerEditFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.DealerFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.MemberGoldSimpleFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.MemberSimpleFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.RecommendCodeFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.RecommendCodeRequireFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.RecommendMemberFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.SetPasswordFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.SetRecommendCodeFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.WoCategoryManageFragment;
import cn.galtalix.hongfuzhubao.ui.common.fragment.WoSearchFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignOrderDetailFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerDetailFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSHomeFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductDetailFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductMoreFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductSimpleFragment;
import cn.galtalix.hongfuzhubao.ui.maintaince.fragment.MTServiceFragment;
import cn.galtalix.hongfuzhubao.ui.maintaince.fragment.MTServiceOrderDetailFragment;
import cn.galtalix.hongfuzhubao.ui.maintaince.fragment.MTServicePriceFragment;
import cn.galtalix.hongfuzhubao.ui.message.fragment.MessageFragment;
import cn.galtalix.hongfuzhubao.ui.pay.fragment.PaymentActionSimpleFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFDiamondDetailFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFDiamondMoreFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFDiamondOrderDetailFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenDetailFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenMoreFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFGoldenSTLFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFHomeFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFProductDetailFragment;
import cn.galtalix.hongfuzhubao.ui.perferable.fragment.PFProductMoreFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.BPRenovateFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNDiamondHSVFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNHomeFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNValuationDiamondOrderDetailFragment;
import cn.galtalix.hongfuzhubao.ui.renovate.fragment.RNValuationOrderDetailFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.BPOrderTabLayoutFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopAddressFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopGoodsDetailFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopGoodsMoreFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopGoodsSTLFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopOrderDetailFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopOrderFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopOrderGoodsBrokerSRVFragment;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopOrderTabLayoutFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.WoServer;

/**
 * Every screen that ContentActivity opens by its "inflate" key, with the extras the app's own
 * opener puts, and the activities that show one screen each: each opens its fragment and layout,
 * its loads from the server stand-in settle, and nothing throws.
 */
@RunWith(RobolectricTestRunner.class)
// tall enough that a detail screen's list binds all its sections
@Config(qualifiers = "h2000dp")
public class ScreensTest {

    // The app always starts here: the welcome screen stores the server's config (image URLs).
    @Rule
    public final TestRule server = AppRun.server(AppRun::welcome);

    /**
     * Used to build intents and to read strings for expected texts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** One ContentActivity key: the extras its opener puts and the fragment it shows. */
    private static final class Screen {
        /**
         * The inflate value that ContentActivity switches on.
         */
        final String key;
        /**
         * The exact class the top fragment must have; a subclass or any other fragment is
         * reported.
         */
        final Class<? extends Fragment> fragment;
        /**
         * True puts a logged-in member in place before opening; false removes every account first.
         */
        final boolean member;
        /**
         * Added to the intent after the inflate key, and filled through put.
         */
        final Bundle extras = new Bundle();
        /** A text the screen shows once loaded (a stored row's), or the message of a load that fails. */
        String shows;
        /**
         * The exact text the latest toast must have; null means the screen must raise no toast at
         * all.
         */
        String toast;

        Screen(String key, Class<? extends Fragment> fragment, boolean member) {
            this.key = key;
            this.fragment = fragment;
            this.member = member;
        }

        /**
         * Chooses the Bundle type from the value: an Integer goes in as an int, any other
         * Serializable except String (such as the Gson-parsed models) as a serializable, and a
         * String as a string. A value of any other type fails the String cast. Returns this, so
         * calls chain.
         */
        Screen put(String name, Object value) {
            if (value instanceof Integer) {
                extras.putInt(name, (Integer) value);
            } else if (value instanceof java.io.Serializable && !(value instanceof String)) {
                extras.putSerializable(name, (java.io.Serializable) value);
            } else {
                extras.putString(name, (String) value);
            }
            return this;
        }

        /**
         * Sets a text that open must find, whole, among the screen's texts once it has settled.
         */
        Screen shows(String text) {
            shows = text;
            return this;
        }

        /**
         * Sets the toast a screen whose load is expected to fail must raise.
         */
        Screen toast(String text) {
            toast = text;
            return this;
        }
    }

    /**
     * A stored row's field as a string, so expectations follow the stored data. If the row lacks
     * the field, get returns null and getAsString throws.
     */
    private static String text(String table, int id, String field) {
        return Stored.row(table, id).get(field).getAsString();
    }

    /**
     * A member's bespoke order whose one line refers to the given table, as the submit of that
     * module leaves it (the line's snapshot is what the submit screen stores); gives its id.
     */
    private static int bespokeOrder(String refTable, int refRecordId, String title, String module, Object snapshot) {
        // Creates the order while the list is being built, so each order-detail screen finds its
        // order when opened; the returned id is passed as wo_model_id.
        return Stored.bespokeOrder(refTable, refRecordId, title, module, snapshot).get("Id").getAsInt();
    }

    /** The keys of ContentActivity's switch, with the extras that the app's opener of each puts. */
    private List<Screen> screens() {
        // Turns stored rows into the model objects that openers pass as wo_model.
        Gson gson = new Gson();
        List<Screen> s = new ArrayList<>();
        // WoActivity's search dialog: "<section type>_more" with the section's query.
        s.add(new Screen("pf_golden_more", PFGoldenMoreFragment.class, false)
                .put("wo_section_query", "Title__icontains:" + text("pf_golden", 1, "Title"))
                .shows(text("pf_golden", 1, "Title")));
        // An empty query lists diamonds unfiltered; row 1's clarity must appear.
        s.add(new Screen("pf_diamond_more", PFDiamondMoreFragment.class, false).put("wo_section_query", "")
                .shows(text("pf_diamond", 1, "Clarity")));
        s.add(new Screen("pf_product_more", PFProductMoreFragment.class, false)
                .put("wo_section_query", "Name__icontains:" + text("pf_product", 1, "Name"))
                .shows(text("pf_product", 1, "Name")));
        // The designers' more-list is opened with no extras.
        s.add(new Screen("bp_designer_more", BPDesignerFragment.class, false)
                .shows(text("bp_designer", 1, "DesignerName")));
        // The query filters by the manuscripts design type, and the expected title is ds_product
        // row 2's, not row 1's.
        s.add(new Screen("ds_product_more", DSProductMoreFragment.class, false)
                .put("wo_section_query", "DesignType:" + context.getString(R.string.ds_product_manuscripts))
                .shows(text("ds_product", 2, "Title")));
        // WoActivity.openModel: a search result's id.
        s.add(new Screen("pf_golden", PFGoldenDetailFragment.class, false).put("wo_model_id", 1)
                .shows(text("pf_golden", 1, "Title")));
        // Detail screens get the record id as an Integer, so put stores it with putInt.
        s.add(new Screen("pf_diamond", PFDiamondDetailFragment.class, false).put("wo_model_id", 1)
                .shows(text("pf_diamond", 1, "Clarity")));
        s.add(new Screen("pf_product", PFProductDetailFragment.class, false).put("wo_model_id", 1)
                .shows(text("pf_product", 1, "Name")));
        s.add(new Screen("bp_designer", BPDesignerDetailFragment.class, false).put("wo_model_id", 1)
                .shows(text("bp_designer", 1, "DesignerName")));
        s.add(new Screen("ds_product", DSProductDetailFragment.class, false).put("wo_model_id", 1)
                .shows(text("ds_product", 1, "Title")));
        // CheckByVerifycodeFragment pushes SetPasswordFragment with these.
        s.add(new Screen("SetPasswordFragment", SetPasswordFragment.class, false)
                .put("VerifycodeType", "register_validate_code").put("authAccount", "13600000000")
                .put("check_verifycode_guid", "guid"));
        s.add(new Screen("WoSearchFragment", WoSearchFragment.class, false));
        // LoginActivity's sign-up link.
        s.add(new Screen("CheckByVerifycodeFragment", CheckByVerifycodeFragment.class, false)
                .put("VerifycodeType", "register_validate_code"));
        // HomeFragment's entries.
        s.add(new Screen("APHomeFragment", APHomeFragment.class, false)
                .shows(text("wo_category", 2, "Name")));
        // Home entries take no extras; each must show a stored name from its own data.
        s.add(new Screen("DSHomeFragment", DSHomeFragment.class, false)
                .shows(text("bp_designer", 1, "DesignerName")));
        s.add(new Screen("PFHomeFragment", PFHomeFragment.class, false)
                .shows(text("wo_category", 11, "Name")));
        s.add(new Screen("RNHomeFragment", RNHomeFragment.class, false)
                .shows(text("wo_category", 21, "Name")));
        s.add(new Screen("MTServiceFragment", MTServiceFragment.class, false)
                .shows(text("wo_category", 31, "Name")));
        // ShopOrderFragment.openDetail: the order's id.
        s.add(new Screen("ShopOrderDetailFragment", ShopOrderDetailFragment.class, true).put("wo_model_id", 1)
                .shows(text("shop_order", 1, "Ordersn")));
        // The appraise order's line refers to no record (id -1) and carries Stored.appraise() as
        // its snapshot; the screen must show the order title.
        s.add(new Screen("APAppraiseOrderDetailFragment", APAppraiseOrderDetailFragment.class, true)
                .put("wo_model_id", bespokeOrder("ap_appraise", -1, "贵金属鉴定", "ap_appraise", Stored.appraise()))
                .shows("贵金属鉴定"));
        // MTServiceFragment pushes the price list with the chosen category.
        s.add(new Screen("MTServicePriceFragment", MTServicePriceFragment.class, false)
                .put("wo_model", gson.fromJson(Stored.row("wo_category", 31), WoCategory.class))
                .shows(text("mt_service", 1, "Name")));
        // The recovery order's line refers to bp_renovate row 1, with the renovation submit as its
        // snapshot.
        s.add(new Screen("RNValuationOrderDetailFragment", RNValuationOrderDetailFragment.class, true)
                .put("wo_model_id", bespokeOrder("bp_renovate", 1, "黄金回收", "renovate", Stored.renovateSubmit()))
                .shows("黄金回收"));
        // HomeFragment's goods card and section "more".
        s.add(new Screen("ShopGoodsDetailFragment", ShopGoodsDetailFragment.class, false)
                .put("wo_model_id", 1).put("wo_toolbar_title", text("shop_goods", 1, "Title"))
                .shows(text("shop_goods", 1, "Title")));
        // The goods row's Pcate picks the category, so the section id, title and query all
        // describe a category that contains goods row 1.
        int pcate = Stored.row("shop_goods", 1).get("Pcate").getAsInt();
        String pcateName = text("shop_category", pcate, "Name");
        s.add(new Screen("ShopGoodsMoreFragment", ShopGoodsMoreFragment.class, false)
                .put("wo_section_id", pcate).put("wo_section_title", pcateName).put("wo_toolbar_title", pcateName)
                .put("wo_section_query", "Pcate:" + pcate)
                .shows(text("shop_goods", 1, "Title")));
        s.add(new Screen("ShopGoodsSTLFragment", ShopGoodsSTLFragment.class, false)
                .shows(text("shop_goods", 1, "Title")));
        s.add(new Screen("APServiceOrderDetailFragment", APServiceOrderDetailFragment.class, true)
                .put("wo_model_id", bespokeOrder("ap_service", -1, "鉴定服务", "ap_service", Stored.model("ap_service", 1, APService.class)))
                .shows("鉴定服务"));
        // The perferable order's snapshot is stored diamond 1 parsed as a PFDiamond, and its
        // clarity must appear.
        s.add(new Screen("PFDiamondOrderDetailFragment", PFDiamondOrderDetailFragment.class, true)
                .put("wo_model_id", bespokeOrder("pf_diamond", 1, "优选钻石", "perferable", Stored.model("pf_diamond", 1, PFDiamond.class)))
                .shows(text("pf_diamond", 1, "Clarity")));
        // A second order of the same shape is created, so this screen gets its own id rather than
        // the recovery screen's.
        s.add(new Screen("RNValuationDiamondOrderDetailFragment", RNValuationDiamondOrderDetailFragment.class, true)
                .put("wo_model_id", bespokeOrder("bp_renovate", 1, "黄金回收", "renovate", Stored.renovateSubmit()))
                .shows("黄金回收"));
        s.add(new Screen("MTServiceOrderDetailFragment", MTServiceOrderDetailFragment.class, true)
                .put("wo_model_id", bespokeOrder("mt_service", 1, "保养服务", "maintaince", Stored.model("mt_service", 1, MTService.class)))
                .shows("保养服务"));
        // The design order's snapshot is Stored.designSubmit(), and product 1's title must show.
        s.add(new Screen("BPDesignOrderDetailFragment", BPDesignOrderDetailFragment.class, true)
                .put("wo_model_id", bespokeOrder("ds_product", 1, "设计作品", "design", Stored.designSubmit()))
                .shows(text("ds_product", 1, "Title")));
        // MainActivity's drawer and options menu.
        s.add(new Screen("AboutUsFragment", AboutUsFragment.class, false));
        s.add(new Screen("ContactUsFragment", ContactUsFragment.class, false));
        // DSProducFragment's product card and section "more".
        JsonObject product = Stored.row("ds_product", 1);
        // The section values come from ds_product row 1, so the more-list's query matches that
        // product.
        String ccate = product.get("CcateName").getAsString();
        s.add(new Screen("DSProductDetailFragment", DSProductDetailFragment.class, false)
                .put("wo_model_id", 1).put("wo_toolbar_title", product.get("Title").getAsString())
                .shows(text("ds_product", 1, "Title")));
        // The query joins the parent category, the subcategory and the design type as
        // comma-separated name:value pairs; the section id is the Integer 0.
        s.add(new Screen("DSProductMoreFragment", DSProductMoreFragment.class, false)
                .put("wo_section_query", String.format("PcateName:%1$s,CcateName:%2$s,DesignType:%3$s",
                        product.get("PcateName").getAsString(), ccate, product.get("DesignType").getAsString()))
                .put("wo_section_type", "CcateName").put("wo_section_id", 0)
                .put("wo_section_title", ccate).put("wo_toolbar_title", ccate)
                .shows(text("ds_product", 1, "Title")));
        s.add(new Screen("PFGoldenSTLFragment", PFGoldenSTLFragment.class, false)
                .shows(text("pf_golden", 1, "Title")));
        // ShopOrderFragment's comment button: the order's id.
        s.add(new Screen("CommentAddFragment", CommentAddFragment.class, true).put("wo_model_id", 1)
                .shows(text("shop_order_goods", 1, "Title")));
        // Category management, opened as a member, must list category 2's name.
        s.add(new Screen("WoCategoryManageFragment", WoCategoryManageFragment.class, true)
                .shows(text("wo_category", 2, "Name")));
        // Opened without the extras: no designer id, so its load fails as the app shows it.
        s.add(new Screen("BPDesignerDetailFragment", BPDesignerDetailFragment.class, false)
                .toast(context.getString(R.string.error_bp_designer)));
        s.add(new Screen("ShopOrderFragment", ShopOrderFragment.class, true));
        s.add(new Screen("BPOrderTabLayoutFragment", BPOrderTabLayoutFragment.class, true));
        // The address row must show the realname and mobile joined by a single space.
        s.add(new Screen("ShopAddressFragment", ShopAddressFragment.class, true)
                .shows(text("shop_address", 1, "Realname") + " " + text("shop_address", 1, "Mobile")));
        s.add(new Screen("CMQuestionAnswerFragment", CMQuestionAnswerFragment.class, false)
                .shows(text("cm_question_answer", 1, "Question")));
        s.add(new Screen("CMQuestionAnswerTLFragment", CMQuestionAnswerTLFragment.class, false)
                .shows(text("cm_question_answer", 1, "Question")));
        s.add(new Screen("BPRenovateFragment", BPRenovateFragment.class, false)
                .shows(text("bp_renovate", 1, "Name")));
        // RNDiamondHSVFragment pushes the product screen with the chosen product.
        s.add(new Screen("DSProductSimpleFragment", DSProductSimpleFragment.class, false)
                .put("wo_model", gson.fromJson(product, DSProduct.class))
                .shows(text("ds_product", 1, "Title")));
        // The DSProductDiamonds key maps to RNDiamondHSVFragment, and product 1's title must
        // appear in it.
        s.add(new Screen("DSProductDiamonds", RNDiamondHSVFragment.class, false)
                .shows(text("ds_product", 1, "Title")));
        // AboutUsFragment's terms link.
        JsonObject terms = Stored.row("wo_terms", 1);
        // The terms row's HTML and title are passed as extras, and the title must show.
        s.add(new Screen("WoWebViewFragment", WoWebViewFragment.class, false)
                .put("wo_html", terms.get("Descriptions").getAsString())
                .put("wo_toolbar_title", terms.get("Title").getAsString())
                .shows(text("wo_terms", 1, "Title")));
        // Member screens show the logged-in member's own fields, read from
        // WoServer.member(MOBILE).
        s.add(new Screen("RecommendCodeFragment", RecommendCodeFragment.class, true)
                .shows(WoServer.member(MOBILE).get("RecommendCode").getAsString()));
        s.add(new Screen("RecommendCodeRequireFragment", RecommendCodeRequireFragment.class, true));
        // SetPasswordFragment, after the registration.
        s.add(new Screen("SetRecommendCodeFragment", SetRecommendCodeFragment.class, true));
        s.add(new Screen("RecommendMemberFragment", RecommendMemberFragment.class, true));
        s.add(new Screen("BonusFragment", BonusFragment.class, true));
        s.add(new Screen("DealerFragment", DealerFragment.class, true)
                .shows(WoServer.member(MOBILE).get("Realname").getAsString()));
        s.add(new Screen("DealerEditFragment", DealerEditFragment.class, true));
        s.add(new Screen("ShopOrderTabLayoutFragment", ShopOrderTabLayoutFragment.class, true)
                .shows(text("shop_order_goods", 1, "Title")));
        s.add(new Screen("ShopOrderGoodsBrokerSRVFragment", ShopOrderGoodsBrokerSRVFragment.class, true));
        // ShopOrderFragment's pay button: an unpaid order's id.
        s.add(new Screen("PaymentActionSimpleFragment", PaymentActionSimpleFragment.class, true).put("wo_model_id", 2)
                .shows(text("shop_order", 2, "Ordersn")));
        s.add(new Screen("MemberSimpleFragment", MemberSimpleFragment.class, true)
                .shows(WoServer.member(MOBILE).get("NickName").getAsString()));
        s.add(new Screen("MemberGoldSimpleFragment", MemberGoldSimpleFragment.class, true));
        // Consecutive member screens share one login, because member keeps an account it already
        // finds.
        return s;
    }

    /**
     * Makes the account state match the Screen. A member screen logs in only when no account is
     * held, so an existing login is reused. A non-member screen removes every account, so it opens
     * logged out.
     */
    private static void member(boolean loggedIn) {
        Account[] held = AppRun.appAccounts();
        if (loggedIn && held.length == 0) {
            AppRun.logIn(MOBILE, "123456");
        } else if (!loggedIn) {
            for (Account account : held) {
                // removeAccountExplicitly drops the account at once, before the next activity
                // starts.
                AppRun.accounts().removeAccountExplicitly(account);
            }
        }
    }

    /**
     * A view counts as loading while it, or anything visible beneath it, is a visible
     * indeterminate ProgressBar. A hidden or gone view ends the search for its whole subtree, and
     * null counts as not loading.
     */
    private static boolean loading(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Determinate bars, which show progress as a value, are not treated as loading.
        if (view instanceof ProgressBar && ((ProgressBar) view).isIndeterminate()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (loading(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects every visible view with the id in the subtree, parents before children; a hidden
     * view is left out, but its children are still searched.
     */
    private static List<View> views(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Waits until the screen's fragment is in place and its loads have settled; gives the fault, or null. */
    private static String open(FragmentActivity activity, int container, Class<? extends Fragment> type,
                               String shows, String toast) {
        // First wait: a fragment must be in the container with its view created; the type's name
        // labels the wait.
        AppRun.waitUntil(type.getSimpleName(), () -> AppRun.top(activity, container) != null
                && AppRun.top(activity, container).getView() != null);
        // Taken once, so later checks use this fragment even if another one is pushed while loads
        // settle.
        Fragment fragment = AppRun.top(activity, container);
        // Then waits until no visible indeterminate progress bar remains, and settles any work
        // posted after that.
        AppRun.waitUntil(type.getSimpleName() + "'s loads", () -> !loading(fragment.getView()));
        AppRun.settle();
        // An exact class match; a key that maps elsewhere shows up here.
        if (fragment.getClass() != type) {
            return "shows " + fragment.getClass().getSimpleName();
        }
        if (!fragment.isAdded() || !fragment.getView().isShown()) {
            return "its view does not show";
        }
        // toasted stays null when no toast was raised since the last reset.
        String toasted = ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
        // With no expected toast, any toast is a fault; with one, the latest toast must equal it
        // exactly, and a missing toast is also a fault.
        if (toast == null ? toasted != null : !toast.equals(toasted)) {
            return "toast: " + toasted;
        }
        // Detail screens list titled sections, and a title seen twice means a section was bound
        // twice. The tall h2000dp screen lets every section bind, so this check sees them all.
        if (fragment instanceof WoDetailViewFragment) {
            List<String> titles = new ArrayList<>();
            for (View title : views(fragment.getView(), R.id.tv_section_title)) {
                String name = ((TextView) title).getText().toString();
                if (titles.contains(name)) {
                    return "shows the section " + name + " twice";
                }
                titles.add(name);
            }
        }
        // The message lists every text the screen showed instead.
        if (shows != null && !AppRun.texts(fragment.getView()).contains(shows)) {
            return "does not show " + shows + " but " + AppRun.texts(fragment.getView());
        }
        // null means the screen passed every check.
        return null;
    }

    /**
     * Gives the first 15 lines of the stack trace, each on a new indented line, so a long list of
     * faults stays readable in the assertion message.
     */
    private static String fault(Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        String[] lines = trace.toString().split("\n");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < Math.min(lines.length, 15); i++) {
            out.append("\n    ").append(lines[i]);
        }
        return out.toString();
    }

    @Test
    public void everyContentKeyOpensItsScreen() {
        // Faults are gathered instead of asserted one by one, so a single run names every failing
        // key.
        List<String> faults = new ArrayList<>();
        for (Screen screen : screens()) {
            // The account state is set before the activity starts, so the screen opens in the
            // state its Screen names.
            member(screen.member);
            // Reset so that a toast left by the previous screen is not blamed on this one.
            ShadowToast.reset();
            Intent intent = new Intent(context, ContentActivity.class);
            // The inflate key picks the fragment, and the Screen's extras are added alongside it.
            intent.putExtra("inflate", screen.key);
            intent.putExtras(screen.extras);
            try {
                // setup() takes the activity through create, start and resume, so the fragment is
                // being placed before open starts waiting.
                ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
                String fault = open(controller.get(), R.id.id_fragment_content, screen.fragment, screen.shows, screen.toast);
                if (fault != null) {
                    faults.add(screen.key + ": " + fault);
                }
                // Torn down after the checks, so the next screen starts in a fresh activity; this
                // is skipped when something throws.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                // Any throw, including a failed wait inside AppRun, is recorded with a short
                // trace, and the loop goes on.
                faults.add(screen.key + ": " + fault(e));
            }
        }
        // Passes only when no screen reported a fault; the message lists each key with its fault.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void theOneScreenActivitiesOpen() {
        List<String> faults = new ArrayList<>();
        // MainActivity's drawer item, as a member.
        member(true);
        // MessageActivity is opened as a member and must show cm_message row 1's title in its own
        // container, with no toast.
        try {
            ActivityController<MessageActivity> message = Robolectric.buildActivity(MessageActivity.class,
                    new Intent(context, MessageActivity.class)).setup();
            String fault = open(message.get(), R.id.id_fragment_message, MessageFragment.class,
                    text("cm_message", 1, "Title"), null);
            if (fault != null) {
                faults.add("MessageActivity: " + fault);
            }
        } catch (Throwable e) {
            faults.add("MessageActivity: " + fault(e));
        }
        // The remaining activities are opened logged out.
        member(false);
        List<Intent> intents = new ArrayList<>();
        // MainActivity's drawer item; nothing starts RegistActivity; RegistActivity, once the code is checked.
        intents.add(new Intent(context, LoginActivity.class));
        intents.add(new Intent(context, RegistActivity.class));
        intents.add(new Intent(context, SetPasswordActiviy.class).putExtra("authAccount", "13600000000")
                .putExtra("Guid", "guid"));
        // a view of each one's layout
        int[] fields = {R.id.tv_account, R.id.tv_mobile, R.id.tv_password_confirm};
        // fields is indexed in step with intents: the i-th id is a view of the i-th activity's
        // layout, so adding an activity means adding its id at the same position.
        for (int i = 0; i < intents.size(); i++) {
            Intent intent = intents.get(i);
            // The short class name labels the faults.
            String name = intent.getComponent().getShortClassName();
            try {
                ShadowToast.reset();
                // AppRun.follow starts the intent and returns the activity it opened; settle then
                // lets that activity's posted work run.
                Activity activity = AppRun.follow(intent);
                AppRun.settle();
                // An activity that finished itself is a fault, as is a missing or hidden layout
                // view or any toast.
                if (activity.isFinishing()) {
                    faults.add(name + ": finished");
                } else if (activity.findViewById(fields[i]) == null || !activity.findViewById(fields[i]).isShown()) {
                    faults.add(name + ": does not show");
                } else if (ShadowToast.getLatestToast() != null) {
                    faults.add(name + ": toast: " + ShadowToast.getTextOfLatestToast());
                }
            } catch (Throwable e) {
                faults.add(name + ": " + fault(e));
            }
        }
        // Passes only when every activity opened cleanly; the message lists each one's fault.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }
}
