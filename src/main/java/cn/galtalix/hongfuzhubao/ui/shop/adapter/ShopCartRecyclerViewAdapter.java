/*
 * Lists the lines of a shopping cart, each bound to a ShopOrderGoodsViewHolder. For each row it
 * resolves the thumbnail address, loads it with Picasso, and fills in the title, option name,
 * formatted market price and quantity. The base adapter calls createContentViewHolder and
 * bindContentViewHolder, and this class reads the row's data from items by position.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopCartDetail;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.ShopOrderGoodsViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ShopCartRecyclerViewAdapter extends WoRecyclerViewAdapter<ShopCartDetail> {

    public ShopCartRecyclerViewAdapter(Context context, List<ShopCartDetail> list, int wrap_content, int resId, int viewHolder, int wo_section_hsv) {
        super(context, list, wrap_content, resId, viewHolder, wo_section_hsv);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new ShopOrderGoodsViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder WoViewHolder, int position, WoItemClickListener itemClickListener, int i) {
        if(WoViewHolder instanceof ShopOrderGoodsViewHolder){
            ShopOrderGoodsViewHolder holder = (ShopOrderGoodsViewHolder) WoViewHolder;
            ShopCartDetail ShopCartDetail = items.get(position);
            String thumb = ShopCartDetail.getThumb();
            // A relative path gets the base from WoUtils.getImagesUrl(context, "admin") in front,
            // so "img/a.jpg" becomes that base followed by "img/a.jpg". Anything starting with
            // "http", including "https", is used as is, and null stays null.
            final String imagesUrl = thumb != null && !thumb.startsWith("http") ? WoUtils.getImagesUrl(context, "admin")+thumb : thumb;
            RequestCreator requestCreator = Picasso.get().load(imagesUrl);
            // fit() scales the image to the ImageView's measured size, so the load waits until the
            // view has been laid out, and centerInside() keeps the whole image visible inside that
            // size.
            requestCreator.fit();
            requestCreator.centerInside();
            requestCreator.into(holder.icon3);

            holder.icon3.setContentDescription(ShopCartDetail.getTitle());
            holder.title3.setText(ShopCartDetail.getTitle());
            holder.specificationsView.setText(ShopCartDetail.getOptionName());
            // The market price goes into the price_format string resource, so its format
            // specifiers must suit the type the getter returns.
            holder.orderPriceView.setText(String.format(context.getString(R.string.price_format),ShopCartDetail.getMarketprice()));
            // Converted to text first because setText(int) would treat the number as a string
            // resource id.
            holder.totalView.setText(Integer.toString(ShopCartDetail.getTotal()));
            // This holder type uses the fields listener2 and itemIndex2, not listener and
            // itemIndex.
            holder.listener2 = itemClickListener;
            holder.itemIndex2 = i;
        }
    }
}
