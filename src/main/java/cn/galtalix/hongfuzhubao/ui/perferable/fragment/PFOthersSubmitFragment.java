/*
 * Shows an order-submission screen for "others" requests, which have no loaded catalog item. It
 * supplies its own content layout to the base submit fragment and loads the service's default
 * submit detail. That detail supplies the payments and shop address. The order line is built only
 * from string resources.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;

import java.io.IOException;
import java.util.List;

/**
 * 订单管理/订单结算
 */
public class PFOthersSubmitFragment extends WoSubmitFragment<WoSubmitDetailComplex> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set in onCreate, which runs before the fragment's view is created.
        toolbarTitle = getString(R.string.pf_others);
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_submit_pf_others;
    }

    @Override
    protected String getBespokeModule() {
        return getString(R.string.bespoke_perferable);
    }

    @Override
    protected String getBespokeType() {
        return getString(R.string.pf_others);
    }

    @Override
    protected int getOrderType() {
        return 1;
    }

    @Override
    protected List<Payment> getPayments() {
        return data.getPayments();
    }
    @Override
    protected ShopAddress getShopAddress() {
        return data.getShopAddress();
    }

    @Override
    protected ShopOrderGoods getShopOrderGoods() {
        // This screen has no item, so the record id is a fixed -1 and no price, thumbnail or
        // snapshot is set. The option name and title come from string resources.
        int refRecordId = -1;
        ShopOrderGoods shopOrderGoods = new ShopOrderGoods();
        shopOrderGoods.setRefTable("pf_others");
        shopOrderGoods.setRefRecordId(refRecordId);
        shopOrderGoods.setOptionname(this.getContext().getString(R.string.pf_others));
        shopOrderGoods.setTitle(this.getContext().getString(R.string.bespoke_perferable));
        shopOrderGoods.setTotal(1);
        return shopOrderGoods;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        // An empty ShopOrderSubmit. Unlike the golden form, no site-service value is set.
        ShopOrderSubmit shopOrderSubmit = new ShopOrderSubmit();
        return shopOrderSubmit;
    }
    @Override
    protected WoSubmitDetailComplex loadData(int id, Bundle args, FragmentActivity activity)
            throws AccountsException, IOException {
        // The detail does not depend on id or args; the service returns its default detail every
        // time.
        return serviceProvider.getService(getActivity()).getDefaultSubmitDetailComplex();
    }

}
