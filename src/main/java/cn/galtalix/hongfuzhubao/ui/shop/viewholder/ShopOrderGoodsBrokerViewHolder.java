/*
 * Finds a brokerage row's avatar, title and description, and forwards taps on the whole row to the
 * listener with the holder position and the itemIndex the adapter set. The adapter fills the texts
 * and the image.
 */
package cn.galtalix.hongfuzhubao.ui.shop.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

/**
 * One brokerage row: member avatar, amount and the order/time description.
 */
public class ShopOrderGoodsBrokerViewHolder extends WoViewHolder implements View.OnClickListener {
    public ImageView iconImage;
    public TextView titleText;
    public TextView descriptionText;

    public WoItemClickListener itemClickListener;
    /**
     * Defaults to 0 until the adapter sets it on bind.
     */
    public int itemIndex;

    public ShopOrderGoodsBrokerViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView);
        iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        descriptionText = (TextView) itemView.findViewById(R.id.tv_description);

        itemView.setOnClickListener(this);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no listener was given.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, getPosition(), itemIndex);
        }
    }
}
