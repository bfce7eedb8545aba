/*
 * Shows the goods of a shop order on the add-comment screen. For each row it picks an image source
 * based on the item's reference table. Diamonds use a bundled shape drawable, and other items load
 * their thumbnail from the admin or api image server. It then fills the title, option name, price
 * or price range, and quantity. The listener and index are stored in the holder's listener2 and
 * itemIndex2 fields.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopOrderDetail;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.CommentAddSORVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.ShopOrderGoodsViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.EnumUtil;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class CommentAddRVAdapter extends WoRecyclerViewAdapter<ShopOrderDetail> {
    public CommentAddRVAdapter(Context context, List<ShopOrderDetail> items, int headerLayoutId, int contentLayoutId, int footerLayoutId, int flags) {
        super(context, items, headerLayoutId, contentLayoutId, footerLayoutId, flags);
    }

    /**
     * 添加创建Viewholder的内容：这里放自定义的viewholder
     *
     * @param view
     * @param itemClickListener
     * @return
     */
    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        // Rows are built as CommentAddSORVViewHolder, which the bind step reads through its
        // ShopOrderGoodsViewHolder fields.
        return new CommentAddSORVViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int itemIndex) {
        //判断，是不是由上面创建的自定义的viewholder
        if (holder instanceof ShopOrderGoodsViewHolder) {
            ShopOrderGoodsViewHolder groupViewHolder = (CommentAddSORVViewHolder) holder;
            final ShopOrderDetail item = this.items.get(position);
            String iconUrl = item.getThumb();
            // For diamonds the thumb field holds a shape name, not a path. EnumUtil turns it into
            // an English name, which is looked up as the drawable "realview_shape_<name>".
            // getRefTable() must not be null, because equals is called on it.
            if (item.getRefTable().equals("pf_diamond")){
                String shapeName = EnumUtil.toEnglishName(this.context, iconUrl);
                String idString = "drawable/realview_shape_" + shapeName;
                int id = this.context.getApplicationContext().getResources().
                        getIdentifier(idString, null, this.context.getPackageName());
                // getIdentifier returns 0 when no drawable has that name; Picasso is then given a
                // null path, which starts no request, so no shape image is loaded.
                RequestCreator requestCreator = id != 0 ? Picasso.get().load(id) : Picasso.get().load((String) null);
                requestCreator
                        .fit()
                        .centerInside()
                        .into(groupViewHolder.icon3);
            }else{
                // A relative thumbnail gets a server base chosen by table. For example, refTable
                // "shop_goods" with "g/1.jpg" gives admin base plus "g/1.jpg", while any table
                // outside the listed ones uses the api base.
                if (iconUrl != null && !iconUrl.startsWith("http")) {
                    String refTable = item.getRefTable();
                    boolean isGoods = refTable.equals("shop_goods")
                            || refTable.equals("ds_product")
                            || refTable.equals("pf_product")
                            || refTable.equals("pf_golden")
                            || refTable.equals("pf_diamond");
                    iconUrl = (isGoods ?
                            WoUtils.getImagesUrl(this.context, "admin") : WoUtils.getImagesUrl(this.context, "api"))
                            + iconUrl;
                }
                Picasso.get()
                        .load(iconUrl)
                        .fit()
                        .centerInside()
                        .into(groupViewHolder.icon3);
            }
            groupViewHolder.icon3.setContentDescription(item.getTitle());
            groupViewHolder.title3.setText(item.getTitle());
            groupViewHolder.specificationsView.setText(item.getOptionname());
            // A range is shown only when there is a positive minimum price and the single price is
            // exactly 0. For example, min 100, max 300, price 0 shows the range format with 100
            // and 300; price 50 shows only 50.
            if (item.getMinPrice() > 0
                    && item.getPrice() == 0) {
                groupViewHolder.orderPriceView.setText(String.format(this.context.getString(R.string.price_format_float_range),
                        item.getMinPrice(), item.getMaxPrice()));
            } else {
                groupViewHolder.orderPriceView.setText(String.format(this.context.getString(R.string.price_format),
                        item.getPrice()));
            }
            // Quantity is shown as a plain integer string.
            groupViewHolder.totalView.setText(Integer.toString(item.getTotal()));
            groupViewHolder.listener2 = itemClickListener;
            groupViewHolder.itemIndex2 = itemIndex;
        }
    }
}
