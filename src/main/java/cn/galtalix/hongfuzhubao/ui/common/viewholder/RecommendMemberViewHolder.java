/*
 * Row holder for a recommended member: icon, title, description and a depth label under their own
 * ids. Click handling is inherited unchanged from WoContentViewHolder.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

public class RecommendMemberViewHolder extends WoContentViewHolder implements View.OnClickListener{
    public ImageView icon4;
    public TextView title4;
    public TextView description;
    public TextView depthView;

    public RecommendMemberViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView, listener);

        // These ids differ from the base class's icon and title ids, so the base fields may be
        // null for this layout.
        icon4 = itemView.findViewById(R.id.iv_icon);
        title4 = itemView.findViewById(R.id.tv_title);
        description = itemView.findViewById(R.id.tv_description);
        depthView = itemView.findViewById(R.id.tv_depth);
    }

}
