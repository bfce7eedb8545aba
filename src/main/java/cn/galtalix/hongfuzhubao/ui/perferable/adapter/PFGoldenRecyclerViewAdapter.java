package cn.galtalix.hongfuzhubao.ui.perferable.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.PFGolden;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class PFGoldenRecyclerViewAdapter extends WoRecyclerViewAdapter<PFGolden> {

    public PFGoldenRecyclerViewAdapter(Context context, List<PFGolden> items, int headerResId, int contentResId, int footerResId, int sectionIndex) {
        super(context, items, headerResId, contentResId, footerResId, sectionIndex);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View contentView, WoItemClickListener clickListener) {
        // The base builds the holder here, and binding below acts only when that holder is a
        // WoContentViewHolder.
        return super.createContentViewHolder(contentView, clickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        // Holders of any other type are returned untouched.
        if (holder instanceof WoContentViewHolder) {
            WoContentViewHolder viewHolder = (WoContentViewHolder) holder;
            PFGolden model = items.get(position);
            // A null image path skips the prefix step and is passed to Picasso as is.
            String imgUrl = model.getSmallImg();
            // relative image paths are served from the admin host
            if (imgUrl != null && !imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                String host = WoUtils.getImagesUrl(context, "admin");
                imgUrl = host + imgUrl;
            }

            // fit() sizes the image to the ImageView bounds, and centerInside() scales it to lie
            // wholly inside them without cropping.
            RequestCreator creator = Picasso.get().load(imgUrl);
            creator.fit();
            creator.centerInside();

            creator.into(viewHolder.icon);
            viewHolder.icon.setContentDescription(model.getTitle());
            viewHolder.title.setText(model.getTitle());

            // The two marketing prices fill the range format in order, A first and B second.
            viewHolder.subTitleLeft.setText(String.format(context.getString(R.string.price_format_float_range), model.getMarketingPriceA(), model.getMarketingPriceB()));

            viewHolder.listener = itemClickListener;
            // itemIndex gets the section index, not the row position, so every row bound through
            // one adapter carries the same value.
            viewHolder.itemIndex = sectionIndex;

        }
    }

}
