/*
 * Shows brokerage records, one per row. Each row loads the avatar as a circular image with a
 * placeholder, prints the brokerage amount with a leading plus sign, and fills a description
 * format with the order number and the formatted exchange time. bindContentViewHolder reads
 * items.get(index) and fills a ShopOrderGoodsBrokerViewHolder; holders of other types are skipped.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsBroker;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.shop.viewholder.ShopOrderGoodsBrokerViewHolder;
import cn.galtalix.hongfuzhubao.util.Strings;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ShopOrderGoodsBrokerRVAdapter extends WoRecyclerViewAdapter<ShopOrderGoodsBroker> {

    public ShopOrderGoodsBrokerRVAdapter(Context context, List<ShopOrderGoodsBroker> items, int headerLayout, int contentLayout, int emptyLayout, int footerLayout) {
        super(context, items, headerLayout, contentLayout, emptyLayout, footerLayout);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new ShopOrderGoodsBrokerViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int index, WoItemClickListener itemClickListener, int position) {
        if (holder instanceof ShopOrderGoodsBrokerViewHolder) {
            ShopOrderGoodsBrokerViewHolder h = (ShopOrderGoodsBrokerViewHolder) holder;
            ShopOrderGoodsBroker v = items.get(index);
            String iconUrl = v.getAvatar();
            // Avatar paths not starting with "http" get the "api" images base prepended. A null
            // avatar stays null, and Picasso then makes no request and only the placeholder
            // appears.
            if (iconUrl!=null&&!iconUrl.startsWith("http")){
                iconUrl = WoUtils.getImagesUrl(context, "api")+iconUrl;
            }
            // Draws the avatar inside a circle, with white as the stroke colour and 0 as the
            // stroke argument.
            CircleStrokeTransformation transformation = new CircleStrokeTransformation(WoApplication.getInstance(), Color.WHITE, 0);
            RequestCreator creator = Picasso.get().load(iconUrl);
            creator.fit();//处理view尺寸加载图片
            creator.centerInside();//保持原本的格式加载图片
            creator.placeholder(R.drawable.mine);
            creator.transform(transformation);
            creator.into(h.iconImage);
            // Float.toString gives plain Java formatting with no locale or rounding: 12.5f shows
            // as "+12.5" and 3f as "+3.0".
            h.titleText.setText("+"+Float.toString(v.getBrokerage()));
            h.descriptionText.setText(String.format(context.getString(R.string.shop_order_goods_broker_description_format), v.getOrdersn(), Strings.formatDate(v.getExchangetime())));
            h.itemClickListener = itemClickListener;
            // Stores the adapter position rather than the data index, so click handlers must map
            // it back themselves if a header shifts rows.
            h.itemIndex = position;
        }
    }
}
