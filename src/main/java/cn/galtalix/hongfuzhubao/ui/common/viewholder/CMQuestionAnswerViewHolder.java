/*
 * Holder for one answer cell in a horizontally scrolling list. Taps on the title or the cell are
 * sent to a WoItemClickListener with the cell position and itemIndex.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

/**
 * 常见问题显示视图，解决方案横向滑动内容display
 */

public class CMQuestionAnswerViewHolder extends WoViewHolder implements View.OnClickListener {

    public TextView title;    //解决方案
    public WoItemClickListener listener;
    public int itemIndex;

    public CMQuestionAnswerViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_title);

        // The title view is required by the layout, since it is used without a null check. Taps on
        // it arrive with the title as the view, and taps elsewhere arrive with the cell view.
        title.setOnClickListener(this);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(
                    v,
                    this.getPosition(),
                    this.itemIndex);
        }
    }
}
