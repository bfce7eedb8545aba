/*
 * Shows one fragment-based page inside a single content container, chosen by the "inflate" string
 * in the starting Intent's extras. onCreate sets the layout and binds views, then, only on a fresh
 * start, inflateFromIntent maps the key to a fragment and mostly hands it to showFragment, which
 * attaches the extras as arguments and replaces whatever sits in R.id.id_fragment_content. The
 * options menu opens another ContentActivity on the contact page or goes to MainActivity, and the
 * four error-event handlers re-declare Otto subscriptions that delegate to WoActivity.
 */
package cn.galtalix.hongfuzhubao;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.core.WoActivity;
import cn.galtalix.hongfuzhubao.core.WoWebViewFragment;
import cn.galtalix.hongfuzhubao.events.InternalServerErrorEvent;
import cn.galtalix.hongfuzhubao.events.NetworkErrorEvent;
import cn.galtalix.hongfuzhubao.events.RestAdapterErrorEvent;
import cn.galtalix.hongfuzhubao.events.UnAuthorizedErrorEvent;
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

import com.squareup.otto.Subscribe;

/**
 * 根据Intent中的"inflate"值显示对应Fragment的内容页
 */
public class ContentActivity extends WoActivity {

    /**
     * Created by ButterKnife.bind in onCreate and released in onDestroy, so onDestroy relies on
     * onCreate having run first.
     */
    private Unbinder unbinder;

    /**
     * Matches the "inflate" key against fixed strings and starts the matching fragment
     * transaction; only one branch runs per call, and the page shows nothing if no branch adds a
     * fragment.
     */
    @SuppressWarnings("ConstantConditions")
    private void inflateFromIntent() {
        // With no Intent there is no key to read, so the content area is left empty.
        if (getIntent() == null) return;
        // The same Bundle that carries the key is later set as the fragment's arguments, so the
        // fragment also receives "inflate" along with whatever page data the caller added.
        Bundle extra = getIntent().getExtras();
        // 不能使用条件判断语句，switch只能为常量值得相等比较
        switch (extra.getString("inflate")) {
            // A String switch compares by exact, case-sensitive equality: "pf_golden_more" opens
            // the list page, while "pf_golden" opens the detail page, and "PF_GOLDEN" would match
            // nothing.
            case "pf_golden_more":
                showFragment(new PFGoldenMoreFragment(), extra);
                break;
            case "pf_golden":
                showFragment(new PFGoldenDetailFragment(), extra);
                break;
            case "pf_diamond_more":
                showFragment(new PFDiamondMoreFragment(), extra);
                break;
            case "pf_diamond":
                showFragment(new PFDiamondDetailFragment(), extra);
                break;
            case "pf_product_more":
                showFragment(new PFProductMoreFragment(), extra);
                break;
            case "pf_product":
                showFragment(new PFProductDetailFragment(), extra);
                break;
            case "bp_designer_more":
                showFragment(new BPDesignerFragment(), extra);
                break;
            // This key passes the extras, while "BPDesignerDetailFragment" below opens the same
            // class through showFragment with no bundle.
            case "bp_designer":
                showFragment(new BPDesignerDetailFragment(), extra);
                break;
            // From here on most keys are the simple class name of the fragment they open, so a
            // caller can pass the class name as the key.
            case "SetPasswordFragment":
                showFragment(new SetPasswordFragment(), extra);
                break;
            case "WoSearchFragment":
                showFragment(new WoSearchFragment(), extra);
                break;
            case "CheckByVerifycodeFragment":
                showFragment(new CheckByVerifycodeFragment(), extra);
                break;
            case "APHomeFragment":
                showFragment(new APHomeFragment(), extra);
                break;
            case "DSHomeFragment":
                showFragment(new DSHomeFragment(), extra);
                break;
            case "PFHomeFragment":
                showFragment(new PFHomeFragment(), extra);
                break;
            case "RNHomeFragment":
                showFragment(new RNHomeFragment(), extra);
                break;
            case "MTServiceFragment":
                showFragment(new MTServiceFragment(), extra);
                break;
            case "ShopOrderDetailFragment":
                showFragment(new ShopOrderDetailFragment(), extra);
                break;
            case "APAppraiseOrderDetailFragment":
                showFragment(new APAppraiseOrderDetailFragment(), extra);
                break;
            case "MTServicePriceFragment":
                showFragment(new MTServicePriceFragment(), extra);
                break;
            case "RNValuationOrderDetailFragment":
                showFragment(new RNValuationOrderDetailFragment(), extra);
                break;
            case "ShopGoodsDetailFragment":
                showFragment(new ShopGoodsDetailFragment(), extra);
                break;
            // The search dialog's "more" of its shop goods section asks for "shop_goods_more".
            case "shop_goods_more":
            case "ShopGoodsMoreFragment":
                showFragment(new ShopGoodsMoreFragment(), extra);
                break;
            case "ShopGoodsSTLFragment":
                // Unlike most branches, this builds its own transaction with add and never calls
                // setArguments, so the fragment sees none of the caller's extras.
                FragmentTransaction fTRan = getSupportFragmentManager().beginTransaction();
                fTRan.add(R.id.id_fragment_content, new ShopGoodsSTLFragment());
                fTRan.commit();
                break;
            case "APServiceOrderDetailFragment":
                showFragment(new APServiceOrderDetailFragment(), extra);
                break;
            case "PFDiamondOrderDetailFragment":
                showFragment(new PFDiamondOrderDetailFragment(), extra);
                break;
            case "RNValuationDiamondOrderDetailFragment":
                showFragment(new RNValuationDiamondOrderDetailFragment(), extra);
                break;
            case "MTServiceOrderDetailFragment":
                showFragment(new MTServiceOrderDetailFragment(), extra);
                break;
            case "BPDesignOrderDetailFragment":
                showFragment(new BPDesignOrderDetailFragment(), extra);
                break;
            case "AboutUsFragment":
                showFragment(new AboutUsFragment(), extra);
                break;
            case "ContactUsFragment":
                // The options menu in this class reaches this branch by starting a new
                // ContentActivity; like the shop goods tab page, the fragment is added with no
                // arguments.
                FragmentTransaction fTranContactUs = getSupportFragmentManager().beginTransaction();
                fTranContactUs.add(R.id.id_fragment_content, new ContactUsFragment());
                fTranContactUs.commit();
                break;
            // Each product page has two keys: "ds_product" and "DSProductDetailFragment" create
            // the same class with the same extras, as do "ds_product_more" and
            // "DSProductMoreFragment" below.
            case "ds_product":
                showFragment(new DSProductDetailFragment(), extra);
                break;
            case "ds_product_more":
                showFragment(new DSProductMoreFragment(), extra);
                break;
            case "DSProductDetailFragment":
                showFragment(new DSProductDetailFragment(), extra);
                break;
            case "DSProductMoreFragment":
                showFragment(new DSProductMoreFragment(), extra);
                break;
            case "PFGoldenSTLFragment":
                showFragment(new PFGoldenSTLFragment(), extra);
                break;
            case "CommentAddFragment":
                showFragment(new CommentAddFragment(), extra);
                break;
            case "WoCategoryManageFragment":
                showFragment(new WoCategoryManageFragment(), extra);
                break;
            case "BPDesignerDetailFragment":
                // This and the other single-argument showFragment calls use WoActivity's overload
                // rather than the two-argument override in this class, so no extras are passed
                // from here.
                showFragment(new BPDesignerDetailFragment());
                break;
            case "ShopOrderFragment":
                showFragment(new ShopOrderFragment());
                break;
            case "BPOrderTabLayoutFragment":
                showFragment(new BPOrderTabLayoutFragment());
                break;
            case "ShopAddressFragment":
                showFragment(new ShopAddressFragment());
                break;
            case "CMQuestionAnswerFragment":
                showFragment(new CMQuestionAnswerFragment(), extra);
                break;
            case "CMQuestionAnswerTLFragment":
                showFragment(new CMQuestionAnswerTLFragment(), extra);
                break;
            case "BPRenovateFragment":
                showFragment(new BPRenovateFragment());
                break;
            case "DSProductSimpleFragment":
                showFragment(new DSProductSimpleFragment(), extra);
                break;
            // The key name does not follow the class name here: "DSProductDiamonds" opens
            // RNDiamondHSVFragment.
            case "DSProductDiamonds":
                showFragment(new RNDiamondHSVFragment());
                break;
            case "WoWebViewFragment":
                showFragment(new WoWebViewFragment(), extra);
                break;
            case "RecommendCodeFragment":
                showFragment(new RecommendCodeFragment(), extra);
                break;
            case "RecommendCodeRequireFragment":
                showFragment(new RecommendCodeRequireFragment(), extra);
                break;
            case "SetRecommendCodeFragment":
                showFragment(new SetRecommendCodeFragment(), extra);
                break;
            case "RecommendMemberFragment":
                showFragment(new RecommendMemberFragment(), extra);
                break;
            case "BonusFragment":
                showFragment(new BonusFragment(), extra);
                break;
            case "DealerFragment":
                showFragment(new DealerFragment(), extra);
                break;
            case "DealerEditFragment":
                showFragment(new DealerEditFragment(), extra);
                break;
            case "ShopOrderTabLayoutFragment":
                showFragment(new ShopOrderTabLayoutFragment());
                break;
            case "ShopOrderGoodsBrokerSRVFragment":
                showFragment(new ShopOrderGoodsBrokerSRVFragment(), extra);
                break;
            case "PaymentActionSimpleFragment":
                showFragment(new PaymentActionSimpleFragment(), extra);
                break;
            case "MemberSimpleFragment":
                showFragment(new MemberSimpleFragment(), extra);
                break;
            case "MemberGoldSimpleFragment":
                showFragment(new MemberGoldSimpleFragment(), extra);
                break;
            // An unknown key is ignored, and the activity shows its layout with an empty content
            // container.
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind and before any transaction, because the
        // transactions target R.id.id_fragment_content inside activity_content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // The Unbinder is kept so onDestroy can release the bound views.
        this.unbinder = ButterKnife.bind(this);
        // Runs only on a fresh start; on re-creation the fragment manager restores the page.
        if (savedInstanceState == null) {
            inflateFromIntent();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible; its two items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_content_activity, menu);
        return true;
    }

    /**
     * 显示Fragment到内容区
     *
     * @param fragment fragment对象
     * @param extra    传给fragment的参数
     */
    @Override
    public void showFragment(Fragment fragment, Bundle extra) {
        // The fragment is committed asynchronously, so it attaches on a later main-thread pass,
        // not before this method returns.
        FragmentTransaction fT = getSupportFragmentManager().beginTransaction();
        // Arguments are set on a fresh fragment before it is committed; a null extra simply leaves
        // the fragment without arguments.
        fragment.setArguments(extra);
        // replace removes any fragment already in the container, so each call leaves exactly one
        // page showing in it.
        fT.replace(R.id.id_fragment_content, fragment);
        // This is a plain commit, which the fragment framework rejects once the activity's state
        // has been saved; the calls here come from onCreate, before that point.
        fT.commit();
    }

    @Override
    protected void onDestroy() {
        // After the superclass teardown, the content view is swapped for the empty layout and then
        // the view bindings are cleared.
        super.onDestroy();
        setContentView(R.layout.view_empty);
        // ButterKnife's unbind clears the bound fields and throws if called a second time on the
        // same Unbinder.
        this.unbinder.unbind();
    }

    @Override
    @Subscribe
    public void onInternalServerErrorEvent(InternalServerErrorEvent event) {
        super.onInternalServerErrorEvent(event);
    }

    @Override
    @Subscribe
    public void onNetworkErrorEvent(NetworkErrorEvent event) {
        super.onNetworkErrorEvent(event);
    }

    @Override
    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only two menu ids get extra handling; any other item goes straight to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_contract_us) {
            // The contact page opens in a new ContentActivity on top of the current one, which
            // then reaches the "ContactUsFragment" branch of inflateFromIntent.
            Intent intent = new Intent(this, ContentActivity.class);
            intent.putExtra("inflate", "ContactUsFragment");
            startActivity(intent);
        } else if (id == R.id.action_goto_home) {
            // This starts MainActivity with a plain Intent and no flags, and this activity stays
            // on the back stack.
            startActivity(new Intent(this, MainActivity.class));
        }


        // The superclass result is returned even when one of the two items above was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    @Subscribe
    public void onRestAdapterErrorEvent(RestAdapterErrorEvent event) {
        // Like the other error handlers, this adds no behaviour of its own and keeps the
        // subscription visible to Otto on this class.
        super.onRestAdapterErrorEvent(event);
    }

    @Override
    @Subscribe
    public void onUnAuthorizedErrorEvent(UnAuthorizedErrorEvent event) {
        // Delegates to WoActivity's handling of an unauthorized response.
        super.onUnAuthorizedErrorEvent(event);
    }
}
