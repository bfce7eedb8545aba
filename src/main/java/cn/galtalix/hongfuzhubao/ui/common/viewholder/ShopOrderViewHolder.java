/*
 * Holder for one order card: creation time, status, a totals line, a nested horizontal goods list
 * and twelve action buttons. Each button has this holder as its click listener, and onClick
 * forwards the tapped button and card position to a single WoItemClickListener. The listener
 * decides the action from the button's view id. Binding code chooses which buttons are visible for
 * an order.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

public class ShopOrderViewHolder extends WoViewHolder
        implements View.OnClickListener {
    /**
     * Only this reference is held here; the nested list's adapter and layout manager are set by
     * the binding code.
     */
    public RecyclerView horizontalList;

    public TextView createTimeView;
    public TextView statusView;
    public TextView totalMsgView;

    public Button cancelButton;
    public Button confirmButton;
    public Button payDepositButton;
    public Button payButton;
    public Button notifyDeliverButton;
    public Button deleteButton;
    public Button checkExpressButton;
    public Button confirmReceiptButton;
    public Button commentsButton;
    public Button detailButton;
    public Button confirmOrderButton;
    public Button contactButton;

    public WoItemClickListener listener;

    public ShopOrderViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);

        createTimeView = (TextView) itemView.findViewById(R.id.tv_order_createtime);
        statusView = (TextView) itemView.findViewById(R.id.tv_order_status);
        totalMsgView = (TextView) itemView.findViewById(R.id.tv_orders_total_msg);
        // The text views and list are not given click listeners, and neither is itemView, so
        // tapping outside a button sends nothing.
        horizontalList = (RecyclerView) itemView.findViewById(R.id.hsv_recycler_view);

        // All twelve buttons must be present in the layout, because each is given a listener below
        // with no null check.
        cancelButton = (Button) itemView.findViewById(R.id.btn_cancel_order);
        confirmButton = (Button) itemView.findViewById(R.id.btn_bespoke_confirm);
        payDepositButton = (Button) itemView.findViewById(R.id.btn_pay_deposit);
        payButton = (Button) itemView.findViewById(R.id.btn_pay);
        notifyDeliverButton = (Button) itemView.findViewById(R.id.btn_notify_deliver_goods);
        deleteButton = (Button) itemView.findViewById(R.id.btn_delete_order);
        checkExpressButton = (Button) itemView.findViewById(R.id.btn_check_express);
        confirmReceiptButton = (Button) itemView.findViewById(R.id.btn_confirm_receipt);
        commentsButton = (Button) itemView.findViewById(R.id.btn_order_comments);
        detailButton = (Button) itemView.findViewById(R.id.btn_order_detail);
        confirmOrderButton = (Button) itemView.findViewById(R.id.btn_order_confirm);
        contactButton = (Button) itemView.findViewById(R.id.btn_order_contact_us);

        // Every button shares one handler, so a new button needs its own listener registration
        // here, and the listener must handle its id.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        payDepositButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        notifyDeliverButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        checkExpressButton.setOnClickListener(this);
        confirmReceiptButton.setOnClickListener(this);
        commentsButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        confirmOrderButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);

        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The item index is always -1 because a card has no inner index. Listeners must use the
        // view id and the position argument instead.
        if (listener != null) {
            listener.onItemClick(
                    v,
                    getPosition(),
                    -1);
        }
    }
}
