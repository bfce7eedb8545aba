/*
 * Holds the views for a diamond's full grading sheet: shape, price, carat, colour, clarity, cut,
 * polish, origin, certificate number, symmetry, depth, length-to-width ratio, mileColor and
 * fluorescence. In this class only certNoView is given a listener. A long press on it reports the
 * adapter position and the caller-set index to itemListener. onClick forwards the same values, but
 * only for views that other code attaches it to.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;

public class PFDiamondDetailViewHolder extends WoHeaderViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Set by whoever binds the holder, and passed back unchanged as the third argument of every
     * callback.
     */
    public int index;
    public TextView shapeView;
    public TextView priceView;
    public TextView caratView;
    public TextView colorView;
    public TextView clarityView;
    public TextView cutView;
    public TextView polishView;
    public TextView originView;
    public TextView certNoView;
    public TextView symmetryView;
    public TextView depthView;
    public TextView lxwRatioView;
    public TextView mileColorView;
    public TextView fluorescenceView;
    /**
     * A second copy of the listener, kept here so that onClick and onLongClick can read it
     * directly.
     */
    public WoItemClickListener itemListener;

    public PFDiamondDetailViewHolder(View itemView, WoItemClickListener itemListener) {
        super(itemView, itemListener);

        shapeView = (TextView) itemView.findViewById(R.id.tv_shape);
        priceView = (TextView) itemView.findViewById(R.id.tv_price);
        caratView = (TextView) itemView.findViewById(R.id.tv_carat);
        colorView = (TextView) itemView.findViewById(R.id.tv_color);
        clarityView = (TextView) itemView.findViewById(R.id.tv_clarity);
        cutView = (TextView) itemView.findViewById(R.id.tv_cut);
        polishView = (TextView) itemView.findViewById(R.id.tv_polish);
        originView = (TextView) itemView.findViewById(R.id.tv_origin);
        certNoView = (TextView) itemView.findViewById(R.id.tv_cert_no);
        symmetryView = (TextView) itemView.findViewById(R.id.tv_symmetry);
        depthView = (TextView) itemView.findViewById(R.id.tv_depth);
        lxwRatioView = (TextView) itemView.findViewById(R.id.tv_lxw_ratio);

        mileColorView = (TextView) itemView.findViewById(R.id.tv_mileColor);
        fluorescenceView = (TextView) itemView.findViewById(R.id.tv_fluorescenceIntensity);

        this.itemListener = itemListener;
        // Only the certificate number reacts to a long press, which lets the listener act on that
        // field alone.
        certNoView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(v, getPosition(), index);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(v, getPosition(), index);
        }
        // Returning false leaves the long press unconsumed, so the framework goes on to handle the
        // event in the normal way after the listener is told.
        return false;
    }
}
