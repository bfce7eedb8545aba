/*
 * Extends the diamond list row with order-detail sections: a section title, the stone block,
 * declared-price and sub-remark rows, and an image area with a recycler, an image and a caption.
 * Its onClick overrides the parent's, and the parent registered this same object on itemView and
 * on the diamond layout, so taps on either now reach itemListener2 with index -1. The constructor
 * does not set itemListener2, so a caller must assign it, or those taps are ignored. The listener
 * passed to the constructor goes only to the parent.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

/**
 * 订单详情
 */
public class PFDiamondOrderDetailViewHolder extends PFDiamondViewHolder implements View.OnClickListener {
    public TextView contentSectionTitle;
    public View contentSection;
    public View stoneContent;
    public View imageContent;

    public RelativeLayout declaredPriceLayout;
    public RelativeLayout subRemarkLayout;

    public RecyclerView imageRecyclerView;

    public ImageView imageView;
    public TextView imageTitleView;

    public WoItemClickListener itemListener2;

    public PFDiamondOrderDetailViewHolder(View itemView, WoItemClickListener itemListener) {
        super(itemView, itemListener);

        contentSection = itemView.findViewById(R.id.inc_wo_submit_content_section);
        // The layout must contain both inc_wo_submit_content_section and view_image_content,
        // because lookups are then made inside each without a null check.
        contentSectionTitle = (TextView) contentSection.findViewById(R.id.tv_wo_submit_content_section);
        stoneContent = itemView.findViewById(R.id.order_detail_stone_content);

        declaredPriceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_declared_price);
        TextView declaredPriceView = (TextView) itemView.findViewById(R.id.tv_declared_price);

        subRemarkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_sub_remark);
        TextView subRemarkView = (TextView) itemView.findViewById(R.id.tv_sub_remark);

        imageContent = itemView.findViewById(R.id.view_image_content);
        imageRecyclerView = (RecyclerView) imageContent.findViewById(R.id.recycler_view_image_show);
        imageView = (ImageView) imageContent.findViewById(R.id.iv_image);
        imageTitleView = (TextView) imageContent.findViewById(R.id.tv_image);

        // This repeats the registration the parent already made on itemView with the same object,
        // so it does not change how taps are handled.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemListener2 != null) {
            // Reports -1 instead of an item index, so the listener gets only the adapter position
            // for order-detail rows.
            itemListener2.onItemClick(v, getPosition(), -1);
        }
    }
}
