/*
 * List row for a designer. It reuses the icon, title and left subtitle fields it inherits from
 * WoContentViewHolder and adds a right subtitle. A click reports the adapter position with -1 as
 * the sub-index.
 */
package cn.galtalix.hongfuzhubao.ui.design.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;

public class BPDesignerRVViewHolder extends WoContentViewHolder implements View.OnClickListener {

    public TextView subTitleRight;

    public WoItemClickListener itemClickListener;

    public BPDesignerRVViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        this.itemClickListener = itemClickListener;
        // These three fields belong to the superclass and are assigned again here from this row's
        // layout.
        icon = itemView.findViewById(R.id.iv_icon);
        title = itemView.findViewById(R.id.tv_title);
        subTitleLeft = itemView.findViewById(R.id.tv_sub_title_left);
        subTitleRight = itemView.findViewById(R.id.tv_sub_title_right);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // -1 marks that this row has no nested item index.
            itemClickListener.onItemClick(v, getPosition(), -1);
        }
    }
}
