/*
 * Holds the widgets of one read-only service order detail row: icon, title, specification, order
 * price, total, declared price and remark texts. It also holds a service-project section header
 * and an image area that contains a RecyclerView and a single ImageView. Views inside the included
 * section and the image area are looked up from those container views rather than from the row
 * root. The lookup is confined to each sub-layout, so those containers must be present in the
 * inflated layout. Only the row itself is clickable, and onClick forwards the view, the position
 * and -1 to the shared item listener.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;

public class MTServiceOrderDetailViewHolder extends WoContentViewHolder implements View.OnClickListener {

    public ImageView iconView;
    public TextView titleView;

    public TextView specificationsView;
    public TextView orderPriceView;
    public TextView totalView;

    public TextView declaredPriceView;
    public TextView subRemarkView;

    public View serviceProjectView;
    public TextView sectionContentView;
    public TextView sectionAddView;

    public View imageContentView;
    public RecyclerView imageRecyclerView;
    public ImageView imageView;

    public WoItemClickListener itemClickListener;

    public MTServiceOrderDetailViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        this.itemClickListener = itemClickListener;

        // The section title and add views are searched inside this included view, so it must be
        // found before the two lookups that follow.
        this.serviceProjectView = itemView.findViewById(R.id.inc_service_project);
        this.sectionContentView = serviceProjectView.findViewById(R.id.tv_wo_submit_content_section);
        this.sectionAddView = serviceProjectView.findViewById(R.id.tv_wo_submit_content_add);

        this.iconView = itemView.findViewById(R.id.iv_icon);
        this.titleView = itemView.findViewById(R.id.tv_title);

        this.specificationsView = itemView.findViewById(R.id.tv_specifications);
        this.orderPriceView = itemView.findViewById(R.id.tv_order_price);
        this.totalView = itemView.findViewById(R.id.tv_total);

        RelativeLayout declaredPriceLayout = itemView.findViewById(R.id.rl_declared_price);
        this.declaredPriceView = itemView.findViewById(R.id.tv_declared_price);
        RelativeLayout subRemarkLayout = itemView.findViewById(R.id.rl_sub_remark);
        this.subRemarkView = itemView.findViewById(R.id.tv_sub_remark);

        // The image RecyclerView and ImageView are resolved relative to this container, the same
        // way as the section views above.
        this.imageContentView = itemView.findViewById(R.id.view_image_content);
        this.imageRecyclerView = imageContentView.findViewById(R.id.recycler_view_image_show);
        this.imageView = imageContentView.findViewById(R.id.iv_image);


        // No child view gets a listener here, so the view passed to onItemClick is always the
        // whole row.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(itemClickListener!=null)
            this.itemClickListener.onItemClick(view,getPosition(),-1);
    }
}
