/*
 * Renders one two-column table: a header row titled with variety and latest-price labels, then one
 * row per BPRenovate showing its name and its latest price. Header and data rows get distinct
 * holder types from the two create methods, and each bind method picks its branch by checking the
 * holder's class.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPRenovate;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoTableDataViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoTableHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.List;

public class BPRenovateRecyclerViewAdapter extends WoRecyclerViewAdapter<BPRenovate> {

    public BPRenovateRecyclerViewAdapter(Context context, List<BPRenovate> items, int headerLayout, int contentLayout, int footerLayout, int section) {
        super(context, items, headerLayout, contentLayout, footerLayout, section);
    }

    @Override
    protected void bindHeader(WoHeaderViewHolder holder, int position) {
        if(holder instanceof  WoTableHeaderViewHolder){
            WoTableHeaderViewHolder tableHeaderViewHolder = (WoTableHeaderViewHolder) holder;
            // Labels come from string resources, so they follow the device language.
            tableHeaderViewHolder.firstHeaderText.setText(context.getString(R.string.bp_renovate_varieties));
            tableHeaderViewHolder.secondHeaderText.setText(context.getString(R.string.bp_renovate_latest_price));
        }
    }

    @Override
    protected WoViewHolder createHeaderViewHolder(View v, WoItemClickListener itemClickListener) {
        return new WoTableHeaderViewHolder(v, itemClickListener);
    }

    @Override
    protected WoViewHolder createContentViewHolder(View v, WoItemClickListener itemClickListener) {
        return new WoTableDataViewHolder(v, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int i) {
        if(holder instanceof WoTableDataViewHolder) {
            WoTableDataViewHolder nestedViewHolder = (WoTableDataViewHolder) holder;
            // Row 0 is the table header, so data rows are shifted by one
            BPRenovate dataModel = items.get(position-1);
            nestedViewHolder.firstCellText.setText(dataModel.getName());
            // The price goes through the price_format resource, whose placeholder must fit the
            // type getLatestPrice returns, or String.format throws.
            nestedViewHolder.secondCellText.setText(String.format(context.getString(R.string.price_format), dataModel.getLatestPrice()));
        }
    }
}
