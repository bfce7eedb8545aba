/*
 * List row for one diamond, holding the shape icon and the carat, colour, clarity, cut and price
 * fields. Taps on the whole row, and on the diamond layout when the layout has one, go to
 * itemListener with the adapter position and the itemIndex inherited from WoContentViewHolder.
 * Subclasses that override onClick take over both registrations.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;

public class PFDiamondViewHolder extends WoContentViewHolder implements View.OnClickListener {

    public ImageView shapeIcon;
    public TextView priceView;
    public TextView caratView;
    public TextView colorView;
    public TextView clarityView;
    public TextView cutView;

    public RelativeLayout diamondLayout;

    /**
     * A copy of the listener kept in this class, separate from the one passed to the superclass.
     */
    public WoItemClickListener itemListener;

    public PFDiamondViewHolder(final View itemView, WoItemClickListener itemListener) {
        super(itemView, itemListener);
        this.itemListener = itemListener;
        diamondLayout = (RelativeLayout) itemView.findViewById(R.id.rl_diamond);
        shapeIcon = (ImageView) itemView.findViewById(R.id.iv_shape);
        caratView = (TextView) itemView.findViewById(R.id.tv_carat);
        colorView = (TextView) itemView.findViewById(R.id.tv_color);
        clarityView = (TextView) itemView.findViewById(R.id.tv_clarity);
        cutView = (TextView) itemView.findViewById(R.id.tv_cut);
        priceView = (TextView) itemView.findViewById(R.id.tv_price);

        // rl_diamond is optional: in layouts that lack it, only itemView takes taps.
        if (diamondLayout != null) {
            diamondLayout.setOnClickListener(this);
        }

        // Both registrations use this, so onClick is called through dynamic dispatch and a
        // subclass's override catches taps on both views.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(v, getPosition(), itemIndex);
        }
    }
}
