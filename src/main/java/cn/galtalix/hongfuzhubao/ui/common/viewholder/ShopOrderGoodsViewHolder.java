/*
 * Row holder for one goods line in an order: icon, title, specifications, unit price and total. It
 * overrides onClick, so every view the base class registered, as well as the row, reports through
 * listener2 and itemIndex2.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

public class ShopOrderGoodsViewHolder extends WoContentViewHolder implements View.OnClickListener{
    public ImageView icon3;
    public TextView title3;
    public TextView specificationsView;
    public TextView orderPriceView;
    public TextView totalView;
    /**
     * Both fields are set or read only by this class. The base class's listener and itemIndex are
     * bypassed for clicks because onClick is overridden.
     */
    public WoItemClickListener listener2;
    /**
     * Binding code must set itemIndex2, not the inherited itemIndex, for the listener to see the
     * intended index.
     */
    public int itemIndex2;

    public ShopOrderGoodsViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView, listener);

        icon3 = (ImageView) itemView.findViewById(R.id.iv_icon);
        title3 = (TextView) itemView.findViewById(R.id.tv_title);
        specificationsView= (TextView) itemView.findViewById(R.id.tv_specifications);
        orderPriceView = (TextView) itemView.findViewById(R.id.tv_order_price);
        totalView = (TextView) itemView.findViewById(R.id.tv_total);

        // The base constructor has already registered itemView with this object, so this call
        // repeats it.
        itemView.setOnClickListener(this);
        this.listener2 = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener2 makes every tap do nothing, even if the base listener is set.
        if (listener2 != null) {
            listener2.onItemClick(v,
                    this.getPosition(),
                    this.itemIndex2);
        }
    }
}
