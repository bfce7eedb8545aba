/*
 * Lists the goods of one order, choosing per row between a renovate valuation card and a design
 * card by the goods' refTable. It takes over view creation, counting and binding itself:
 * getItemViewType maps refTable to a layout code, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder dispatches on the holder's class. Both binders decode the goods' JSON
 * snapshot with Gson to fill text fields, and attachment lists become three-column image grids
 * through toImageUrls. The two attachment fields are scratch state refilled on every design bind.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoImagesAdapter;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.BPDesignSubmit;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.BPRenovateSubmit;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.BPDesignOrderDetailViewHolder;
import cn.galtalix.hongfuzhubao.ui.renovate.viewholder.RNValuationOrderDetailViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RNValuationDiamondOrderDetailAdapter extends WoRecyclerViewAdapter<ShopOrderGoodsComplex> {
    /**
     * Scratch lists refilled by collectAttachments on each design bind and read only within that
     * same bind. toImageUrls copies their URLs into a new list before any grid adapter receives
     * them.
     */
    private List<BPAttachment> stoneAttachments = new ArrayList<>();
    private List<BPAttachment> manuscriptAttachments = new ArrayList<>();

    public RNValuationDiamondOrderDetailAdapter(Context context, List<ShopOrderGoodsComplex> items) {
        // All layout arguments are 0 because onCreateViewHolder inflates its own layouts.
        super(context, items, 0, 0, 0, -1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            // Codes 0 and 1 and any unknown code share the valuation layout; only code 2 gets the
            // design layout.
            default:
            case 0:
            case 1:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_detail_rn_valuation, parent, false);
                vh = new RNValuationOrderDetailViewHolder(v, itemClickListener);
                break;
            case 2:
                View dv = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_detail_bp_design, parent, false);
                vh = new BPDesignOrderDetailViewHolder(dv, itemClickListener);
                break;
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopOrderGoodsComplex complex = items.get(position);
        if(holder instanceof BPDesignOrderDetailViewHolder) {
            this.bindDesignOrderDetail((BPDesignOrderDetailViewHolder) holder, position, complex, itemClickListener);
        } else if (holder instanceof RNValuationOrderDetailViewHolder){
            this.bindValuationOrderDetail((RNValuationOrderDetailViewHolder) holder, position, complex, itemClickListener);
        }
    }

    /**
     * Kept empty because onBindViewHolder binds every row itself.
     */
    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int i) {
    }

    // Designer and product orders use the design layout (2), renovate orders the valuation layout (1)
    @Override
    public int getItemViewType(int position) {
        ShopOrderGoodsComplex complex = items.get(position);
        ShopOrderGoods shopOrderGoods = complex.getShopOrderGoods();
        String refTable = shopOrderGoods.getRefTable();
        // Stays -1 for any refTable not listed, and the second switch's default then returns 0,
        // which onCreateViewHolder also maps to the valuation layout. Example: "bp_designer" gives
        // orderType 0, so view type 2.
        int orderType = -1;
        switch (refTable) {
            case "bp_renovate":
                orderType = 2;
                break;
            case "bp_designer":
                orderType = 0;
                break;
            case "ds_product":
                orderType = 1;
                break;
        }
        switch (orderType) {
            default:
                return 0;
            case 0:
            case 1:
                return 2;
            case 2:
                return 1;
        }
    }


    /**
     * Sorts attachments by comparing each type with two localized resource strings; an attachment
     * matching neither is dropped. Both lists are cleared first, so a null input leaves them empty
     * instead of holding the previous row's images.
     */
    private void collectAttachments(List<BPAttachment> attachments) {
        manuscriptAttachments.clear();
        stoneAttachments.clear();
        if (attachments == null) {
            return;
        }
        for (int i = 0; i < attachments.size(); i++) {
            if(attachments.get(i).getAttachmentType().equals(context.getString(R.string.bp_attachment_type_manuscript))) {
                manuscriptAttachments.add(attachments.get(i));
            }
            if(attachments.get(i).getAttachmentType().equals(context.getString(R.string.bp_attachment_type_stone))) {
                stoneAttachments.add(attachments.get(i));
            }
        }
    }

    /**
     * Parses the snapshot as a BPRenovateSubmit. Weight gets a "g" suffix, so 12.5 shows as
     * "12.5g". Golden type shows only when non-empty, and declared price is always hidden on this
     * card. A null attachment list hides the image block, while an empty non-null list shows it
     * with an empty grid.
     */
    protected void bindValuationOrderDetail(RNValuationOrderDetailViewHolder holder, int position, ShopOrderGoodsComplex complex, WoItemClickListener itemClickListener) {
        ShopOrderGoods shopOrderGoods = complex.getShopOrderGoods();
        Gson gson = new Gson();
        BPRenovateSubmit submit = gson.fromJson(shopOrderGoods.getSnapshot(), BPRenovateSubmit.class);

        holder.submitSectionText.setText(submit.getName());
        holder.weightText.setText(submit.getWeight().toString() + "g");
        holder.purityText.setText(submit.getPurity());
        holder.totalPriceText.setText(String.format(context.getString(R.string.price_format), shopOrderGoods.getPrice()));
        if(submit.getGoldenType() != null && submit.getGoldenType().length() > 0) {
            holder.goldenTypeLayout.setVisibility(View.VISIBLE);
            holder.goldenTypeText.setText(submit.getGoldenType());
        } else {
            holder.goldenTypeLayout.setVisibility(View.GONE);
        }
        holder.declaredPriceLayout.setVisibility(View.GONE);
        holder.subRemarkText.setText(shopOrderGoods.getRemark());
        if(complex.getBpAttachments() == null) {
            holder.imageContentView.setVisibility(View.GONE);
        } else {
            holder.imageContentView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the single image's space while the grid shows the attachments.
            holder.imageView.setVisibility(View.INVISIBLE);
            this.setupImageGrid(holder.imageRecyclerView, complex.getBpAttachments(), itemClickListener, position);
        }
        holder.itemClickListener = itemClickListener;
    }

    protected void bindDesignOrderDetail(BPDesignOrderDetailViewHolder holder, int position, ShopOrderGoodsComplex complex, WoItemClickListener itemClickListener) {
        ShopOrderGoods goods = complex.getShopOrderGoods();
        List<BPAttachment> references = complex.getBpAttachments();
        Gson gson = new Gson();
        BPDesignSubmit submit = gson.fromJson(goods.getSnapshot(), BPDesignSubmit.class);
        // When the snapshot decodes to null, empty designer and product objects stand in so the
        // getters below still have something to call.
        BPDesigner designer = submit != null ? submit.getBpDesigner() : new BPDesigner();
        DSProduct product = submit != null ? submit.getDsProduct() : new DSProduct();
        // Design rows cover both bp_designer and ds_product, and any refTable other than
        // bp_designer takes the product branch.
        if (goods.getRefTable().equals("bp_designer")) {
            String imageUrl = designer.getAvatarUrl();
            // Relative paths get the "admin" image base prefixed. A URL already starting with http
            // is used as is, and null passes through to Picasso unchanged.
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
            if(imageUrl!= null && !imageUrl.startsWith("http")) {
                imageUrl = WoUtils.getImagesUrl(context, "admin") + imageUrl;
            }
            Picasso.get().load(imageUrl).into(holder.icon);
            holder.icon.setContentDescription(product.getTitle());
            holder.title.setText(product.getTitle());
            holder.subTitleLeft.setText(product.getDesignerName());
            // A zero price with a positive minimum shows a range: min 100, max 500, price 0 prints
            // both bounds through price_format_float_range. Otherwise the single price is shown,
            // even when it is 0.
            if (goods.getMinPrice() > 0 && goods.getPrice() == 0) {
                holder.subTitleRight.setText(String.format(context.getString(R.string.price_format_float_range),
                        goods.getMinPrice(), goods.getMaxPrice()));
            } else {
                holder.subTitleRight.setText(String.format(context.getString(R.string.price_format), goods.getPrice()));
            }
            holder.subTitleRight.setVisibility(View.VISIBLE);
            holder.submitContentSection.setText(context.getString(R.string.bespoke_design));

        }
        holder.manuscriptImage.setVisibility(View.INVISIBLE);
        holder.stoneImage.setVisibility(View.INVISIBLE);
        // Must run before the two grids below, which read the lists it fills.
        this.collectAttachments(references);
        if(submit != null && submit.isManuscript()) {
            holder.manuscriptImageText.setText(context.getString(R.string.bp_attachment_type_manuscript));
            holder.manuscriptDesignView.setVisibility(View.VISIBLE);
            setupImageGrid(holder.manuscriptRecyclerView, manuscriptAttachments, itemClickListener, position);
        } else {
            holder.manuscriptDesignView.setVisibility(View.GONE);
        }
        if(submit != null && submit.isStone()) {
            holder.stoneImageText.setText(context.getString(R.string.bp_attachment_type_stone));
            // The declared price appears only when the stone option is set; otherwise both the
            // price row and the stone grid are hidden.
            holder.declaredPriceLayout.setVisibility(View.VISIBLE);
            holder.declaredPriceText.setText(String.format(context.getString(R.string.price_format), goods.getDeclarePrice()));
            holder.stoneDesignView.setVisibility(View.VISIBLE);
            setupImageGrid(holder.stoneRecyclerView, stoneAttachments, itemClickListener, position);
        } else {
            holder.declaredPriceLayout.setVisibility(View.GONE);
            holder.stoneDesignView.setVisibility(View.GONE);
        }
        holder.subRemark.setText(goods.getRemark());
        holder.itemClickListener = itemClickListener;
    }

    /**
     * Builds a three-column grid over the attachment URLs, and the new adapter replaces any left
     * on a recycled holder.
     */
    private void setupImageGrid(RecyclerView recyclerView, List<BPAttachment> references, WoItemClickListener itemClickListener, int position) {
        List<String> imageUrls = this.toImageUrls(references);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        WoImagesAdapter recyclerViewAdapter = new WoImagesAdapter(context, imageUrls);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Keeps input order, one URL per attachment. Relative paths get the "api" image base, not the
     * "admin" base used above for avatars and thumbnails.
     */
    private List<String> toImageUrls(List<BPAttachment> attachments) {
        List<String> imageUrls = new ArrayList<>();
        for(int i =0; i < attachments.size(); i++) {
            BPAttachment oAttachment = attachments.get(i);
            String imageUrl = oAttachment.getAttachmentUrl();
            if(imageUrl != null && !imageUrl.startsWith("http")) {
                imageUrl = WoUtils.getImagesUrl(context, "api")  + imageUrl;
            }
            imageUrls.add(imageUrl);

        }
        return imageUrls;
    }
}
