/*
 * Lists designers in pages of 30 with pull-to-refresh, optionally filtered by a section given in
 * the arguments. A tap works in one of two ways. If the fragment was started with a target request
 * code, it acts as a picker: it hands the chosen designer back to the target fragment and pops
 * itself off the back stack. Otherwise it opens BPDesignerDetailFragment for that designer.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.BPDesignerRVAdapter;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

public class BPDesignerFragment extends WoSwipeRecyclerViewFragment<BPDesigner> implements WoItemClickListener {
    /**
     * Zero means browse mode; any other value means picker mode. Set once in onCreate.
     */
    private int requestCode = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_toolbar_swipe_recyclerview, null);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_rn_valuation_diamond_renovate_bp_designer);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The toolbar's up arrow behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }
        return view;
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<BPDesigner> items) {
        WoRecyclerViewAdapter adapter = new BPDesignerRVAdapter(getContext(), items, 0, R.layout.view_bp_designer,
                0, -1);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST));
        // Row clicks come back to onItemClick with the row position.
        adapter.itemClickListener = this;
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getTargetRequestCode();
    }

    @Override
    protected List<BPDesigner> loadData(int skip, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The filter expression stays null when there are no arguments. It becomes "" when the
        // section id is absent or not positive. Otherwise it is "type:id": a wo_section_type of X
        // with id 5 gives "X:5".
        String expression = null;
        if (args != null) {
            int sectionId = args.getInt("wo_section_id", 0);
            if (sectionId > 0)
                expression = args.getString("wo_section_type") + ":" + sectionId;
            else
                expression = "";
        }
        // A refresh (skip 0) starts from the first record. Otherwise the offset is the count
        // already loaded, so with 30 items shown the next page asks for records from 30 on.
        int start = skip == 0 ? 0 : items2.size();
        return service.getBPDesignerPage(expression, null, null, null, start, 30);
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return getString(R.string.error_bp_designer);
    }

    @Override
    public void onItemClick(View view, int position, int type) {

        // Picker mode: the whole BPDesigner goes back under the "wo_model" extra instead of
        // opening its details.
        if (requestCode != 0) {
            Intent data = new Intent();
            data.putExtra("wo_model", items2.get(position));
            // The result is delivered straight to the target fragment, and popping the back stack
            // then returns the user to it.
            getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, data);
            getFragmentManager().popBackStack();
        } else {
            // Browse mode: the detail screen gets the designer id to load and the name to show as
            // its title.
            Bundle args = new Bundle();
            args.putInt("wo_model_id", items2.get(position).getId());
            args.putString("wo_toolbar_title", items2.get(position).getDesignerName());
            showFragment(new BPDesignerDetailFragment(), args);
        }
    }

}
