/*
 * Shows one row per section, each with a title, a more button and a nested list drawn from the
 * matching entry of categoryLists. The sections list and categoryLists are parallel and are
 * indexed by the content position handed to bindItem. The header object h goes to the superclass
 * along with the content layout view_wo_section_hsv and layout ids of 0 for header and footer.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WoSearchAdvancedHSVAdapter extends WoSearchAdvancedRecyclerViewAdapter<WoSection, WoSection> {

    protected List<WoSection> sections = new ArrayList<>();
    protected List<List> categoryLists = new ArrayList<>();
    public WoSearchAdvancedHSVAdapter(Context context, WoSection h, List<WoSection> items, List<List> categoryLists, WoItemClickListener itemClickListener) {
        super(context, h, items, 0, R.layout.view_wo_section_hsv, 0, -1);
        this.items = items;
        this.sections = items;
        this.categoryLists = categoryLists;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener listener) {
        return new WoSectionHSVViewHolder(v, listener);
    }

    @Override
    protected void bindItem(WoViewHolder holder, int position, WoItemClickListener listener, int sectionIndex) {
        if(holder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder vh = (WoSectionHSVViewHolder) holder;
            WoSection section = sections.get(position);
            vh.title.setText(section.getSectionTitle());
            vh.moreButton.setText(context.getString(R.string.section_more));

            // The more button appears only for lists of ten or more entries: a list of 9 hides it
            // with GONE, freeing its space, and a list of 10 shows it. Both branches set
            // visibility because a recycled row may carry the other state.
            if(categoryLists.get(position).size() < 10) {
                vh.moreButton.setVisibility(View.GONE);
            }else {
                vh.moreButton.setVisibility(View.VISIBLE);
            }
            vh.listener = listener;
            // The nested list, the shared listener and the outer position are handed to
            // bindNestedAdapter to fill the row's RecyclerView.
            bindNestedAdapter(vh.recyclerView, categoryLists.get(position), listener, position);
        }
    }

}
