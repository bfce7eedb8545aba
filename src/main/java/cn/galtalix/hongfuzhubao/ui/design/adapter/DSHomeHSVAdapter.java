/*
 * Drives a home screen list with one header row and one row per section. The header holds a
 * horizontal list of designers, and each section row shows its title, a "more" label and a
 * horizontal list of products. Every bind builds a new nested adapter and a horizontal
 * LinearLayoutManager for the row's inner RecyclerView. It passes down the same click listener,
 * and the outer position becomes the section index that the inner rows store as itemIndex.
 */
package cn.galtalix.hongfuzhubao.ui.design.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.DSHomeHeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DSHomeHSVAdapter extends WoComplexRecyclerViewAdapter<List<BPDesigner>, WoSection> {

    /**
     * After construction this is the same list object as items; index i pairs with index i of
     * productLists.
     */
    protected List<WoSection> sections2 = new ArrayList<>();
    /**
     * Holds one product list per section, in section order, and must have at least as many entries
     * as sections2 or the get in bindContentViewHolder throws.
     */
    protected List<List<DSProduct>> productLists = new ArrayList<>();

    public DSHomeHSVAdapter(Context context, List<BPDesigner> headerItems, List<WoSection> items, List<List<DSProduct>> itemLists, WoItemClickListener itemClickListener) {
        super(context, headerItems, items, R.layout.view_wo_hsv, R.layout.view_wo_section_hsv, 0, -1);

        // These fields are assigned again after super so they hold exactly the caller's lists;
        // items and sections2 end up referencing one list.
        this.items = items;
        this.sections2 = items;
        this.productLists = itemLists;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected WoHeaderViewHolder createHeaderViewHolder(View v, WoItemClickListener itemClickListener) {
        return new DSHomeHeaderViewHolder(v, itemClickListener);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return new WoSectionHSVViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder viewHolder, List<BPDesigner> headerItems, WoItemClickListener itemClickListener, int position) {
        if (viewHolder instanceof DSHomeHeaderViewHolder) {
            DSHomeHeaderViewHolder vh = (DSHomeHeaderViewHolder) viewHolder;
            // The header's own position is used as the section index for every designer row inside
            // it.
            setupDesignerList(vh.recyclerView, headerItems, itemClickListener, position);
        }
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (viewHolder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder vh = (WoSectionHSVViewHolder) viewHolder;

            // position is used as a direct index into both sections2 and productLists, so the two
            // must stay aligned: the products under section 2 are productLists.get(2).
            WoSection section = sections2.get(position);
            vh.titleView.setText(section.getSectionTitle());
            // The label comes from the section_more string resource, so it reads the same for
            // every section.
            vh.moreView.setText(context.getString(R.string.section_more));
            vh.itemClickListener = itemClickListener;
            setupProductList(vh.recyclerView, productLists.get(position), itemClickListener, position);

        }
    }

    /**
     * Builds a new BPDesignerHSVAdapter on every bind, passing item_wo_button as the layout, and
     * swaps it and a fresh horizontal layout manager into the recycled RecyclerView, replacing
     * whatever it held before.
     */
    private void setupDesignerList(RecyclerView recyclerView, List<BPDesigner> dsProducts, WoItemClickListener itemClickListener, int sectionIndex) {
        BPDesignerHSVAdapter adapter = new BPDesignerHSVAdapter(context, dsProducts, 0, R.layout.item_wo_button, 0, sectionIndex);
        adapter.itemClickListener = itemClickListener;
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Follows the same pattern as setupDesignerList but uses DSProductRecyclerViewAdapter with the
     * card layout item_wo_cardview_hsv and 0 for header and footer; sectionIndex ends up as
     * itemIndex on every product row.
     */
    private void setupProductList(RecyclerView recyclerView, List<DSProduct> dsProducts, WoItemClickListener itemClickListener, int sectionIndex) {
        DSProductRecyclerViewAdapter adapter = new DSProductRecyclerViewAdapter(context, dsProducts, 0, R.layout.item_wo_cardview_hsv, 0, sectionIndex);
        adapter.itemClickListener = itemClickListener;
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

}
