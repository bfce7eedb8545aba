/*
 * Binds OrderDetailFragment to its inflated layout. The constructor looks up each required view in
 * source by id and stores it in the fragment's field. It also wires tv_more to the fragment's
 * onClick through a debouncing listener. unbind nulls those fields and removes the listener.
 * OrderDetailFragment creates this binding through ButterKnife.bind in onCreateView and releases
 * it in onDestroyView.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; unbind sets it to null to mark them cleared.
   */
  private OrderDetailFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  private View tvMoreView;

  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type makes this fail, with an error naming the field
    // in the quoted description.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvDispatchExpress = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_express, "field 'tvDispatchExpress'", TextView.class);
    target.tvExpresssn = Utils.findRequiredViewAsType(source, R.id.tv_expresssn, "field 'tvExpresssn'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.rlDispatchPrice = Utils.findRequiredViewAsType(source, R.id.rl_dispatch_price, "field 'rlDispatchPrice'", RelativeLayout.class);
    target.tvDispatchPrice = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_price, "field 'tvDispatchPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrdersn = Utils.findRequiredViewAsType(source, R.id.tv_ordersn, "field 'tvOrdersn'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvConsigeeMobile = Utils.findRequiredViewAsType(source, R.id.tv_consigee_mobile, "field 'tvConsigeeMobile'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wo_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rlClientExpresssn = Utils.findRequiredViewAsType(source, R.id.rl_client_expresssn, "field 'rlClientExpresssn'", RelativeLayout.class);
    // Fields declared as plain View need no cast, so the untyped lookup is used.
    target.dividerClientExpresssn = Utils.findRequiredView(source, R.id.divider_client_expresssn, "field 'dividerClientExpresssn'");
    target.viewOrderDetailPaid = Utils.findRequiredView(source, R.id.view_order_detail_paid, "field 'viewOrderDetailPaid'");
    target.dividerViewOrderDetailPaid = Utils.findRequiredView(source, R.id.divider_view_order_detail_paid, "field 'dividerViewOrderDetailPaid'");
    target.viewOrderDetailOrderConfirm = Utils.findRequiredView(source, R.id.view_order_detail_order_confirm, "field 'viewOrderDetailOrderConfirm'");
    target.dividerViewOrderDetailOrderConfirm = Utils.findRequiredView(source, R.id.divider_view_order_detail_order_confirm, "field 'dividerViewOrderDetailOrderConfirm'");
    // The description names both the field and the click method, because this one view serves
    // both.
    tvMoreView = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = tvMoreView;
    ((View) tvMoreView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the bindings count as released from this point.
    this.target = null;

    target.tvOrderStatus = null;
    target.tvDispatchExpress = null;
    target.tvExpresssn = null;
    target.tvGoodsPrice = null;
    target.rlDispatchPrice = null;
    target.tvDispatchPrice = null;
    target.tvPrice = null;
    target.tvOrdersn = null;
    target.tvCreateTime = null;
    target.tvRemark = null;
    target.tvAddress = null;
    target.tvConsigeeMobile = null;
    target.tvConsignee = null;
    target.mRecyclerView = null;
    target.rlClientExpresssn = null;
    target.dividerClientExpresssn = null;
    target.viewOrderDetailPaid = null;
    target.dividerViewOrderDetailPaid = null;
    target.viewOrderDetailOrderConfirm = null;
    target.dividerViewOrderDetailOrderConfirm = null;
    target.tvMore = null;

    // Removing the listener stops the view from still calling into the fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
