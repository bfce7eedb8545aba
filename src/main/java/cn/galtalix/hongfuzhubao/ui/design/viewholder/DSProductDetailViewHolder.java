/*
 * Header holder for a design product's detail page. It shows the title, a price row, a remark row,
 * the design type and date, body content, and the designer's avatar, name and title. A click
 * reports the adapter position together with subPosition, which the binder sets.
 */
package cn.galtalix.hongfuzhubao.ui.design.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;

public class DSProductDetailViewHolder extends WoHeaderViewHolder implements View.OnClickListener {

    public TextView title;
    /**
     * The price and remark rows are held as whole layouts next to their text views, so each row
     * can be hidden as one unit when it has no value.
     */
    public RelativeLayout priceLayout;
    public TextView price;
    public RelativeLayout remarkLayout;
    public TextView remark;
    public TextView designType;
    public TextView designDate;
    public TextView content;
    public ImageView avatar;
    public TextView designerName;
    public TextView designerTitle;

    /**
     * Stays 0 until the binder assigns it, and is passed through unchanged as the click's second
     * index.
     */
    public int subPosition;

    public WoItemClickListener itemClickListener;

    public DSProductDetailViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        title = itemView.findViewById(R.id.tv_title);
        priceLayout = itemView.findViewById(R.id.rl_price);
        price = itemView.findViewById(R.id.tv_price);
        remarkLayout = itemView.findViewById(R.id.rl_remark);
        remark = itemView.findViewById(R.id.tv_remark);
        designType = itemView.findViewById(R.id.tv_design_type);
        designDate = itemView.findViewById(R.id.tv_design_date);
        avatar = itemView.findViewById(R.id.iv_designer_avatar);
        designerName = itemView.findViewById(R.id.tv_designer_name);
        designerTitle = itemView.findViewById(R.id.tv_designer_title);
        // Looked up last, but lookup order has no effect; every id is searched from itemView.
        content = itemView.findViewById(R.id.tv_content);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (this.itemClickListener != null) {
            // The position is read at click time, so it reflects the holder's current place in the
            // adapter.
            this.itemClickListener.onItemClick(v, getPosition(), subPosition);
        }
    }
}
