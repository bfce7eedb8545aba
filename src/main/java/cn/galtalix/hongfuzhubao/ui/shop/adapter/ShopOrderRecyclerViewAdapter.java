/*
 * Binds one goods line inside an order card: thumbnail, title, option name, price text and
 * quantity. Lines from "pf_diamond" treat the thumb value as a key that EnumUtil.toEnglishName
 * turns into the suffix of a bundled drawable. Every other line loads a remote URL, and relative
 * paths are prefixed with a base chosen by source table. bindContentViewHolder reads
 * items.get(index), and holders of other types are skipped.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopOrderDetail;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.ShopOrderGoodsViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.EnumUtil;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ShopOrderRecyclerViewAdapter extends WoRecyclerViewAdapter<ShopOrderDetail> {

    public ShopOrderRecyclerViewAdapter(Context context, List<ShopOrderDetail> items, int headerLayout, int contentLayout, int emptyLayout, int footerLayout) {
        super(context, items, headerLayout, contentLayout, emptyLayout, footerLayout);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new ShopOrderGoodsViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int index, WoItemClickListener itemClickListener, int position) {
        if (holder instanceof ShopOrderGoodsViewHolder) {
            ShopOrderGoodsViewHolder itemHolder=(ShopOrderGoodsViewHolder)holder;
            ShopOrderDetail orderDetail = items.get(index);

            String iconURL = orderDetail.getThumb();
             // getRefTable must not be null, since equals is called on it directly.
             if (orderDetail.getRefTable().equals("pf_diamond")){
                // The drawable is looked up by name. A suffix "x" gives
                // "drawable/realview_shape_x", which getIdentifier resolves in the app package and
                // returns 0 when no such resource exists.
                String imageNameSuffix = EnumUtil.toEnglishName(context, iconURL);
                String imageName = "drawable/realview_shape_" + imageNameSuffix;
                int imageResId = context.getApplicationContext().getResources().getIdentifier(imageName, null, context.getPackageName());
                // When no drawable matched, a null String is loaded, so Picasso makes no request
                // instead of throwing on a 0 resource id.
                RequestCreator requestCreator = imageResId != 0 ? Picasso.get().load(imageResId) : Picasso.get().load((String) null);
                requestCreator.fit();//处理view尺寸加载图片
                requestCreator.centerInside();//保持原本的格式加载图片
                requestCreator.into(itemHolder.icon3);
            }else{
                 // Relative paths for the listed tables get the "admin" images base. Other tables
                 // get a fixed host literal rather than the "api" base the other adapters use.
                 // Values starting with "http" and null values are left as they are.
                 if (iconURL!=null&& !iconURL.startsWith("http")){
                     switch (orderDetail.getRefTable()){
                         case "shop_goods":
                         case "ds_product"://远程图片地址的表：需要添加路径
                         case "pf_product":
                         case "pf_golden":
                         case "pf_diamond":
                             iconURL = WoUtils.getImagesUrl(context, "admin")+iconURL;
                             break;
                         default:
                             iconURL = "https://api.jewelry-shop.example/"+iconURL;
                             break;
                     }
                 }
                 RequestCreator requestCreator = Picasso.get().load(iconURL);
                 requestCreator.fit();//处理view尺寸加载图片
                 requestCreator.centerInside();//保持原本的格式加载图片
                 requestCreator.into(itemHolder.icon3);
             }

            itemHolder.icon3.setContentDescription(orderDetail.getTitle());
            itemHolder.title3.setText(orderDetail.getTitle());
            itemHolder.specificationsView.setText(orderDetail.getOptionname());
            // Three cases apply. A positive minimum with price 0 shows the min–max range, e.g.
            // 100–300. A non-zero price shows that price. Otherwise the zero-price text is shown.
            if (orderDetail.getMinPrice()>0&&orderDetail.getPrice()==0){
                itemHolder.orderPriceView.setText(String.format(context.getString(R.string.price_format_float_range), orderDetail.getMinPrice(), orderDetail.getMaxPrice()));
            }else if (orderDetail.getPrice()!=0){
                itemHolder.orderPriceView.setText(String.format(context.getString(R.string.price_format), orderDetail.getPrice()));
            }else{
                itemHolder.orderPriceView.setText(context.getString(R.string.price_zero));
            }
            itemHolder.totalView.setText(Integer.toString(orderDetail.getTotal()));

            // listener2 and itemIndex2 receive the click listener and the adapter position, so
            // clicks report the row's position in this inner list.
            itemHolder.listener2 = itemClickListener;
            itemHolder.itemIndex2 = position;
        }
    }
}
