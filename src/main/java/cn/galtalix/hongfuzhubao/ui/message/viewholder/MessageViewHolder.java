/*
 * Holds the title, description and date text views of one message row and turns a tap anywhere on
 * the row into a call to the item click listener, passing the row's adapter position and the
 * payload value stored on this holder.
 */
package cn.galtalix.hongfuzhubao.ui.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

public class MessageViewHolder extends WoViewHolder implements View.OnClickListener {

    public TextView titleView;
    public TextView descriptionView;
    public TextView dateView;
    public WoItemClickListener clickListener;
    /**
     * Passed unchanged as the third argument of onItemClick; it stays 0 until the binding code
     * sets it.
     */
    public int payload;

    public MessageViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);

        itemView.setOnClickListener(this);
        clickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener given, taps on the row are ignored.
        if (clickListener != null) {
            clickListener.onItemClick(v, getPosition(), payload);
        }
    }

}
