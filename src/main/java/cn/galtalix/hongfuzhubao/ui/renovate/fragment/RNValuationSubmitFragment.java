/*
 * Shows the confirmation screen for a recycling order built from a BPRenovateSubmit passed under
 * "wo_model". The WoSubmitFragment hooks shape the order. prepareLoad reads and displays the
 * model, loadData fetches the default submit details, and the getters turn the model and those
 * details into order goods, payments, address and bespoke labels. The goods line carries the
 * negated total price and a JSON snapshot of the whole model.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.BPRenovateSubmit;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
import cn.galtalix.hongfuzhubao.ui.renovate.viewholder.RNValuationSubmitViewHolder;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class RNValuationSubmitFragment extends WoSubmitFragment<WoSubmitDetailComplex> {

    /**
     * Set in prepareLoad from the arguments. getBespokeType and getShopOrderGoods read it and
     * assume it has been set.
     */
    private BPRenovateSubmit renovateSubmit;

    @Override
    protected int getOrderType() {
        return 1;
    }

    @Override
    protected void prepareLoad() {
        super.prepareLoad();

        if (getArguments() != null) {
            renovateSubmit = (BPRenovateSubmit) getArguments().getSerializable("wo_model");
            // The model is displayed as soon as it is read from the arguments.
            showSubmit(renovateSubmit);
        }
    }

    @Override
    protected String getBespokeModule() {
        return getString(R.string.rn_renovate);
    }

    @Override
    protected String getBespokeType() {
        return renovateSubmit.getName();
    }

    @Override
    protected List<Payment> getPayments() {
        // Payments and the shop address are read from data, the detail object held by the base
        // class.
        return data.getPayments();
    }

    @Override
    protected ShopAddress getShopAddress() {
        return data.getShopAddress();
    }

    @Override
    protected ShopOrderGoods getShopOrderGoods() {
        ShopOrderGoods goods = new ShopOrderGoods();
        goods.setTitle(renovateSubmit.getName());
        goods.setOptionname(renovateSubmit.getPurity());
        // The price is the negated total, so a total of 540 becomes -540. The quantity is fixed at
        // 1, and the record is referenced by the rate's id in bp_renovate.
        goods.setPrice(-renovateSubmit.getTotalPrice());
        goods.setRefTable("bp_renovate");
        goods.setRefRecordId(renovateSubmit.getBpRenovate().getId());
        goods.setTotal(1);
        // The remark comes from the remark field of the base class.
        goods.setRemark(etRemark.getText().toString());
        goods.setWeight(renovateSubmit.getWeight());

        // The whole submit model is serialized with Gson, so the order carries every value of the
        // model as JSON.
        goods.setSnapshot(new Gson().toJson(renovateSubmit));

        return goods;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        ShopOrderSubmit orderSubmit = new ShopOrderSubmit();
        return orderSubmit;
    }

    @Override
    protected WoSubmitDetailComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        return serviceProvider.getService(getActivity()).getDefaultSubmitDetailComplex();
    }

    private void showSubmit(BPRenovateSubmit model) {
        // The holder is built on the base class's contentView, with no click listener.
        bindSubmit(new RNValuationSubmitViewHolder(contentView, null), model, null);
    }

    protected void bindSubmit(RNValuationSubmitViewHolder holder, BPRenovateSubmit model, WoItemClickListener itemClickListener) {
        holder.submitSectionText.setText(model.getName());
        // The weight is shown with a gram suffix, so 3.0 becomes "3.0g".
        holder.weightText.setText(model.getWeight().toString() + "g");
        holder.purityText.setText(model.getPurity());
        holder.totalPriceText.setText(String.format(getContext().getString(R.string.price_format), model.getTotalPrice()));

        // The golden type row is hidden when the type is null or empty.
        if (model.getGoldenType() != null && model.getGoldenType().length()>0) {
            holder.goldenTypeLayout.setVisibility(View.VISIBLE);
            holder.goldenTypeText.setText(model.getGoldenType());
        } else {
            holder.goldenTypeLayout.setVisibility(View.GONE);
        }

        holder.itemClickListener = itemClickListener;
    }

    @Override
    protected int getContentViewStubLayout() {
        // This layout fills the content stub of the base class.
        return R.layout.view_submit_rn_valuation;
    }
}
