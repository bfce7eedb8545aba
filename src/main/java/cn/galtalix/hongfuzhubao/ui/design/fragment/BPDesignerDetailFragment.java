/*
 * Shows one designer's details as a sectioned list. The designer is loaded by the id in the
 * "wo_model_id" argument, and the toolbar title comes from "wo_toolbar_title"; BPDesignerFragment
 * fills both from the tapped row. The loaded BPDesignerComplex sits in the inherited data field,
 * which both the "more" click and the submit button read. The "more" click opens the designer's
 * resume as HTML in a web view. Submit opens the booking list for this designer.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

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
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoWebViewFragment;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.BPDesignerComplex;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.BPDesignerDetailAdapter;

import java.io.IOException;

/**
 * Acts as the click listener for its own detail adapter, which is handed `this` in
 * createComplexAdapter.
 */
public class BPDesignerDetailFragment extends WoDetailViewFragment<BPDesigner, BPDesignerComplex> implements WoItemClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the non-viewpager layout, which is why createPagerAdapter has nothing to build.
        View view = inflater.inflate(R.layout.fragment_wo_detail_submit_non_viewpager, container, false);
        setupToolbar(view, R.string.app_name);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // submitButton and toolbar are inherited fields, used here only after super.onViewCreated
        // has returned.
        submitButton.setText(getString(R.string.btn_bespoke));
        // Replaces the app name set in onCreateView with the designer name passed in by the list
        // screen.
        String title = getArguments().getString("wo_toolbar_title");
        toolbar.setTitle(title);
    }

    @Override
    protected WoComplexRecyclerViewAdapter createComplexAdapter(BPDesignerComplex data) {
        // buildSections fills the inherited sections and sectionItems before they are handed to
        // the adapter, so it has to run first.
        buildSections();
        layoutManager = new LinearLayoutManager(getContext());
        WoComplexRecyclerViewAdapter wrapperAdapter = new BPDesignerDetailAdapter(getContext(),
                data, sections, sectionItems, this);
        return wrapperAdapter;
    }

    @Override
    protected BPDesignerComplex loadData(int skip, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The id is the one BPDesignerFragment put in the arguments from the tapped row.
        int id = args.getInt("wo_model_id");
        return service.getBPDesignerComplex(id);
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return getString(R.string.error_bp_designer);
    }

    /**
     * Nothing extra to do once data arrives; the adapter built from it renders everything.
     */
    @Override
    protected void onDataLoaded() {
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // No pager on this screen; the content is the sectioned recycler list only.
        return null;
    }

    @Override
    protected WoRecyclerViewAdapter createSimpleAdapter(BPDesignerComplex data) {
        // The simple list form is not used here; content goes through createComplexAdapter.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, int type) {
        // Base handling runs first; only the "more" view gets extra handling here.
        super.onItemClick(view, position, type);
        switch (view.getId()) {
            case R.id.tv_more:
                Bundle args = new Bundle();
                // The designer's resume is passed as an HTML string under "wo_html" for
                // WoWebViewFragment to display.
                args.putString("wo_html", data.getBpDesigner().getResume());
                showFragment(new WoWebViewFragment(), args);
                break;
        }
    }

    @Override
    protected void onSubmit() {
        Bundle args = new Bundle();
        // The booking list is keyed by the loaded designer's id, so data must already be loaded
        // when submit is pressed.
        args.putInt("wo_model_id", data.getBpDesigner().getId());
        showFragment(new BPDesignerSubmitListFragment(), args);
    }
}
