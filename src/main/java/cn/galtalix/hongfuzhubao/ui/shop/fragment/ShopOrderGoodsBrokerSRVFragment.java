/*
 * Shows a paged, swipe-refreshable list of goods-broker order records under its own toolbar,
 * newest exchange time first. loadData fetches 30 records per page from the service, and the base
 * class collects them in items2. createAdapter then binds ShopOrderGoodsBrokerRVAdapter to that
 * list and adds a divider between rows.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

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
import cn.galtalix.hongfuzhubao.model.ShopOrderGoodsBroker;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopOrderGoodsBrokerRVAdapter;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

public class ShopOrderGoodsBrokerSRVFragment extends WoSwipeRecyclerViewFragment<ShopOrderGoodsBroker> implements WoItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout carries its own toolbar, which becomes the activity's action bar; the cast
        // requires the host activity to be an AppCompatActivity.
        View view = inflater.inflate(R.layout.fragment_wo_toolbar_swipe_recyclerview, null);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_shop_order_goods_broker);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The up arrow behaves the same as the system back key.
                    getActivity().onBackPressed();
                }
            });
        }
        return view;
    }

    @Override
    protected List<ShopOrderGoodsBroker> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        final int pageSize = 30;

        // Page 0 restarts from the first record. Any later page continues after the records
        // already in items2; for example, 30 records held means offset 30.
        int offset = page == 0 ? 0 : items2.size();

        String searchQuery = null;
        String orderFields = "Exchangetime";
        String orderMethod = "desc";

        // No search query or second filter is passed, so all records are requested, sorted by
        // Exchangetime descending.
        return serviceProvider.getService(getActivity()).getShopOrderGoodsBrokerPage(searchQuery, null, orderFields, orderMethod, offset, pageSize);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return null;
    }

    @Override
    public void onItemClick(View v, int position, int section) {

    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<ShopOrderGoodsBroker> items) {
        if (items != null && 0 != items.size()) {
            // The adapter is bound to items2, the accumulated list, not to the items argument, and
            // this fragment receives its item clicks.
            WoRecyclerViewAdapter adapter = new ShopOrderGoodsBrokerRVAdapter(getContext(), items2, 0, R.layout.view_shop_order_goods_broker, 0, -1);
            layoutManager = new LinearLayoutManager(getContext());
            adapter.itemClickListener = this;
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST));
            return adapter;
        } else {
            setEmptyText(R.string.empty_shop_order);
            return null;
        }
    }
}
