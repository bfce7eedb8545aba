/*
 * Content row that adds a button text view to the views inherited from WoContentViewHolder. A
 * click reports the adapter position with -1 as the sub-index.
 */
package cn.galtalix.hongfuzhubao.ui.design.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;

public class BPDesignerViewHolder extends WoContentViewHolder implements View.OnClickListener {

    public TextView button;

    public WoItemClickListener itemClickListener;

    public BPDesignerViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        this.itemClickListener = itemClickListener;
        // The button is only looked up here and gets no click listener of its own in this class.
        button = itemView.findViewById(R.id.tv_wo_button);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // -1 means this row carries no nested item index.
            itemClickListener.onItemClick(v, getPosition(), -1);
        }
    }
}
