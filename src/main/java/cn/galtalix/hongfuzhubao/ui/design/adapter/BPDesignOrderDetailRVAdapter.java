package cn.galtalix.hongfuzhubao.ui.design.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoImagesAdapter;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.BPDesignSubmit;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.BPDesignOrderDetailViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list of design orders (designer or product bespoke). It fills the same fields as
 * the design branch of the diamond order adapter.
 */
public class BPDesignOrderDetailRVAdapter extends WoRecyclerViewAdapter<ShopOrderGoodsComplex> {
    /**
     * Scratch lists refilled on every bind, so they only hold the attachments of the row bound
     * last.
     */
    private List<BPAttachment> stoneAttachments = new ArrayList<>();
    private List<BPAttachment> manuscriptAttachments = new ArrayList<>();

    public BPDesignOrderDetailRVAdapter(Context context, List<ShopOrderGoodsComplex> items, int headerLayout, int contentItemLayout, int footerLayout, int sectionIndex) {
        super(context, items, headerLayout, contentItemLayout, footerLayout, sectionIndex);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return new BPDesignOrderDetailViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (viewHolder instanceof BPDesignOrderDetailViewHolder) {
            BPDesignOrderDetailViewHolder holder = (BPDesignOrderDetailViewHolder) viewHolder;
            ShopOrderGoodsComplex complex = items.get(position);
            ShopOrderGoods goods = complex.getShopOrderGoods();
            Gson gson = new Gson();
            BPDesignSubmit submit = gson.fromJson(goods.getSnapshot(), BPDesignSubmit.class);
            // A null snapshot falls back to empty designer and product objects.
            BPDesigner designer = submit != null ? submit.getBpDesigner() : new BPDesigner();
            DSProduct product = submit != null ? submit.getDsProduct() : new DSProduct();
            if (goods.getRefTable().equals("bp_designer")) {
                String imageUrl = designer.getAvatarUrl();
                if (imageUrl != null && !imageUrl.startsWith("http")) {
                    imageUrl = WoUtils.getImagesUrl(context, "admin") + imageUrl;
                }
                CircleStrokeTransformation transformation = new CircleStrokeTransformation(WoApplication.getInstance(), Color.WHITE, 0);
                Picasso.get().load(imageUrl).fit().centerInside().transform(transformation).into(holder.icon);
                holder.icon.setContentDescription(designer.getDesignerName());
                holder.title.setText(designer.getDesignerName());
                holder.subTitleLeft.setText(designer.getDesignerTitle());
                holder.subTitleRight.setVisibility(View.INVISIBLE);
                holder.submitContentSection.setText(context.getString(R.string.bp_designer));
            } else {
                String imageUrl = goods.getThumb();
                if (imageUrl != null && !imageUrl.startsWith("http")) {
                    imageUrl = WoUtils.getImagesUrl(context, "admin") + imageUrl;
                }
                Picasso.get().load(imageUrl).into(holder.icon);
                holder.icon.setContentDescription(product.getTitle());
                holder.title.setText(product.getTitle());
                holder.subTitleLeft.setText(product.getDesignerName());
                // Only min/max set (price 0) shows a range, otherwise the single price.
                if (goods.getMinPrice() > 0 && goods.getPrice() == 0) {
                    holder.subTitleRight.setText(String.format(context.getString(R.string.price_format_float_range),
                            goods.getMinPrice(), goods.getMaxPrice()));
                } else {
                    holder.subTitleRight.setText(String.format(context.getString(R.string.price_format), goods.getPrice()));
                }
                holder.submitContentSection.setText(context.getString(R.string.bespoke_design));
            }
            holder.manuscriptImage.setVisibility(View.INVISIBLE);
            holder.stoneImage.setVisibility(View.INVISIBLE);
            // Fills the scratch lists read by the grids below.
            collectAttachments(complex.getBpAttachments());
            if (submit != null && submit.isManuscript()) {
                holder.manuscriptImageText.setText(context.getString(R.string.bp_attachment_type_manuscript));
                holder.manuscriptDesignView.setVisibility(View.VISIBLE);
                setupImageGrid(holder.manuscriptRecyclerView, manuscriptAttachments);
            }
            if (submit != null && submit.isStone()) {
                holder.stoneImageText.setText(context.getString(R.string.bp_attachment_type_stone));
                // The declared price is shown only for stone orders.
                holder.declaredPriceLayout.setVisibility(View.VISIBLE);
                holder.declaredPriceText.setText(String.format(context.getString(R.string.price_format), goods.getDeclarePrice()));
                holder.stoneDesignView.setVisibility(View.VISIBLE);
                setupImageGrid(holder.stoneRecyclerView, stoneAttachments);
            } else {
                holder.declaredPriceLayout.setVisibility(View.GONE);
            }
            holder.subRemark.setText(goods.getRemark());
            holder.itemClickListener = itemClickListener;
        }
    }

    /**
     * Both lists are cleared first so one row's images never carry into the next.
     */
    private void collectAttachments(List<BPAttachment> attachments) {
        manuscriptAttachments.clear();
        stoneAttachments.clear();
        if (attachments == null) {
            return;
        }
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).getAttachmentType().equals(context.getString(R.string.bp_attachment_type_manuscript))) {
                manuscriptAttachments.add(attachments.get(i));
            }
            if (attachments.get(i).getAttachmentType().equals(context.getString(R.string.bp_attachment_type_stone))) {
                stoneAttachments.add(attachments.get(i));
            }
        }
    }

    private void setupImageGrid(RecyclerView recyclerView, List<BPAttachment> attachments) {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            String imageUrl = attachments.get(i).getAttachmentUrl();
            if (imageUrl != null && !imageUrl.startsWith("http")) {
                imageUrl = WoUtils.getImagesUrl(context, "api") + imageUrl;
            }
            imageUrls.add(imageUrl);
        }
        // Three images per row, with a fresh image adapter on each bind.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new WoImagesAdapter(context, imageUrls));
    }
}
