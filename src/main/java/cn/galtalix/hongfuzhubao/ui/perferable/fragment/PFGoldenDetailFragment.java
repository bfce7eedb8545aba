/*
 * Shows the detail page for one item, using the loading, pager and list handling of
 * WoDetailViewFragment. loadData fetches a PFGoldenComplex by the model id in the arguments, and
 * the pager and list adapters are then built from that data. The submit button opens
 * PFGoldenSubmitFragment for the loaded item.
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
import cn.galtalix.hongfuzhubao.model.PFGoldenComplex;
import cn.galtalix.hongfuzhubao.model.PFGoldenDetail;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFGoldenComplexAdapter;

import java.io.IOException;

public class PFGoldenDetailFragment extends WoDetailViewFragment<PFGoldenDetail, PFGoldenComplex> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the submit button text and sets the toolbar title from the "wo_toolbar_title"
        // argument; getArguments must not be null here.
        submitButton.setText(getString(R.string.btn_bespoke));
        // update title
        String title = getArguments().getString("wo_toolbar_title");
        toolbar.setTitle(title);
    }

    @Override
    protected PFGoldenComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Load the detail for the model id from the arguments.
        final int modelId = args.getInt("wo_model_id", 0);
        return service.getPFGoldenComplex(modelId);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_golden);
    }

    @Override
    protected void onDataLoaded() {

    }

    @Override
    public void onItemClick(View view, int section, int position) {
        super.onItemClick(view, section, position);
        switch (view.getId()) {
            case R.id.tv_more:
                final Bundle argument = new Bundle();
                break;
        }
    }

    @Override
    protected void onSubmit() {
        final Bundle arguments = new Bundle();
        // Passes the loaded detail's own id, not the argument, under the same key that loadData
        // reads.
        arguments.putSerializable("wo_model_id", data.getPfGoldenDetail().getId());
        showFragment(new PFGoldenSubmitFragment(), arguments);
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        if (data != null && data.getPfGoldenDetail() != null) {
               // An empty big-image list "[]" falls back to a single page that shows the small
               // image.
               if("[]".equals(data.getPfGoldenDetail().getBigImg())){
                   return new WoImagesViewPagerAdapter(getContext(), new String[]{data.getPfGoldenDetail().getSmallImg()}, this);
               }else{
                   // Parses the list text by stripping brackets and quotes and splitting on
                   // commas, so ["a.jpg","b.jpg"] gives two pages, a.jpg and b.jpg.
                   return new WoImagesViewPagerAdapter(getContext(), data.getPfGoldenDetail().getBigImg().replace("[","").replace("]","").replace("\"","").split(","), this);
               }

        }
        // Returns null while there is no data or no detail.
        return null;
    }

    @Override
    protected WoComplexRecyclerViewAdapter createComplexAdapter(PFGoldenComplex dataSource) {
        // buildSections fills sections and sectionItems first, because the adapter is built from
        // them.
        buildSections();
        layoutManager = new LinearLayoutManager(getContext());
        return new PFGoldenComplexAdapter(getContext(), dataSource.getPfGoldenDetail(), sections, sectionItems, this);
    }

    @Override
    protected WoRecyclerViewAdapter createSimpleAdapter(PFGoldenComplex dataSource) {
        return null;
    }
}
