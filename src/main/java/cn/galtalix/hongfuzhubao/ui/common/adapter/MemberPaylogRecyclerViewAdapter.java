/*
 * Shows a member's payment log as list rows. For each entry it formats the creation time as
 * relative time and fills the account fee from a format string. It shows the fee with a sign
 * chosen by the entry type and sets the remark. The listener and item index are kept on the holder
 * for click reporting.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.MemberPaylog;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.MemberPaylogRecyclerViewViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.Strings;

import java.util.List;

public class MemberPaylogRecyclerViewAdapter extends WoRecyclerViewAdapter<MemberPaylog> {

    public MemberPaylogRecyclerViewAdapter(Context context, List<MemberPaylog> items, int headerLayoutId, int contentLayoutId, int footerLayoutId, int flags) {
        super(context, items, headerLayoutId, contentLayoutId, footerLayoutId, flags);
    }

    /**
     * 添加PaylogItem
     *
     * @param view
     * @param itemClickListener
     * @return
     */
    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new MemberPaylogRecyclerViewViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int itemIndex) {

        if (holder instanceof MemberPaylogRecyclerViewViewHolder) {
            MemberPaylogRecyclerViewViewHolder groupViewHolder = (MemberPaylogRecyclerViewViewHolder) holder;
            MemberPaylog paylog = this.items.get(position);
            groupViewHolder.payTimeView.setText(Strings.formatRelativeTime(paylog.getCreatetime()));
            groupViewHolder.accountFeeView.setText(String.format(this.context.getString(R.string.pay_account_fee_format),
                    paylog.getAccountFee()));
            // The sign depends on the type: a type starting with "add", or a null type, keeps the
            // fee as stored with a "+" prefix.
            float fee = paylog.getFee();
            String prefix = "+";
            if (paylog.getType() != null && !paylog.getType().startsWith("add")) {
                // Any other type is shown negated. For example, type "pay" with fee 20 becomes -20
                // with an empty prefix. A stored fee of -5 becomes 5 and keeps "+" because the
                // negated value is positive.
                fee = -fee;
                if (!(fee > 0)) {
                    prefix = "";
                }
            }
            // The prefix and the signed fee are the two arguments of the pay fee format string.
            groupViewHolder.feeView.setText(String.format(this.context.getString(R.string.pay_fee_format),
                    prefix, fee));
            groupViewHolder.remarkView.setText(paylog.getRemark());
            groupViewHolder.listener = itemClickListener;
            groupViewHolder.itemIndex = itemIndex;
        }
    }
}
