/*
 * Lists sections with no header. Each row shows a section title, a "more" label and a horizontal
 * list of products. The constructor keeps the section list and a parallel list of product lists,
 * and every bind reads both at the row's position, then builds a new nested product adapter for
 * that row's RecyclerView.
 */
package cn.galtalix.hongfuzhubao.ui.design.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DSProductHSVAdapter extends WoRecyclerViewAdapter<WoSection> {

    /**
     * Set to the same list as items in the constructor, which replaces this initial empty list.
     */
    protected List<WoSection> sections = new ArrayList<>();
    /**
     * Holds one product list per section; entry i feeds the row for section i.
     */
    protected List<List<DSProduct>> productLists = new ArrayList<>();

    public DSProductHSVAdapter(Context context, List<WoSection> items, List<List<DSProduct>> itemLists, WoItemClickListener itemClickListener) {
        // Passes 0 for the header and footer resources and -1 as the section index;
        // view_wo_section_hsv is the only layout, used for content.
        super(context, items, 0, R.layout.view_wo_section_hsv, 0, -1);

        this.items = items;
        this.sections = items;
        this.productLists = itemLists;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return new WoSectionHSVViewHolder(v, itemClickListener);
    }

    /**
     * Binds nothing; this adapter passes 0 as its header resource.
     */
    @Override
    protected void bindHeader(WoHeaderViewHolder viewHolder, int position) {
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (viewHolder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder vh = (WoSectionHSVViewHolder) viewHolder;

            // position is used directly on both lists, so productLists needs at least as many
            // entries as sections.
            WoSection section = sections.get(position);
            vh.titleView.setText(section.getSectionTitle());
            vh.moreView.setText(context.getString(R.string.section_more));
            vh.itemClickListener = itemClickListener;
            setupProductList(vh.recyclerView, productLists.get(position), itemClickListener, position);

        }
    }

    /**
     * On each bind a new adapter and horizontal layout manager replace the ones the recycled
     * RecyclerView held before, and position becomes the nested sectionIndex.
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
