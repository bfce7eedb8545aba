/*
 * Shows one product's detail as an image pager, a sectioned content list and a submit button
 * labelled with the bespoke text. loadData fetches a PFProductComplex by the "wo_model_id"
 * argument, or, when that is missing or not positive, by the id of a serialized "wo_model". The
 * pager is built from the loaded data's thumbnail, and the list from createComplexAdapter.
 * Submitting opens PFProductSubmitFragment for the same product id.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoDetailViewFragment;
import cn.galtalix.hongfuzhubao.core.WoImagesViewPagerAdapter;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.model.PFProductComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFProductComplexAdapter;

import java.io.IOException;

public class PFProductDetailFragment extends WoDetailViewFragment<PFProduct, PFProductComplex> implements WoItemClickListener {
    @Override
    protected PagerAdapter createPagerAdapter() {
        // The pager gets exactly one image, the product's thumbnail URL.
        String[] imagesUrl = {data.getPfProduct().getThumbUrl()};
        return new WoImagesViewPagerAdapter(getContext(), imagesUrl, this);
    }

    @Override
    protected WoComplexRecyclerViewAdapter createComplexAdapter(PFProductComplex data) {
        // buildSections has to fill sections and sectionItems before both are handed to the
        // adapter on the next lines.
        buildSections();

        layoutManager = new LinearLayoutManager(getContext());

        return new PFProductComplexAdapter(getContext(), data.getPfProduct(), sections, sectionItems, this);
    }

    @Override
    protected WoRecyclerViewAdapter createSimpleAdapter(PFProductComplex data) {
        return null;
    }

    @Override
    protected void onSubmit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("wo_model_id", data.getPfProduct().getId());
        showFragment(new PFProductSubmitFragment(), bundle);
    }

    @Override
    protected void onDataLoaded() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Placed after super.onViewCreated so the base setup is done before the button text and
        // title are changed.
        submitButton.setText(getString(R.string.btn_bespoke));

        String titleText = getArguments().getString("wo_toolbar_title");

        toolbar.setTitle(titleText);
    }

    @Override
    protected PFProductComplex loadData(int index, Bundle pageWork, FragmentActivity activity) throws AccountsException, IOException {
        // getInt yields 0 when "wo_model_id" is absent, which sends control to the "wo_model"
        // branch. PFProductMoreFragment passes an id, while PFProducFragment passes the whole
        // product.
        int id = pageWork.getInt("wo_model_id");
        PFProductComplex data = null;

        if (id > 0) {
            data = service.getProductComplexDetail(id);
        } else {
            PFProduct model = (PFProduct) pageWork.getSerializable("wo_model");

            if (model == null) {
                // With neither a positive id nor a product there is nothing to fetch, so null is
                // returned.
                return null;
            }

            data = service.getProductComplexDetail(model.getId());
        }

        return data;
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_diamond);
    }

    @Override
    public void onItemClick(View view, int position, int section) {
        super.onItemClick(view, position, section);

        switch (view.getId()) {
            case R.id.tv_more: {
                Bundle bundle = new Bundle();
            }
            break;
            // After the base class has handled the click, btn_submit opens PFProductSimpleFragment
            // with the loaded product.
            case R.id.btn_submit: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("wo_model", data.getPfProduct());

                showFragment(new PFProductSimpleFragment(), bundle);
            }
            break;
        }
    }
}
