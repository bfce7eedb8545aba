/*
 * Holds the views for a preferable product's detail header. Most attributes (category, shape,
 * weight, technics, flaws, spec, kind, colour, cut and origin) come as a pair: a RelativeLayout
 * for the whole row and a TextView for its value. This gives the binder a handle on the row as
 * well as on the text. Name, varieties and price are single text views. onClick forwards the
 * adapter position and the caller-set index, but this class registers it on no view itself.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;

public class PFProductDetailViewHolder extends WoHeaderViewHolder implements View.OnClickListener {
    public TextView nameView;
    public TextView varietiesView;
    /**
     * Each xxxLayout/xxxView pair below covers one attribute row. The layout handle covers the
     * label and the value together.
     */
    public RelativeLayout categoryLayout;
    public TextView categoryView;
    public RelativeLayout shapeLayout;
    public TextView shapeView;
    public RelativeLayout weightLayout;
    public TextView weightView;
    public RelativeLayout technicsLayout;
    public TextView technicsView;
    public RelativeLayout flawsLayout;
    public TextView flawsView;
    public RelativeLayout specLayout;
    public TextView specView;
    public RelativeLayout kindLayout;
    public TextView kindView;
    /**
     * Price has no row container, unlike its neighbours, so only its text can be reached here.
     */
    public TextView priceView;
    public RelativeLayout colorLayout;
    public TextView colorView;
    public RelativeLayout cutLayout;
    public TextView cutView;
    public RelativeLayout originLayout;
    public TextView originView;

    /**
     * Final and possibly null, so onClick checks it before forwarding.
     */
    private final WoItemClickListener itemListener;
    /**
     * Assigned by the binder, and passed back unchanged as the third argument of onItemClick.
     */
    public int index;

    public PFProductDetailViewHolder(final View itemView, WoItemClickListener itemListener) {
        super(itemView, itemListener);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        varietiesView = (TextView) itemView.findViewById(R.id.tv_varieties);
        categoryLayout = (RelativeLayout) itemView.findViewById(R.id.rl_category);
        categoryView = (TextView) itemView.findViewById(R.id.tv_category);

        shapeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_shape);
        shapeView = (TextView) itemView.findViewById(R.id.tv_shape);

        weightLayout = (RelativeLayout) itemView.findViewById(R.id.rl_weight);
        weightView = (TextView) itemView.findViewById(R.id.tv_weight);

        technicsLayout = (RelativeLayout) itemView.findViewById(R.id.rl_technics);
        technicsView = (TextView) itemView.findViewById(R.id.tv_technics);

        flawsLayout = (RelativeLayout) itemView.findViewById(R.id.rl_flaws);
        flawsView = (TextView) itemView.findViewById(R.id.tv_flaws);

        specLayout = (RelativeLayout) itemView.findViewById(R.id.rl_spec);
        specView = (TextView) itemView.findViewById(R.id.tv_spec);

        kindLayout = (RelativeLayout) itemView.findViewById(R.id.rl_kind);
        kindView = (TextView) itemView.findViewById(R.id.tv_kind);
        priceView = (TextView) itemView.findViewById(R.id.tv_price);

        colorLayout = (RelativeLayout) itemView.findViewById(R.id.rl_color);
        colorView = (TextView) itemView.findViewById(R.id.tv_color);

        cutLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cut);
        cutView = (TextView) itemView.findViewById(R.id.tv_cut);

        originLayout = (RelativeLayout) itemView.findViewById(R.id.rl_origin);
        originView = (TextView) itemView.findViewById(R.id.tv_origin);

        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(v, getPosition(), index);
        }
    }
}
