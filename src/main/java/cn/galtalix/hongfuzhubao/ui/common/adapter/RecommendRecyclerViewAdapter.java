/*
 * Shows a member's recommended (child) members as list rows. For each member it loads the avatar
 * as a circle with a white stroke and shows a placeholder until it arrives. The title is built
 * from the masked mobile number and the nickname, and the description from the relative join time.
 * The depth number is shown as well. The listener and item index are stored on the holder so taps
 * can be reported.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.MemberChildren;
import cn.galtalix.hongfuzhubao.transform.CircleStrokeTransformation;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.RecommendMemberViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.Strings;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendRecyclerViewAdapter extends WoRecyclerViewAdapter<MemberChildren> {

    public RecommendRecyclerViewAdapter(Context context, List<MemberChildren> items, int headerLayoutId, int contentLayoutId, int footerLayoutId, int flags) {
        super(context, items, headerLayoutId, contentLayoutId, footerLayoutId, flags);
    }

    /**
     * 添加MemberItem
     *
     * @param view
     * @param itemClickListener
     * @return
     */
    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new RecommendMemberViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int itemIndex) {

        if (holder instanceof RecommendMemberViewHolder) {
            final RecommendMemberViewHolder groupViewHolder = (RecommendMemberViewHolder) holder;
            MemberChildren children = this.items.get(position);
            String iconUrl = children.getAvatar();
            // Unlike the bonus list, relative avatar paths here get the api image base, so
            // "a/7.jpg" becomes api base plus "a/7.jpg"; values starting with "http" and null are
            // left as they are.
            if (iconUrl != null && !iconUrl.startsWith("http")) {
                iconUrl = WoUtils.getImagesUrl(this.context, "api") + iconUrl;
            }
            // A new white, zero-width stroke transformation is made for each bind and applied
            // after the image is sized to fit the view.
            CircleStrokeTransformation circleStrokeTransformation = new CircleStrokeTransformation(WoApplication.getInstance(),
                    Color.WHITE, 0);
            Picasso.get()
                    .load(iconUrl)
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.mine)
                    .transform(circleStrokeTransformation)
                    .into(groupViewHolder.icon4);

            // The mobile number is masked with Strings.maskIdCard before display, and the nickname
            // is the second format argument.
            groupViewHolder.title4.setText(String.format(
                    this.context.getString(R.string.format_recommend_member_title),
                    Strings.maskIdCard(children.getMobile()),
                    children.getNickName()));
            groupViewHolder.description.setText(String.format(
                    this.context.getString(R.string.format_recommend_member_description),
                    Strings.formatRelativeTime(children.getCreatetime())));
            // Depth is shown as its plain decimal value.
            groupViewHolder.depthView.setText(String.valueOf(children.getDepth()));
            groupViewHolder.listener = itemClickListener;
            groupViewHolder.itemIndex = itemIndex;
        }
    }
}
