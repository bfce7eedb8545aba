/*
 * Shows a renovation table screen. The view supplies an optional toolbar wired to the host
 * activity's back navigation. The recycler-view base class drives loading through loadData, builds
 * the list through createAdapter, and shows getErrorMessage when loading fails. The full list
 * comes from the service in one call, with no paging.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.BPRenovate;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.renovate.adapter.BPRenovateRecyclerViewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BPRenovateFragment extends WoRecyclerViewFragment<BPRenovate> {

    List<BPRenovate> goldenBPRenovates = new ArrayList<>();
    List<BPRenovate> platinumBPRenovates = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root view's layout parameters are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_wo_table, null);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar is optional. When present it becomes the support action bar, so the host
        // must be an AppCompatActivity or the casts below throw ClassCastException.
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.bp_renovate));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        return view;
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<BPRenovate> items) {
        layoutManager = new LinearLayoutManager(getContext());
        // The adapter is built over the base class's items2 list, with one layout for the header
        // row and another for data rows.
        return new BPRenovateRecyclerViewAdapter(getContext(), items2, R.layout.row_table_header_1r2c, R.layout.row_table_data_1r2c, 0, -1);
    }

    @Override
    protected List<BPRenovate> loadData(int lastRecordId, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // lastRecordId and args are not used, so every load returns the service's whole list.
        return service.getBPRenovates();
    }


    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_bp_renovate);
    }
}
