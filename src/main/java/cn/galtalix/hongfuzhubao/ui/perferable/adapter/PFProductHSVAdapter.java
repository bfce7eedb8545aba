/*
 * Renders a vertical list of titled sections, each holding a horizontal strip of PFProduct cards.
 * sections and productLists are parallel, so the section at position n shows the products at index
 * n. Each bind builds a new PFProductRecyclerViewAdapter with the item_wo_cardview_hsv card layout
 * and a horizontal LinearLayoutManager for that row's nested RecyclerView. The nested adapter gets
 * the shared click listener and the row position as its section index.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PFProductHSVAdapter extends WoRecyclerViewAdapter<WoSection> {

    /**
     * Starts empty, but the constructor replaces it with the caller's list, which makes it the
     * same object as items.
     */
    protected List<WoSection> sections = new ArrayList<>();

    protected List<List<PFProduct>> productLists = new ArrayList<>();

    public PFProductHSVAdapter(Context context, List<WoSection> sections, List<List<PFProduct>> productLists, WoItemClickListener itemClickListener) {
        // Header and footer layouts are passed as 0; only the section layout view_wo_section_hsv
        // is set.
        super(context, sections, 0, R.layout.view_wo_section_hsv, 0, -1);
        this.items = sections;
        this.sections = sections;
        this.productLists = productLists;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder holder, int position) {

    }

    @Override
    protected WoViewHolder createContentViewHolder(View contentView, WoItemClickListener clickListener) {
        return new WoSectionHSVViewHolder(contentView, clickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (holder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder viewHolder = (WoSectionHSVViewHolder) holder;

            WoSection model = sections.get(position);

            viewHolder.titleView.setText(model.getSectionTitle());
            viewHolder.moreView.setText(context.getString(R.string.section_more));

            viewHolder.listener = itemClickListener;

            // Throws IndexOutOfBoundsException if productLists is shorter than sections.
            bindProductList(viewHolder.recyclerView, productLists.get(position), itemClickListener, position);
        }
    }

    private void bindProductList(RecyclerView lv_Contents, List<PFProduct> contentItems, WoItemClickListener itemClickListener, int sectionIndex) {

        // A new adapter and layout manager are built on every bind, including rebinds of recycled
        // rows, so after a rebind the nested strip starts again from its first card.
        PFProductRecyclerViewAdapter adapter = new PFProductRecyclerViewAdapter(context, contentItems, 0, R.layout.item_wo_cardview_hsv, 0, sectionIndex);
        // The listener is set after construction because the adapter's constructor takes none.
        adapter.itemClickListener = itemClickListener;

        adapter.notifyDataSetChanged();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        lv_Contents.setLayoutManager(mLayoutManager);
        lv_Contents.setAdapter(adapter);
    }

}
