/*
 * Lists products in pages inside a swipe-refresh list and opens a product's detail on tap.
 * loadData builds a query from a keyword or from the "wo_section_query" argument, then requests 30
 * products. createAdapter wraps the result in PFProductRecyclerViewAdapter, with this fragment as
 * the click listener. The toolbar title comes from the "wo_toolbar_title" argument, and its
 * navigation button acts like the back key.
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
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFProductRecyclerViewAdapter;

import java.io.IOException;
import java.util.List;

public class PFProductMoreFragment extends WoSwipeRecyclerViewFragment<PFProduct> implements WoItemClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_toolbar_swipe_recyclerview, null);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The "" default keeps the title empty when the key is missing; getArguments itself is
            // read without a null check.
            String sectionTitle = getArguments().getString("wo_toolbar_title", "");

            toolbar.setTitle(sectionTitle);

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
    protected WoRecyclerViewAdapter createAdapter(List<PFProduct> data) {
        // A null or empty result shows the wo_empty text and returns no adapter.
        if (data == null || data.size() == 0) {
            setEmptyText(R.string.wo_empty);
            return null;
        }

        WoRecyclerViewAdapter adapter = new PFProductRecyclerViewAdapter(getContext(), data,
                0, 0, 0, -1);

        // Clicks reach onItemClick below only because the adapter's listener field is set to this
        // fragment.
        adapter.itemClickListener = this;

        return adapter;
    }

    @Override
    protected List<PFProduct> loadData(int index, Bundle pageWork, FragmentActivity activity) throws AccountsException, IOException {
        String search = "";

        if (pageWork != null) {
            String keyword = pageWork.getString("wo_search_keyword");
            if (keyword != null && !keyword.isEmpty()) {
                search = "Name__contains:" + keyword;
            } else {
                // Without a keyword, the section query is passed through unchanged, and a missing
                // one becomes "".
                search = pageWork.getString("wo_section_query");
                if (search == null) {
                    search = "";
                }
            }
        }

        // A load with index 0 passes 0; any later load passes the number of items already held,
        // for example 30 after one full page.
        int page = (index == 0 ? 0 : items2.size());

        // The requested field list includes Id and Name, the two values onItemClick reads.
        return service.getPFProductPage(search, "Id,Name,Category,ThumbUrl,Price,MinPrice,MaxPrice", null, null, page, 30);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_product);
    }

    @Override
    public void onItemClick(View view, int position, int section) {
        switch (view.getId()) {
            // Clicks on iv_more are consumed here with no action.
            case R.id.iv_more:
                break;
            default: {
                Bundle bundle = new Bundle();

                // PFProductDetailFragment loads the product by this id and shows the name as its
                // toolbar title.
                bundle.putSerializable("wo_model_id", items2.get(position).getId());
                bundle.putString("wo_toolbar_title", items2.get(position).getName());

                showFragment(new PFProductDetailFragment(), bundle);
            }
            break;
        }
    }
}
