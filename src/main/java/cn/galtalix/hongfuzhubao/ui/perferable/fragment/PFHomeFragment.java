/*
 * Shows the home screen of the perferable section. A toolbar pager shows two fixed image pages,
 * and below it a list shows up to 100 categories fetched from the service. The list adapter
 * reports row taps back to this fragment's onItemClick. That method opens a different screen for
 * each row position, from the golden filter at position 0 to the others submit form at position 5.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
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

public class PFHomeFragment extends WoToolbarViewPagerFragment<WoCategory> implements WoItemClickListener {

    private ArrayList<String> mImageThumbUrl = new ArrayList<>();
    private ArrayList<String> mImageBreviaryUrl = new ArrayList<>();

    @Override
    protected PagerAdapter createPagerAdapter() {
        return new WoViewPagerAdapter(getContext(), getWoContentItems());
    }


    @Override
    public ArrayList<WoContentItem> getWoContentItems(){
        ArrayList<WoContentItem> firstPageContentItems = new ArrayList<>();
        // Both pager pages use id 0 and name an image asset. createPagerAdapter hands this list to
        // the pager adapter.
        firstPageContentItems.add(new WoContentItem(0, "perferable.png"));
        firstPageContentItems.add(new WoContentItem(0, "bespoke_perferably.png"));
        return firstPageContentItems;
    }

    @Override
    protected List<WoCategory> loadData(int id, Bundle args, FragmentActivity activity)
            throws AccountsException, IOException {
        // fetch categories with parent category code 'perferable'
        return service.getWoCategoryPage("ParentCode:perferable", "", "", "", 0, 100);
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<WoCategory> categories) {

        // A vertical LinearLayoutManager is assigned each time an adapter is created, so the
        // category list is always laid out as a single column.
        layoutManager = new LinearLayoutManager(getContext());
        WoRecyclerViewAdapter adapter = new BespokeRecyclerViewAdapter(getContext(),
                categories, 0, R.layout.row_detailiconview,
                0 , -1);
        // Registering this fragment as the listener routes every row tap to onItemClick below.
        adapter.itemClickListener = this;
        return adapter;
    }

    @Override
    protected String getErrorMessage(Exception error) {
        // Every load error produces the same error_pf_home message, whatever exception occurred.
        return getString(R.string.error_pf_home);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar title is a fixed string rather than a string resource.
        setToolbarText("优选定制");
    }

    @Override
    public void onItemClick(View view, int position, int id) {
        // Dispatch uses the row position, not the category id. The order of categories returned by
        // the service must therefore match cases 0 to 5, and taps at positions above 5 do nothing.
        switch (position) {
            case 0:
                showFragment(new PFGoldenFilterFragment(), null);
                break;
            case 1:
                showFragment(new PFDiamondFilterFragment(), null);
                break;
            case 2:
                showFragment(new PFGemstoneFilterFragment(), null);
                break;
            case 3:
                showFragment(new PFPearlFilterFragment(), null);
                break;
            case 4:
                showFragment(new PFEmeraldFilterFragment(), null);
                break;
            case 5:
                showFragment(new PFOthersSubmitFragment(), null);
                break;
        }
    }

}
