/*
 * Shows a list of categories in a RecyclerView. The base adapter asks createContentViewHolder for
 * each content row and then calls bindContentViewHolder with the row position. Binding loads the
 * category's small image with Picasso and sets the name and description.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.BespokeRecyclerViewViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class BespokeRecyclerViewAdapter extends WoRecyclerViewAdapter<WoCategory> {
    public BespokeRecyclerViewAdapter(Context context, List<WoCategory> items, int headerLayoutId, int contentLayoutId, int footerLayoutId, int flags) {
        super(context, items, headerLayoutId, contentLayoutId, footerLayoutId, flags);
    }

    /**
     * 添加CategoryItem
     * @param view
     * @param itemClickListener
     * @return
     */
    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        // Every content row uses the category holder, so the instanceof check when binding always
        // matches rows created here.
        return new BespokeRecyclerViewViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int itemIndex) {

        if (holder instanceof BespokeRecyclerViewViewHolder) {
            BespokeRecyclerViewViewHolder groupViewHolder = (BespokeRecyclerViewViewHolder) holder;
            WoCategory category = this.items.get(position);
            String iconUrl = category.getSmallImage();
            // Only relative paths get the admin image base in front; for example "cat/ring.png"
            // becomes the admin base plus "cat/ring.png", while a full http or https address and a
            // null value are passed on unchanged.
            if (iconUrl != null && !iconUrl.startsWith("http://") && !iconUrl.startsWith("https://")) {
                iconUrl = WoUtils.getImagesUrl(this.context, "admin") + iconUrl;
            }
            Picasso.get()
                    .load(iconUrl)
                    .fit()
                    .centerInside()
                    .into(groupViewHolder.icon);
            // The category name also serves as the icon's content description for accessibility
            // services.
            groupViewHolder.icon.setContentDescription(category.getName());
            groupViewHolder.title.setText(category.getName());
            groupViewHolder.subTitleLeft.setText(category.getDescription());
            // The holder keeps the listener and item index so its own click handling can report
            // which item was tapped.
            groupViewHolder.listener = itemClickListener;
            groupViewHolder.itemIndex = itemIndex;
        }
    }
}
