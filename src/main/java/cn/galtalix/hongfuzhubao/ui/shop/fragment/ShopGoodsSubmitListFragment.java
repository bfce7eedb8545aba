/*
 * Builds the order confirmation screen for buying one goods item directly. loadData reads the
 * goods, option and piece count from the launch arguments and asks the service for a buy bundle
 * with cart details, dispatches and payments. prepareLoad binds the goods and dispatch lists,
 * turns each cart detail into order goods in the inherited selectedGoods list, and shows the
 * total. getSubmitData combines the chosen payment and dispatch with summed prices and credits and
 * sends the order as one JSON form part. onResult then picks a dialog by payment code.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSubmitListFragment;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopCartDetail;
import cn.galtalix.hongfuzhubao.model.ShopDispatch;
import cn.galtalix.hongfuzhubao.model.ShopGoodsBuyComplex;
import cn.galtalix.hongfuzhubao.model.ShopGoodsDetail;
import cn.galtalix.hongfuzhubao.model.ShopGoodsOption;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderListComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoAppCompatRadioButtonAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopCartRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.viewholder.ShopGoodsSubmitListViewHolder;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

/*
    商城商品提交
 */
public class ShopGoodsSubmitListFragment extends WoSubmitListFragment<ShopGoodsBuyComplex> {
    /**
     * Its selectedPosition indexes the shop dispatch list when the order is built, and onItemClick
     * updates it for click type 1; it stays null until setupRadioList runs from prepareLoad.
     */
    public WoAppCompatRadioButtonAdapter dispatchAdapter;

    /*----------------------------------------------------------------------*/
    private void onLoadComplete() {
        // Wraps the inherited content view in a view holder, with this fragment as the click
        // listener, then fills its lists.
        ShopGoodsSubmitListViewHolder viewHolder = new ShopGoodsSubmitListViewHolder(contentView, this);
        bindViewHolder(viewHolder, data, this);
    }

    /*----------------------------------------------------------------------*/
    private List<CharSequence> getDispatchNames(List<ShopDispatch> data) {
        // Names are added in dispatch list order, so a radio position maps straight back to the
        // same dispatch entry.
        List<CharSequence> dispatchNames = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            dispatchNames.add(data.get(i).getDispatchname());
        }
        return dispatchNames;
    }

    /*----------------------------------------------------------------------*/
    private void setShopOrderGoodsComplices(List<ShopCartDetail> goodsDetail) {
        // With no cart details, a long toast is shown and no order goods are added.
        if (goodsDetail == null || goodsDetail.size() == 0) {
            Toaster.showLong(getActivity(), getString(R.string.error_shop_goods_detail));
            return;
        }

        // A stock shortage only shows an alert; the goods are still added below.
        if (!checkStock(goodsDetail)) {//库存不足
            showAlertDialog(getString(R.string.error_dialog_title), getString(R.string.error_shop_goods_nostock));
        }

        for (int i = 0, len = goodsDetail.size(); i < len; i++) {
            ShopCartDetail cartDetail = goodsDetail.get(i);
            ShopOrderGoodsComplex complex = new ShopOrderGoodsComplex();
            ShopOrderGoods orderGoods = new ShopOrderGoods();
            orderGoods.setTitle(cartDetail.getTitle());
            orderGoods.setPrice(cartDetail.getMarketprice());
            orderGoods.setRefTable("shop_goods");
            orderGoods.setRefRecordId(cartDetail.getGoodsid());
            orderGoods.setGoodsid(cartDetail.getGoodsid());
            orderGoods.setTotal(cartDetail.getTotal());
            orderGoods.setThumb(cartDetail.getThumb());
            orderGoods.setOptionname(cartDetail.getOptionName());
            orderGoods.setWeight(cartDetail.getWeight());
            orderGoods.setCredit(cartDetail.getCredit());
            // The whole cart detail is stored as a JSON snapshot of the goods as they were when
            // ordered.
            orderGoods.setSnapshot(new Gson().toJson(cartDetail));
            complex.setShopOrderGoods(orderGoods);
            // This method appends to the inherited selectedGoods list and never clears it.
            selectedGoods.add(complex);
        }
    }

    /*----------------------------------------------------------------------*/
    @Override
    protected void prepareLoad() {
        // Nothing is bound until loadData has produced data.
        if (data == null) return;
        // The base class runs first; the lists are bound and the order goods built before the
        // total is set last.
        super.prepareLoad();
        onLoadComplete();
        setShopOrderGoodsComplices(data.getShopCartDetails());
        setTvTotalAmount(getTotalPrice());
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected List<Payment> getPayments() {
        return data.getPayments();
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected ShopAddress getShopAddress() {
        return data.getShopAddress();
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        ShopOrderSubmit shopOrderSubmit = new ShopOrderSubmit();

        // The inherited payment adapter's selected position is used as an index into the payments
        // list, so both must keep the same order.
        Payment payment = data.getPayments().get(paymentAdapter.selectedPosition);
        shopOrderSubmit.setPaytype(payment.getId());
        shopOrderSubmit.setPaytypecode(payment.getCode());
        shopOrderSubmit.setPaytypename(payment.getName());

        // Likewise, the dispatch radio position indexes the dispatch list; their order matches
        // because getDispatchNames keeps it.
        ShopDispatch dispatch = data.getShopDispatches().get(dispatchAdapter.selectedPosition);
        shopOrderSubmit.setDispatch(dispatch.getId());
        shopOrderSubmit.setDispatchexpress(dispatch.getDispatchname());
        shopOrderSubmit.setDispatchprice(dispatch.getFirstprice());//运费等于首重价格
        return shopOrderSubmit;
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected MultipartTypedOutput getSubmitData() {
        // The address id comes from the inherited shopAddress field, and the remark from the
        // remark text box.
        ShopOrderSubmit shopOrderSubmit = getShopOrderSubmit();
        shopOrderSubmit.setAddressid(shopAddress.getId());
        shopOrderSubmit.setRemark(etRemark.getText().toString());

        // Example: lines at 10.5 × 2 and 4 × 3 give a goods total of 21 + 12 = 33; with a dispatch
        // price of 8, the order price is 41.
        Float goodsTotal = 0F;
        for (int i = 0; i < selectedGoods.size(); i++) {
            goodsTotal += (selectedGoods.get(i).getShopOrderGoods().getPrice() * selectedGoods.get(i).getShopOrderGoods().getTotal());//商品总价
        }
        shopOrderSubmit.setPrice(goodsTotal + shopOrderSubmit.getDispatchprice());//包括运费在内
        shopOrderSubmit.setGoodsprice(goodsTotal);
        // getOrderType returns 0 here, so this class never sets a bespoke price; it is set only
        // where the type is 1.
        shopOrderSubmit.setOrderType(getOrderType());//订单类型， 0 普通购物单， 1 预约购物单
        if (shopOrderSubmit.getOrderType() == 1) {
            shopOrderSubmit.setBespokePrice(shopOrderSubmit.getGoodsprice());//对于预约定单将总价放入，bespoke_price中
        }
        // Credit is summed from the loaded cart details, not from selectedGoods.
        shopOrderSubmit.setCredit(getTotalCredit(data.getShopCartDetails()));//订单获得的积分等于购买商品所获得的积分总合


        ShopOrderListComplex orderListComplex = new ShopOrderListComplex();
        orderListComplex.setShopOrderGoodsComplices(selectedGoods);
        orderListComplex.setShopOrderSubmit(shopOrderSubmit);
        orderListComplex.setNoUploadImage(true);

        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        // The goods and the submit header travel together as one JSON string in the "BPOrders"
        // form part.
        String form = new Gson().toJson(orderListComplex);
        multipartTypedOutput.addPart("BPOrders", new TypedString(form));
        return multipartTypedOutput;
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    private void setupRadioList(RecyclerView recyclerView, int num, List<CharSequence> data, WoItemClickListener clickCallBack) {
        // Each call replaces dispatchAdapter, and onItemClick and getShopOrderSubmit read that
        // replacement.
        dispatchAdapter = new WoAppCompatRadioButtonAdapter(getContext(), data, 0, R.layout.item_appcompatradiobutton, 0, num);
        dispatchAdapter.itemClickListener = clickCallBack;
        dispatchAdapter.notifyDataSetChanged();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dispatchAdapter);
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected int getOrderType() {
        // Per the comments in getSubmitData, 0 is an ordinary purchase order and 1 a bespoke
        // order.
        return 0;
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected String getBespokeModule() {
        // Empty because this screen only makes ordinary orders.
        return "";
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected String getBespokeType() {
        return "";
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    protected void showSuccessDialog(String title, String message) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNegativeButton("去支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The current activity finishes before the next content screen opens.
                getActivity().finish();
                Bundle bundle = new Bundle();
                // The payment screen gets the new order's id from orderResult, the inherited
                // submit result.
                bundle.putInt("wo_model_id", orderResult.getShopOrderSubmit().getId());
                bundle.putString("inflate", "PaymentActionSimpleFragment");
                startContentActivity(bundle);
            }
        });
        dialog.setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
                // The order type chooses which order list opens; any other value only closes the
                // activity.
                if (getOrderType() == 0) {//0普通订单
                    Bundle bundle = new Bundle();
                    bundle.putString("inflate", "ShopOrderTabLayoutFragment");
                    startContentActivity(bundle);
                } else if (getOrderType() == 1) {//1预约定制订单
                    Bundle bundle = new Bundle();
                    bundle.putString("inflate", "BPOrderTabLayoutFragment");
                    startContentActivity(bundle);
                }
            }
        });
        Dialog alertDialog = dialog.create();
        // Neither the back key nor a touch outside closes it, so one of the two buttons must be
        // chosen.
        alertDialog.setCancelable(false); //设置是否可取消为 true或false
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    /* 判断是否为商城跳转的商品详情 */
    @Override
    protected ShopGoodsBuyComplex loadData(int position, Bundle argsFromMainActivity, FragmentActivity fragmentActivity) throws AccountsException, IOException {
        // Only buy type 1, a purchase coming from the shop goods detail, is handled; anything else
        // gives no data and nothing is bound.
        if (argsFromMainActivity == null) return null;

        int buyType = argsFromMainActivity.getInt("shop_goods_buy_type");
        if (buyType != 1) return null;

        ShopGoodsDetail shopGoodsDetail = (ShopGoodsDetail) argsFromMainActivity.getSerializable("shop_goods_detail");
        ShopGoodsOption shopGoodsOption = (ShopGoodsOption) argsFromMainActivity.getSerializable("shop_goods_option");
        int piecesNumber = argsFromMainActivity.getInt("shop_goods_pieces_number");

        // Missing goods or option gives id 0, and a piece count of 0 or less becomes 1; e.g. 0
        // gives 1, while 3 stays 3.
        int goodsId = shopGoodsDetail == null ? 0 : shopGoodsDetail.getId();
        int optionId = shopGoodsOption == null ? 0 : shopGoodsOption.getId();
        int pieces = piecesNumber > 0 ? piecesNumber : 1;
        ShopGoodsBuyComplex shopGoodsBuyComplex = serviceProvider.getService(getActivity()).getShopGoodsBuy(optionId, goodsId);
        // Only the first cart detail gets the requested piece count.
        if (shopGoodsBuyComplex != null && shopGoodsBuyComplex.getShopCartDetails() != null && shopGoodsBuyComplex.getShopCartDetails().size() > 0)
            shopGoodsBuyComplex.getShopCartDetails().get(0).setTotal(pieces);
        return shopGoodsBuyComplex;
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    protected int getTotalCredit(List<ShopCartDetail> shopCartDetails) {
        // A null list gives 0; e.g. credits of 5, 0 and 10 give 15.
        if (shopCartDetails == null) return 0;
        int totalCredit = 0;
        for (int i = 0; i < shopCartDetails.size(); i++) {
            totalCredit += shopCartDetails.get(i).getCredit();
        }
        return totalCredit;
    }

    //商品库存不足之商品数量据
    private boolean checkStock(List<ShopCartDetail> data) {
        // Fails on the first item whose quantity exceeds its stock, e.g. 3 wanted with 2 in stock;
        // equal values pass, and an empty list passes.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getTotal() > data.get(i).getStock()) {
                return false;
            }
        }
        return true;
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    private void bindViewHolder(ShopGoodsSubmitListViewHolder viewHolder, ShopGoodsBuyComplex data, WoItemClickListener clickCallBack) {
        viewHolder.sectionText.setText(getString(R.string.shop_goods_buy));
        // The goods list and the dispatch list both use this fragment as their click listener.
        setupGoodsList(viewHolder.goodsRecycler, data.getShopCartDetails(), clickCallBack);

        viewHolder.dispatchSectionText.setText(getString(R.string.dispatch_type));
        setupRadioList(viewHolder.dispatchRecycler, 1, getDispatchNames(data.getShopDispatches()), clickCallBack);
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    private void setupGoodsList(RecyclerView recyclerView, List<ShopCartDetail> data, WoItemClickListener clickCallBack) {
        ShopCartRecyclerViewAdapter viewAdapter = new ShopCartRecyclerViewAdapter(getContext(), data, 0, R.layout.item_shop_order_goods, 0, -1);
        viewAdapter.itemClickListener = clickCallBack;
        viewAdapter.notifyDataSetChanged();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // addItemDecoration appends, so each call adds another divider to the same recycler view.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST));
        recyclerView.setAdapter(viewAdapter);
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onItemClick(View v, int position, int type) {
        // Only radio button clicks are handled: type 1 selects a dispatch and type 2 a payment,
        // and that list is then redrawn.
        if (v.getId() == R.id.wo_appcompatradiobutton) {
            if (type == 1) {
                dispatchAdapter.selectedPosition = position;
                dispatchAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                paymentAdapter.selectedPosition = position;
                paymentAdapter.notifyDataSetChanged();
            }
        }
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected void onResult(Boolean result) {
        if (result) {
            // Payment code "gold" shows the dialog offering payment or the order list; other codes
            // use the inherited result dialog.
            if (orderResult.getShopOrderSubmit().getPaytypecode().equals("gold")) {
                showSuccessDialog(getContext().getString(R.string.wo_submit_success), "");
            } else {
                showSubmitResultDialog(getContext().getString(R.string.wo_submit_success), "");
            }
        } else {
            Toaster.showShort(getActivity(), getContext().getString(R.string.wo_submit_failed));
        }
    }

    /*----------------------------------------------------------------------*/
    @Override
    protected int getContentViewStubLayout() {
        // This layout fills the base class's content view stub.
        return R.layout.view_submit_shop_goods;
    }

}
