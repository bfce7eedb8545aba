/*
 * Shows goods as cards of image, title and formatted market price. Row holders come from the base
 * adapter's default createContentViewHolder, and bindContentViewHolder fills them only when they
 * are WoContentViewHolder instances. Thumbnail paths that are not absolute http or https addresses
 * get the image base URL in front before Picasso loads them.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ShopGoodsRecyclerViewAdapter extends WoRecyclerViewAdapter<ShopGoods> {

    public ShopGoodsRecyclerViewAdapter(Context context, List<ShopGoods> list, int wrap_content, int resId, int viewHolder, int wo_section_hsv) {
        super(context, list, wrap_content, resId, viewHolder, wo_section_hsv);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        // Only delegates, so the holder type is whatever the base class creates; binding skips any
        // holder that is not a WoContentViewHolder.
        return super.createContentViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder WoViewHolder, int position, WoItemClickListener itemClickListener, int i) {
        if(WoViewHolder instanceof WoContentViewHolder){
            WoContentViewHolder holder = (WoContentViewHolder) WoViewHolder;
            ShopGoods baseSection = items.get(position);
            String thumb = baseSection.getThumb();
            final String imagesUrl = thumb != null && !thumb.startsWith("http://") && !thumb.startsWith("https://") ? WoUtils.getImagesUrl(context, "admin")+thumb : thumb;
            RequestCreator requestCreator = Picasso.get().load(imagesUrl);
            // fit() sizes the image to the measured ImageView and centerInside() keeps all of it
            // visible.
            requestCreator.fit();
            requestCreator.centerInside();
            requestCreator.into(holder.icon);

            // The title doubles as the image's accessibility description.
            holder.icon.setContentDescription(baseSection.getTitle());

            holder.title.setText(baseSection.getTitle());
            holder.subTitleLeft.setText(String.format(context.getString(R.string.price_format), baseSection.getMarketprice()));
            holder.listener = itemClickListener;
            // Receives the extra int from the base class, which the goods adapters above set from
            // the section index.
            holder.itemIndex = i;
        }
    }
}
