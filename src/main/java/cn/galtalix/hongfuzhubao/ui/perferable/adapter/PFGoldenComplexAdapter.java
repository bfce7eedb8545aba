/*
 * Lays out a gold item detail screen as one header followed by titled sections. The header shows a
 * PFGoldenDetail's title, price range, material, category, series, purity, goods number and weight
 * range. Each section row shows its title, a more button and a nested list set up from the
 * itemLists entry at the same index. The base adapter creates the rows through the create methods
 * here and fills them through the bind methods.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.PFGoldenDetail;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.perferable.viewholder.PFGoldenDetailViewHolder;

import java.util.List;

public class PFGoldenComplexAdapter extends WoComplexRecyclerViewAdapter<PFGoldenDetail, WoSection> {

    public PFGoldenComplexAdapter(Context context, PFGoldenDetail header, List<WoSection> item, List<List> itemList, WoItemClickListener clickListener) {
        // The header uses the gold detail layout and content rows use the section layout; 0 is
        // passed for the footer and -1 as the last argument, and items and sections both refer to
        // the list given.
        super(context, header, item, R.layout.view_pf_golden_detail, R.layout.view_wo_section_hsv, 0, -1);
        this.items = item;
        this.sections = item;
        this.itemLists = itemList;
        this.itemClickListener = clickListener;
    }

    /**
     * Create the ViewHolder to be used in bindHeader.
     */
    @Override
    protected WoHeaderViewHolder createHeaderViewHolder(View view, WoItemClickListener clickListener) {
        return new PFGoldenDetailViewHolder(view, clickListener);
    }

    /**
     * Create the ViewHolder to be used in bindContentViewHolder.
     */
    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener clickListener) {
        return new WoSectionHSVViewHolder(view, clickListener);
    }

    /**
     * Bind the golden item details to the header ViewHolder.
     */
    @Override
    protected void bindHeader(WoHeaderViewHolder holder, PFGoldenDetail data, WoItemClickListener clickListener, int extraData) {
        // A holder of any other type gets nothing bound; unlike the diamond header, no listener or
        // index is stored on this holder.
        if (holder instanceof PFGoldenDetailViewHolder) {
            PFGoldenDetailViewHolder detailHolder = (PFGoldenDetailViewHolder) holder;

            detailHolder.titleView.setText(data.getTitle());
            // Price and weight are each shown as a range built from two values, the A value first
            // and the B value second, through their own range patterns.
            detailHolder.priceView.setText(String.format(context.getString(R.string.price_format_float_range), data.getMarketingPriceA(), data.getMarketingPriceB()));
            detailHolder.materialView.setText(data.getPpCategoryName());
            detailHolder.categoryView.setText(data.getpCategoryName());
            detailHolder.seriesView.setText(data.getCategoryName());
            detailHolder.purityView.setText(data.getPurity());
            detailHolder.goodsNoView.setText(data.getGoodsNo());
            detailHolder.weightView.setText(String.format(context.getString(R.string.pf_golden_weight_range), data.getWeightA(), data.getWeightB()));
        }
    }

    /**
     * Bind data to the content section of the ViewHolder
     *
     * @param holder        The ViewHolder instance created in createContentViewHolder.
     * @param position      position of the nested RecyclerView
     * @param clickListener Click listener for the nested RecyclerView
     * @param extraData     Not used here
     */
    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener clickListener, int extraData) {
        if (holder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder sectionHolder = (WoSectionHSVViewHolder) holder;

            // position indexes both sections and itemLists, so each section needs an item list at
            // the same index; otherwise get throws IndexOutOfBoundsException.
            WoSection section = sections.get(position);

            sectionHolder.titleView.setText(section.getSectionTitle());
            sectionHolder.moreButton.setText(context.getString(R.string.section_more));
            sectionHolder.listener = clickListener;
            setupNestedList(sectionHolder.recyclerView, itemLists.get(position), clickListener, position);
        }
    }
}
