/*
 * Shows a vertical list of sections, where each row holds a title, a more button and its own
 * horizontally scrolling strip of categories. The constructor sets a single content layout and no
 * header or footer, so each adapter position is directly an index into both the sections list and
 * the parallel categoryLists, and the two lists must line up entry for entry. On every bind the
 * row builds a fresh WoCategoryRecyclerViewAdapter for that section's categories. It gives that
 * adapter the same click listener, and the outer position becomes its section index.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WoCategoryHSVAdapter extends WoRecyclerViewAdapter<WoSection> {

    protected List<WoSection> sections = new ArrayList<>();
    /**
     * One category list per section, matched by index, so categoryLists.get(i) feeds row i.
     */
    protected List<List<WoCategory> > categoryLists = new ArrayList<>();
    public WoCategoryHSVAdapter(Context context, List<WoSection> items, List<List<WoCategory>> categoryLists, WoItemClickListener itemClickListener) {
        // Header and footer ids of 0 give zero header and footer rows, so positions map straight
        // onto sections; the outer adapter's own section index is -1.
        super(context, items, 0, R.layout.view_wo_section_hsv, 0, -1);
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
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener listener, int sectionIndex) {
        if(holder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder vh = (WoSectionHSVViewHolder) holder;
            WoSection section = sections.get(position);
            vh.title.setText(section.getSectionTitle());
            vh.moreButton.setText(context.getString(R.string.section_more));
            vh.listener = listener;

            // A new adapter and layout manager are set on every bind, so a recycled row never
            // keeps the previous section's strip.
            setupCategoryList(vh.recyclerView, categoryLists.get(position), listener, position);
        }
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder holder, int position) {
        //部分需要特殊处理
    }


    private void setupCategoryList(RecyclerView categoryList, List<WoCategory> categories, WoItemClickListener listener, int position) {
        // The nested adapter has no header or footer and uses the horizontal card layout; the
        // outer position is passed as its section index.
        WoCategoryRecyclerViewAdapter adapter = new WoCategoryRecyclerViewAdapter(context, categories, 0, R.layout.item_wo_cardview_hsv, 0, position);
        adapter.itemClickListener = listener;
        adapter.notifyDataSetChanged();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Horizontal orientation turns the nested RecyclerView into a side-scrolling strip.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList.setLayoutManager(manager);
        categoryList.setAdapter(adapter);
    }

}
