/*
 * Shows the diamonds in an order. Each ShopOrderGoodsComplex row parses its goods snapshot JSON
 * with Gson into a PFDiamond, then shows the diamond's image, carat, color, clarity and cut
 * together with the order goods price. When the row has BP attachments, a three-column grid of
 * their images replaces the declared price and remark sections; otherwise those sections show and
 * the stone content is hidden. Image paths that are not absolute get a base from
 * WoUtils.getImagesUrl: the admin base for the diamond image and the api base for attachments.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoImagesAdapter;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.perferable.viewholder.PFDiamondOrderDetailViewHolder;
import cn.galtalix.hongfuzhubao.ui.perferable.viewholder.PFDiamondViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class PFDiamondOrderDetailAdapter extends WoRecyclerViewAdapter<ShopOrderGoodsComplex> {

    /**
     * All layout ids and the section count go straight to the base adapter.
     */
    public PFDiamondOrderDetailAdapter(Context context,
                                       List<ShopOrderGoodsComplex> items,
                                       int headerLayoutId,
                                       int contentLayoutId,
                                       int footerLayoutId,
                                       int numOfSections) {
        super(context, items, headerLayoutId, contentLayoutId, footerLayoutId, numOfSections);
    }

    /**
     * Return the ViewHolder used for each ordered diamond.
     */
    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener clickListener) {
        return new PFDiamondOrderDetailViewHolder(view, clickListener);
    }

    /**
     * @param holder        The ViewHolder instance created in createContentViewHolder.
     * @param position      The position of the item within the adapter's data set.
     */
    @Override
    protected void bindContentViewHolder(WoViewHolder holder,
                                         int position,
                                         WoItemClickListener clickListener,
                                         int extraData) {
        if (holder instanceof PFDiamondViewHolder) {
            PFDiamondOrderDetailViewHolder orderDetailHolder = (PFDiamondOrderDetailViewHolder) holder;
            ShopOrderGoods orderGoods = items.get(position).getShopOrderGoods();
            // Diamond fields come from the snapshot JSON kept on the order goods; only the price
            // is read from the order goods record itself.
            PFDiamond data = new Gson().fromJson(orderGoods.getSnapshot(), PFDiamond.class);

            orderDetailHolder.contentSectionTitle.setText(context.getString(R.string.bespoke_perferable));
            orderDetailHolder.imageTitleView.setText(context.getString(R.string.upload_reference_image));

            String url = data.getSmallImg();

            if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = WoUtils.getImagesUrl(context, "admin") + url;
            }

            // fit scales the image to the measured bounds of shapeIcon, and centerInside keeps the
            // whole image visible within them.
            RequestCreator creator = Picasso.get().load(url);
            creator.fit();
            creator.centerInside();
            creator.into(orderDetailHolder.shapeIcon);
            orderDetailHolder.shapeIcon.setContentDescription(data.getShape());
            // Carat weight here is a float printed with Float.toString, so 0.5 shows as 0.5.
            orderDetailHolder.caratView.setText(Float.toString(data.getCaratWeight()));
            orderDetailHolder.colorView.setText(data.getColor());
            orderDetailHolder.clarityView.setText(data.getClarity());
            orderDetailHolder.cutView.setText(data.getCutCode());
            orderDetailHolder.priceView.setText(String.format(context.getString(R.string.price_format), orderGoods.getPrice()));
            orderDetailHolder.imageView.setVisibility(View.INVISIBLE);

            // A null or empty attachment list counts as no attachments.
            if (items.get(position).getBpAttachments() != null && items.get(position).getBpAttachments().size() > 0) {
                orderDetailHolder.declaredPriceLayout.setVisibility(View.GONE);
                orderDetailHolder.subRemarkLayout.setVisibility(View.GONE);
                orderDetailHolder.stoneContent.setVisibility(View.VISIBLE);
                setupAttachments(orderDetailHolder.imageRecyclerView, items.get(position).getBpAttachments(), itemClickListener, -1);
            } else {
                orderDetailHolder.declaredPriceLayout.setVisibility(View.VISIBLE);
                orderDetailHolder.subRemarkLayout.setVisibility(View.VISIBLE);
                orderDetailHolder.stoneContent.setVisibility(View.GONE);
            }

            // Set listener
            orderDetailHolder.itemListener2 = clickListener;
            // extraData is stored on the holder as itemIndex, next to the click listener passed to
            // this bind.
            orderDetailHolder.itemIndex = extraData;
        }
    }

    /**
     * The grid's layout manager and adapter are replaced on every bind, so a recycled holder does
     * not keep the previous row's images.
     */
    private void setupAttachments(RecyclerView recyclerView, List<BPAttachment> attachments, WoItemClickListener clickListener, int position) {
        List<String> images = collectImageUrls(attachments);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        WoImagesAdapter adapter = new WoImagesAdapter(context, images);
        recyclerView.setAdapter(adapter);
    }

    private List<String> collectImageUrls(List<BPAttachment> attachments) {
        List<String> urls = new ArrayList<>();
        String url;
        for (int i = 0; i < attachments.size(); i++) {
            url = attachments.get(i).getAttachmentUrl();
            // Any value starting with http, https included, is kept as it is; other paths get the
            // api image base in front, so up/a.png becomes that base followed by up/a.png. Null
            // entries stay null, and the result keeps the attachments' order and count.
            if (url != null && !url.startsWith("http")) {
                url = WoUtils.getImagesUrl(context, "api") + url;
            }
            urls.add(url);
        }
        return urls;
    }
}
