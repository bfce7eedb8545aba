/*
 * Holds the widgets of one valuation submit row, looked up once by id in the constructor and
 * exposed as public fields for binding code. addContentText is the only widget here that the
 * detail row holder lacks. onClick passes the clicked view, the adapter position and clickTag to
 * the listener given at construction, and does nothing when that listener is null.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

public class RNValuationSubmitViewHolder extends WoViewHolder implements View.OnClickListener {

    public TextView weightText; // 重量
    public TextView totalPriceText; // 总价
    public TextView purityText; // 纯度
    public TextView goldenTypeText;
    public RelativeLayout goldenTypeLayout; //金首饰/旧首饰
    public TextView submitSectionText;
    public TextView addContentText;
    public RNValuationSubmitViewHolder(View view, WoItemClickListener listener){
        super(view);
        this.weightText = view.findViewById(R.id.tv_weight);
        this.totalPriceText = view.findViewById(R.id.tv_total_price);
        this.purityText = view.findViewById(R.id.tv_purity);
        this.goldenTypeText = view.findViewById(R.id.tv_golden_type);
        this.goldenTypeLayout = view.findViewById(R.id.rl_golden_type);
        this.submitSectionText = view.findViewById(R.id.tv_wo_submit_content_section);
        this.addContentText = view.findViewById(R.id.tv_wo_submit_content_add);
        itemClickListener = listener;
    }

    /**
     * Filled in by binding code and forwarded unchanged on click, defaulting to 0.
     */
    public int clickTag;

    public WoItemClickListener itemClickListener;


    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            itemClickListener.onItemClick(v, getPosition(), clickTag);
        }
    }
}
