/*
 * Shows a paged list of categories, optionally limited to one section named in the fragment
 * arguments, and opens a detail fragment for the tapped row. loadData builds a filter from the
 * arguments and asks the service for the next page. createAdapter wires this fragment in as the
 * click listener, so row taps come back to onItemClick. onItemClick serializes the tapped category
 * under "wo_model", which is the key WoCategorySimpleFragment.loadData reads back.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoCategoryRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;

import java.io.IOException;
import java.util.List;

public class WoCategoryMoreFragment extends WoSwipeRecyclerViewFragment<WoCategory>
        implements WoItemClickListener {

    @Override
    protected List<WoCategory> loadData(
            int id,
            Bundle args,
            FragmentActivity activity)
            throws AccountsException, IOException {

        // The filter stays null when there are no arguments. It becomes "" when wo_section_id is 0
        // or absent, because getInt returns 0 for a missing key. Otherwise it is type:id; for
        // example type "design_type" and id 7 give "design_type:7".
        String filter = null;
        if (args != null) {
            int sectionId = args.getInt("wo_section_id");
            if (sectionId != 0) {
                filter = args.getString("wo_section_type") + ":" + Integer.toString(sectionId);
            } else {
                filter = "";
            }
        }

        // Only these four columns are requested, so other WoCategory fields are not filled from
        // this call.
        String select = "Id,Name,ParentId,SmallImage";
        // The number of items already loaded is the offset and 30 is the page size. With 60 rows
        // shown, the next call fetches rows 60 to 89.
        return this.service.getWoCategoryPage(
                filter,
                select,
                null,
                null,
                this.items.size(),
                30);
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<WoCategory> items) {
        WoRecyclerViewAdapter adapter =
                new WoCategoryRecyclerViewAdapter(
                        this.getContext(),
                        items,
                        0,
                        0,
                        0,
                        -1
                );

        // Every click from the adapter's rows is routed to onItemClick below.
        adapter.itemClickListener = this;
        return adapter;
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return this.getString(R.string.error_wo_category);
    }

    @Override
    public void onItemClick(View view, int positionOnParent, int positionOnItem) {
        switch (view.getId()) {
            // A tap on the row's more icon is swallowed here and never opens the detail screen.
            case R.id.iv_more:
                break;
            default:
                Bundle bundle = new Bundle();
                // positionOnParent indexes this.items directly, so it must be a position in the
                // loaded list.
                bundle.putSerializable(
                        "wo_model", this.items.get(positionOnParent));
                this.replaceFragment(new WoCategorySimpleFragment(), bundle);

                break;
        }
    }
}
