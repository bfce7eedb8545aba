/*
 * Holds the widgets of one submitted-service row: an icon, a title, three corner texts and a
 * delete icon. The delete icon and the row both route taps through the same onClick, which passes
 * the clicked view, the position and -1 to the item listener. A handler tells a delete tap from a
 * row tap by the view it receives, for example by comparing its id with the delete icon's id.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;

public class MTServiceSubmitListViewHolder extends WoContentViewHolder implements View.OnClickListener {

    public ImageView iconView;
    public TextView titleView;

    public TextView leftBottomView;
    public TextView rightTopView;
    public TextView rightBottomView;

    public ImageView deleteIcon;

    public WoItemClickListener itemClickListener;

    public MTServiceSubmitListViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        this.itemClickListener = itemClickListener;

        this.iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title);

        this.leftBottomView = (TextView) itemView.findViewById(R.id.tv_left_bottom);
        this.rightTopView = (TextView) itemView.findViewById(R.id.tv_right_top);
        this.rightBottomView = (TextView) itemView.findViewById(R.id.tv_right_bottom);

        this.deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);

        // The delete icon needs its own listener because a tap on it would not otherwise reach the
        // row's listener.
        this.deleteIcon.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(itemClickListener!=null)
            this.itemClickListener.onItemClick(view,getPosition(),-1);
    }
}
