/*
 * Base row holder for content lists: an optional card, an icon, a title, a left subtitle and an
 * optional more icon. The row, the more icon and the card all send taps to one WoItemClickListener
 * with the row position and itemIndex. Subclasses that override onClick take over all of these
 * registrations, because each is registered with this object.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

/**
 * 自定义样式布局类   展示页面
 */
public class WoContentViewHolder extends WoViewHolder implements View.OnClickListener {
    public CardView cardView;

    public ImageView icon;
    public TextView title;
    public TextView subTitleLeft;
    public ImageView moreButton;
    public WoItemClickListener listener;
    /**
     * Set by binding code and passed as the listener's third argument; it stays 0 if never
     * assigned.
     */
    public int itemIndex;

    public WoContentViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);
        this.cardView = (CardView) itemView.findViewById(R.id.wo_card_view);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        subTitleLeft = (TextView) itemView.findViewById(R.id.sub_title_left);
        moreButton = (ImageView) itemView.findViewById(R.id.iv_more);

        itemView.setOnClickListener(this);
        // The more icon and the card are optional. Null checks let layouts without them reuse this
        // holder.
        if (null != moreButton) {
            moreButton.setOnClickListener(this);
        }
        if (null != this.cardView) {
            this.cardView.setOnClickListener(this);
        }
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener gets the tapped view, so a more-icon tap can be told apart from a row tap
        // by its id (iv_more).
        if (listener != null) {
            listener.onItemClick(
                    v,
                    this.getPosition(),
                    this.itemIndex);
        }
    }
}
