/*
 * Shows a vertical list of sections, each a titled row holding its own horizontally scrolling
 * table of renovate items. The outer adapter binds one section per position and builds a fresh
 * BPRenovateRecyclerViewAdapter over the matching inner list for it. sections and renovateLists
 * are parallel lists read with the same index, so they must stay equal in length and order.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPRenovate;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BPRenovateHSVAdapter extends WoRecyclerViewAdapter<WoSection> {

    /**
     * Holds the same list the superclass receives as items, since the constructor sets both, so
     * either name reaches the sections.
     */
    protected List<WoSection> sections = new ArrayList<>();
    protected List<List<BPRenovate>> renovateLists = new ArrayList<>();

    /**
     * Passes 0 as the header and footer layouts and the section row as the content layout. The
     * click listener is stored after super returns so each inner table bound later can be handed
     * it.
     */
    public BPRenovateHSVAdapter(Context context, List<WoSection> sections, List<List<BPRenovate>> renovateLists, WoItemClickListener itemClickListener) {
        super(context, sections, 0, R.layout.view_wo_section_hsv, 0, -1);
        this.items = sections;
        this.sections =sections;
        this.renovateLists = renovateLists;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return new WoSectionHSVViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int i) {
        if(holder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder nestedVH = (WoSectionHSVViewHolder) holder;
            WoSection  section = sections.get(position);
            nestedVH.titleText.setText(section.getSectionTitle());
            // INVISIBLE rather than GONE, so the hidden control keeps its space in the row.
            nestedVH.moreView.setVisibility(View.INVISIBLE);
            List<BPRenovate> renovateList = renovateLists.get(position);
            // Every bind builds a new inner adapter and layout manager, replacing whatever a
            // recycled holder carried from an earlier section.
            this.initInnerTable(nestedVH.recyclerView, renovateList, itemClickListener, position);
        }
    }

    private void initInnerTable(RecyclerView recyclerView, List<BPRenovate> renovateList, WoItemClickListener itemClickListener, int i) {
        // The outer position goes in as the inner adapter's last constructor argument. The table
        // header and row layouts give it a header row followed by data rows.
        BPRenovateRecyclerViewAdapter recyclerViewAdapter = new BPRenovateRecyclerViewAdapter(context, renovateList, R.layout.table_header_1r2c, R.layout.table_row_1r2c, 0, i);
        // Set after construction because the constructor takes no listener.
        recyclerViewAdapter.itemClickListener = itemClickListener;
        recyclerViewAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Left empty, so no header content is bound by this adapter.
     */
    @Override
    protected void bindHeader(WoHeaderViewHolder holder, int position) {
    }

}
