/*
 * Row holder for a question group: a module label, an expand icon and a nested horizontal list.
 * Taps on the label, the icon or the row are all sent to one WoItemClickListener with the row
 * position and itemIndex. The listener tells them apart by the id of the view passed in.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

/**
 * 常见问题显示视图，列名 & Iv按钮，横向滑动列名部分
 */

public class CMQuestionAnswerHSVViewHolder extends WoViewHolder implements View.OnClickListener {

    public TextView moduleView;    //module
    public ImageView expandIcon;    //iv_expandable
    public RelativeLayout questionLayout;

    /**
     * This holder only holds the nested list; its adapter and layout manager must be set by the
     * binding code.
     */
    public RecyclerView horizontalList;
    public WoItemClickListener listener;
    public int itemIndex;

    public CMQuestionAnswerHSVViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);
        moduleView = (TextView) itemView.findViewById(R.id.tv_module);
        expandIcon = (ImageView) itemView.findViewById(R.id.iv_expandable);
        horizontalList = (RecyclerView) itemView.findViewById(R.id.hsv_recycler_view);
        questionLayout = (RelativeLayout)itemView.findViewById(R.id.rl_question);

        // tv_module and iv_expandable must exist in the inflated layout, because findViewById
        // would return null and this call would then throw.
        moduleView.setOnClickListener(this);
        expandIcon.setOnClickListener(this);
        // questionLayout and horizontalList get no listener of their own.
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // itemIndex is passed as set by the binding code; it is 0 if it was never assigned.
        if (listener != null) {
            listener.onItemClick(
                    v,
                    this.getPosition(),
                    this.itemIndex);
        }
    }
}
