/*
 * Shows one diamond's detail screen. loadData fetches a PFDiamondComplex by the id in the
 * arguments. createComplexAdapter then lays that record out as sections in a vertical list.
 * onItemClick and onSubmit read the loaded record through the inherited data field, so they assume
 * loading has finished. Submitting forwards the detail id to PFDiamondSubmitFragment, and tapping
 * the certificate number copies it.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoDetailViewFragment;
import cn.galtalix.hongfuzhubao.model.PFDiamondComplex;
import cn.galtalix.hongfuzhubao.model.PFDiamondDetail;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFDiamondComplexAdapter;
import cn.galtalix.hongfuzhubao.util.Toaster;
import cn.galtalix.hongfuzhubao.util.WoUtils;

import java.io.IOException;

public class PFDiamondDetailFragment
        extends WoDetailViewFragment<PFDiamondDetail, PFDiamondComplex> {

    @Override
    protected WoRecyclerViewAdapter createSimpleAdapter(PFDiamondComplex data) {
        return null;
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        return null;
    }

    @Override
    protected void onSubmit() {
        Bundle args = new Bundle();
        // The id comes from the nested detail object, not from the complex wrapper, and is stored
        // under the same key that loadData reads.
        args.putSerializable("wo_model_id", data.getPfDiamondDetail().getId());
        showFragment(new PFDiamondSubmitFragment(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_detail_submit_non_viewpager, root, false);
        // getArguments() must not be null here. A non-empty "wo_toolbar_title" argument wins, and
        // a missing or empty title falls back to the fixed diamond title resource.
        String title = getArguments().getString("wo_toolbar_title");
        if (title != null && !title.isEmpty()) {
            setupToolbar(view, title);
        } else {
            setupToolbar(view, R.string.pf_diamond);
        }
        return view;
    }

    @Override
    protected WoComplexRecyclerViewAdapter createComplexAdapter(PFDiamondComplex newData) {
        // buildSections fills sections and sectionItems, so it must run before the adapter
        // constructor reads them.
        buildSections();
        layoutManager = new LinearLayoutManager(getContext());
        // Passing this as the last argument routes row clicks back to onItemClick below.
        return new PFDiamondComplexAdapter(getContext(), newData.getPfDiamondDetail(), sections, sectionItems, this);
    }

    @Override
    protected PFDiamondComplex loadData(int pagesOffset, Bundle args, FragmentActivity context) throws AccountsException, IOException {
        // A missing id, or one not stored as an int, reads as 0, and that 0 is sent to the service
        // unchanged.
        int mId = args.getInt("wo_model_id", 0);
        return service.getPFDiamondComplex(mId);
    }

    @Override
    protected void onDataLoaded() {

    }

    @Override
    protected String getErrorMessage(Exception exception) {
        // Every failure shows the same fixed message, whatever the exception.
        return getString(R.string.error_pf_diamond);
    }


    @Override
    public void onItemClick(View view, int position, int viewType) {
        // The base handler runs first, then the view id picks the local action.
        super.onItemClick(view, position, viewType);
        switch (view.getId()) {
            case R.id.tv_more:
                Bundle args = new Bundle();
                break;
            case R.id.tv_cert_no:
                // The toast appears only when copyToClipboard reports success, so a failed copy
                // stays silent.
                if (WoUtils.copyToClipboard(getContext(), data.getPfDiamondDetail().getNo())) {
                    Toaster.showLong(getActivity(), "内容已复制");
                }
                break;
        }
    }
}
