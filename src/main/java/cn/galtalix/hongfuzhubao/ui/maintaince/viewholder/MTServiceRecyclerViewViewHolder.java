/*
 * Holds an icon, a title and a left subtitle for one item in a service list, and reports row taps
 * to an item listener. Unlike the other service holders, it passes its own extra field as the
 * third argument instead of -1. This lets the creator tag which list or section a tap came from.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

public class MTServiceRecyclerViewViewHolder extends WoViewHolder implements View.OnClickListener {

    public ImageView iconView;
    public TextView titleView;
    public TextView subTitleView;
    public WoItemClickListener itemClickListener;

    /**
     * Defaults to 0 until a caller assigns it; the value is passed unchanged to the listener on
     * every tap.
     */
    public int extra;
    public MTServiceRecyclerViewViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView);
        this.iconView = (ImageView) itemView.findViewById(R.id.icon);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.subTitleView = (TextView) itemView.findViewById(R.id.sub_title_left);
        itemView.setOnClickListener(this);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        if(itemClickListener!=null)
            this.itemClickListener.onItemClick(view,getPosition(),extra);
    }
}
