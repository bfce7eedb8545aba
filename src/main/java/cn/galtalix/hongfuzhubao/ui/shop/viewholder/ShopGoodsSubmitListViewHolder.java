/*
 * Finds the two section labels and the two nested lists of the order form row at construction. The
 * adapter fills the labels and gives each nested list its own adapter and layout manager. The
 * header listener stays in the base class, and no view of this holder calls it.
 */
package cn.galtalix.hongfuzhubao.ui.shop.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;

/**
 * Content of the goods order form: the goods section with its list and the dispatch section with
 * its radio list. The lists report their own clicks, so this holder registers none.
 */
public class ShopGoodsSubmitListViewHolder extends WoHeaderViewHolder {
    public TextView sectionText;
    public RecyclerView goodsRecycler;
    public TextView dispatchSectionText;
    public RecyclerView dispatchRecycler;

    public ShopGoodsSubmitListViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView, listener);
        sectionText = (TextView) itemView.findViewById(R.id.tv_section);
        goodsRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_view_goods);
        dispatchSectionText = (TextView) itemView.findViewById(R.id.tv_dispatch_section);
        dispatchRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_view_dispatch);
    }
}
