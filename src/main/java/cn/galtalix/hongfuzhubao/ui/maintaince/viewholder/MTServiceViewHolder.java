/*
 * Holds a section's title text, its "more" text and a nested RecyclerView for that section's
 * items; it registers no click listeners, so any tap handling must be wired by whoever binds it.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

public class MTServiceViewHolder extends WoViewHolder {

    public TextView sectionTitleView;
    public TextView sectionMoreView;
    public RecyclerView recyclerView;

    public MTServiceViewHolder(View itemView) {
        super(itemView);

        this.sectionTitleView = itemView.findViewById(R.id.tv_section_title);
        this.sectionMoreView = itemView.findViewById(R.id.tv_section_more);
        this.recyclerView = itemView.findViewById(R.id.hsv_recycler_view);

    }
}
