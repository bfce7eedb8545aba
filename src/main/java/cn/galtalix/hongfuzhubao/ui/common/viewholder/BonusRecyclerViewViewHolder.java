/*
 * Row holder for rewards: an icon, a title and a description looked up under their own ids. All
 * click handling, including the listener and itemIndex, is inherited from WoContentViewHolder.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

/**
 * 奖励样式类
 */
public class BonusRecyclerViewViewHolder extends WoContentViewHolder implements View.OnClickListener{
    public ImageView icon2;
    public TextView title2;
    public TextView description;

    public BonusRecyclerViewViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView, listener);

        // These use different ids from the base class's icon and title fields, so both sets of
        // fields exist. Fields whose ids are missing from the layout stay null.
        icon2 = (ImageView) itemView.findViewById(R.id.iv_icon);
        title2 = (TextView) itemView.findViewById(R.id.tv_title);
        description = (TextView) itemView.findViewById(R.id.tv_description);
    }

}
