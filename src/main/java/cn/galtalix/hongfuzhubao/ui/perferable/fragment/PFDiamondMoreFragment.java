/*
 * Lists diamonds matching either a keyword or a filter query, in pages of 30. loadData builds the
 * query from the arguments and fetches the next page from the service. createAdapter renders the
 * rows, or sets the empty text when nothing came back. Tapping a row opens PFDiamondDetailFragment
 * with that diamond's id.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFDiamondRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

/**
 * 钻石发现Fragment
 */
public class PFDiamondMoreFragment extends WoSwipeRecyclerViewFragment<PFDiamond>
        implements WoItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // No parent is passed, so the layout's root layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_wo_toolbar_swipe_recyclerview, null);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // When present, the toolbar becomes the support action bar, which requires an
        // AppCompatActivity host, and its navigation icon acts as Back.
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_pf_diamond_filter);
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
    protected WoRecyclerViewAdapter createAdapter(List<PFDiamond> items) {
        // A null or empty result shows the empty text and returns no adapter.
        if (items == null || items.size() == 0) {
            setEmptyText(R.string.wo_empty);
            return null;
        } else {
            WoRecyclerViewAdapter adapter = new PFDiamondRecyclerViewAdapter(
                    getContext(), items,
                    0,
                    R.layout.item_pf_diamond,
                    0,
                    -1
            );
            layoutManager = new LinearLayoutManager(getContext());
            // A vertical divider decoration separates the rows.
            recyclerView.addItemDecoration(new DividerItemDecoration(
                    getContext(), LinearLayoutManager.VERTICAL
            ));
            // Row clicks are routed back to onItemClick below.
            adapter.itemClickListener = this;
            return adapter;
        }
    }

    @Override
    protected List<PFDiamond> loadData(int pagesOffset, Bundle args, FragmentActivity context) throws AccountsException, IOException {
        String query = null;
        // A non-empty keyword takes precedence: "round" becomes "Shape__contains:round". Otherwise
        // the filter query from the filter screen is used, and with no arguments at all the query
        // stays null.
        if (args != null) {
            String keyword = args.getString("wo_search_keyword");
            if (keyword != null && !keyword.isEmpty()) {
                query = "Shape__contains:" + keyword;
            } else {
                String page = args.getString("wo_section_query");
                query = page != null ? page : null;
            }
        }

        // The first page starts at 0. Later pages start at the number of items already loaded, so
        // after 30 rows the next request asks for offset 30, and the field list limits the columns
        // returned.
        int offset = pagesOffset == 0 ? 0 : items2.size();
        return service.getPFDiamondPage(query, "Id,CaratWeight,CutCode,Shape,Price,Color,Clarity,SmallImg", null, null, offset, 30);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_diamond);
    }

    @Override
    public void onItemClick(View view, int position, int viewType) {
        // The iv_more view does nothing. Any other view opens the detail screen for the row at
        // position, keyed by "wo_model_id".
        switch (view.getId()) {
            case R.id.iv_more:
                break;
            default:
                Bundle args = new Bundle();
                args.putSerializable("wo_model_id", items2.get(position).getId());
                showFragment(new PFDiamondDetailFragment(), args);
                break;
        }


    }
}
