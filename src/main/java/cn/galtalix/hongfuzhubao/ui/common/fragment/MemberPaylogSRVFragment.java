/*
 * Shows a paged, newest-first list of member pay-log entries under a toolbar with a back arrow.
 * onCreate reads the title from the fragment arguments. onCreateView builds the toolbar. The base
 * class then calls loadData, which fetches a page of up to 30 entries from the service using a
 * section query from the arguments, and createAdapter, which turns the result into a list adapter.
 * Loader id 1 fetches the next page, starting after the items already held in items2.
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
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.MemberPaylog;
import cn.galtalix.hongfuzhubao.ui.common.adapter.MemberPaylogRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

public class MemberPaylogSRVFragment
		extends WoSwipeRecyclerViewFragment<MemberPaylog> {

	/**
	 * Replaced from the arguments in onCreate() when they are present. Otherwise the toolbar title stays
	 * empty.
	 */
	private String toolbarTitle = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wo_toolbar_swipe_recyclerview, null);
		Toolbar toolbar = view.findViewById(R.id.toolbar);
		// The toolbar is optional in the layout; without it no title or back handling is set up.
		if (toolbar != null) {
			// toolbarTitle is filled in onCreate, which runs before onCreateView, so the title
			// from the arguments is already in place here.
			toolbar.setTitle(toolbarTitle);
			((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The back arrow behaves like the system back button.
					getActivity().onBackPressed();
				}
			});
		}
		return view;
	}

	@Override
	protected WoRecyclerViewAdapter createAdapter(List<MemberPaylog> data) {
		// A null or empty page shows the wo_empty text and returns no adapter.
		if (data == null || data.size() == 0) {
			setEmptyText(R.string.wo_empty);
			return null;
		}
		MemberPaylogRecyclerViewAdapter adapter = new MemberPaylogRecyclerViewAdapter(
				getContext(), data, 0, R.layout.view_member_paylog,0,-1);
		// Assigns the inherited layoutManager field before the adapter is handed back.
		layoutManager = new LinearLayoutManager(getContext());
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST));
		return adapter;


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// If the arguments lack this key, Bundle.getString returns null, so the title becomes
			// null rather than empty.
			toolbarTitle = getArguments().getString("wo_toolbar_title");
		}
	}

	@Override
	protected String getErrorMessage(Exception exception) {
		return null;
	}

	@Override
	protected List<MemberPaylog> loadData(int id, Bundle args, FragmentActivity activity)
			throws AccountsException, IOException {
		String section = "";
		if (getArguments() != null) {
			// A missing key leaves section null, and it is passed to the service as is.
			section = getArguments().getString("wo_section_query");
		}
		int start = 0;
		int limit = 30;
		// loader id 1 continues after the items already loaded
		if (id == 1) {
			// Example: with 30 items already held, start becomes 30 and the request asks for
			// entries 30 to 59.
			start = items2.size();
		}

		// Sorts by Createtime in descending order. The list is returned to the base class
		// unchanged.
		List<MemberPaylog> rs = serviceProvider.getService(getActivity())
				.getMemberPaylogPage(section, "", "Createtime", "desc", start,limit);

		return rs;
	}


}
