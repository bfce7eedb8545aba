/*
 * Binds each ordered item of an order detail screen: a product thumbnail, title, option name,
 * prices, quantity and remark, plus an optional three-column grid of attached photos. Relative
 * image paths are turned into absolute URLs before loading. Thumbnails pick a base by the item's
 * source table, while attachments always use the images base for "api". The header, item and
 * footer layouts come from the caller, and MTServiceOrderDetailViewHolder supplies the views that
 * bindContentViewHolder fills.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoImagesAdapter;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.maintaince.viewholder.MTServiceOrderDetailViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页的商品列表Adapter，数据传入ViewHolder，ViewHolder加载每一行的数据
 */
public class MTServiceOrderDetailAdapter extends WoRecyclerViewAdapter<ShopOrderGoodsComplex> {

    public MTServiceOrderDetailAdapter(Context context, List<ShopOrderGoodsComplex> items, int headerLayoutId, int itemLayoutId, int footerLayoutId, int extra) {
        super(context, items, headerLayoutId, itemLayoutId, footerLayoutId, extra);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener listener) {
        return new MTServiceOrderDetailViewHolder(view, listener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder h, int position, WoItemClickListener listener, int extra) {
        if (h instanceof MTServiceOrderDetailViewHolder) {
            MTServiceOrderDetailViewHolder holder = (MTServiceOrderDetailViewHolder) h;
            ShopOrderGoodsComplex complex = items.get(position);
            ShopOrderGoods orderGoods = complex.getShopOrderGoods();

            // The add control is made invisible rather than gone, so it still keeps its space in
            // the layout.
            holder.sectionAddView.setVisibility(View.INVISIBLE);
            holder.sectionContentView.setText(context.getString(R.string.wo_submit_content_section));
            String thumb = orderGoods.getThumb();
            // Only paths not starting with "http" get a prefix, and a null thumb passes through
            // unchanged. getRefTable must be non-null here because equals is called on it.
            // Example: thumb "g/1.jpg" from table "shop_goods" becomes the "admin" images URL
            // followed by "g/1.jpg"; any other table gets a fixed API host prefix instead.
            if (thumb != null && !thumb.startsWith("http")) {
                if (orderGoods.getRefTable().equals("shop_goods")) {
                    // 原SHOP商品缩略图，上传端为admin
                    thumb = WoUtils.getImagesUrl(context, "admin") + thumb;
                } else {
                    // 宝贝分享缩略图，上传端为API
                    thumb = "https://api.shop.example/" + thumb;
                }
            }

            // Picasso scales the image to fit the icon view's bounds and centers it inside without
            // cropping.
            RequestCreator creator = Picasso.get().load(thumb);
            creator.fit();
            creator.centerInside();

            creator.into(holder.iconView);

            holder.iconView.setContentDescription(orderGoods.getTitle());
            holder.titleView.setText(orderGoods.getTitle());
            holder.specificationsView.setText(orderGoods.getOptionname());
            // Both prices use the same price_format string resource, and quantity is shown as "X"
            // plus the number, so a total of 3 shows "X3".
            holder.orderPriceView.setText(String.format(context.getString(R.string.price_format), orderGoods.getPrice()));
            holder.totalView.setText("X" + Integer.toString(orderGoods.getTotal()));
            holder.declaredPriceView.setText(String.format(context.getString(R.string.price_format), orderGoods.getDeclarePrice()));
            holder.subRemarkView.setText(orderGoods.getRemark());
            // A null attachment list hides the image area, while an empty list still shows it with
            // an empty grid.
            if (complex.getBpAttachments() == null) {
                holder.imageContentView.setVisibility(View.GONE);
            } else {
                holder.imageContentView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.INVISIBLE);
                bindAttachments(holder.imageRecyclerView,
                        complex.getBpAttachments(),
                        listener,
                        position);
            }
            // Assigned on every bind, so a recycled holder always reports clicks to the current
            // listener.
            holder.itemClickListener = listener;
        }
    }

    /**
     * Replaces the layout manager and adapter each time, so a recycled row never keeps the
     * previous item's images.
     */
    private void bindAttachments(RecyclerView recyclerView,
                                 List<BPAttachment> attachments,
                                 WoItemClickListener listener,
                                 int extra) {
        List<String> attachmentUrls = buildAttachmentUrls(attachments);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        WoImagesAdapter attachmentRecyclerViewAdapter =
                new WoImagesAdapter(context, attachmentUrls);
        recyclerView.setAdapter(attachmentRecyclerViewAdapter);
    }

    /**
     * Returns one URL per attachment in the same order, so grid positions match the attachment
     * list. Relative paths get the "api" images base, and null URLs are added as null.
     */
    private List<String> buildAttachmentUrls(List<BPAttachment> attachments) {
        List<String> attachmentUrls = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            String attachmentUrl = attachments.get(i).getAttachmentUrl();
            if (attachmentUrl != null && !attachmentUrl.startsWith("http")) {
                attachmentUrl = WoUtils.getImagesUrl(context, "api") + attachmentUrl;
            }
            attachmentUrls.add(attachmentUrl);
        }
        return attachmentUrls;
    }

}
