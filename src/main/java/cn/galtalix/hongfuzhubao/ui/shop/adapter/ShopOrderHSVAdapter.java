/*
 * Shows a list of orders, each with a status label, action buttons chosen by order type and
 * status, a total price and a nested vertical list of its goods. orders and detailsByOrder are
 * parallel lists: the goods of orders.get(i) are detailsByOrder.get(i), so both need the same
 * length and order. bindContentViewHolder first hides every action button, then applyOrderStatus
 * or applyBpOrderStatus turns on the ones the status allows. Finally bindDetailList attaches a
 * fresh ShopOrderRecyclerViewAdapter for that order's goods.
 */
package cn.galtalix.hongfuzhubao.ui.shop.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.ShopOrder;
import cn.galtalix.hongfuzhubao.model.ShopOrderDetail;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.ShopOrderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;
import cn.galtalix.hongfuzhubao.util.Strings;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderHSVAdapter extends WoRecyclerViewAdapter<ShopOrder> {

    /**
     * After construction this field and the inherited items refer to the same list; binding reads
     * from orders.
     */
    protected List<ShopOrder> orders = new ArrayList<>();
    /**
     * Indexed exactly like orders: entry i holds the goods lines of order i.
     */
    protected List<List<ShopOrderDetail>> detailsByOrder = new ArrayList<>();


    public ShopOrderHSVAdapter(Context context, List<ShopOrder> orderList, List<List<ShopOrderDetail>> groupList, WoItemClickListener itemClickListener) {
        // Header and empty layouts are 0 and the content layout is view_shop_order; the fields
        // below are assigned right after the base constructor returns.
        super(context, orderList, 0, R.layout.view_shop_order, 0, -1);
        this.items = orderList;
        this.orders = orderList;
        this.detailsByOrder = groupList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        return new ShopOrderViewHolder(view, itemClickListener);
    }


    /**
     * Left empty, so a header row, if one is shown, receives no data.
     */
    @Override
    protected void bindHeader(WoHeaderViewHolder headerHolder, int position) {
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int index, WoItemClickListener itemClickListener, int position) {
        if (holder instanceof ShopOrderViewHolder) {
            ShopOrderViewHolder h = (ShopOrderViewHolder) holder;
            final ShopOrder v = orders.get(index);

            h.createTimeView.setText(Strings.formatDate(v.getCreatetime()));
            // Every action button is hidden before the status handlers run, because holders are
            // recycled and a button left visible for an earlier order would otherwise stay
            // visible. Only the contact button is always shown.
            h.cancelButton.setVisibility(View.GONE);
            h.confirmButton.setVisibility(View.GONE);
            h.payDepositButton.setVisibility(View.GONE);
            h.payButton.setVisibility(View.GONE);
            h.notifyDeliverButton.setVisibility(View.GONE);
            h.deleteButton.setVisibility(View.GONE);
            h.checkExpressButton.setVisibility(View.GONE);
            h.confirmReceiptButton.setVisibility(View.GONE);
            h.commentsButton.setVisibility(View.GONE);
            h.detailButton.setVisibility(View.GONE);
            h.confirmOrderButton.setVisibility(View.GONE);
            h.contactButton.setVisibility(View.VISIBLE);

            // orderType 0 uses the shop status codes and 1 uses the codes handled by
            // applyBpOrderStatus. Any other type leaves statusView as it was and shows only the
            // contact button.
            if (v.getOrderType() == 0) { //商城订单
                applyOrderStatus(h, v.getStatus());
            } else if (v.getOrderType() == 1) {//来料加工订单
                applyBpOrderStatus(h, v.getStatus());
            }
            // Three cases apply. A positive minimum with price 0 shows the range, e.g. min 50 and
            // max 80. Price 0 alone shows the zero-price text. Any other price is shown with
            // price_format.
            if (v.getTotalMinPrice()>0&&v.getPrice()==0){
                h.totalMsgView.setText(String.format(context.getString(R.string.price_format_float_range), v.getTotalMinPrice(), v.getTotalMaxPrice()));
            }else if (v.getPrice()==0){
                h.totalMsgView.setText(context.getString(R.string.price_zero));
            }else{
                h.totalMsgView.setText(String.format(context.getString(R.string.price_format), v.getPrice()));
            }

            h.listener=itemClickListener;
            // detailsByOrder must have an entry at index, or get throws IndexOutOfBoundsException
            // during binding.
            bindDetailList(h.horizontalList, detailsByOrder.get(index), itemClickListener, index);
        }
    }

    /**
     * Handles codes -16 to -11 and 10 to 16. For example, -16, -11 and 16 reveal delete, 10 to 12
     * reveal cancel, 15 reveals confirm-order, and 16 also reveals comments. Codes outside these
     * ranges leave statusView unchanged and all buttons hidden.
     */
    private void applyBpOrderStatus(ShopOrderViewHolder h, int code) {
        switch (code){
            case -16:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_16));
                h.deleteButton.setVisibility(View.VISIBLE);
                break;
            case -15:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_15));
                break;
            case -14:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_14));
                break;
            case -13:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_13));
                break;
            case -12:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_12));
                break;
            case -11:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_11));
                h.deleteButton.setVisibility(View.VISIBLE);
                break;

            case 10:
                h.statusView.setText(context.getString(R.string.bp_order_status_10));
                h.cancelButton.setVisibility(View.VISIBLE);
                break;
            case 11:
                h.statusView.setText(context.getString(R.string.bp_order_status_11));
                h.cancelButton.setVisibility(View.VISIBLE);
                break;
            case 12:
                h.statusView.setText(context.getString(R.string.bp_order_status_12));
                h.cancelButton.setVisibility(View.VISIBLE);
                break;
            case 13:
                h.statusView.setText(context.getString(R.string.bp_order_status_13));
                break;
            case 14:
                h.statusView.setText(context.getString(R.string.bp_order_status_14));
                break;
            case 15:
                h.statusView.setText(context.getString(R.string.bp_order_status_15));
                h.confirmOrderButton.setVisibility(View.VISIBLE);
                break;
            case 16:
                h.statusView.setText(context.getString(R.string.bp_order_status_16));
                h.commentsButton.setVisibility(View.VISIBLE);
                h.deleteButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        context.getString(R.string.shop_order_status_unknow);
    }

    /**
     * Handles codes -6 to 3. For example, status 0 shows cancel and pay, 1 shows notify-deliver, 2
     * shows check-express and confirm-order, and 3 shows delete and comments. Any other code
     * leaves the status text unchanged.
     */
    private void applyOrderStatus(ShopOrderViewHolder h, int code) {
        switch (code) {
            case -6:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_6));
                h.deleteButton.setVisibility(View.VISIBLE);
                break;
            case -5:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_5));
                break;
            case -4:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_4));
                break;
            case -3:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_3));
                break;
            case -2:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_2));
                break;
            case -1:
                h.statusView.setText(context.getString(R.string.shop_order_status_minus_1));
                h.deleteButton.setVisibility(View.VISIBLE);
                break;
            case 0:
                h.statusView.setText(context.getString(R.string.shop_order_status_0));
                h.cancelButton.setVisibility(View.VISIBLE);
                h.payButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                h.statusView.setText(context.getString(R.string.shop_order_status_1));
                h.notifyDeliverButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                h.statusView.setText(context.getString(R.string.shop_order_status_2));
                h.checkExpressButton.setVisibility(View.VISIBLE);
                h.confirmOrderButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                h.statusView.setText(context.getString(R.string.shop_order_status_3));
                h.deleteButton.setVisibility(View.VISIBLE);
                h.commentsButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        context.getString(R.string.shop_order_status_unknow);
    }

    /**
     * Builds a new ShopOrderRecyclerViewAdapter with header and empty layouts 0 and the
     * item_shop_order_goods row layout. It shares the outer click listener by setting the
     * adapter's field directly, then attaches a vertical LinearLayoutManager and the adapter on
     * every bind.
     */
    private void bindDetailList(RecyclerView recyclerView, List<ShopOrderDetail> items, WoItemClickListener itemClickListener, int position) {

        ShopOrderRecyclerViewAdapter adapter = new ShopOrderRecyclerViewAdapter(context, items, 0, R.layout.item_shop_order_goods,0, position);
        adapter.itemClickListener = itemClickListener;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);//方法内实现创建适配器
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
