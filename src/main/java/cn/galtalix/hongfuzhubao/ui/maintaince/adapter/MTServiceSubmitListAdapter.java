/*
 * Binds each item of a submit list: the first attached photo as the icon, then the title, option
 * name, quantity and formatted price. Views come from MTServiceSubmitListViewHolder, and the
 * caller supplies the header, item and footer layouts.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.maintaince.viewholder.MTServiceSubmitListViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class MTServiceSubmitListAdapter extends WoRecyclerViewAdapter<ShopOrderGoodsComplex> {

    public MTServiceSubmitListAdapter(Context context, List<ShopOrderGoodsComplex> items,
                                      int headerLayoutId, int itemLayoutId, int footerLayoutId, int extra) {
        super(context, items, headerLayoutId, itemLayoutId, footerLayoutId, extra);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener listener) {
        return new MTServiceSubmitListViewHolder(view, listener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder h, int position, WoItemClickListener listener, int extra) {
        if (h instanceof MTServiceSubmitListViewHolder) {
            MTServiceSubmitListViewHolder holder = (MTServiceSubmitListViewHolder) h;
            ShopOrderGoodsComplex complex = items.get(position);
            // Falls back to an empty string when attachments are null or empty. Only the first
            // attachment is used, so an item with three photos shows just the first.
            String imageUrl = "";
            if (complex.getBpAttachments() != null) {
                if (complex.getBpAttachments().size() == 0) {
                    imageUrl = "";
                } else {
                    imageUrl = complex.getBpAttachments().get(0).getAttachmentUrl();
                }
            }
            // Glide ties the load to the context's lifecycle and crops the image to fill the icon
            // view.
            Glide.with(context).load(imageUrl).centerCrop().into(holder.iconView);
            ShopOrderGoods orderGoods = complex.getShopOrderGoods();
            holder.titleView.setText(orderGoods.getTitle());
            holder.leftBottomView.setText(orderGoods.getOptionname());
            // Quantity reads as "X" plus the count, and price uses the shared price_format
            // resource.
            holder.rightBottomView.setText("X" + Integer.toString(orderGoods.getTotal()));
            holder.rightTopView.setText(String.format(context.getString(R.string.price_format), orderGoods.getPrice()));
            holder.itemClickListener = listener;
        }
    }

}
