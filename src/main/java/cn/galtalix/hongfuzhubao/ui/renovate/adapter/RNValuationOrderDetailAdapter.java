/*
 * Binds order goods as renovate valuation cards through the superclass's content-holder hooks.
 * Each bind decodes the goods' JSON snapshot into a BPRenovateSubmit and fills weight, purity,
 * price, golden type and remark from it. The goods' attachments are turned into a three-column
 * image grid, with relative image paths prefixed by a fixed base.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoImagesAdapter;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.BPRenovateSubmit;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.renovate.viewholder.RNValuationOrderDetailViewHolder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RNValuationOrderDetailAdapter extends WoRecyclerViewAdapter<ShopOrderGoodsComplex> {

    public RNValuationOrderDetailAdapter(Context context, List<ShopOrderGoodsComplex> items, int sectionItemsTotal, int contentItemLayout, int footerLayout, int fullSpanSize) {
        // Arguments pass to the superclass unchanged, so the caller chooses the layouts.
        super(context, items, sectionItemsTotal, contentItemLayout, footerLayout, fullSpanSize);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return new RNValuationOrderDetailViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int i) {
        if(holder instanceof  RNValuationOrderDetailViewHolder) {
            RNValuationOrderDetailViewHolder nestedVH = (RNValuationOrderDetailViewHolder) holder;
            // Position indexes items directly, with no header offset applied.
            ShopOrderGoodsComplex complex = items.get(position);
            ShopOrderGoods shopOrderGoods = complex.getShopOrderGoods();
            Gson gson = new Gson();
            // The snapshot is expected to hold a full BPRenovateSubmit, since name, weight and
            // purity are read below without null checks.
            BPRenovateSubmit submit = gson.fromJson(shopOrderGoods.getSnapshot(), BPRenovateSubmit.class);

            nestedVH.submitSectionText.setText(submit.getName());
            // A weight of 8 shows as "8g"; the number is whatever the weight's toString gives.
            nestedVH.weightText.setText(submit.getWeight().toString() + "g");
            nestedVH.purityText.setText(submit.getPurity());
            nestedVH.totalPriceText.setText(String.format(context.getString(R.string.price_format), shopOrderGoods.getPrice()));
            // Only a non-null, non-empty golden type shows its row; otherwise GONE removes the row
            // from the layout.
            if(submit.getGoldenType() != null && submit.getGoldenType().length() > 0) {
                nestedVH.goldenTypeText.setText(submit.getGoldenType());
                nestedVH.goldenTypeLayout.setVisibility(View.VISIBLE);
            } else {
                nestedVH.goldenTypeLayout.setVisibility(View.GONE);
            }
            // Declared price does not apply to valuation cards, so it is always hidden here.
            nestedVH.declaredPriceLayout.setVisibility(View.GONE);
            nestedVH.subRemarkText.setText(shopOrderGoods.getRemark());
            // A null list hides the image block, while an empty list still shows it with an empty
            // grid.
            if(complex.getBpAttachments() == null) {
                nestedVH.imageContentView.setVisibility(View.GONE);
            } else {
                nestedVH.imageContentView.setVisibility(View.VISIBLE);
                nestedVH.imageView.setVisibility(View.INVISIBLE);
                setupImageGrid(nestedVH.imageRecyclerView, complex.getBpAttachments(), itemClickListener, position);
            }
            nestedVH.itemClickListener = itemClickListener;
        }
    }

    /**
     * Replaces the layout manager and adapter on each bind so a recycled holder shows only this
     * row's images.
     */
    private void setupImageGrid(RecyclerView recyclerView, List<BPAttachment> references, WoItemClickListener itemClickListener, int position) {
        List<String> imageUrls = this.toImageUrls(references);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        WoImagesAdapter recyclerViewAdapter = new WoImagesAdapter(context, imageUrls);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Preserves order, one URL per attachment. URLs starting with http and nulls pass through
     * unchanged, while relative paths get the fixed base prefix.
     */
    private List<String> toImageUrls(List<BPAttachment> attachments) {
        List<String> imageUrls = new ArrayList<>();
        for(int i =0; i < attachments.size(); i++) {
            BPAttachment oAttachment = attachments.get(i);
            String imageUrl = oAttachment.getAttachmentUrl();
            if(imageUrl != null && !imageUrl.startsWith("http")) {
                imageUrl = "https://api.shop.example/"  + imageUrl;
            }
            imageUrls.add(imageUrl);

        }
        return imageUrls;
    }
}
