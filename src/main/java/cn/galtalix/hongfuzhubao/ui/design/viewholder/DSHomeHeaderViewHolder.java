/*
 * Header that holds a nested horizontal RecyclerView. A click reports the header's adapter
 * position, with -1 as the sub-index.
 */
package cn.galtalix.hongfuzhubao.ui.design.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;

public class DSHomeHeaderViewHolder extends WoHeaderViewHolder implements View.OnClickListener {

    /**
     * The inner list has its own adapter and items, so taps on its children are handled there and
     * not by this onClick.
     */
    public RecyclerView recyclerView;

    public WoItemClickListener itemClickListener;

    public DSHomeHeaderViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        this.itemClickListener = itemClickListener;
        recyclerView = itemView.findViewById(R.id.hsv_recycler_view);
    }

    @Override
    public void onClick(View v) {
        if (this.itemClickListener != null) {
            // Reports which header was tapped, not which inner item.
            this.itemClickListener.onItemClick(v, getPosition(), -1);
        }
    }
}
