/*
 * Collects a verification request and turns it into order data for the shared submit flow, without
 * the service time and service type choices of the appraisal form. prepareLoad finds the goods
 * section and the type toggle before the superclass load starts, and shouldStartLoading requires
 * at least one selected type. getShopOrderGoods builds the goods record with a JSON APAppraise
 * snapshot of the title, remark, declared price, weight, material and unit. getShopOrderSubmit
 * sends -1 as the site-service flag, and the payments and address come from the default details
 * that loadData fetches.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoMultiStateToggleButton;
import cn.galtalix.hongfuzhubao.core.WoSubmitFragment;
import cn.galtalix.hongfuzhubao.model.APAppraise;
import cn.galtalix.hongfuzhubao.model.Payment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class APAppraiseVerificationSubmitFragment extends WoSubmitFragment<WoSubmitDetailComplex> {
    private TextView goodsSectionLabel;
    /**
     * Package-private and assigned only in setupRecyclerView, so it stays null until prepareLoad
     * has run.
     */
    WoMultiStateToggleButton typeToggle;

    @Override
    protected boolean shouldStartLoading() {
        // When the toggle has no selection, a short toast is shown and false is returned.
        if (typeToggle.getSelectTexts().size() == 0) {
            Toaster.showShort(getActivity(), getContext().getString(R.string.require_appraise_type));
            return false;
        }
        return super.shouldStartLoading();
    }

    @Override
    protected void prepareLoad() {
        setupRecyclerView();
        super.prepareLoad();
    }

    private void setupRecyclerView() {
        // The label is inside an included layout, so it is found through the include's id first.
        goodsSectionLabel = contentView4.findViewById(R.id.inc_goods_section).findViewById(R.id.tv_wo_submit_content_section);
        goodsSectionLabel.setText(R.string.ap_appraise_goods_info);
        typeToggle = contentView4.findViewById(R.id.toggle_type_filter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "wo_submit_title" argument becomes both the goods title and the snapshot's
            // service title.
            this.toolbarTitle = arguments.getString("wo_submit_title");
        }

    }
    @Override
    protected String getBespokeModule() {
        return  getString(R.string.ap_appraise);
    }

    @Override
    protected String getBespokeType() {
        return getString(R.string.ap_appraise_verification);
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_submit_ap_appraise_verification;
    }

    @Override
    protected int getOrderType() {
        return 1;
    }

    @Override
    protected WoSubmitDetailComplex loadData(int mode, Bundle arguments, FragmentActivity activity) throws AccountsException, IOException {
        // These default details supply the payments and shop address returned below.
        return serviceProvider.getService(getActivity()).getDefaultSubmitDetailComplex();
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
        ShopOrderGoods goods = new ShopOrderGoods();
        goods.setRefTable("ap_appraise");
        goods.setRefRecordId(-1);
        ArrayList<CharSequence> stringArrayList = typeToggle.getSelectTexts();
        // Only the first selected type is used. It also becomes the snapshot's material.
        CharSequence charSequence = stringArrayList.size() > 0 ? stringArrayList.get(0) : "";
        goods.setOptionname(charSequence.toString());
        goods.setTitle(toolbarTitle);
        goods.setTotal(1);
        goods.setRemark(etRemark.getText().toString());

        EditText etWeight = contentView4.findViewById(R.id.et_weight);
        EditText etDeclaredPrice = contentView4.findViewById(R.id.et_declared_price);
        APAppraise appraise = new APAppraise();
        appraise.setServiceTitle(toolbarTitle);
        appraise.setRemark(etRemark.getText().toString());
        // Float.valueOf throws NumberFormatException on an empty or non-numeric field. Each value
        // is parsed again below for the goods record.
        appraise.setDeclarePrice(Float.valueOf(etDeclaredPrice.getText().toString()));
        appraise.setWeight(Float.valueOf(etWeight.getText().toString()));
        appraise.setMaterial(goods.getOptionname());
        // This snapshot sets neither a service type nor a service time.
        appraise.setUnit("g/ct");

        goods.setWeight(Float.valueOf(etWeight.getText().toString()));
        Gson gson = new Gson();
        String json = gson.toJson(appraise);
        // This uses the same "ap_appraise" ref table and snapshot shape as the appraisal form, so
        // the order detail adapter can read it back.
        goods.setSnapshot(json);
        goods.setDeclarePrice(Float.valueOf(etDeclaredPrice.getText().toString()));
        return goods;
    }

    @Override
    protected ShopOrderSubmit getShopOrderSubmit() {
        ShopOrderSubmit orderSubmit = new ShopOrderSubmit();
        orderSubmit.setIsSiteService(-1);
        return orderSubmit;
    }

}
