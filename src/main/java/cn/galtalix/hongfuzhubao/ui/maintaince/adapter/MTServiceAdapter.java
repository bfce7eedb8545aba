/*
 * Shows a vertical list of maintenance service sections, each row holding a title and a two-column
 * grid of categories. The constructor takes the section list and a parallel list of category
 * lists. bindContentViewHolder reads both lists at the same position and hands that position to
 * bindCategories. bindCategories builds a fresh MTServiceRecyclerViewAdapter for the row, so each
 * category cell carries its section index as extra. The shared click listener is passed down to
 * every inner adapter.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.maintaince.viewholder.MTServiceViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MTServiceAdapter extends WoRecyclerViewAdapter<WoSection> {

    /**
     * After construction this is the same list object as items, and it is read by position in
     * bindContentViewHolder.
     */
    protected List<WoSection> sections = new ArrayList<>();
    /**
     * Parallel to sections: entry i holds the categories for section i, so it must be at least as
     * long as sections or binding throws IndexOutOfBoundsException.
     */
    protected List<List<WoCategory>> categoryLists = new ArrayList<>();

    public MTServiceAdapter(Context context,
                            List<WoSection> items,
                            List<List<WoCategory>> categoryLists,
                            WoItemClickListener itemClickListener) {
        super(context, items, 0, R.layout.view_wo_section_hsv, 0, -1);
        this.items = items;
        this.sections = items;
        this.categoryLists = categoryLists;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener listener) {
        // HSV类型item加载HSV类型ViewHolder
        return new MTServiceViewHolder(view);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener listener, int extra) {
        if (holder instanceof MTServiceViewHolder) {
            final MTServiceViewHolder sectionHolder = (MTServiceViewHolder) holder;
            WoSection woSection = sections.get(position);
            sectionHolder.sectionTitleView.setText(woSection.getSectionTitle());
            // The more link is hidden for every section in this list.
            sectionHolder.sectionMoreView.setVisibility(View.GONE);
            bindCategories(sectionHolder.recyclerView,
                    categoryLists.get(position),
                    listener,
                    position);
        }
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder holder, int position) {
        // no need
    }

    private void bindCategories(RecyclerView recyclerView,
                                List<WoCategory> categories,
                                WoItemClickListener listener,
                                int extra) {
        // A new inner adapter and layout manager are created on every bind, so recycling a row
        // replaces the previous grid entirely. The extra is the section position; for example, the
        // third section passes 2.
        MTServiceRecyclerViewAdapter adapter = new MTServiceRecyclerViewAdapter(context,
                categories,
                0,
                R.layout.view_avatar,
                0,
                extra);
        adapter.itemClickListener = listener;
        adapter.notifyDataSetChanged();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The inner grid opts out of nested scrolling, leaving scrolling to the outer list.
        recyclerView.setNestedScrollingEnabled(false);
    }

}
