/*
 * Looks up the two cells of a table data row once, at construction, so adapters can set their text
 * on bind. No click handler is registered, so the stored listener is only kept for callers.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

/**
 * Data row of a two-column table.
 */
public class WoTableDataViewHolder extends WoViewHolder {

    public TextView firstCellText;
    public TextView secondCellText;
    public WoItemClickListener listener;

    public WoTableDataViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);
        firstCellText = (TextView) itemView.findViewById(R.id.tv_category);
        secondCellText = (TextView) itemView.findViewById(R.id.tv_price);
        this.listener = listener;
    }
}
