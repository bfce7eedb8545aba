/*
 * Lays out a product detail screen as one list: a header row shows a single PFProduct, and each
 * later row is a titled section with its own nested list. The constructor fixes
 * view_pf_product_detail as the header layout and view_wo_section_hsv as the section layout.
 * Sections are paired by index with itemLists, so section n shows the items in itemLists element
 * n, and both lists need the same length and order. Header binding shows a different group of
 * attribute rows depending on the product's perferable string.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.perferable.viewholder.PFProductDetailViewHolder;

import java.util.List;

public class PFProductComplexAdapter extends WoComplexRecyclerViewAdapter<PFProduct, WoSection> {

    public PFProductComplexAdapter(Context context, PFProduct headerItem, List<WoSection> contentItems, List<List> contentItemLists, WoItemClickListener itemClickListener) {
        super(context, headerItem, contentItems, R.layout.view_pf_product_detail, R.layout.view_wo_section_hsv, 0, -1);
        // items and sections point at the same list object, so the row count and the section
        // lookup in bindContentViewHolder stay in step.
        this.items = contentItems;
        this.sections = contentItems;
        // This is a raw List of lists; its element n feeds the nested list of section n.
        this.itemLists = contentItemLists;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected WoHeaderViewHolder createHeaderViewHolder(View headerView, WoItemClickListener clickListener) {
        return new PFProductDetailViewHolder(headerView, clickListener);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View contentView, WoItemClickListener clickListener) {
        return new WoSectionHSVViewHolder(contentView, clickListener);
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder holder, PFProduct headerItem, WoItemClickListener itemClickListener, int index) {
        // Header holders of any other type are ignored.
        if (holder instanceof PFProductDetailViewHolder) {
            PFProductDetailViewHolder viewHolder = (PFProductDetailViewHolder) holder;
            PFProduct pfProduct = headerItem;
            viewHolder.nameView.setText(pfProduct.getName());
            viewHolder.varietiesView.setText(pfProduct.getVarieties());
            // Min price then max price fill the range format.
            viewHolder.priceView.setText(String.format(context.getString(R.string.price_format_float_range), pfProduct.getMinPrice(), pfProduct.getMaxPrice()));

            // getPerferable() is dereferenced directly, so a null value throws
            // NullPointerException. A value that matches none of the three strings makes no
            // optional row visible. Rows here are only ever switched to VISIBLE and never hidden,
            // so which rows appear depends on their starting visibility in the layout.
            if (pfProduct.getPerferable().equals("彩宝")) {
                viewHolder.weightLayout.setVisibility(View.VISIBLE);
                // A positive max weight shows a min–max range; a max of zero or below shows only
                // the min weight in the carat format, e.g. min 1.5 and max 0 gives the carat text
                // for 1.5.
                if (pfProduct.getMaxWeight() > 0) {
                    viewHolder.weightView.setText(String.format(context.getString(R.string.format_float_range), pfProduct.getMinWeight(), pfProduct.getMaxWeight()));
                } else {
                    viewHolder.weightView.setText(String.format(context.getString(R.string.carat_format), pfProduct.getMinWeight()));
                }
                viewHolder.technicsLayout.setVisibility(View.VISIBLE);
                viewHolder.technicsView.setText(pfProduct.getTechnics());
                viewHolder.colorLayout.setVisibility(View.VISIBLE);
                // A null color is shown as empty text.
                viewHolder.colorView.setText(pfProduct.getColor() == null ? "" : pfProduct.getColor());
                viewHolder.cutLayout.setVisibility(View.VISIBLE);
                viewHolder.cutView.setText(pfProduct.getCut() == null ? "" : pfProduct.getCut());
                viewHolder.shapeLayout.setVisibility(View.VISIBLE);
                viewHolder.shapeView.setText(pfProduct.getShape());
                viewHolder.originLayout.setVisibility(View.VISIBLE);
                // Origin is shown only when a certificate is present; if getCert() is null, the
                // row is set to an empty string whatever getOrigin() holds.
                String origin = pfProduct.getCert() == null ? "" : pfProduct.getOrigin();
                viewHolder.originView.setText(origin);
            } else if (pfProduct.getPerferable().equals("珍珠")) {
                viewHolder.categoryLayout.setVisibility(View.VISIBLE);
                viewHolder.categoryView.setText(pfProduct.getCategory());
                viewHolder.flawsLayout.setVisibility(View.VISIBLE);
                viewHolder.flawsView.setText(pfProduct.getFlaws());
                viewHolder.specLayout.setVisibility(View.VISIBLE);
                viewHolder.specView.setText(pfProduct.getSpec());
                viewHolder.shapeLayout.setVisibility(View.VISIBLE);
                viewHolder.shapeView.setText(pfProduct.getShape());
                viewHolder.originLayout.setVisibility(View.VISIBLE);
                String origin = pfProduct.getCert() == null ? "" : pfProduct.getOrigin();
                viewHolder.originView.setText(origin);
            } else if (pfProduct.getPerferable().equals("翡翠")) {
                viewHolder.categoryLayout.setVisibility(View.VISIBLE);
                viewHolder.categoryView.setText(pfProduct.getCategory());
                viewHolder.colorLayout.setVisibility(View.VISIBLE);
                viewHolder.colorView.setText(pfProduct.getColor() == null ? "" : pfProduct.getColor());
                viewHolder.kindLayout.setVisibility(View.VISIBLE);
                viewHolder.kindView.setText(pfProduct.getKind());
            }
        }
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (holder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder viewHolder = (WoSectionHSVViewHolder) holder;

            // position indexes sections directly and is reused below for itemLists, so both lists
            // must cover every content position.
            WoSection model = sections.get(position);

            viewHolder.titleView.setText(model.getSectionTitle());
            viewHolder.moreView.setText(context.getString(R.string.section_more));

            viewHolder.listener = itemClickListener;

            // position is passed as the nested list's section index, tying its rows to this
            // section.
            setupNestedList(viewHolder.recyclerView, itemLists.get(position), itemClickListener, position);
        }
    }

}
