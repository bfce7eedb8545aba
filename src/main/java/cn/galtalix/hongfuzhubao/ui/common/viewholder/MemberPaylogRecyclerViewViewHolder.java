/*
 * Row holder for one payment log entry: remark, pay time, account fee and fee. A tap anywhere on
 * the row goes to a WoItemClickListener with the row position and the itemIndex set during
 * binding.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

public class MemberPaylogRecyclerViewViewHolder extends WoViewHolder implements View.OnClickListener {
    public TextView remarkView;
    public TextView payTimeView;
    public TextView accountFeeView;
    public TextView feeView;
    public WoItemClickListener listener;
    /**
     * itemIndex is not set here; it stays 0 unless the binding code assigns it.
     */
    public int itemIndex;

    public MemberPaylogRecyclerViewViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);
        remarkView = itemView.findViewById(R.id.tv_remark);
        payTimeView = itemView.findViewById(R.id.tv_pay_time);
        accountFeeView = itemView.findViewById(R.id.tv_account_fee);
        feeView = itemView.findViewById(R.id.tv_fee);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener leaves the row inert. Only itemView is registered, so v is always the
        // whole row.
        if (listener != null) {
            listener.onItemClick(v,
                    this.getPosition(),
                    this.itemIndex);
        }
    }
}
