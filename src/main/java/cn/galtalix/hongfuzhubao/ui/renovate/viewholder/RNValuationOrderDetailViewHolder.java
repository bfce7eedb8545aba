/*
 * Holds the widgets of one valuation order detail row, each looked up once by id in the
 * constructor so binding code can fill them through public fields without searching again. The
 * image list and image view are searched inside imageContentView, not the row root, so that
 * container must be in the layout. onClick hands the clicked view, the holder's adapter position
 * and clickTag to the listener given at construction.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

public class RNValuationOrderDetailViewHolder extends WoViewHolder implements View.OnClickListener {

    public TextView weightText; // 重量
    public TextView totalPriceText; // 总价
    public TextView purityText; // 纯度
    public RelativeLayout goldenTypeLayout; //金首饰/旧首饰
    public TextView goldenTypeText;
    public TextView submitSectionText;
    public RelativeLayout declaredPriceLayout; //声明价格
    public TextView subRemarkText;
    public View imageContentView;
    public RecyclerView imageRecyclerView;
    public ImageView imageView; //图片


    public RNValuationOrderDetailViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);
        this.weightText = itemView.findViewById(R.id.tv_weight);
        this.totalPriceText = itemView.findViewById(R.id.tv_total_price);
        this.purityText = itemView.findViewById(R.id.tv_purity);
        this.goldenTypeLayout  = itemView.findViewById(R.id.rl_golden_type);
        this.goldenTypeText = itemView.findViewById(R.id.tv_golden_type);
        this.submitSectionText = itemView.findViewById(R.id.tv_wo_submit_content_section);
        this.declaredPriceLayout = itemView.findViewById(R.id.rl_declared_price);
        // Kept only as locals, so binding code cannot reach the declared price text or the remark
        // container through this holder.
        TextView declaredPriceText = itemView.findViewById(R.id.tv_declared_price);
        RelativeLayout subRemarkLayout = itemView.findViewById(R.id.rl_sub_remark);
        this.subRemarkText = itemView.findViewById(R.id.tv_sub_remark);
        this.imageContentView = itemView.findViewById(R.id.view_image_content);
        // Only the subtree of imageContentView is searched, and a null imageContentView makes this
        // lookup throw during construction.
        this.imageRecyclerView = imageContentView.findViewById(R.id.recycler_view_image_show);
        this.imageView = imageContentView.findViewById(R.id.iv_image);
        itemClickListener = listener;
    }

    /**
     * Set by binding code and passed as is as the third argument of onItemClick; it stays 0 if
     * never set.
     */
    public int clickTag;

    public WoItemClickListener itemClickListener;


    @Override
    public void onClick(View v) {
        // A null listener is allowed and makes clicks do nothing.
        if(itemClickListener!=null){
            itemClickListener.onItemClick(v, getPosition(), clickTag);
        }
    }
}
