/*
 * Shows a list of goods sections, with no header, where each row holds a title, a "more" button
 * and a horizontally scrolling list of goods. Row i reads its title from sections.get(i) and its
 * goods from sectionItems.get(i), so both lists must be index-aligned. Each bind builds a fresh
 * ShopGoodsRecyclerViewAdapter for the nested list and attaches it with a horizontal
 * LinearLayoutManager.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsHSVAdapter extends WoRecyclerViewAdapter<WoSection> {

    public ShopGoodsHSVAdapter(Context context, List<WoSection> sections, List<List<ShopGoods>> sectionItems, WoItemClickListener itemClickListener) {
        // Passes the sections as the base list along with the row layout, 0 and -1 as the base
        // adapter's other arguments.
        super(context, sections, 0, R.layout.view_wo_section_hsv, 0, -1);
        // items and sections refer to the same list object.
        this.items = sections;
        this.sections = sections;
        this.sectionItems = sectionItems;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void bindHeader(final WoHeaderViewHolder WoHeaderViewHolder, int position) {
        //无页头,不用加载
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new WoSectionHSVViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder WoViewHolder, int i, WoItemClickListener itemClickListener, int position) {
        if(WoViewHolder instanceof WoSectionHSVViewHolder){
            WoSectionHSVViewHolder holder = (WoSectionHSVViewHolder) WoViewHolder;
            // i is the section index and must be below the size of both sections and sectionItems.
            WoSection section = sections.get(i);
            holder.titleText.setText(section.getSectionTitle());
            holder.moreButton.setText(context.getString(R.string.section_more));
            holder.listener = itemClickListener;
            // The section index is also passed on as the nested adapter's last constructor
            // argument.
            setupGoodsList(holder.recyclerView, sectionItems.get(i), itemClickListener, i);
        }
    }

    /**
     * Runs on every bind of a section row, so the nested view gets a new adapter and layout
     * manager each time.
     */
    private void setupGoodsList(RecyclerView recyclerView, List<ShopGoods> shopGoodses, WoItemClickListener itemClickListener, int position) {
        ShopGoodsRecyclerViewAdapter shopGoodsRecyclerViewAdapter = new ShopGoodsRecyclerViewAdapter(context, shopGoodses, 0, R.layout.item_wo_cardview_hsv, 0, position);
        shopGoodsRecyclerViewAdapter.itemClickListener = itemClickListener;
        shopGoodsRecyclerViewAdapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal, so a section's goods scroll sideways in one strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(shopGoodsRecyclerViewAdapter);
        // Turned off so the nested list does not scroll on its own inside the outer list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Section headers in the same order as sectionItems.
     */
    protected List<WoSection> sections = new ArrayList<>();
    /**
     * The goods of each section, at the same index as its header in sections.
     */
    protected List<List<ShopGoods>> sectionItems = new ArrayList<>();
}
