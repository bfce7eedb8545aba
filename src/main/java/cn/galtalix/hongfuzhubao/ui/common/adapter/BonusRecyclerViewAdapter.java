/*
 * Shows a list of order bonuses, one row each, built by the base RecyclerView adapter. For each
 * row, bindContentViewHolder loads the person's avatar as a circle with a white stroke, shows a
 * placeholder until it arrives, and fills the bonus amount and the order number from string
 * resources. The listener and item index are stored on the holder so taps can be reported.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.OrderBonus;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.BonusRecyclerViewViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class BonusRecyclerViewAdapter extends WoRecyclerViewAdapter<OrderBonus> {

    public BonusRecyclerViewAdapter(Context context, List<OrderBonus> items, int headerLayoutId, int contentLayoutId, int footerLayoutId, int flags) {
        super(context, items, headerLayoutId, contentLayoutId, footerLayoutId, flags);
    }

    /**
     * 添加BonusItem
     *
     * @param view
     * @param itemClickListener
     * @return
     */
    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new BonusRecyclerViewViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int itemIndex) {

        if (holder instanceof BonusRecyclerViewViewHolder) {
            final BonusRecyclerViewViewHolder groupViewHolder = (BonusRecyclerViewViewHolder) holder;
            OrderBonus bonus = this.items.get(position);
            String iconUrl = bonus.getAvatar();
            // Any value starting with "http" counts as a full address; any other non-null path
            // gets the admin image base prepended, so "u/1.jpg" becomes admin base plus "u/1.jpg".
            if (iconUrl != null && !iconUrl.startsWith("http")) {
                iconUrl = WoUtils.getImagesUrl(this.context, "admin") + iconUrl;
            }
            // A new transformation is made for each bind, white with stroke width 0, and it is
            // applied after fit and centerInside have sized the image.
            CircleStrokeTransformation circleStrokeTransformation = new CircleStrokeTransformation(WoApplication.getInstance(),
                    Color.WHITE, 0);
            Picasso.get()
                    .load(iconUrl)
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.mine)
                    .transform(circleStrokeTransformation)
                    .into(groupViewHolder.icon2);

            // The bonus amount goes into the shared price format string, so it is shown the same
            // way as prices elsewhere in the app.
            groupViewHolder.title2.setText(String.format(
                    this.context.getString(R.string.price_format),
                    bonus.getBonus()));
            // The description format takes the order serial, linking the bonus to the order it
            // came from.
            groupViewHolder.description.setText(String.format(
                    this.context.getString(R.string.bonus_description_format),
                    bonus.getOrdersn()));
            groupViewHolder.listener = itemClickListener;
            groupViewHolder.itemIndex = itemIndex;
        }
    }
}
