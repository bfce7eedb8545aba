package cn.galtalix.hongfuzhubao.ui.perferable.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class PFProductRecyclerViewAdapter extends WoRecyclerViewAdapter<PFProduct> {

    public PFProductRecyclerViewAdapter(Context context, List<PFProduct> items, int headerResId, int contentResId, int footerResId, int sectionIndex) {
        super(context, items, headerResId, contentResId, footerResId, sectionIndex);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View contentView, WoItemClickListener clickListener) {
        // The base builds the holder, and binding below acts only when that holder is a
        // WoContentViewHolder.
        return super.createContentViewHolder(contentView, clickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        if (holder instanceof WoContentViewHolder) {
            WoContentViewHolder viewHolder = (WoContentViewHolder) holder;
            PFProduct model = items.get(position);

            // A null thumbnail URL skips the prefix step and reaches Picasso unchanged.
            String imgUrl = model.getThumbUrl();
            // relative image paths are served from the admin host
            if (imgUrl != null && !imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                String host = WoUtils.getImagesUrl(context, "admin");
                imgUrl = host + imgUrl;
            }

            // fit() sizes the image to the ImageView, and centerInside() keeps it whole inside
            // those bounds without cropping.
            RequestCreator creator = Picasso.get().load(imgUrl);
            creator.fit();
            creator.centerInside();

            creator.into(viewHolder.icon);
            // The name doubles as the image's accessibility description.
            viewHolder.icon.setContentDescription(model.getName());
            viewHolder.title.setText(model.getName());

            // Min price then max price fill the range format.
            viewHolder.subTitleLeft.setText(String.format(context.getString(R.string.price_format_float_range), model.getMinPrice(), model.getMaxPrice()));

            viewHolder.listener = itemClickListener;
            // itemIndex holds the section index rather than the card position, so all cards in one
            // strip share it.
            viewHolder.itemIndex = sectionIndex;

        }
    }

}
