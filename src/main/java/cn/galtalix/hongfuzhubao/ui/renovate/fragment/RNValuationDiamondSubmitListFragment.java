/*
 * Adds a recycling-valuation section to the designer submit form that this class inherits. The
 * user taps a radio button or the section's edit link, and openValuationFragment opens one of
 * three valuation pages as a target fragment with request code 999. That page calls back into
 * onActivityResult, which replaces selectedRenovate and rebuilds the valuation view. Request code
 * 1000 handles the designer picker in the same way. At submit time, shouldStartLoading requires a
 * chosen valuation, and refreshOrderGoods then appends that valuation as one extra goods entry
 * with the stone images attached.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.BPRenovateSubmit;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsComplex;
import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerSubmitListFragment;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.BPDesignerSubmitContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.renovate.viewholder.RNValuationSubmitViewHolder;
import cn.galtalix.hongfuzhubao.util.Toaster;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 钻石回收评估 ListFragment
 */
public class RNValuationDiamondSubmitListFragment extends BPDesignerSubmitListFragment implements WoItemClickListener {
    private RNValuationSubmitViewHolder valuationViewHolder;
    /**
     * Starts as an empty submit whose name is null, which is the state shouldStartLoading rejects;
     * only a 999 result replaces it.
     */
    private BPRenovateSubmit selectedRenovate = new BPRenovateSubmit();

    /**
     * 初始化评估信息
     */
    private void initValuationView() {
        // A new holder is built over the same included view on every 999 result, so the section
        // always shows the latest returned valuation.
        valuationViewHolder = new RNValuationSubmitViewHolder(contentView.findViewById(R.id.view_renovate_golden), this);
        bindRenovateSubmit(valuationViewHolder, selectedRenovate, this);
    }

    /**
     * The empty Bundle is set both as the fragment's arguments and passed to showFragment; the
     * target fragment plus request code is what lets the opened page report back through
     * onActivityResult.
     */
    private void showFragmentForResult(Fragment fragment, int requestCode) {
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setTargetFragment(this, requestCode);
        showFragment(fragment, args);
    }

    /**
     * Compares the given text with three string resources, and text matching none of them opens
     * nothing. All three pages share request code 999, so onActivityResult tells them apart only
     * by the data they return.
     */
    private void openValuationFragment(String type) {
        if (type.equals(getString(R.string.rn_valuation_18k))) {
            showFragmentForResult(new RNValuation18KFragment(), 999);
        } else if (type.equals(getString(R.string.rn_valuation_golden))) {
            showFragmentForResult(new RNValuationGoldenFragment(), 999);
        } else if (type.equals(getString(R.string.rn_valuation_platenum))) {
            showFragmentForResult(new RNValuationPlatinumFragment(), 999);
        }
    }

    @Override
    protected boolean shouldStartLoading() {
        // Without a valuation the toast shows and the submit stops.
        if (selectedRenovate.getName() == null) {
            Toaster.showLong(getActivity(), getString(R.string.require_rn_valuation));
            return false;
        }
        return super.shouldStartLoading();
    }

    @Override
    protected void refreshOrderGoods() {
        super.refreshOrderGoods();
        // Runs after the base refresh, so the valuation entry is added on top of whatever
        // goodsList holds at that point.
        goodsList.add(buildRNValuationOrderGoods());
    }

    protected ShopOrderGoodsComplex buildRNValuationOrderGoods() {
        ShopOrderGoods shopOrderGoods = new ShopOrderGoods();
        shopOrderGoods.setTitle(selectedRenovate.getName());
        shopOrderGoods.setOptionname(selectedRenovate.getPurity());
        // The valuation amount goes in with its sign flipped: a totalPrice of 300 becomes a price
        // of -300 for this one-unit entry.
        shopOrderGoods.setPrice(-selectedRenovate.getTotalPrice());
        // The table name and the id of the selected BPRenovate tie this goods row to the renovate
        // record it was priced from.
        shopOrderGoods.setRefTable("bp_renovate");
        shopOrderGoods.setRefRecordId(selectedRenovate.getBpRenovate().getId());
        shopOrderGoods.setTotal(1);
        shopOrderGoods.setWeight(selectedRenovate.getWeight());
        shopOrderGoods.setRemark(etRemark.getText().toString());
        // Serialises the whole submit object with Gson, so the snapshot also keeps the purity,
        // golden type and weight as they were at submit time.
        shopOrderGoods.setSnapshot(new Gson().toJson(selectedRenovate));
        ShopOrderGoodsComplex goods = new ShopOrderGoodsComplex();
        goods.setShopOrderGoods(shopOrderGoods);
        goods.setBpAttachments(getRNValuationBPAttachment());
        return goods;
    }

    @Override
    protected String getBespokeModule() {
        return getString(R.string.rn_renovate);
    }

    @Override
    protected String getBespokeType() {
        return getString(R.string.rn_diamond_renovate);
    }

    /**
     * Builds one attachment per stone image URL, but only while the stone box is checked;
     * bindViewHolder checks that box and makes it unclickable here. An empty stoneImages gives an
     * empty list.
     */
    protected List<BPAttachment> getRNValuationBPAttachment() {
        List<BPAttachment> images = new ArrayList<BPAttachment>();
        if (contentViewHolder.stoneCheckBox.isChecked()) {
            for (int i = 0; i < stoneImages.size(); i++) {
                BPAttachment instance = new BPAttachment();
                instance.setAttachmentUrl(stoneImages.get(i));
                images.add(instance);
            }
        }
        return images;
    }

    @Override
    protected WoSubmitDetailComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The id, args and activity parameters are not used; the detail complex comes from the
        // service bound to getActivity().
        return serviceProvider.getService(getActivity()).getRNValuationDiamondSubmitDetailComplex();
    }

    @Override
    protected void bindViewHolder(BPDesignerSubmitContentViewHolder holder, BPDesigner bpDesigner, WoItemClickListener listener) {
        super.bindViewHolder(holder, bpDesigner, listener);
        // Locks the stone section on, so the stone images always feed getRNValuationBPAttachment
        // in this form.
        holder.stoneCheckBox.setChecked(true);
        holder.stoneCheckBox.setClickable(false);
        holder.declaredPriceLayout.setVisibility(View.VISIBLE);
        holder.stoneDesignView.setVisibility(View.VISIBLE);
        holder.submitContentAdd.setText(getString(R.string.wo_section_edit));
        holder.submitContentAdd.setVisibility(View.VISIBLE);
        TextView text = (TextView) contentView.findViewById(R.id.inc_renovate_golden_content_section).findViewById(R.id.tv_wo_submit_content_section);
        text.setText(getString(R.string.rn_valuation_diamond_renovate_golden));
        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rdo_gold_type);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's label is read and passed to openValuationFragment, so each
                // label must equal one of the three valuation string resources for a page to open.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) contentView.findViewById(radioButtonId);
                openValuationFragment(radioButton.getText().toString());
            }
        });
    }

    /**
     * Copies the returned valuation into the holder. The edit link reopens the page whose title
     * string matches renovateSubmit's name, so the name set by each valuation page decides where
     * "edit" leads.
     */
    private void bindRenovateSubmit(RNValuationSubmitViewHolder holder, final BPRenovateSubmit renovateSubmit, WoItemClickListener listener) {
        holder.submitSectionText.setText(renovateSubmit.getName());
        holder.addContentText.setText(getString(R.string.wo_section_edit));
        holder.addContentText.setVisibility(View.VISIBLE);
        holder.addContentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openValuationFragment(renovateSubmit.getName());
            }
        });
        // Weight is shown with a gram suffix, for example a weight of 12.5 displays as "12.5g".
        holder.weightText.setText(renovateSubmit.getWeight().toString() + "g");
        holder.purityText.setText(renovateSubmit.getPurity());
        holder.totalPriceText.setText(String.format(getContext().getString(R.string.price_format), renovateSubmit.getTotalPrice()));
        // The golden-type row is hidden when the type is null or empty, since some valuation pages
        // may leave it unset.
        if (renovateSubmit.getGoldenType() != null && renovateSubmit.getGoldenType().length() > 0) {
            holder.goldenTypeText.setText(renovateSubmit.getGoldenType());
        } else {
            holder.goldenTypeLayout.setVisibility(View.GONE);
        }
        holder.itemClickListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with non-null data. 999 replaces selectedRenovate and rebinds it;
        // 1000 stores the chosen designer in data and rebinds the designer info.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999 && data != null) {
                selectedRenovate = (BPRenovateSubmit) data.getSerializableExtra("wo_model");
                initValuationView();
            } else if (requestCode == 1000 && data != null) {
                // this.data is the form's model field; the unqualified data in this method is the
                // Intent parameter that shadows it.
                this.data.setBpDesigner((BPDesigner) data.getSerializableExtra("wo_model"));
                bindDesignerInfo(contentViewHolder, this.data.getBpDesigner(), this);
            }
        }
    }

    @Override
    public void onItemClick(View v, int position, int flag) {
        // The content item and its add/edit text both open the designer picker under 1000. The
        // base handler still runs afterwards for every id.
        switch (v.getId()) {
            case R.id.inc_item_wo_content:
            case R.id.tv_wo_submit_content_add:
                showFragmentForResult(new BPDesignerFragment(), 1000);
                break;
        }
        super.onItemClick(v, position, flag);
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_submit_rn_valuation_diamond;
    }
}
