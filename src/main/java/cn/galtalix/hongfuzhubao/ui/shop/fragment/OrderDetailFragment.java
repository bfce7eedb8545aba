/*
 * Shows one shop order, held as a ShopOrderListComplex: loadData fetches it by the wo_model_id
 * argument, then prepareLoad fills the header views from its ShopOrderSubmit. The goods list uses
 * an adapter that each subclass builds in createGoodsAdapter. Bespoke orders (type 1) get their
 * own status texts, a price range, and the client express and paid sections; type 0 orders get the
 * dispatch price row. Tapping tv_more groups the attachments by type and opens a web page of the
 * business remark and pictures. Views are bound in onCreateView and released in onDestroyView.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.core.WoWebViewFragment;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderListComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.util.Strings;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class OrderDetailFragment extends WoSimpleFragment<ShopOrderListComplex> {

  @BindView(R.id.tv_order_status) TextView tvOrderStatus;
  @BindView(R.id.tv_dispatch_express) TextView tvDispatchExpress;
  @BindView(R.id.tv_expresssn) TextView tvExpresssn;
  @BindView(R.id.tv_goods_price) TextView tvGoodsPrice;
  @BindView(R.id.rl_dispatch_price) RelativeLayout rlDispatchPrice;
  @BindView(R.id.tv_dispatch_price) TextView tvDispatchPrice;
  @BindView(R.id.tv_price) TextView tvPrice;
  @BindView(R.id.tv_ordersn) TextView tvOrdersn;
  @BindView(R.id.tv_create_time) TextView tvCreateTime;
  @BindView(R.id.tv_remark) TextView tvRemark;
  @BindView(R.id.tv_address) TextView tvAddress;
  @BindView(R.id.tv_consigee_mobile) TextView tvConsigeeMobile;
  @BindView(R.id.tv_consignee) TextView tvConsignee;
  @BindView(R.id.wo_recycler_view) protected RecyclerView mRecyclerView;
  @BindView(R.id.rl_client_expresssn) RelativeLayout rlClientExpresssn;
  @BindView(R.id.divider_client_expresssn) View dividerClientExpresssn;
  @BindView(R.id.view_order_detail_paid) View viewOrderDetailPaid;
  @BindView(R.id.divider_view_order_detail_paid) View dividerViewOrderDetailPaid;
  @BindView(R.id.view_order_detail_order_confirm) View viewOrderDetailOrderConfirm;
  @BindView(R.id.divider_view_order_detail_order_confirm) View dividerViewOrderDetailOrderConfirm;
  @BindView(R.id.tv_more) View tvMore;

  /**
   * These two lists are parallel and are rebuilt by groupAttachments: attachmentTypes.get(i) is
   * the heading for the attachments in attachmentGroups.get(i).
   */
  protected List<String> attachmentTypes = new ArrayList<>();
  protected List<List<BPAttachment>> attachmentGroups = new ArrayList<>();
  /**
   * A subclass may set this before onLoadComplete runs; otherwise onLoadComplete creates a
   * three-column vertical grid.
   */
  protected LinearLayoutManager layoutManager;
  protected WoRecyclerViewAdapter<ShopOrderGoodsComplex> adapter;

  private Unbinder unbinder;

  //group attachments according to their type
  private void groupAttachments(List<BPAttachment> attachments) {
    // Sorts the caller's list in place by type, then cuts it into runs of equal type, each kept as
    // a subList view of the sorted list. For example, types B, A, B sort to A, B, B: i=0 opens A;
    // i=1 differs, so [0,1) is closed and B is opened; i=2 is last, so [1,3) is added. The result
    // is types [A, B] and groups [[A], [B, B]]. A null list returns before the fields are reset.
    // Every type must be non-null for compareTo and equals.
    if (attachments == null) return;
    //first, sort
    Collections.sort(attachments, new Comparator<BPAttachment>() {
      @Override
      public int compare(BPAttachment lhs, BPAttachment rhs) {
        return lhs.getAttachmentType().compareTo(rhs.getAttachmentType());
      }
    });
    //second, group
    int lastGroupBoundaryIndex = 0;
    attachmentTypes = new ArrayList<>();
    attachmentGroups = new ArrayList<>();
    for (int i = 0; i < attachments.size(); i++) {
      //the first element opens the first group
      if (i == 0) {
        if (attachmentTypes == null) attachmentTypes = new ArrayList<>();
        attachmentTypes.add(attachments.get(i).getAttachmentType());
      }
      //group boundary
      if (!attachments.get(i).getAttachmentType().equals(attachmentTypes.get(attachmentTypes.size() - 1))) {
        // Closes the run that ended at i-1 before i becomes the new boundary.
        attachmentGroups.add(attachments.subList(lastGroupBoundaryIndex, i));
        lastGroupBoundaryIndex = i;
        attachmentTypes.add(attachments.get(i).getAttachmentType());
      }
      //last group
      if (i == attachments.size() - 1) {
        // This also runs when the last index has just opened a new run, so a final lone attachment
        // still forms its own group.
        attachmentGroups.add(attachments.subList(lastGroupBoundaryIndex, attachments.size()));
      }
    }
  }

  private String getPicturesHtml() {
    String html = "";
    // Needs the two lists to be the same length, so groupAttachments must run first. Each type
    // gets an h3_format heading followed by one picture_format entry per attachment.
    for (int i = 0; i < attachmentTypes.size(); i++) {
      html += String.format(getString(R.string.h3_format), attachmentTypes.get(i));
      for (int j = 0; j < attachmentGroups.get(i).size(); j++) {
        //拼素材地址
        String url = attachmentGroups.get(i).get(j).getAttachmentUrl();
        // URLs that start with "http" are used as they are; any other value is prefixed with the
        // base from WoUtils.getImagesUrl for "admin".
        if (url != null && !url.startsWith("http"))
          url = WoUtils.getImagesUrl(getContext(), "admin") + url;
        html += String.format(getString(R.string.picture_format), url);
      }
    }
    return html;
  }

  private String getTvMoreHTML() {
    //register attachments
    groupAttachments(data.getShopOrderAttachment());
    // Regrouping on every call keeps the picture sections in step with the current data. The
    // business remark follows its heading as raw text.
    String html = String.format(getString(R.string.h3_format),
        getString(R.string.remark_business)) + data.getShopOrderSubmit().getRemarkBusiness();
    html += getPicturesHtml();
    return html;
  }

  private void setOrderMain(ShopOrderSubmit order) {
    // Order type 1 uses the bespoke codes (10 to 16 and -11 to -16); any other type uses the
    // normal codes (0 to 3 and -1 to -6). An unknown code shows empty text.
    tvOrderStatus.setText(
        order.getOrderType() == 1 ? getBespokeStatusText(order.getStatus()) : getNormalStatusText(order.getStatus()));
    tvDispatchExpress.setText(order.getDispatchexpress());
    // A null or empty express number shows the placeholder string instead.
    if (order.getExpresssn() != null && !order.getExpresssn().equals("")) {
      tvExpresssn.setText(order.getExpresssn());
    } else {
      tvExpresssn.setText(getString(R.string.shop_order_detail_empty_expresssn));
    }
    // A bespoke order with a positive minimum price shows a min–max goods price range; a minimum
    // of zero or less falls back to the single goods price.
    if (order.getOrderType() == 1 && order.getMinPrice() > 0) {
      tvGoodsPrice.setText(String.format(getContext().getString(R.string.price_format_float_range), order.getMinPrice(),
          order.getMaxPrice()));
    } else {
      tvGoodsPrice.setText(String.format(getContext().getString(R.string.price_format), order.getGoodsprice()));
    }
    //the dispatch price row is shown for order type 0 only
    if (order.getOrderType() == 0) {
      rlDispatchPrice.setVisibility(View.VISIBLE);
      tvDispatchPrice.setText(String.format(getContext().getString(R.string.price_format), order.getDispatchprice()));
    }
    // The total becomes a range only for a bespoke order still at status 10 with a positive
    // minimum. Surcharge and dispatch are added to both ends, so min 100, max 200, surcharge 10
    // and dispatch 5 show 115 to 215. Otherwise the price actually paid is shown.
    if (order.getOrderType() == 1 && order.getStatus() == 10 && order.getMinPrice() > 0) {
      tvPrice.setText(String.format(getString(R.string.price_format_float_range),
          //最低=最低价格+附加费+配送费
          order.getMinPrice() + order.getSurcharge() + order.getDispatchprice(),
          //最高=最高价格+附加费+配送费
          order.getMaxPrice() + order.getSurcharge() + order.getDispatchprice()));
    } else {
      //实付款
      tvPrice.setText(String.format(getString(R.string.price_format), order.getPrice()));
    }
    tvOrdersn.setText(order.getOrdersn());
    tvCreateTime.setText(Strings.formatRelativeTime(order.getCreatetime()));
    tvRemark.setText(order.getRemark());
    setContactInfo(order);
    if (order.getOrderType() == 1) {
      //订做加收服务的快递
      setServiceType(order);
      setViewOrderDetailPaid(order);
    }
  }

  private void setServiceType(ShopOrderSubmit order) {
    // The row and its divider are made visible before the switch, so a value other than -1, 0 or 1
    // keeps the row shown and leaves its text unchanged.
    TextView tvClientExpresssn = (TextView) rlClientExpresssn.findViewById(R.id.tv_client_expresssn);
    rlClientExpresssn.setVisibility(View.VISIBLE);
    dividerClientExpresssn.setVisibility(View.VISIBLE);
    switch (order.getIsSiteService()) {
      case -1:
        rlClientExpresssn.setVisibility(View.GONE);
        dividerClientExpresssn.setVisibility(View.GONE);
      case 0://手持发货
        if (order.getClientexpresssn() != null && !order.getClientexpresssn().equals("")) {
          // The express company and the number are joined with no separator.
          tvClientExpresssn.setText(order.getClientexpress() + order.getClientexpresssn());
        } else {
          tvClientExpresssn.setText(getString(R.string.shop_order_detail_empty_expresssn));
        }
        break;
      case 1://上门收货
        // Site service shows the formatted service time in place of an express number.
        tvClientExpresssn.setText(String.format(getString(R.string.shop_order_detail_site_service_format),
            Strings.formatRelativeTime(order.getServiceTime())));
        break;
    }
  }

  private void setViewOrderDetailOrderConfirm(ShopOrderSubmit order) {
    viewOrderDetailOrderConfirm.setVisibility(View.VISIBLE);
    dividerViewOrderDetailOrderConfirm.setVisibility(View.VISIBLE);
    TextView tvOrderConfirmStaff =
        (TextView) viewOrderDetailOrderConfirm.findViewById(R.id.tv_order_confirm_staff);
    TextView tvOrderConfirmDatetime =
        (TextView) viewOrderDetailOrderConfirm.findViewById(R.id.tv_order_confirm_datetime);
    tvOrderConfirmStaff.setText(order.getOrderConfirmStaff());
    tvOrderConfirmDatetime.setText(Strings.formatRelativeTime(order.getOrderConfirmDatetime()));
  }

  private void setViewOrderDetailPaid(ShopOrderSubmit order) {
    // Shows the section and fills in the deposit, down payment and final payment; the total line
    // shows getPaidAmount. Each amount is formatted with price_format.
    viewOrderDetailPaid.setVisibility(View.VISIBLE);
    dividerViewOrderDetailPaid.setVisibility(View.VISIBLE);
    TextView tvDepositAmount = (TextView) viewOrderDetailPaid.findViewById(R.id.tv_deposit_amount);
    TextView tvDownPaymentAmount =
        (TextView) viewOrderDetailPaid.findViewById(R.id.tv_down_payment_amount);
    TextView tvFinalPaymentAmount =
        (TextView) viewOrderDetailPaid.findViewById(R.id.tv_final_payment_amount);
    TextView tvTotalPayment = (TextView) viewOrderDetailPaid.findViewById(R.id.tv_total_payment);

    tvDepositAmount.setText(
        String.format(getString(R.string.price_format), order.getDepositAmount()));
    tvDownPaymentAmount.setText(
        String.format(getString(R.string.price_format), order.getDownPaymentAmount()));
    tvFinalPaymentAmount.setText(
        String.format(getString(R.string.price_format), order.getFinalPaymentAmount()));
    tvTotalPayment.setText(
        String.format(getString(R.string.price_format), order.getPaidAmount()));
  }

  @Override
  protected void prepareLoad() {
    if (data == null) {
      return;
    }
    // The header is filled first; the adapter made next is attached to the list by onLoadComplete.
    setOrderMain(data.getShopOrderSubmit());
    adapter = createGoodsAdapter(data.getShopOrderGoodsComplices());
    onLoadComplete();
  }

  /**
   * do not enable data fetching
   */
  @Override
  protected boolean fetchData() {
    return false;
  }

  protected void onLoadComplete() {
    if (layoutManager == null) {
      // GridLayoutManager extends LinearLayoutManager, so this field can hold the default
      // three-column grid.
      layoutManager = new GridLayoutManager(getContext(), 3);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Each subclass decides how the goods rows look; onLoadComplete attaches the adapter it returns.
   */
  protected abstract WoRecyclerViewAdapter createGoodsAdapter(
      List<ShopOrderGoodsComplex> goodsComplices);

  protected String getOrderType() {
    // An empty bespoke module means ordinary shop goods, labelled by R.string.shop_goods;
    // otherwise the module name is returned.
    return data.getShopOrderSubmit().getBespokeModule().length() == 0 ? getString(R.string.shop_goods)
        : data.getShopOrderSubmit().getBespokeModule();
  }

  @OnClick(R.id.tv_more)
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_more:
        Bundle args = new Bundle();
        // The HTML is built on each tap from the current data, then passed to WoWebViewFragment
        // under the key wo_html, with the title under wo_toolbar_title.
        args.putString("wo_html", getTvMoreHTML());
        args.putString("wo_toolbar_title", getString(R.string.shop_order_order_detail));
        showFragment(new WoWebViewFragment(), args);
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the views bound in onCreateView. Unbinding a second time throws, so each bind must
    // pair with exactly one unbind.
    unbinder.unbind();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_order_detail, null);
    // Binding must happen before any @BindView field is read.
    unbinder = ButterKnife.bind(this, view);
    Toolbar toolbar = view.findViewById(R.id.toolbar);
    // The toolbar is optional in the layout. When present it becomes the action bar, which
    // requires an AppCompatActivity host, and its up arrow acts as back.
    if (toolbar != null) {
      toolbar.setTitle("订单详情");
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
      ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          getActivity().onBackPressed();
        }
      });
    }
    return view;
  }

  @Override
  protected String getErrorMessage(Exception exception) {
    return getString(R.string.error_shop_order_detail);
  }


  @Override
  protected ShopOrderListComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
    if (args != null) {
      // A missing id falls back to 0, which is still sent to the service; without any arguments no
      // request is made.
      int orderId = args.getInt("wo_model_id", 0);
      return serviceProvider.getService(getActivity()).getShopOrderListComplex(orderId);
    }
    return null;
  }

  @Override
  protected void onResult(Boolean changed) {
  }

  @Override
  protected void onLoadFailed(Exception exception) {
  }

  private void setContactInfo(ShopOrderSubmit order) {
    if (order == null) return;
    tvConsignee.setText("联系人：" + order.getAddressRealname());
    tvConsigeeMobile.setText(order.getAddressMobile());
    String address = order.getAddressProvince() + order.getAddressCity() + order.getAddressArea() + order.getAddressAddress();
    tvAddress.setText(address);
  }

  /**
   * Bespoke codes 10 to 16 follow the order flow, and -11 to -16 cover cancellation, refund,
   * exchange and return. Any other code gives an empty string.
   */
  private String getBespokeStatusText(int status) {
    String text = "";
    switch (status) {
      case 10:
        text = "待确认";
        break;
      case 11:
        text = "待付款";
        break;
      case 12:
        text = "待寄货";
        break;
      case 13:
        text = "待商家收货";
        break;
      case 14:
        text = "处理中";
        break;
      case 15:
        text = "待收货";
        break;
      case 16:
        text = "已收货";
        break;
      case -11:
        text = "订单已取消";
        break;
      case -12:
        text = "退款中";
        break;
      case -13:
        text = "换货中";
        break;
      case -14:
        text = "退货中";
        break;
      case -15:
        text = "已退货";
        break;
      case -16:
        text = "已退款";
        break;
    }
    return text;
  }

  /**
   * 普通商品的商品状态
   */
  private String getNormalStatusText(int status) {
    String text = "";
    switch (status) {
      case 0:
        text = "待付款";
        break;
      case 1:
      // Statuses 1 and 2 both show as awaiting receipt.
      case 2:
        text = "待收货";
        break;
      case 3:
        text = "已收货";
        break;
      case -1:
        text = "订单已取消";
        break;
      case -2:
        text = "退款中";
        break;
      case -3:
        text = "换货中";
        break;
      case -4:
        text = "退货中";
        break;
      case -5:
        text = "已退货";
        break;
      case -6:
        text = "已退款";
        break;
    }
    return text;
  }
}
