/*
 * Holds the view references for one order-detail row on the appraisal screen, found once in the
 * constructor so an adapter can fill them without repeated lookups. The service-project fields and
 * the image views are searched inside their own included containers, so those containers must be
 * in the row layout or the lookups fail with a null pointer. Taps anywhere on the row go to the
 * shared click listener through onClick.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;

/**
 *鉴定-订单详情ItemView持有者
 */
public class APAppraiseOrderDetailViewHolder extends WoContentViewHolder implements View.OnClickListener{

    public TextView sectionTitle;
    public TextView addContent;
    public TextView weight;
    public TextView material;
    public TextView declaredPrice;
    public TextView subRemark;

    public View imageContainer;
    public RecyclerView imageRecyclerView;
    public ImageView image;
    public View serviceProjectView;
    public WoItemClickListener clickListener;

    public APAppraiseOrderDetailViewHolder(final View itemView, final WoItemClickListener clickListener) {
        super(itemView, clickListener);
        this.clickListener = clickListener;

        //商品信息
        serviceProjectView = itemView.findViewById(R.id.inc_service_project);
        // Section title and add-content text are searched inside the service-project block, not
        // the whole row, so the ids resolve to the views of that block.
        this.sectionTitle = serviceProjectView.findViewById(R.id.tv_wo_submit_content_section);
        this.addContent = serviceProjectView.findViewById(R.id.tv_wo_submit_content_add);
        this.weight = itemView.findViewById(R.id.tv_weight);
        this.material = itemView.findViewById(R.id.tv_material);
        RelativeLayout rlDeclaredPrice = itemView.findViewById(R.id.rl_declared_price);
        this.declaredPrice = itemView.findViewById(R.id.tv_declared_price);

        RelativeLayout rlSubRemark = itemView.findViewById(R.id.rl_sub_remark);
        this.subRemark = itemView.findViewById(R.id.tv_sub_remark);

        imageContainer = itemView.findViewById(R.id.view_image_content);
        // The image list and the single image both come from the image container, so an adapter
        // can show either one depending on how many pictures there are.
        this.imageRecyclerView = imageContainer.findViewById(R.id.recycler_view_image_show);
        this.image = imageContainer.findViewById(R.id.iv_image);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (this.clickListener != null) {
            // Reports the holder's current position and a fixed -1 as the third argument; nothing
            // happens when no listener was given.
            this.clickListener.onItemClick(v, getPosition(), -1);
        }
    }
}
