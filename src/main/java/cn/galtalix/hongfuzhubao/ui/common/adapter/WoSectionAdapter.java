/*
 * Section list adapter whose rows are inflated from view_wo_section with no header or footer. Both
 * bind hooks are empty, so rows show only what the layout itself defines.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.List;

/**
 * 在 RecyclerView 中使用
 */
public class WoSectionAdapter extends WoRecyclerViewAdapter<WoSection> {

    public WoSectionAdapter(Context context, List<WoSection> sections) {
        super(context, sections, 0, R.layout.view_wo_section, 0, -1);
    }

    /**
     * Empty, as no header layout is supplied.
     */
    @Override
    protected void bindHeader(WoHeaderViewHolder headerHolder, int itemIndex) {

    }

    /**
     * Nothing is bound, so row content is never filled from sections.
     */
    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener listener, int itemIndex) {

    }
}
