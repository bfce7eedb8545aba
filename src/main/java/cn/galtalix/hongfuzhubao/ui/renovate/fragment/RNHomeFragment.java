/*
 * Renovation home screen: a toolbar pager showing two banner images above a list of renovation
 * categories loaded from the service. Tapping a category opens a valuation screen chosen by its
 * position in the list. The screen shown therefore depends on the order in which the server
 * returns the categories.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoToolbarViewPagerFragment;
import cn.galtalix.hongfuzhubao.core.WoViewPagerAdapter;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.common.adapter.BespokeRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.entity.WoContentItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RNHomeFragment extends WoToolbarViewPagerFragment<WoCategory> implements WoItemClickListener {

    List<WoContentItem> wcis = new ArrayList<>();
    List<WoCategory> wcs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected through the application component right after super.onCreate,
        // and the toolbar text is set from a fixed string.
        super.onCreate(savedInstanceState);
        WoApplication.getComponent().inject(this);
        setToolbarText("改款回收");
    }

    @Override
    public ArrayList<WoContentItem> getWoContentItems() {
        // Banner entries for the pager, in display order.
        ArrayList<WoContentItem> items = new ArrayList<>();
        items.add(new WoContentItem(0, "renovate.png"));
        items.add(new WoContentItem(0, "bespoke_revonate.jpeg"));
        return items;
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        return new WoViewPagerAdapter(getContext(), getWoContentItems());
    }

    @Override
    protected List<WoCategory> loadData(int lastRecordId, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Makes one request for the first 100 categories whose parent code is Renovate, starting
        // at offset 0, so categories past 100 are not loaded.
        return service.getWoCategoryPage("ParentCode:Renovate", "", "", "", 0, 100);
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<WoCategory> items) {
        layoutManager = new LinearLayoutManager(getContext());
        // The adapter uses the base class's items2 list with a detail-icon row layout and reports
        // clicks to this fragment.
        WoRecyclerViewAdapter adapter = new BespokeRecyclerViewAdapter(getContext(), items2, 0, R.layout.row_detailiconview, 0, -1);
        adapter.itemClickListener = this;
        return adapter;
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_rn_home);
    }

    @Override
    public void onItemClick(View view, int position, int position2) {
        // Dispatch is by list position, not by category id. Position 0 opens the 18K valuation, 2
        // the golden one and 3 the platinum one. Every other position, including 1, opens the
        // diamond menu with no arguments.
        switch (position) {
            case 0:
                Bundle args18K = new Bundle();
                // The tapped category is passed, serialized, under wo_model.
                args18K.putSerializable("wo_model", items2.get(position));
                showFragment(new RNValuation18KFragment(), args18K);
                break;
            case 2:
                Bundle argsGolden = new Bundle();
                argsGolden.putSerializable("wo_model", items2.get(position));
                showFragment(new RNValuationGoldenFragment(), argsGolden);
                break;
            case 3:
                Bundle argsPlatinum = new Bundle();
                argsPlatinum.putSerializable("wo_model", items2.get(position));
                showFragment(new RNValuationPlatinumFragment(), argsPlatinum);
                break;
            default:
                showFragment(new RNDiamondFragment(), null);
                break;
        }
    }
}
