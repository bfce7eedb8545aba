/*
 * Shows one trade item's detail page: an image pager, the item's sections plus comment and
 * same-category sections, and actions to buy or read the full HTML description. The base class
 * calls loadData with the "wo_model_id" argument and stores the returned complex in data, which
 * the pager, submit, section and click code all read. createComplexAdapter adds the related
 * sections before buildSections runs, so they are part of the section list handed to
 * ShopGoodsDetailAdapter.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoDetailViewFragment;
import cn.galtalix.hongfuzhubao.core.WoShopGoodsPiclistViewPagerAdapter;
import cn.galtalix.hongfuzhubao.core.WoWebViewFragment;
import cn.galtalix.hongfuzhubao.model.ShopGoodsComplex;
import cn.galtalix.hongfuzhubao.model.ShopGoodsDetail;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopGoodsDetailAdapter;

import java.io.IOException;

/**
 * Description: 交易商品详情Fragment
 */

public class ShopGoodsDetailFragment extends WoDetailViewFragment<ShopGoodsDetail, ShopGoodsComplex> {

    /**
     * The pager shows the item's picture list taken from the loaded data.
     */
    @Override
    protected PagerAdapter createPagerAdapter() {

        return new WoShopGoodsPiclistViewPagerAdapter(getContext(), data.getShopGoodsPiclists(), null);
    }

    @Override
    protected void onSubmit() {

        // Buying goes straight to ShopGoodsSubmitListFragment, with buy type 1 and the item
        // detail, only when the item has no options (hasoption is 0); for any other value the
        // submit does nothing here.
        if (data.getShopGoodsDetail().getHasoption() == 0) {

            Fragment fragment = new ShopGoodsSubmitListFragment();
            Bundle bundle = new Bundle();

            bundle.putSerializable("shop_goods_detail", data.getShopGoodsDetail());
            bundle.putInt("shop_goods_buy_type", 1);

            showFragment(fragment, bundle);
        }
    }

    /**
     * 视图创建后调用
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        //获取请求者对象参数
        String title = getArguments().getString("wo_toolbar_title");
        // A title passed by the opening screen replaces the toolbar's default title; a missing
        // title leaves it unchanged.
        if (title != null) {

            toolbar.setTitle(title);
        }

    }

    @Override
    protected void onDataLoaded() {

    }

    /**
     * Add "related" sections.
     */
    private void addRelatedSections() {

        // Called before data is loaded, this returns without adding anything.
        if (data == null) {
            return;
        }

        //添加商品评论
        if (data.getShopGoodsComments() != null && data.getShopGoodsComments().size() > 0) {

            // The comments section is keyed by the item's id and added only when there is at least
            // one comment.
            addShopGoodsCommentSection(data.getShopGoodsDetail().getId(), data.getShopGoodsComments());
        }

        //添加同类商品
        if (data.getTheSameShopGoodss() != null && data.getTheSameShopGoodss().size() > 0) {

            // The same-category section is keyed by the item's ccate and added only when that list
            // is non-empty.
            addShopGoodsCcateSection(data.getShopGoodsDetail().getCcate(), data.getTheSameShopGoodss());
        }
    }

    /**
     * Related sections must be added before buildSections so they are included in sections and
     * sectionItems passed to the adapter.
     */
    @Override
    protected WoComplexRecyclerViewAdapter createComplexAdapter(ShopGoodsComplex item) {

        addRelatedSections();
        buildSections();

        this.layoutManager = new LinearLayoutManager(getContext());
        return new ShopGoodsDetailAdapter(getContext(), item, this.sections, this.sectionItems, this);
    }

    /**
     * A missing "wo_model_id" falls back to id 0, which is sent to the service as is.
     */
    @Override
    protected ShopGoodsComplex loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {

        //从参数中获取商品id，若为空设置默认值0
        int id = args.getInt("wo_model_id", 0);

        //调用服务读取商品详情
        return service.getShopGoodsComplex(id);
    }

    /**
     * This screen always uses the complex adapter, so the simple one is never built.
     */
    @Override
    protected WoRecyclerViewAdapter createSimpleAdapter(ShopGoodsComplex items) {
        return null;
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_shop_goods_detail);
    }

    @Override
    public void onItemClick(View view, int position, int viewType) {

        // The base class handles its own clicks first; this method then adds the "more" link.
        super.onItemClick(view, position, viewType);

        switch (view.getId()) {

            //商品介绍选择“图文详情”
            case R.id.tv_more :

                // 为Fragment设置Arguments
                Bundle bundle = new Bundle();
                // The item's content field is passed as HTML to a web view screen.
                bundle.putString("wo_html", data.getShopGoodsDetail().getContent());
                showFragment(new WoWebViewFragment(), bundle);
                break;
        }
    }
}
