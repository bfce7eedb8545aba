/*
 * Lists the members recommended by the current member in a paged list under a toolbar with a back
 * arrow. The base class calls loadData to fetch up to 30 entries from the service and then
 * createAdapter to build the adapter. The adapter reads the fragment's items2 list rather than the
 * page passed in, and reports item taps to this fragment through WoItemClickListener. Any loader
 * id other than 0 fetches the next page, starting after the items already held.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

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
import cn.galtalix.hongfuzhubao.model.MemberChildren;
import cn.galtalix.hongfuzhubao.ui.common.adapter.RecommendRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

public class RecommendMemberFragment extends WoSwipeRecyclerViewFragment<MemberChildren>
    implements WoItemClickListener {




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_toolbar_swipe_recyclerview, null);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        // The toolbar is optional; without it no title or back handling is set up.
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.recommend_member));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
    protected WoRecyclerViewAdapter createAdapter(List<MemberChildren> data) {
        // A null or empty page shows the wo_empty text and returns no adapter.
        if (data == null || data.size() == 0) {
            setEmptyText(R.string.wo_empty);
            return null;
        }
        // The adapter is given this.items2 rather than the data argument, so it works on the
        // fragment's own item list.
        WoRecyclerViewAdapter adapter = new RecommendRecyclerViewAdapter(
                getContext(),this.items2, 0, R.layout.item_recommend_member, 0, -1);

        layoutManager = new LinearLayoutManager(getContext());
        // Row taps reach onItemClick below, which currently does nothing.
        adapter.itemClickListener = this;
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST));
        return adapter;
    }

    @Override
    protected List<MemberChildren> loadData(int id, Bundle args, FragmentActivity activity)
            throws AccountsException,
            IOException {
        int start = 0;
        int limit = 30;

        // any loader id other than 0 continues after the items already loaded
        if (id != 0) {
            // Example: with 30 items held, start is 30 and the request asks for entries 30 to 59.
            start = items2.size();
        }

        // The page is returned to the base class unchanged.
        List<MemberChildren> rs = serviceProvider.getService(getActivity()).getMemberChildren(start, limit);
        return rs;
    }


    @Override
    public void onItemClick(View view, int position, int id) {

    }

    @Override
    protected String getErrorMessage(Exception exception) {
        // Returns the same error_recommend_member text for every exception.
        return getString(R.string.error_recommend_member);
    }
}
