/*
 * Binds products to generic content rows. The small image goes into the icon and the title into
 * the title view. The left subtitle shows either a price range or the designer's name, depending
 * on the design type. Each row also gets the shared click listener and the section index.
 */
package cn.galtalix.hongfuzhubao.ui.design.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class DSProductRecyclerViewAdapter extends WoRecyclerViewAdapter<DSProduct> {


    public DSProductRecyclerViewAdapter(Context context, List<DSProduct> items, int headerResourceID, int contentResourceID, int footerResourceID, int sectionIndex) {
        super(context, items, headerResourceID, contentResourceID, footerResourceID, sectionIndex);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return super.createContentViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder viewHolder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (viewHolder instanceof WoContentViewHolder) {
            WoContentViewHolder vh = (WoContentViewHolder) viewHolder;

            final DSProduct product = items.get(position);
            String imagePath = product.getSmallImage();

            if (imagePath != null && !imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
                imagePath = WoUtils.getImagesUrl(context, "admin") + imagePath;
            }

            // fit and centerInside scale the image to the measured icon without cropping, and the
            // load runs asynchronously.
            RequestCreator creator = Picasso.get().load(imagePath);

            creator.fit();
            creator.centerInside();
            creator.into(vh.icon);
            vh.icon.setContentDescription(product.getTitle());

            vh.title.setText(product.getTitle());

            // The match is against the localized ds_product_designs string: matching products show
            // price_format_float_range filled with the minimum then the maximum price, and all
            // others show the designer's name.
            if (product.getDesignType().equals(context.getString(R.string.ds_product_designs))) {
                vh.subTitleLeft.setText(String.format(context.getString(R.string.price_format_float_range), product.getMinPrice(), product.getMaxPrice()));
            } else {
                vh.subTitleLeft.setText(product.getDesignerName());
            }

            vh.listener = itemClickListener;
            // This is the section index, not the row position, so all products in one nested list
            // report the same section.
            vh.itemIndex = sectionIndex;
        }
    }

}
