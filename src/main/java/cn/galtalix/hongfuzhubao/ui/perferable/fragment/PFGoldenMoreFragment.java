/*
 * Lists the products matching a filter query in a swipe-refresh list, 30 per request. The query
 * comes from the "wo_section_query" argument written by the filter screen; a tap on a product
 * opens its detail page.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.PFGolden;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFGoldenRecyclerViewAdapter;

import java.io.IOException;
import java.util.List;

public class PFGoldenMoreFragment extends WoSwipeRecyclerViewFragment<PFGolden> implements WoItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wo_toolbar_swipe_recyclerview, null);

        // Same toolbar setup as the filter screen, with its title; the casts require the host to
        // be an AppCompatActivity.
        final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_pf_golden_filter);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }

        return rootView;
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<PFGolden> items) {
        // A null or empty result shows the empty text and yields no adapter instead of an empty
        // list.
        if (items == null || items.size() == 0) {
            setEmptyText(R.string.wo_empty);
            return null;
        } else {
            PFGoldenRecyclerViewAdapter adapter = new PFGoldenRecyclerViewAdapter(getContext(), items, 0, 0, 0, -1);
            // Registering the fragment as listener routes product taps to onItemClick.
            adapter.itemClickListener = this;
            return adapter;
        }
    }

    @Override
    protected List<PFGolden> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Without the argument the query stays empty.
        String query = "";
        if (args != null) {
            String sectionQuery = args.getString("wo_section_query");
            if (sectionQuery != null) {
                query = sectionQuery;
            }
        }

        // Page 0 starts from the first record; later pages skip what is already loaded, so after
        // two full pages of 30 the next request skips 60.
        int skip = 0;
        if (page != 0) {
            skip = items2.size();
        }
        return service.getPFGoldenPage(query, null, null, null, skip, 30);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_golden);
    }

    @Override
    public void onItemClick(View view, int position, int section) {
        switch (view.getId()) {
            case R.id.iv_more:
                break;
            default: {
                Bundle bundle = new Bundle();
                // The id goes in as a boxed Integer under "wo_model_id"; position indexes items2
                // directly, since this list has no sections.
                bundle.putSerializable("wo_model_id", items2.get(position).getId());
                bundle.putString("wo_toolbar_title", items2.get(position).getTitle());
                showFragment(new PFGoldenDetailFragment(), bundle);
            }
            break;
        }
    }
}
