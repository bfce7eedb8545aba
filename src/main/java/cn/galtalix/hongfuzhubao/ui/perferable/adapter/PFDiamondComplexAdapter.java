/*
 * Lays out a diamond detail screen as one header followed by a run of titled sections. The header
 * row shows the attributes of a PFDiamondDetail. Each section row shows its title, a more button
 * and a nested list that setupNestedList builds from the itemLists entry at the same index. The
 * base adapter creates the rows through the create methods here and fills them through the bind
 * methods. sections and itemLists are read by the same position, so they must stay parallel.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.PFDiamondDetail;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.perferable.viewholder.PFDiamondDetailViewHolder;

import java.util.List;

public class PFDiamondComplexAdapter extends WoComplexRecyclerViewAdapter<PFDiamondDetail, WoSection> {

    public PFDiamondComplexAdapter(Context context, PFDiamondDetail header, List<WoSection> item, List<List> itemList, WoItemClickListener clickListener) {
        // Passes the detail header layout, the section row layout, 0 for the footer layout and -1
        // as the last argument; items and sections are then both set to the same section list.
        super(context, header, item, R.layout.view_pf_diamond_detail, R.layout.view_wo_section_hsv, 0, -1);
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
        return new PFDiamondDetailViewHolder(view, clickListener);
    }

    /**
     * Create the ViewHolder to be used in bindContentViewHolder.
     */
    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener clickListener) {
        return new WoSectionHSVViewHolder(view, clickListener);
    }

    /**
     * Bind the diamond details to the header ViewHolder.
     */
    @Override
    protected void bindHeader(WoHeaderViewHolder holder, PFDiamondDetail data, WoItemClickListener clickListener, int extraData) {
        // A holder of any other type is left untouched. Carat weight is a double printed with
        // Double.toString, so 1.5 shows as 1.5 and 2 shows as 2.0. The price goes through the
        // price pattern, the remaining fields are set as returned, and extraData is stored as the
        // holder's index.
        if (holder instanceof PFDiamondDetailViewHolder) {
            PFDiamondDetailViewHolder detailHolder = (PFDiamondDetailViewHolder) holder;

            detailHolder.priceView.setText(String.format(context.getString(R.string.price_format), data.getPrice()));
            detailHolder.caratView.setText(Double.toString(data.getCaratWeight()));
            detailHolder.shapeView.setText(data.getShape());
            detailHolder.clarityView.setText(data.getClarity());
            detailHolder.colorView.setText(data.getColor());
            detailHolder.cutView.setText(data.getCutCode());
            detailHolder.polishView.setText(data.getPolish());
            detailHolder.originView.setText(data.getLocation());
            detailHolder.certNoView.setText(data.getNo());
            detailHolder.symmetryView.setText(data.getSymmetry());
            detailHolder.lxwRatioView.setText(data.getWideRatio());
            detailHolder.depthView.setText(data.getDepth());
            detailHolder.mileColorView.setText(data.getMileColor());
            detailHolder.fluorescenceView.setText(data.getFluorescenceIntensity());

            detailHolder.itemListener = clickListener;
            detailHolder.index = extraData;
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

            // position indexes sections and itemLists directly, so a position past the end of
            // either list throws IndexOutOfBoundsException. The same position and the shared click
            // listener are handed to setupNestedList.
            WoSection section = sections.get(position);

            sectionHolder.titleView.setText(section.getSectionTitle());
            sectionHolder.moreButton.setText(context.getString(R.string.section_more));
            sectionHolder.listener = clickListener;
            setupNestedList(sectionHolder.recyclerView, itemLists.get(position), clickListener, position);
        }
    }
}
