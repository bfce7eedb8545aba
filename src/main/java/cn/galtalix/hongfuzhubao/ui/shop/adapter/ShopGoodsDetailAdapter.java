/*
 * Builds the goods detail page as a header followed by one row per section. The header comes from
 * the goods' ShopGoodsDetail: title, formatted market price, and HTML content loaded into a web
 * view. Section row i takes its title from sections4.get(i) and its contents from
 * sectionItems.get(i), so the two lists must be index-aligned and of matching length. Each section
 * row holds a nested RecyclerView whose adapter and layout manager are chosen on every bind from
 * the class of the section's first item.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.model.ShopGoodsCommentDetail;
import cn.galtalix.hongfuzhubao.model.ShopGoodsComplex;
import cn.galtalix.hongfuzhubao.model.ShopGoodsDetail;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.shop.viewholder.ShopGoodsDetailViewHolder;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;
import cn.galtalix.hongfuzhubao.util.WoViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsDetailAdapter extends WoComplexRecyclerViewAdapter<ShopGoodsDetail, WoSection> {


    public ShopGoodsDetailAdapter(Context context, ShopGoodsComplex shopGoods, List<WoSection> sections, List<List> sectionItems, WoItemClickListener itemClickListener) {
        // Passes the header data, the header layout and the section row layout to the base
        // adapter, together with 0 and -1, whose meaning the base adapter defines.
        super(context, shopGoods.getShopGoodsDetail(), sections, R.layout.view_shop_goods_detail, R.layout.view_wo_section_hsv, 0, -1);
        // items and sections4 refer to the same list object, so a change made through either one
        // is seen through the other.
        this.items = sections;
        this.sections4 = sections;
        this.sectionItems = sectionItems;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected WoHeaderViewHolder createHeaderViewHolder(View headerView, WoItemClickListener itemClickListener) {
        return new ShopGoodsDetailViewHolder(headerView, itemClickListener);
    }

    // Picks the adapter and layout by the type of the section's first item
    private void setupSectionList(RecyclerView recyclerView, List items, WoItemClickListener itemClickListener, int position){
        // A null section list returns before the nested view is touched, so it keeps whatever
        // adapter and layout manager it already had.
        if(items==null)
            return;
        // This is the fallback for any first-item type other than the two checked below; it sets
        // no layout manager, so the nested view keeps the one it already has.
        WoRecyclerViewAdapter woRecyclerViewAdapter = new WoCommonRecyclerViewAdapter(context, items, 0, R.layout.item_wo_cardview_hsv, 0, position);
        // The first element is read without a size check, so a section's item list must not be
        // empty.
        if(items.get(0) instanceof ShopGoodsCommentDetail){
            woRecyclerViewAdapter = new ShopGoodsCommentDetailRecyclerViewAdapter(context, items, 0, R.layout.item_wo_comment, 0, position);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The divider is added on this view every time a comment section is bound here.
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL_LIST));
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (items.get(0) instanceof ShopGoods) {
            woRecyclerViewAdapter = new ShopGoodsRecyclerViewAdapter(context, items, 0, R.layout.item_wo_cardview_hsv_2c, 0, position);
            // Goods are shown two per row, each with the item_wo_cardview_hsv_2c layout.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // The shared listener is set before the adapter is attached so the rows are bound with it
        // from the start.
        woRecyclerViewAdapter.itemClickListener = itemClickListener;
        woRecyclerViewAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(woRecyclerViewAdapter);
        // Turned off so the nested list does not scroll on its own inside the outer list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new WoSectionHSVViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder woHeaderViewHolder, ShopGoodsDetail shopGoodsDetail, WoItemClickListener itemClickListener, int position) {
        if(woHeaderViewHolder instanceof ShopGoodsDetailViewHolder){
            ShopGoodsDetailViewHolder holder = (ShopGoodsDetailViewHolder) woHeaderViewHolder;
            holder.titleText.setText(shopGoodsDetail.getTitle());
            holder.priceText.setText(String.format(context.getString(R.string.price_format), shopGoodsDetail.getMarketprice()));
            WoViewUtils.loadHtml(holder.contentWebView, shopGoodsDetail.getContent());
        }
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder WoViewHolder, int i, WoItemClickListener itemClickListener, int position) {
        if(WoViewHolder instanceof WoSectionHSVViewHolder){
            WoSectionHSVViewHolder holder = (WoSectionHSVViewHolder) WoViewHolder;
            WoSection section = sections4.get(i);
            holder.titleText.setText(section.getSectionTitle());
            holder.moreButton.setText(context.getString(R.string.section_more));
            holder.listener = itemClickListener;
            setupSectionList(holder.recyclerView, sectionItems.get(i), itemClickListener, i);
        }
    }


    /**
     * Holds the section headers in the same order as sectionItems.
     */
    protected List<WoSection> sections4 = new ArrayList<>();
    /**
     * A raw list of lists: the class of each inner list's first element decides which nested
     * adapter shows it.
     */
    protected List<List> sectionItems = new ArrayList<>();
}
