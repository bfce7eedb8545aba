/*
 * Binds each appraisal item of an order to its row in the order detail list. The row text comes
 * from two places. A JSON snapshot stored on the order goods is parsed with Gson into an
 * APAppraise for the title, material and weight. The declared price and remark are read directly
 * from the goods. When the item has attachments, they are turned into absolute URLs and shown in a
 * three-column image grid nested inside the row, with its own adapter.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoImagesAdapter;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.APAppraise;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.appraise.viewholder.APAppraiseOrderDetailViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class APAppraiseOrderDetailAdapter extends WoRecyclerViewAdapter<ShopOrderGoodsComplex> {
    public APAppraiseOrderDetailAdapter(Context ctx, List<ShopOrderGoodsComplex> items,
                                        int headerLayoutId, int contentLayoutId, int footerLayoutId,
                                        int errorLayoutId) {
        super(ctx, items, headerLayoutId, contentLayoutId, footerLayoutId, errorLayoutId);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener listener) {
        return new APAppraiseOrderDetailViewHolder(view, listener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener listener, int ref_table) {
        // This method leaves holders of any other type untouched.
        if (holder instanceof APAppraiseOrderDetailViewHolder) {
            APAppraiseOrderDetailViewHolder viewHolder = (APAppraiseOrderDetailViewHolder) holder;
            ShopOrderGoodsComplex shopOrderGoodsComplex = items.get(position);
            ShopOrderGoods shopOrderGoods = shopOrderGoodsComplex.getShopOrderGoods();
            Gson gson = new Gson();
            // The snapshot is the JSON that the appraisal submit forms write with Gson. fromJson
            // returns null for a null or empty string, and the check below handles that case.
            APAppraise snapshot = gson.fromJson(shopOrderGoods.getSnapshot(), APAppraise.class);
            viewHolder.addContent.setVisibility(View.INVISIBLE);
            // This default section title stays only when no snapshot parses. Otherwise the
            // snapshot's service title replaces it.
            viewHolder.sectionTitle.setText(context.getString(R.string.wo_submit_content_section));

            if (snapshot != null) {
                viewHolder.sectionTitle.setText(snapshot.getServiceTitle());
                viewHolder.material.setText(snapshot.getMaterial());
                // Weight and unit are joined with no space between them. For example, 5.2 and
                // "g/ct" show as "5.2g/ct".
                viewHolder.weight.setText(snapshot.getWeight() + snapshot.getUnit());
            }
            // The price_format resource is the String.format pattern, and the declared price is
            // its only argument.
            viewHolder.declaredPrice.setText(String.format(context.getString(R.string.price_format), shopOrderGoods.getDeclarePrice()));
            viewHolder.subRemark.setText(shopOrderGoods.getRemark());
            //bind image
            if (shopOrderGoodsComplex.getBpAttachments() == null) {
                viewHolder.imageContainer.setVisibility(View.GONE);
            } else {
                viewHolder.imageContainer.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the single image view's space but hides it, leaving the grid as
                // the only image display.
                viewHolder.image.setVisibility(View.INVISIBLE);
                bindImages(viewHolder.imageRecyclerView, shopOrderGoodsComplex.getBpAttachments(), listener, position);
            }
            viewHolder.clickListener = listener;
        }
    }

    /**
     * Each bind gives the nested RecyclerView a new three-column GridLayoutManager and a new
     * adapter. A recycled row therefore never shows the previous item's images.
     */
    private void bindImages(RecyclerView rv, List<BPAttachment> bpAttachments, WoItemClickListener listener, int parentPostion) {
        List<String> imageUrls = toImageUrls(bpAttachments);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(manager);
        WoImagesAdapter imagesAdapter = new WoImagesAdapter(context, imageUrls);
        rv.setAdapter(imagesAdapter);
    }

    /**
     * Returns one entry per attachment, in the same order. URLs starting with "http" pass through
     * unchanged. Any other non-null value is treated as a relative path and gets a fixed base
     * address prefixed, so "img/a.jpg" becomes the base followed by "img/a.jpg". A null URL stays
     * null in the list.
     */
    private List<String> toImageUrls(List<BPAttachment> bpAttachments) {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < bpAttachments.size(); i++) {
            String url = bpAttachments.get(i).getAttachmentUrl();
            if (url != null && !url.startsWith("http")) {
                url = "https://api.shop.example/" + url;
            }
            imageUrls.add(url);
        }
        return imageUrls;
    }
}
