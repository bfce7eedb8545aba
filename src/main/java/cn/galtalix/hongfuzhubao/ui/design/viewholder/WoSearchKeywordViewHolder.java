/*
 * Search-keyword item. Only the keyword text is registered for clicks, and a click reports the
 * adapter position together with the itemIndex inherited from WoContentViewHolder.
 */
package cn.galtalix.hongfuzhubao.ui.design.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;

public class WoSearchKeywordViewHolder extends WoContentViewHolder implements View.OnClickListener {

    public TextView searchKeywordText;

    public WoItemClickListener itemClickListener;

    public WoSearchKeywordViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        this.itemClickListener = itemClickListener;
        searchKeywordText = itemView.findViewById(R.id.tv_wo_search_keyword);
        // Only taps on the keyword text reach onClick, and they arrive with the text view as v.
        searchKeywordText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // itemIndex is read at click time, so it carries whatever value the binder last gave
            // it.
            itemClickListener.onItemClick(v, getPosition(), itemIndex);
        }
    }
}
