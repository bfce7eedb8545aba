/*
 * Binds category cards. Each card gets an image loaded with Picasso, the category name as its
 * title and content description, and the category code run through the price format string. The
 * click listener and the item's position are stored on the holder for its click handling.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class WoCategoryRecyclerViewAdapter extends WoRecyclerViewAdapter<WoCategory> {

    public WoCategoryRecyclerViewAdapter(Context context, List<WoCategory> items, int headerLayoutId, int contentLayoutId, int footerLayoutId, int sectionIndex) {
        super(context, items, headerLayoutId, contentLayoutId, footerLayoutId, sectionIndex);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener listener) {
        return super.createContentViewHolder(v, listener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener listener, int sectionIndex) {
        if(holder instanceof WoContentViewHolder) {
            WoContentViewHolder vh = (WoContentViewHolder) holder;
            WoCategory category = items.get(position);
            //相对路径补全为完整的图片地址
            String imageUrl = category.getSmallImage();
            // Only a non-null path without an http or https scheme is prefixed: "x/y.png" becomes
            // the admin images base followed by "x/y.png", while a full URL is loaded as it is.
            if(imageUrl != null && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
                imageUrl = WoUtils.getImagesUrl(context, "admin") + imageUrl;
            }

            RequestCreator picassoRequest = Picasso.get().load(imageUrl);
            // fit() sizes the decoded image to the ImageView's bounds, and centerInside() keeps
            // the whole image visible within them.
            picassoRequest.fit();
            picassoRequest.centerInside();
            picassoRequest.into(vh.icon);//设置图片
            vh.icon.setContentDescription(category.getName());
            vh.title.setText(category.getName());
            vh.subTitleLeft.setText(String.format(context.getString(R.string.price_format_string), category.getCode()));
            vh.listener = listener;
            vh.itemIndex = position;
        }
    }

}
