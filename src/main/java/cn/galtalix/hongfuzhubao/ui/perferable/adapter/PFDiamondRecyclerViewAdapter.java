/*
 * Binds a flat list of PFDiamond items to PFDiamondViewHolder rows. Each row loads the diamond's
 * small image into the shape icon, shows carat, color, clarity, cut and the formatted price, and
 * stores the click listener and extra data on the holder. Header, footer and section settings go
 * to the base adapter through the constructor arguments.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.perferable.viewholder.PFDiamondViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class PFDiamondRecyclerViewAdapter extends WoRecyclerViewAdapter<PFDiamond> {

    public PFDiamondRecyclerViewAdapter(Context context, List<PFDiamond> items, int headerLayoutId, int itemLayoutId, int footerLayoutId, int numOfSections) {
        super(context, items, headerLayoutId, itemLayoutId, footerLayoutId, numOfSections);
    }

    /**
     * Return the ViewHolder used for each diamond item.
     */
    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener clickListener) {
        return new PFDiamondViewHolder(view, clickListener);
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
            PFDiamondViewHolder diamondHolder = (PFDiamondViewHolder) holder;
            PFDiamond data = items.get(position);
            String url = data.getSmallImg();

            if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = WoUtils.getImagesUrl(context, "admin") + url;
            }

            RequestCreator creator = Picasso.get().load(url);
            creator.fit();
            creator.centerInside();
            creator.into(diamondHolder.shapeIcon);
            diamondHolder.shapeIcon.setContentDescription(data.getShape());
            // Carat weight is a float shown through Float.toString, so 1.0 shows as 1.0 rather
            // than 1.
            diamondHolder.caratView.setText(Float.toString(data.getCaratWeight()));
            diamondHolder.colorView.setText(data.getColor());
            diamondHolder.clarityView.setText(data.getClarity());
            diamondHolder.cutView.setText(data.getCutCode());
            diamondHolder.priceView.setText(String.format(context.getString(R.string.price_format), data.getPrice()));

            // Set listener
            diamondHolder.itemListener = clickListener;
            // extraData is kept on the holder as itemIndex, together with the listener passed to
            // this bind.
            diamondHolder.itemIndex = extraData;
        }
    }
}
