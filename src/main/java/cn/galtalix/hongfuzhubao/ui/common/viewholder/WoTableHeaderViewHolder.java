/*
 * Looks up the two heading cells of a table header row once, at construction, while the listener
 * goes to the header base class. No click is registered here, so taps on the header reach no
 * listener through this holder.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

/**
 * Header row of a two-column table.
 */
public class WoTableHeaderViewHolder extends WoHeaderViewHolder {

    public TextView firstHeaderText;
    public TextView secondHeaderText;

    public WoTableHeaderViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView, listener);
        firstHeaderText = (TextView) itemView.findViewById(R.id.tv_title);
        secondHeaderText = (TextView) itemView.findViewById(R.id.tv_description);
    }
}
