/*
 * Row holder with an icon, a title and a left subtitle. Taps anywhere on the row are forwarded to
 * a WoItemClickListener, together with the row position and the itemIndex set by the binding code.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

public class BespokeRecyclerViewViewHolder extends WoViewHolder implements View.OnClickListener {
    public ImageView icon;
    public TextView title;
    public TextView subTitleLeft;
    public WoItemClickListener listener;
    /**
     * itemIndex is whatever the binding code last stored and is 0 if never set. It is passed
     * through unchanged as the listener's third argument.
     */
    public int itemIndex;

    public BespokeRecyclerViewViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        subTitleLeft = (TextView) itemView.findViewById(R.id.sub_title_left);

        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the whole row is registered, so v is always itemView. A null listener makes taps do
        // nothing.
        if (listener != null) {
            listener.onItemClick(
                    v,
                    this.getPosition(),
                    this.itemIndex);
        }
    }
}
