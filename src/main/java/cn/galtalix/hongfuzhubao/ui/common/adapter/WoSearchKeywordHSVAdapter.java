/*
 * Shows one row per keyword section, each row holding a title, a "more" label and a horizontal
 * strip of keyword chips. The sections and keywordLists lists are matched by index: row n shows
 * sections[n]'s title and keywordLists[n]'s words. Every bind builds a new
 * WoSearchKeywordRecyclerViewAdapter for the row's nested list, using the row position as its
 * itemIndex.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoSectionHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键词
 * 分类列表
 */
public class WoSearchKeywordHSVAdapter extends WoRecyclerViewAdapter<WoSection> {

    /**
     * Same list object as items once the constructor has run.
     */
    protected List<WoSection> sections = new ArrayList<>();
    /**
     * Indexed by row position, so it needs an entry for every section.
     */
    protected List<ArrayList<String>> keywordLists = new ArrayList<>();

    public WoSearchKeywordHSVAdapter(Context context, List<WoSection> items, List<ArrayList<String>> keywordLists, WoItemClickListener listener) {
        // Uses the keyword-specific section layout, with no header or footer, and -1 as extra.
        super(context, items, 0, R.layout.view_wo_section_hsv_search_keyword, 0, -1);

        this.items = items;
        this.sections = items;
        this.keywordLists = keywordLists;

        // Kept on the base adapter for holders created from now on.
        this.itemClickListener = listener;
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener listener) {
        return (new WoSectionHSVViewHolder(view, listener));
    }

    /**
     * Intentionally empty because this adapter is given no header layout.
     */
    @Override
    protected void bindHeader(WoHeaderViewHolder headerHolder, int itemIndex) {

    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener listener, int itemIndex) {
        if (holder instanceof WoSectionHSVViewHolder) {
            WoSectionHSVViewHolder sectionViewHolder = (WoSectionHSVViewHolder) holder;

            WoSection section = sections.get(position);
            sectionViewHolder.titleText.setText(section.getSectionTitle());
            sectionViewHolder.moreText.setText(context.getString(R.string.section_more));
            // The "more" label is hidden below 10 keywords: 4 hides it and 12 shows it.
            if (keywordLists.get(position).size() < 10) {
                sectionViewHolder.moreText.setVisibility(View.GONE);
            } else {
                sectionViewHolder.moreText.setVisibility(View.VISIBLE);
            }

            // Reassigned on each bind because holders are recycled between sections.
            sectionViewHolder.listener = listener;

            // The outer position becomes the nested adapter's itemIndex, so a keyword click can be
            // traced to its section.
            this.setupKeywordRecycler(sectionViewHolder.recyclerView, keywordLists.get(position), listener, position);
        }
    }

    /**
     * 使用 RecyclerView 方式
     */
    private void setupKeywordRecycler(RecyclerView recyclerView, ArrayList<String> keywords, WoItemClickListener listener, int itemIndex) {
        // A fresh adapter is created on every bind rather than reusing the one already attached to
        // the recycled row.
        WoSearchKeywordRecyclerViewAdapter adapter = new WoSearchKeywordRecyclerViewAdapter(context, keywords, 0, R.layout.item_wo_search_keyword, 0, itemIndex);
        LinearLayoutManager mLayoutManager;

        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter.itemClickListener = listener;
        // Runs before the adapter is attached; the display is refreshed by setAdapter that
        // follows.
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

}
