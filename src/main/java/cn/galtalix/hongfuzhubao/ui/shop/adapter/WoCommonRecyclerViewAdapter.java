/*
 * Binds generic rows with an icon, a title and a subtitle into WoContentViewHolder, keeping the
 * base class's way of creating content holders. Relative icon paths get the "admin" images base
 * before Picasso loads them into the icon view. The listener and adapter position are stored on
 * the holder for click handling.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.WoCommon;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class WoCommonRecyclerViewAdapter extends WoRecyclerViewAdapter<WoCommon> {

    public WoCommonRecyclerViewAdapter(Context context, List<WoCommon> items, int headerLayout, int contentLayout, int emptyLayout, int footerLayout) {
        super(context, items, headerLayout, contentLayout, emptyLayout, footerLayout);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        // Only delegates to the base, so content holders come from WoRecyclerViewAdapter and the
        // instanceof check below decides whether they get bound.
        return super.createContentViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int index, WoItemClickListener itemClickListener, int position) {
        if (holder instanceof WoContentViewHolder) {
            WoContentViewHolder contentHolder = (WoContentViewHolder) holder;
            WoCommon v = items.get(index);

            String iconUrl = v.getIcon();
            if (iconUrl!=null&& !iconUrl.startsWith("http://")&& !iconUrl.startsWith("https://")){
                iconUrl = WoUtils.getImagesUrl(context, "admin")+iconUrl;
            }
            RequestCreator requestCreator = Picasso.get().load(iconUrl);
            requestCreator.fit();//处理view尺寸加载图片
            requestCreator.centerInside();//保持原本的格式加载图片
            requestCreator.into(contentHolder.icon);
            contentHolder.icon.setContentDescription(v.getTitle());
            contentHolder.title.setText(v.getTitle());
            contentHolder.subTitleLeft.setText(v.getSubTitle());
            // Stores the adapter position, not the data index, so a header row shifts the reported
            // index by one.
            contentHolder.listener = itemClickListener;
            contentHolder.itemIndex=position;
        }
    }
}
