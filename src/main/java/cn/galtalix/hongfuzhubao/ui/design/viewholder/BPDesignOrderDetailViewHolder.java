/*
 * Holds the views of one design-order detail row. The row has a product header, then two design
 * sub-views, one for the manuscript and one for the stone carving. Each sub-view has its own
 * image, caption and image-grid RecyclerView. Below them come a declared-price row and a remark.
 * Only the row's root view is registered for clicks, and every click is passed to the
 * WoItemClickListener with -1 for both positions. The receiver therefore tells rows apart by the
 * view it gets, not by an adapter index.
 */
package cn.galtalix.hongfuzhubao.ui.design.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

public class BPDesignOrderDetailViewHolder extends WoViewHolder implements View.OnClickListener {

    public ImageView icon;
    public TextView title;
    public TextView subTitleLeft;
    public TextView subTitleRight;
    public TextView submitContentSection;
    /**
     * The two design sub-views include the same layout, so their children share ids and must be
     * looked up inside each sub-view.
     */
    public View manuscriptDesignView;
    public View stoneDesignView;
    public ImageView manuscriptImage;
    public ImageView stoneImage;
    public RecyclerView manuscriptRecyclerView;
    public RecyclerView stoneRecyclerView;

    /**
     * The whole declared-price row is held so it can be shown or hidden as one unit, apart from
     * its text.
     */
    public RelativeLayout declaredPriceLayout;
    public TextView declaredPriceText;

    public TextView subRemark;
    public TextView manuscriptImageText;
    public TextView stoneImageText;

    public WoItemClickListener itemClickListener;

    public BPDesignOrderDetailViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_icon);
        title = itemView.findViewById(R.id.tv_title);
        subTitleLeft = itemView.findViewById(R.id.tv_sub_title_left);
        subTitleRight = itemView.findViewById(R.id.tv_sub_title_right);

        // Found within itemView itself, so the lookups below are not limited to this section.
        View goodsSectionView = itemView.findViewById(R.id.inc_shop_order_goods_section);
        submitContentSection = itemView.findViewById(R.id.tv_wo_submit_content_section);
        manuscriptDesignView = itemView.findViewById(R.id.view_manuscript_design);
        stoneDesignView = itemView.findViewById(R.id.view_stone_design);
        // Scoped lookup. Calling itemView.findViewById(R.id.iv_image) would return the first match
        // in the tree, so both fields would point at the manuscript image.
        manuscriptImage = manuscriptDesignView.findViewById(R.id.iv_image);
        stoneImage = stoneDesignView.findViewById(R.id.iv_image);
        manuscriptRecyclerView = manuscriptDesignView.findViewById(R.id.recycler_view_image_show);
        stoneRecyclerView = stoneDesignView.findViewById(R.id.recycler_view_image_show);

        declaredPriceLayout = itemView.findViewById(R.id.rl_declared_price);
        declaredPriceText = itemView.findViewById(R.id.tv_declared_price);
        subRemark = itemView.findViewById(R.id.tv_sub_remark);
        manuscriptImageText = manuscriptDesignView.findViewById(R.id.tv_image);
        stoneImageText = stoneDesignView.findViewById(R.id.tv_image);
        // Only the root view forwards clicks here. A child that handles its own clicks will not
        // reach onClick.
        itemView.setOnClickListener(this);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Both positions are -1, so the listener gets no row index from this holder.
            itemClickListener.onItemClick(v, -1, -1);
        }
    }
}
