/*
 * Shows comments on a goods item, each in a WoCommentViewHolder. The comment text is the title,
 * the commenter's name goes through Strings.maskName, and the creation time goes through
 * Strings.formatRelativeTime. When the commenter has no real name, the mobile number is shown
 * through the same masking call.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopGoodsCommentDetail;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoCommentViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.Strings;

import java.util.List;

public class ShopGoodsCommentDetailRecyclerViewAdapter extends WoRecyclerViewAdapter<ShopGoodsCommentDetail> {

    public ShopGoodsCommentDetailRecyclerViewAdapter(Context context, List<ShopGoodsCommentDetail> list, int wrap_content, int resId, int viewHolder, int wo_section_hsv) {
        // The resId argument is ignored, so every row uses R.layout.item_wo_comment whatever the
        // caller passes.
        super(context, list, wrap_content, R.layout.item_wo_comment, viewHolder, wo_section_hsv);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new WoCommentViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder WoViewHolder, int position, WoItemClickListener itemClickListener, int i) {
        if(WoViewHolder instanceof WoCommentViewHolder){
            WoCommentViewHolder holder = (WoCommentViewHolder) WoViewHolder;
            ShopGoodsCommentDetail shopGoodsCommentDetail = items.get(position);
            holder.title.setText(shopGoodsCommentDetail.getComment());
            String realname = shopGoodsCommentDetail.getRealname();
            // Both null and empty count as missing. The mobile value is used even if it is null or
            // empty too.
            if (realname == null || realname.isEmpty()) {
                realname = shopGoodsCommentDetail.getMobile();
            }
            holder.subTitleLeft.setText(Strings.maskName(realname));
            // getCreatetime() is passed to formatRelativeTime unconverted, so its type and unit
            // must be what that helper takes.
            holder.subTitleRight.setText(Strings.formatRelativeTime(shopGoodsCommentDetail.getCreatetime()));
            holder.listener = itemClickListener;
            holder.itemIndex = i;
        }
    }
}
