/*
 * Finds the goods detail header's title, price, web view and detail link, and forwards taps on the
 * link only to the header listener. The web view is only looked up here, so loading its HTML is
 * left to the adapter.
 */
package cn.galtalix.hongfuzhubao.ui.shop.viewholder;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;

/**
 * Header of the goods detail page: title, price, the HTML description and its "图文详情" link
 * (tv_more), which reports its click to the adapter's listener.
 */
public class ShopGoodsDetailViewHolder extends WoHeaderViewHolder {
    public TextView titleText;
    public TextView priceText;
    public WebView contentWebView;
    public TextView moreText;

    public ShopGoodsDetailViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView, listener);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        priceText = (TextView) itemView.findViewById(R.id.tv_price);
        contentWebView = (WebView) itemView.findViewById(R.id.wv_content);
        moreText = (TextView) itemView.findViewById(R.id.tv_more);
        moreText.setOnClickListener(v -> {
            // The listener field is read at tap time, so a listener assigned after construction
            // still gets the tap; getAdapterPosition may be -1 during a data change.
            if (this.listener != null) {
                this.listener.onItemClick(v, getAdapterPosition(), -1);
            }
        });
    }
}
