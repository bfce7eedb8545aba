/*
 * Fills one grid cell per service category with a round letter avatar, the name and the
 * description. MTServiceAdapter creates one of these adapters for each section row and passes the
 * section index as extra. bindContentViewHolder copies that extra onto every holder together with
 * the click listener.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.ui.maintaince.viewholder.MTServiceRecyclerViewViewHolder;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;

public class MTServiceRecyclerViewAdapter extends WoRecyclerViewAdapter<WoCategory> {

    public MTServiceRecyclerViewAdapter(Context context, List<WoCategory> items,
                                        int headerLayoutId, int itemLayoutId,
                                        int footerLayoutId, int extra) {
        super(context, items, headerLayoutId, itemLayoutId, footerLayoutId, extra);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener listener) {
        return new MTServiceRecyclerViewViewHolder(view, listener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener listener, int extra) {
        if (holder instanceof MTServiceRecyclerViewViewHolder) {
            MTServiceRecyclerViewViewHolder viewHolder = (MTServiceRecyclerViewViewHolder) holder;
            WoCategory category = items.get(position);
            // The colour is chosen from the material palette using the title TextView object as
            // key, so it follows the view instance rather than the category.
            int color = ColorGenerator.MATERIAL.getColor(viewHolder.titleView);
            // The avatar shows the first character of the name, and an empty name makes substring
            // throw.
            TextDrawable drawable = TextDrawable.builder().beginConfig().bold().endConfig()
                    .buildRound(category.getName().substring(0, 1), color);
            viewHolder.iconView.setImageDrawable(drawable);
            viewHolder.iconView.setContentDescription(category.getName());
            viewHolder.titleView.setText(category.getName());
            viewHolder.subTitleView.setText(category.getDescription());
            viewHolder.itemClickListener = listener;
            viewHolder.extra = extra;
        }
    }

}
