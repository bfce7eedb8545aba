/*
 * Plain holder for the content card on the order submission screen: an icon, a title, and left and
 * right subtitles. It is not tied to an adapter, and the whole card is clickable.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

/**
 * Description://订单提交内容
 */
public class WoSubmitContentViewHolder implements View.OnClickListener {
    public ImageView iconView;
    public TextView titleView;
    public TextView subTitleLeftView;
    public TextView subTitleRightView;

    /**
     * Public and read at click time, so it can be set or replaced after construction, as
     * bindProductView does. While it is null, taps are ignored.
     */
    public WoItemClickListener itemListener;

    /**
     * Wraps a fixed view rather than a list row, so clicks report -1 for both position and index.
     */
    public WoSubmitContentViewHolder(View itemView, WoItemClickListener itemListener) {
        iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        subTitleLeftView = (TextView) itemView.findViewById(R.id.tv_sub_title_left);
        subTitleRightView = (TextView) itemView.findViewById(R.id.tv_sub_title_right);
        this.itemListener = itemListener;

        // The click listener is registered on the card's root view, so tapping any child that does
        // not handle the tap itself counts as a tap on the card.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(v, -1, -1);
        }
    }
}
