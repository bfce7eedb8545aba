/*
 * Looks up every view of an order goods row at construction, including the image views nested in
 * the stone content block, and forwards taps on the whole row to the listener. The adapter shows
 * or hides the declared price and remark blocks and fills the rest. On a tap the listener receives
 * the row view, the holder position and the itemIndex the adapter stored.
 */
package cn.galtalix.hongfuzhubao.ui.shop.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

/**
 * One goods row of the order detail: the section label, the goods summary, the declared price and
 * remark rows, and the attachment image block.
 */
public class ShopOrderDetailViewHolder extends WoViewHolder implements View.OnClickListener {
    public TextView serviceSectionText;
    public TextView serviceAddText;

    public ImageView iconImage;
    public TextView titleText;
    public TextView specificationsText;
    public TextView orderPriceText;
    public TextView totalText;

    public RelativeLayout declaredPriceLayout;
    public TextView declaredPriceText;
    public RelativeLayout remarkLayout;
    public TextView remarkText;

    public View stoneContentView;
    public TextView imageText;
    public ImageView imageView;
    public RecyclerView imageRecycler;

    public WoItemClickListener itemClickListener;
    /**
     * Sent as the third onItemClick argument; it is 0 until the adapter assigns it, so a row the
     * adapter never set reports index 0.
     */
    public int itemIndex;

    public ShopOrderDetailViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView);
        // These ids are searched in the whole row, so each must be unique within the item layout,
        // or the first match is used.
        serviceSectionText = (TextView) itemView.findViewById(R.id.tv_wo_submit_content_section);
        serviceAddText = (TextView) itemView.findViewById(R.id.tv_wo_submit_content_add);

        iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        specificationsText = (TextView) itemView.findViewById(R.id.tv_specifications);
        orderPriceText = (TextView) itemView.findViewById(R.id.tv_order_price);
        totalText = (TextView) itemView.findViewById(R.id.tv_total);

        declaredPriceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_declared_price);
        declaredPriceText = (TextView) itemView.findViewById(R.id.tv_declared_price);
        remarkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_sub_remark);
        remarkText = (TextView) itemView.findViewById(R.id.tv_sub_remark);

        // The layout must contain order_detail_stone_content, because the three image lookups
        // below search only inside it and would fail on a null view.
        stoneContentView = itemView.findViewById(R.id.order_detail_stone_content);
        imageText = (TextView) stoneContentView.findViewById(R.id.tv_image);
        imageView = (ImageView) stoneContentView.findViewById(R.id.iv_image);
        imageRecycler = (RecyclerView) stoneContentView.findViewById(R.id.recycler_view_image_show);

        // Only the row reports clicks, with the index the adapter stored in itemIndex.
        itemView.setOnClickListener(this);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // getPosition may be -1 for a row being removed, and the listener receives it
            // unchanged.
            itemClickListener.onItemClick(v, getPosition(), itemIndex);
        }
    }
}
