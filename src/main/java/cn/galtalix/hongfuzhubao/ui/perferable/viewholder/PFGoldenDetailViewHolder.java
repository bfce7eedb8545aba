/*
 * Holds the views for a gold item's detail header: title, goods number, material, category,
 * series, purity, price and weight. Taps are forwarded to the listener together with the adapter
 * position and the caller-set index. This class does not register itself on any view, so onClick
 * runs only where other code attaches it.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;

/**
 * 黄金详情
 */
public class PFGoldenDetailViewHolder extends WoHeaderViewHolder implements View.OnClickListener {
    public TextView titleView;
    public TextView goodsNoView;
    public TextView materialView;
    public TextView categoryView;
    public TextView seriesView;
    public TextView purityView;
    public TextView priceView;
    public TextView weightView;
    /**
     * Set when the holder is bound, and reported back unchanged in onClick.
     */
    public int index;

    /**
     * Final and possibly null, which is why onClick checks it before forwarding.
     */
    private final WoItemClickListener itemListener;

    public PFGoldenDetailViewHolder(final View itemView, WoItemClickListener itemListener) {
        super(itemView, itemListener);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);

        goodsNoView = (TextView) itemView.findViewById(R.id.tv_goods_no);
        materialView = (TextView) itemView.findViewById(R.id.tv_material);
        categoryView = (TextView) itemView.findViewById(R.id.tv_category);
        seriesView = (TextView) itemView.findViewById(R.id.tv_serise);
        purityView = (TextView) itemView.findViewById(R.id.tv_purity);
        priceView = (TextView) itemView.findViewById(R.id.tv_price);
        weightView = (TextView) itemView.findViewById(R.id.tv_weight);

        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(v, getPosition(), index);
        }
    }
}
