/*
 * Binds each goods line of an order's detail screen: it turns the thumbnail into an absolute URL,
 * labels the section by the line's source table, and shows the title, option name, price or price
 * range, and quantity. It then switches between a declared-price and remark layout and a grid of
 * attachment images, depending on whether the line has attachments. Data flows from
 * items.get(index) through bindContentViewHolder. That method passes the attachment list to
 * bindAttachmentImages, which asks getAttachmentUrls for absolute URLs before building the inner
 * grid.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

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
import cn.galtalix.hongfuzhubao.ui.shop.viewholder.ShopOrderDetailViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderDetailRecyclerViewAdapter extends WoRecyclerViewAdapter<ShopOrderGoodsComplex> {


    public ShopOrderDetailRecyclerViewAdapter(Context context, List<ShopOrderGoodsComplex> items, int headerLayout, int contentLayout, int emptyLayout, int footerLayout) {
        super(context, items, headerLayout, contentLayout, emptyLayout, footerLayout);
    }


    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new ShopOrderDetailViewHolder(view, itemClickListener);
    }


    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int index, WoItemClickListener itemClickListener, int position) {
        // The instanceof guard leaves a holder of any other type untouched, so a wrong content
        // layout or holder shows up as an unbound row rather than a cast failure.
        if (holder instanceof ShopOrderDetailViewHolder) {

            ShopOrderDetailViewHolder itemHolder=(ShopOrderDetailViewHolder)holder;
            // getRefTable must not be null here, because both switch statements below switch on it
            // and a switch on a null String throws NullPointerException.
            ShopOrderGoods shopOrderGoods = items.get(index).getShopOrderGoods();

            String iconURL = shopOrderGoods.getThumb();
            // Relative thumbnails get a base prefix: the five listed tables use the "admin" images
            // base and any other table uses the "api" base. Values starting with "http" and null
            // values pass through unchanged. For example, a "pf_golden" line with thumb "a.jpg"
            // becomes the admin base followed by "a.jpg".
            if (iconURL!=null&& !iconURL.startsWith("http")){
                switch (shopOrderGoods.getRefTable()){
                    case "shop_goods":
                    case "ds_product"://远程图片地址的表：需要添加路径
                    case "pf_product":
                    case "pf_golden":
                    case "pf_diamond":
                        iconURL = WoUtils.getImagesUrl(context, "admin")+iconURL;
                        break;
                    default:
                        iconURL =  WoUtils.getImagesUrl(context, "api")+iconURL;
                        break;
                }
            }
            // imageView is hidden on every bind, so a recycled holder never carries it over
            // visible from an earlier row.
            itemHolder.imageView.setVisibility(View.INVISIBLE);
            // Section label: "shop_goods" and the four pf_ tables get fixed strings, and the pf_
            // tables also set the upload caption on imageText. Any other table shows its raw table
            // name as the label.
            switch (shopOrderGoods.getRefTable()){
                case "shop_goods":
                    itemHolder.serviceSectionText.setText(context.getString(R.string.shop_goods));
                    break;
                case "pf_product":
                case "pf_golden":
                case "pf_diamond":
                case "pf_others":
                    itemHolder.serviceSectionText.setText(context.getString(R.string.bespoke_perferable));
                    itemHolder.imageText.setText(context.getString(R.string.upload_reference_image));
                    break;
                default:
                    itemHolder.serviceSectionText.setText(shopOrderGoods.getRefTable());
                    break;
            }
            // centerInside needs a target size in Picasso, which fit() supplies by waiting for the
            // ImageView's measured bounds; removing fit() would make this request fail.
            RequestCreator requestCreator = Picasso.get().load(iconURL);
            requestCreator.fit();//处理view尺寸加载图片
            requestCreator.centerInside();//保持原本的格式加载图片
            requestCreator.into(itemHolder.iconImage);
            itemHolder.iconImage.setContentDescription(shopOrderGoods.getTitle());

            itemHolder.titleText.setText(shopOrderGoods.getTitle());
            itemHolder.specificationsText.setText(shopOrderGoods.getOptionname());
            // A zero price with a positive minimum shows the min–max range. For example, min 100,
            // max 300 and price 0 fill the range format with 100 and 300. Any other combination,
            // including price 0 with min 0, shows the single price.
            if (shopOrderGoods.getMinPrice()>0&&shopOrderGoods.getPrice()==0){
                itemHolder.orderPriceText.setText(String.format(context.getString(R.string.price_format_float_range), shopOrderGoods.getMinPrice(), shopOrderGoods.getMaxPrice()));
            }else{
                itemHolder.orderPriceText.setText(String.format(context.getString(R.string.price_format), shopOrderGoods.getPrice()));
            }
            itemHolder.totalText.setText(Integer.toString(shopOrderGoods.getTotal()));

            itemHolder.serviceAddText.setVisibility(View.INVISIBLE);
            // Rows with attachments hide the declared-price and remark sections and show the stone
            // content area with an image grid. Rows with a null or empty list get the reverse, so
            // every bind resets all three views for recycled holders.
            if (items.get(index).getBpAttachments()!=null&&items.get(index).getBpAttachments().size()>0){
                itemHolder.declaredPriceLayout.setVisibility(View.GONE);
                itemHolder.remarkLayout.setVisibility(View.GONE);
                itemHolder.stoneContentView.setVisibility(View.VISIBLE);
                bindAttachmentImages(itemHolder.imageRecycler, items.get(index).getBpAttachments(), this.itemClickListener, -1);

            }else{
                itemHolder.declaredPriceLayout.setVisibility(View.VISIBLE);
                itemHolder.remarkLayout.setVisibility(View.VISIBLE);
                itemHolder.stoneContentView.setVisibility(View.GONE);
            }
            // The holder keeps the adapter position, not the data index, so click callbacks report
            // the position within the list including any header.
            itemHolder.itemClickListener = itemClickListener;
            itemHolder.itemIndex = position;
        }
    }

    /**
     * A new 3-column GridLayoutManager and WoImagesAdapter are created on every bind, replacing
     * whatever the recycled inner RecyclerView showed for a previous row.
     */
    private void bindAttachmentImages(RecyclerView recyclerView, List<BPAttachment> list, WoItemClickListener itemClickListener, int index) {
        List<String> imagesList = getAttachmentUrls(list);//取出缩略图list
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);//方法内实现创建适配器
        WoImagesAdapter imagesAdapter = new WoImagesAdapter(context, imagesList);
        recyclerView.setAdapter(imagesAdapter);
    }

    /**
     * Returns one URL per attachment, in the same order. Relative paths get the "api" images base,
     * null entries stay null, and an empty list gives an empty result.
     */
    private List<String> getAttachmentUrls(List<BPAttachment> attachments) {
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            String imageUrl=attachments.get(i).getAttachmentUrl();
            if (imageUrl!=null&& !imageUrl.startsWith("http")){
                imageUrl = WoUtils.getImagesUrl(context, "api")+imageUrl;
            }
            urlList.add(imageUrl);
        }
        return urlList;
    }
}
