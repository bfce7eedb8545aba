/*
 * Lists shop orders by paging order-detail rows from the service. It sorts the rows by id, largest
 * first, and splits them into one ShopOrder header plus one detail group per id.
 * ShopOrderHSVAdapter draws both from the shared orders and orderDetailGroups lists. Button clicks
 * either open another content screen through startContentActivity, or, for cancel, delete and
 * confirm-receipt, ask for confirmation and then run the service call on a SafeAsyncTask. A
 * successful cancel, delete or confirm shows a result toast and then posts a delayed message to
 * messageHandler.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.accounts.AccountsException;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.ShopOrder;
import cn.galtalix.hongfuzhubao.model.ShopOrderDetail;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopOrderHSVAdapter;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.RetrofitError;

public class ShopOrderFragment extends WoSwipeRecyclerViewFragment<ShopOrderDetail> implements WoItemClickListener {

    /**
     * Order headers, one per distinct detail id, index-aligned with orderDetailGroups. The adapter
     * holds these same list objects, so groupOrders clears and refills them instead of replacing
     * them.
     */
    protected List<ShopOrder> orders = new ArrayList<ShopOrder>();
    protected List<List<ShopOrderDetail>> orderDetailGroups = new ArrayList<List<ShopOrderDetail>>();

    /**
     * Set from the "wo_category" argument on each load; its section query replaces the default
     * status filter.
     */
    private Category category;

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<ShopOrderDetail> items) {

        // Empty or null data returns a null adapter, so the empty-order text shows instead of a
        // list.
        if (null != items && 0 != items.size()) {
            // Grouping must run before the adapter is built, because the adapter is handed the
            // header and group lists that this call fills.
            groupOrders(items);
            WoRecyclerViewAdapter adapter = new ShopOrderHSVAdapter(getContext(), this.orders, this.orderDetailGroups, this);
            layoutManager = new LinearLayoutManager(getContext());
            return adapter;
        } else {
            setEmptyText(R.string.empty_shop_order);
            return null;
        }
    }

    @Override
    protected List<ShopOrderDetail> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        final int pageSize = 10;

        int offset = 0;
        // Only page 1 appends after the rows already held in items2; page 0 and any other page
        // start at offset 0.
        if (page != 0 && page == 1) {
            offset = items2.size();
        }

        // Without a category argument the query asks for status -99, the same id the tab layout
        // uses for its all-orders tab.
        String woSectionQuery = "Status:-99";
        if (args != null) {
            category = (Category) args.getSerializable("wo_category");
            if(category !=null ){
                woSectionQuery = category.getWoSectionQuery();
            }
        }

        return serviceProvider.getService(getActivity()).getShopOrderDetailsByKey(woSectionQuery, offset, pageSize);
    }

    @Override
    protected void onItemsLoaded(List<ShopOrderDetail> items) {
        // Regroups on every load so headers and groups match the new rows; the adapter sees the
        // change through the shared lists.
        groupOrders(items);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_shop_order);
    }

    @Override
    public void onItemClick(View v, int position, int section) {
        // Action buttons use position as an index into orders. The default branch uses section and
        // position to pick one detail inside orderDetailGroups.
        switch (v.getId()) {
            case R.id.btn_pay: {
                Bundle args = new Bundle();
                args.putInt("wo_model_id", orders.get(position).getId());
                args.putString("inflate", "PaymentActionSimpleFragment");
                startContentActivity(args);
                break;
            }
            case R.id.btn_cancel_order: {
                // Cancel, delete and confirm-receipt only open a dialog here; the service call
                // runs from startAction once the user confirms.
                showConfirmDialog(v.getId(), orders.get(position).getId(), "确认取消订单吗？", "");
                break;
            }
            case R.id.btn_delete_order: {
                showConfirmDialog(v.getId(), orders.get(position).getId(), "确认删除订单吗？", "");
                break;
            }
            case R.id.btn_check_express: {
                break;
            }
            case R.id.btn_confirm_receipt: {
                break;
            }
            case R.id.btn_order_confirm: {
                showConfirmDialog(v.getId(), orders.get(position).getId(), "确认收货", "点击确认收货前，请确认您的商品已经收到。确定收货吗？");
                break;
            }
            case R.id.btn_order_comments: {
                Bundle args = new Bundle();
                args.putString("inflate", "CommentAddFragment");
                args.putInt("wo_model_id", orders.get(position).getId());
                startContentActivity(args);
                break;
            }
            case R.id.btn_bespoke_confirm: {
                break;
            }
            case R.id.btn_notify_deliver_goods: {
                break;
            }
            case R.id.btn_pay_deposit: {
                break;
            }

            case R.id.iv_more: {
                Bundle args = new Bundle();
                ShopOrderDetail orderDetail = orderDetailGroups.get(section).get(position);
                break;
            }
            case R.id.tv_section_more: {
                ShopOrder orderTitle = orders.get(position);
                Bundle args = new Bundle();
                break;
            }
            // 以下各项没有 break，依次贯穿执行，最后打开“联系我们”
            case R.id.tv_order_createtime:{
                Toaster.showShort(getActivity(), "aa");
            }
            case R.id.tv_order_status:{
                Toaster.showShort(getActivity(), "aa");
            }
            case R.id.hsv_recycler_view:{
                Toaster.showShort(getActivity(), "aa");
            }
            case R.id.tv_orders_total_msg: {
                Toaster.showShort(getActivity(), "aa");
            }
            case R.id.btn_order_contact_us: {
                Bundle args = new Bundle();
                args.putString("inflate", "ContactUsFragment");
                startContentActivity(args);
                break;
            }
            default: {
                // Any other clicked view, such as a detail row, opens the detail screen chosen by
                // that row's refTable.
                ShopOrderDetail orderDetail = orderDetailGroups.get(section).get(position);
                openDetail(orderDetail);
                break;
            }
        }
    }

    /**
     * Maps a confirmed button id to its service call. Only cancel, delete and confirm reach the
     * server. Every other id shows its name in a toast and falls out to return false, which
     * onResult reports as failure.
     */
    private Boolean runAction(int actionId, int orderId) throws AccountsException, IOException {
        switch (actionId) {
            case R.id.btn_cancel_order: {
                return cancelOrder(orderId);
            }
            case R.id.btn_delete_order: {
                return deleteOrder(orderId);
            }
            case R.id.btn_check_express: {
                Toaster.showShort(getActivity(), "btn_check_express");
                break;
            }
            case R.id.btn_confirm_receipt: {
                Toaster.showShort(getActivity(), "btn_confirm_receipt");
                break;
            }
            case R.id.btn_order_confirm: {
                return confirmOrder(orderId);
            }
            case R.id.btn_order_comments: {
                Toaster.showShort(getActivity(), "btn_order_comments");
                break;
            }
            case R.id.btn_bespoke_confirm: {
                Toaster.showShort(getActivity(), "btn_bespoke_confirm");
                break;
            }
            case R.id.btn_notify_deliver_goods: {
                Toaster.showShort(getActivity(), "btn_notify_deliver_goods");
                break;
            }
            case R.id.btn_pay_deposit: {
                Toaster.showShort(getActivity(), "btn_pay_deposit");
                break;
            }
            case R.id.btn_pay: {
                Toaster.showShort(getActivity(), "btn_pay");
                break;
            }
            case R.id.btn_order_detail: {
                Toaster.showShort(getActivity(), "btn_order_detail");
                break;
            }
        }
        return false;
    }

    private Boolean cancelOrder(int orderId) throws AccountsException, IOException {
        // True only when the service returns exactly "OK"; confirmOrder and deleteOrder follow the
        // same rule with their own calls.
        return serviceProvider.getService(getActivity()).getShopOrderDetailCode(orderId).equals("OK");
    }

    private Boolean confirmOrder(int orderId) throws AccountsException, IOException {
        return serviceProvider.getService(getActivity()).getShopOrderDetailStatus(orderId).equals("OK");
    }

    private Boolean deleteOrder(int orderId) throws AccountsException, IOException {
        return serviceProvider.getService(getActivity()).getShopOrderDetailInfo(orderId).equals("OK");
    }

    /**
     * Non-null while an action runs. startAction ignores new requests until onPostExecute clears
     * it, so at most one order action is in flight.
     */
    private SafeAsyncTask<Boolean> loadTask;

    private void startAction(final int actionId, final int orderId) {
        if (loadTask != null) {
            return;
        }
        loadTask = new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return runAction(actionId, orderId);
            }

            @Override
            protected void onPostExecute() throws RuntimeException {
                loadTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                Throwable cause = e;
                // Retrofit errors produce no toast here. Other exceptions show the message of
                // their cause when there is one, otherwise their own message.
                if (!(e instanceof RetrofitError)) {
                    if (e.getCause() != null) {
                        cause = e.getCause();
                    }
                    if (cause != null) {
                        Toaster.showLong(getActivity(), cause.getMessage());
                    }
                }
            }

            @Override
            public void onResult(Boolean result) {
                ShopOrderFragment.this.showResult(result);
                // A refresh is scheduled only on success, and scheduleRefresh further limits it to
                // the actions that change order state.
                if (result) {
                    scheduleRefresh(actionId);
                }
            }
        };
        loadTask.execute();
    }

    private void showResult(Boolean result) {
        if (result) {
            Toaster.showLong(getActivity(), "处理成功。");
        } else {
            Toaster.showLong(getActivity(), "处理失败。");
        }
    }

    private void scheduleRefresh(int actionId) {
        if (actionId == R.id.btn_cancel_order
                || actionId == R.id.btn_order_confirm || actionId == R.id.btn_delete_order) {
            // Posts message -1 to messageHandler one second later; the base fragment decides what
            // that message does.
            messageHandler.sendEmptyMessageDelayed(-1, 1000);
        }
    }

    //先排序
    private void groupOrders(List<ShopOrderDetail> orderDetailList) {

        // Sorts the caller's list in place by id, largest first, so rows with the same id sit next
        // to each other and can be cut into contiguous runs.
        Collections.sort(orderDetailList, new Comparator<ShopOrderDetail>() {

            @Override
            public int compare(ShopOrderDetail o1, ShopOrderDetail o2) {
                if (o1.getId() > o2.getId()) {
                    return -1;
                } else if (o1.getId() < o2.getId()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // Clears before rebuilding so repeated calls never duplicate headers or groups.
        if (orders != null) {
            orders.clear();
            orderDetailGroups.clear();
        }

        if (null != orderDetailList && 0 < orderDetailList.size()) {

            int fromIndex = 0;

            // Example: ids 7,4,7 sort to 7,7,4. At i=0 header 7 is made. At i=2 the id 4 differs
            // from the last header, so rows 0..1 are added as a group and header 4 is made. Since
            // i=2 is also the last row, rows 2..2 form the final group, giving two headers and two
            // groups.
            for (int i = 0; i < orderDetailList.size(); i++) {
                // The first row always starts a header, and each header copies its fields from the
                // first row of its group.
                if (i == 0) {
                    if (this.orders == null) {
                        this.orders = new ArrayList<ShopOrder>();
                    }
                    ShopOrder shopOrder = new ShopOrder();
                    shopOrder.setId(orderDetailList.get(i).getId());
                    shopOrder.setCreatetime(orderDetailList.get(i).getCreatetime());
                    shopOrder.setStatus(orderDetailList.get(i).getStatus());
                    shopOrder.setPrice(orderDetailList.get(i).getTotalPrice());
                    shopOrder.setTotalMaxPrice(orderDetailList.get(i).getTotalMaxPrice());
                    shopOrder.setTotalMinPrice(orderDetailList.get(i).getTotalMinPrice());
                    shopOrder.setOrderType(orderDetailList.get(i).getOrderType());
                    this.orders.add(shopOrder);
                }
                // 根据排序idx ,分组,若列表中第i个元素的idx 没有出现在[0,i-1]中 则新建一个分组
                if (orderDetailList.get(i).getId() != this.orders.get(this.orders.size() - 1).getId()) {
                    // subList returns views backed by orderDetailList, so each group reads from
                    // that list rather than from its own copy.
                    this.orderDetailGroups.add(orderDetailList.subList(fromIndex, i));
                    fromIndex = i;
                    ShopOrder shopOrder = new ShopOrder();
                    shopOrder.setId(orderDetailList.get(i).getId());
                    shopOrder.setCreatetime(orderDetailList.get(i).getCreatetime());
                    shopOrder.setStatus(orderDetailList.get(i).getStatus());
                    shopOrder.setPrice(orderDetailList.get(i).getTotalPrice());
                    shopOrder.setTotalMaxPrice(orderDetailList.get(i).getTotalMaxPrice());
                    shopOrder.setTotalMinPrice(orderDetailList.get(i).getTotalMinPrice());
                    shopOrder.setOrderType(orderDetailList.get(i).getOrderType());
                    this.orders.add(shopOrder);
                }
                // 如果列表中第i个元素是最后一个元素 则将fromIndex至末尾的元素作为一个分组插入orderDetailGroups中
                if (i == orderDetailList.size() - 1) {
                    this.orderDetailGroups.add(orderDetailList.subList(fromIndex, orderDetailList.size()));
                }
            }

        }
    }

    /**
     * The confirm button starts the action for the given button id and order. The negative button
     * has an empty handler and only closes the dialog.
     */
    private void showConfirmDialog(final int actionId, final int orderId, final String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAction(actionId, orderId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        Dialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void openDetail(ShopOrderDetail orderDetail) {
        Bundle args = new Bundle();
        args.putInt("wo_model_id", orderDetail.getId());
        // Chooses the detail screen from the row's source table. Several tables share
        // ShopOrderDetailFragment, a value not listed opens nothing, and a null refTable throws
        // NullPointerException in this string switch.
        switch (orderDetail.getRefTable()) {
            case "shop_goods": {
                args.putString("inflate", "ShopOrderDetailFragment");
                startContentActivity(args);
                break;
            }

            case "pf_product": {
                args.putString("inflate", "ShopOrderDetailFragment");
                startContentActivity(args);
                break;
            }
            case "pf_diamond": {
                args.putString("inflate", "PFDiamondOrderDetailFragment");
                startContentActivity(args);
                break;
            }

            case "pf_golden": {
                args.putString("inflate", "ShopOrderDetailFragment");
                startContentActivity(args);
                break;
            }

            case "pf_others": {
                args.putString("inflate", "ShopOrderDetailFragment");
                startContentActivity(args);
                break;
            }

            case "bp_renovate":
            case "bp_designer":
            case "ds_product":
            {
                args.putString("inflate", "RNValuationDiamondOrderDetailFragment");
                startContentActivity(args);
                break;
            }

            case "ap_appraise": {
                args.putString("inflate", "APAppraiseOrderDetailFragment");
                startContentActivity(args);
                break;
            }

            case "ap_service": {
                args.putString("inflate", "APServiceOrderDetailFragment");
                startContentActivity(args);
                break;
            }

            case "mt_service": {
                args.putString("inflate", "MTServiceOrderDetailFragment");
                startContentActivity(args);
                break;
            }

        }
    }
}
