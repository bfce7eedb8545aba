/*
 * Order submit screen for diamond renovation, built on the submit base class with its own content
 * layout and order type 1. It loads no record and fills only an order goods entry. The other hooks
 * return null or an empty order submit object.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.RNDiamond;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;

import java.io.IOException;
import java.util.List;

@Deprecated
public class RNDiamondSubmitFragment extends WoSubmitFragment<RNDiamond> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the wo_submit_title argument and falls back to the diamond
        // renovation string. With no arguments, the inherited toolbarTitle is left unchanged.
        Bundle args = getArguments();
        if (args != null) {
            toolbarTitle = args.getString("wo_submit_title", getString(R.string.rn_diamond));
        }
    }

    @Override
    protected int getOrderType() {
        return 1;
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_submit_rn_diamond;
    }

    @Override
    protected void prepareLoad() {

    }

    @Override
    protected RNDiamond loadData(int lastRecordId, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        return null;
    }

    @Override
    protected String getBespokeModule() {
        return null;
    }

    @Override
    protected String getBespokeType() {
        return null;
    }

    @Override
    protected ShopOrderGoods getShopOrderGoods() {
        // The goods entry refers to the rn_diamond table with record id -1 and uses the diamond
        // renovation string as both option name and title. getContext() must be non-null here, so
        // this only works while the fragment is attached.
        ShopOrderGoods shopOrderGoods = new ShopOrderGoods();
        shopOrderGoods.setRefTable("rn_diamond");
        shopOrderGoods.setRefRecordId(-1);
        shopOrderGoods.setOptionname(getContext().getString(R.string.rn_diamond));
        shopOrderGoods.setTitle(getContext().getString(R.string.rn_diamond));
        return shopOrderGoods;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        ShopOrderSubmit shopOrderSubmit = new ShopOrderSubmit();
        return shopOrderSubmit;
    }

    @Override
    protected List<Payment> getPayments() {
        return null;
    }

    @Override
    protected ShopAddress getShopAddress() {
        return null;
    }
}
