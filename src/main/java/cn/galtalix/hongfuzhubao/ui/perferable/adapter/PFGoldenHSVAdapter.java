/*
 * Shows a vertical list of titled sections, each holding a horizontally scrolling list of PFGolden
 * items. bindContentViewHolder fills the section title and the more button. setupRecycler then
 * builds a new PFGoldenRecyclerViewAdapter for the goldenLists entry at the same position and
 * attaches it with a horizontal LinearLayoutManager.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.PFGolden;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PFGoldenHSVAdapter extends WoRecyclerViewAdapter<WoSection> {

    /**
     * The constructor replaces both lists. sections and goldenLists must be parallel, with one
     * item list per section.
     */
    protected List<WoSection> sections = new ArrayList<>();
    protected List<List<PFGolden>> goldenLists = new ArrayList<>();

    public PFGoldenHSVAdapter(Context context, List<WoSection> item, List<List<PFGolden>> itemList, WoItemClickListener clickListener) {
        super(context, item, 0, R.layout.view_wo_section_hsv, 0, -1);
        this.items = item;
        this.sections = item;
        this.goldenLists = itemList;
        this.itemClickListener = clickListener;
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener clickListener) {
        return new WoSectionHSVViewHolder(view, clickListener);
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder holder, int position) {}

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener clickListener, int extraData) {
        if (holder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder sectionHolder = (WoSectionHSVViewHolder) holder;

            WoSection section = sections.get(position);

            sectionHolder.titleView.setText(section.getSectionTitle());
            sectionHolder.moreButton.setText(context.getString(R.string.section_more));
            sectionHolder.listener = clickListener;
            setupRecycler(sectionHolder.recyclerView, goldenLists.get(position), clickListener, position);
        }
    }

    /**
     * A new inner adapter and layout manager are created on every bind, so a recycled section row
     * shows the list for its new position. The section index is passed as the inner adapter's last
     * constructor argument, and the outer click listener is shared with it.
     */
    private void setupRecycler(RecyclerView recyclerView, List<PFGolden> item, WoItemClickListener clickListener, int index) {
        PFGoldenRecyclerViewAdapter adapter = new PFGoldenRecyclerViewAdapter(context, item, 0, R.layout.item_wo_cardview_hsv, 0, index);
        adapter.itemClickListener = clickListener;
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
