/*
 * Shows one shop goods record and saves it when the submit button is pressed. onCreateView
 * inflates the layout and wires the button. A click starts the base class's load cycle, which
 * leads to fetchData saving through the service and onResult showing a toast with Success or
 * Failed. prepareLoad fills the two text views from the bound data, and errors show a toast with
 * the exception message.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;

public class ShopGoodsSimpleFragment extends WoSimpleFragment<ShopGoods> {
    /**
     * Shows the goods title.
     */
    protected TextView nameView;
    /**
     * Despite its name, this view shows the market price.
     */
    protected TextView parentNameView;
    protected Button submitButton6;

    /*----------------------------------------------------------------------------------------------------------------*/
    private void onSubmitClicked(View v) {
        // Only starts the base class's load cycle; the save itself happens in fetchData.
        startLoading();
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected boolean fetchData() {
        // Replaces the category name with the fixed value "Wo_Test" before every save; data must
        // be non-null here, or this call throws.
        data.setCategoryname("Wo_Test");
        // Success depends only on saveShopGoods returning a non-null result.
        return (service.saveShopGoods(data) != null);
    }

    /*----------------------------------------------------------------------------------------------------------------*/

    @Override
    protected void prepareLoad() {
        // With no bound data, the views keep their inflated contents.
        if (this.data == null) return;
        nameView.setText(this.data.getTitle());
        // The price is shown as plain text, e.g. 99.5 becomes "99.5".
        parentNameView.setText(Double.toString(this.data.getMarketprice()));
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected void onError(Exception ex) {
        Toaster.showShort(getActivity(), ex.getMessage());
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout params are not applied from any container.
        View rootView = inflater.inflate(R.layout.fragment_pf_product_simple, null);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        parentNameView = (TextView) rootView.findViewById(R.id.tv_parent_name);
        submitButton6 = (Button) rootView.findViewById(R.id.btn_submit);
        // The anonymous listener passes every click on to onSubmitClicked.
        submitButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked(v);
            }
        });
        return rootView;
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected void onResult(Boolean result) {
        // result is a boxed Boolean, so a null value would throw here when it is unboxed.
        if (result) {
            Toaster.showShort(getActivity(), "Success");
        } else {
            Toaster.showShort(getActivity(), "Failed");
        }

    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected ShopGoods loadData(int position, Bundle argsFromMainActivity, FragmentActivity fragmentActivity) throws AccountsException, IOException {
        ShopGoods data = (ShopGoods) argsFromMainActivity.getSerializable("wo_model");
        return null;
    }

    /*----------------------------------------------------------------------------------------------------------------*/
    @Override
    protected String getErrorMessage(Exception ex) {
        return getString(R.string.error_pf_product);
    }

}
