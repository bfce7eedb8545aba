/*
 * A deprecated order screen that combines a designer submission with a gold valuation. It loads
 * the first designer, forces the stone option on, and lets a gold-type radio group open the 18K,
 * gold or platinum valuation fragment with itself as target and request code 999. Results arrive
 * in onActivityResult: code 999 replaces the renovate submit and rebinds its section, while code
 * 1000 replaces the chosen designer. getShopOrderGoods then uses Gson to serialise both parts into
 * the order item's snapshot.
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
import cn.galtalix.hongfuzhubao.model.BPDesignSubmit;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.BPRenovateSubmit;
import cn.galtalix.hongfuzhubao.model.RNValuationDiamondSubmit;
import cn.galtalix.hongfuzhubao.model.ShopOrderGoods;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.BPDesignerSubmitFragment;
import cn.galtalix.hongfuzhubao.ui.design.viewholder.BPDesignerSubmitContentViewHolder;
import cn.galtalix.hongfuzhubao.ui.renovate.viewholder.RNValuationSubmitViewHolder;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

/**
 *  @desc 钻石回收提交信息
 */
@Deprecated
public class RNValuationDiamondSubmitFragment extends BPDesignerSubmitFragment implements WoItemClickListener {
    /**
     * Holder for the valuation section, recreated each time a valuation result arrives.
     */
    private RNValuationSubmitViewHolder renovateHolder;
    private List<BPDesigner> designers;
    /**
     * Starts as an empty submit so that getShopOrderGoods has an object to serialise before any
     * valuation is chosen.
     */
    private BPRenovateSubmit renovateSubmit = new BPRenovateSubmit();

    private void setupManuscriptGrid(){
        // The section lives in contentView4, which the parent fragment provides.
        View renovate = contentView4.findViewById(R.id.view_renovate_golden);
        renovateHolder = new RNValuationSubmitViewHolder(renovate, this);
        bindRenovateHolder(renovateHolder, renovateSubmit, this);
    }

    private void openChildFragment(Fragment fragment, int requestCode){
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        // Setting this fragment as target gives the child a nonzero request code, so
        // RNValuation18KFragment returns its result here instead of opening its own submit screen.
        fragment.setTargetFragment(this, requestCode);
        showFragment(fragment, bundle);
    }

    private void openValuationFragment(String purity){
        // Matches the shown label against string resources, and an unmatched label opens nothing.
        // All three screens share code 999, so one branch in onActivityResult handles each of
        // them.
        if(purity.equals(getString(R.string.rn_valuation_18k))){
            openChildFragment(new RNValuation18KFragment(), 999);
        } else if(purity.equals(getString(R.string.rn_valuation_golden))){
            openChildFragment(new RNValuationGoldenFragment(), 999);
        } else if(purity.equals(getString(R.string.rn_valuation_platenum))){
            openChildFragment(new RNValuationPlatinumFragment(), 999);
        }
    }

    @Override
    protected ShopOrderGoods getShopOrderGoods() {
        // With no designer loaded there is nothing to order.
        if(model == null){
            return null;
        }
        int id = this.model.getId();
        ShopOrderGoods goods = new ShopOrderGoods();
        goods.setRefTable("bp_designer");
        goods.setRefRecordId(id);
        goods.setOptionname(getContext().getString(R.string.bp_designer) + model.getDesignerName());
        goods.setTitle(getContext().getString(R.string.bespoke_design));
        goods.setRemark(etRemark.getText().toString());
        // The declared price is parsed only while the stone box is checked; Float.valueOf throws
        // NumberFormatException for empty or non-numeric text.
        if (contentHolder.stoneCheckBox.isChecked())
            goods.setDeclarePrice(Float.valueOf(contentHolder.declaredPriceEdit.getText().toString()));
        BPDesignSubmit designSubmit = new BPDesignSubmit();
        designSubmit.setBpDesigner(this.model);
        designSubmit.setStone(contentHolder.stoneCheckBox.isChecked());
        designSubmit.setManuscript(contentHolder.manuscriptCheckBox.isChecked());
        RNValuationDiamondSubmit submit = new RNValuationDiamondSubmit();
        submit.setBpDesignSubmit(designSubmit);
        submit.setBpRenovateSubmit(renovateSubmit);
        // Gson writes the designer choice and the valuation together as the snapshot JSON.
        goods.setSnapshot(new Gson().toJson(submit));
        return goods;
    }

    @Override
    protected int getContentViewStubLayout() {
        return R.layout.view_submit_rn_valuation_diamond;
    }

    @Override
    protected BPDesigner loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Keeps the full list but uses only the first designer; an empty or null list yields null.
        designers = this.service.getBPDesigners();
        if (designers != null && designers.size() > 0)
            return designers.get(0);
        else
            return null;
    }

    @Override
    protected void bindContent(BPDesignerSubmitContentViewHolder holder, BPDesigner object, WoItemClickListener listener) {
        super.bindContent(holder, object, listener);
        // After the parent's binding, stone design becomes mandatory: the box is checked and
        // locked, and the declared price and stone design views are shown.
        holder.stoneCheckBox.setChecked(true);
        holder.stoneCheckBox.setClickable(false);
        holder.declaredPriceLayout.setVisibility(View.VISIBLE);
        holder.stoneDesignView.setVisibility(View.VISIBLE);
        holder.submitContentAdd.setText(getString(R.string.wo_section_edit));
        holder.submitContentAdd.setVisibility(View.VISIBLE);

        TextView renovateSectionText = (TextView) contentView4.findViewById(R.id.inc_renovate_golden_content_section).findViewById(R.id.tv_wo_submit_content_section);
        renovateSectionText.setText(getString(R.string.rn_valuation_diamond_renovate_golden));
        RadioGroup goldType = (RadioGroup)contentView4.findViewById(R.id.rdo_gold_type);
        // Choosing a gold type opens its valuation screen, which is looked up by the checked
        // button's text.
        goldType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedRadioId = group.getCheckedRadioButtonId();
                RadioButton btn = (RadioButton) contentView4.findViewById(selectedRadioId);
                openValuationFragment(btn.getText().toString());
            }
        });
    }

    private void bindRenovateHolder(RNValuationSubmitViewHolder holder, BPRenovateSubmit object, WoItemClickListener listener){
        holder.submitSectionText.setText(object.getName());
        holder.addContentText.setText(getString(R.string.wo_section_edit));
        holder.addContentText.setVisibility(View.VISIBLE);
        holder.addContentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the valuation screen matching the stored name. RNValuation18KFragment
                // sets that name to the same rn_valuation_18k label, so editing returns to the 18K
                // screen.
                openValuationFragment(object.getName());
            }
        });
        holder.weightText.setText(object.getWeight().toString() + "g");
        holder.purityText.setText(object.getPurity());
        holder.totalPriceText.setText(String.format(getContext().getString(R.string.price_format), object.getTotalPrice()));
        // The golden type row is hidden when the value is null or empty.
        if(object.getGoldenType() != null && object.getGoldenType().length() > 0)
            holder.goldenTypeText.setText(object.getGoldenType());
        else
            holder.goldenTypeLayout.setVisibility(View.GONE);
        holder.itemClickListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are used, so a cancelled child leaves the current state
        // unchanged.
        if(resultCode == Activity.RESULT_OK){
            // Code 999 comes from any of the three valuation screens and 1000 from the designer
            // picker, and both carry their model under wo_model; a result without data is ignored.
            if(requestCode == 999 && data != null){      // 返回“改款回收”结果
                this.renovateSubmit = (BPRenovateSubmit) data.getSerializableExtra("wo_model");
                setupManuscriptGrid();
            } else if(requestCode == 1000 && data != null){     // 返回“设计师”，修改设计师页面.
                this.model = (BPDesigner) data.getSerializableExtra("wo_model");
                bindDesignerView(contentHolder, this.model, this);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, int category) {
        // Tapping the designer content or its add/edit text opens the designer picker, whose
        // choice returns with code 1000.
        switch (view.getId()) {
            case R.id.inc_item_wo_content:
            case R.id.tv_wo_submit_content_add:
                openChildFragment(new BPDesignerFragment(), 1000);
                break;
            default: break;
        }
    }
}
