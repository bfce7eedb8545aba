/*
 * Shows maintenance service categories as sections grouped by parent, under a pager of two images,
 * and opens a price page for a tapped category. loadData fetches categories with a filter query.
 * createAdapter then splits items2 into sections and matching category lists through
 * buildSections. onItemClick uses the section index passed as viewType and the position within
 * that section to pick the category.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.fragment;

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
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.entity.WoContentItem;
import cn.galtalix.hongfuzhubao.ui.maintaince.adapter.MTServiceAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MTServiceFragment extends WoToolbarViewPagerFragment<WoCategory>
    implements WoItemClickListener {
    /**
     * One section per parent name, titled with that name and carrying the parent id.
     */
    protected List<WoSection> sections = new ArrayList<>();
    /**
     * Entry k holds the categories shown under sections entry k.
     */
    protected List<List<WoCategory>> sectionGroups = new ArrayList<>();

    // Sorts the categories by parent and builds one section per parent with its categories
    private void buildSections() {
        // Sorting by parent code puts one parent's categories next to each other, though the split
        // below compares parent names.
        Collections.sort(items2, new Comparator<WoCategory>() {
            @Override
            public int compare(WoCategory lhs, WoCategory rhs) {
                return lhs.getParentCode().compareTo(rhs.getParentCode());
            }
        });
        if (items2 != null && items2.size() > 0) {
            int fromIndex = 0;
            for (int i = 0; i < items2.size(); i++) {
                if (i == 0) {
                    sections = new ArrayList<>();
                    WoSection section = new WoSection();
                    section.setId(items2.get(i).getParentId());
                    section.setSectionTitle(items2.get(i).getParentName());
                    section.setSectionMoreButtonText(getString(R.string.section_more));
                    section.setSectionType("ParentId");
                    sections.add(section);
                } else {
                    String itemGroupBy = items2.get(i).getParentName();
                    // Section k always pairs with sectionGroups entry k. Groups are subList views
                    // of items2.
                    if (!itemGroupBy.equals(sections.get(sections.size() - 1).getSectionTitle())) {
                        // Example: parent names P, P, Q give two sections, with groups subList(0,
                        // 2) and then subList(2, 3).
                        sectionGroups.add(items2.subList(fromIndex, i));
                        WoSection section = new WoSection();
                        section.setId(items2.get(i).getParentId());
                        section.setSectionTitle(items2.get(i).getParentName());
                        section.setSectionMoreButtonText(getString(R.string.section_more));
                        section.setSectionType("ParentId");
                        sections.add(section);
                        fromIndex = i;
                    }
                }
                // The last run is never closed by a change of name, so it is added when the loop
                // reaches the final element.
                if (i == items2.size() - 1) {
                    sectionGroups.add(items2.subList(fromIndex, items2.size()));
                }
            }
        }
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(final List<WoCategory> data) {
        // Sections are rebuilt from items2, not from the data argument, before the adapter
        // receives them.
        buildSections();
        layoutManager = new LinearLayoutManager(getContext());
        return new MTServiceAdapter(getContext(), sections, sectionGroups, this);
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        return new WoViewPagerAdapter(getContext(), getWoContentItems());
    }

    @Override
    protected List<WoCategory> loadData(int loaderID, Bundle args, FragmentActivity activity) throws
        AccountsException, IOException {
        // The filter asks for categories of the mt_service table whose parent id is greater than
        // zero.
        return service
            .getWoCategoryPage("RefTable:mt_service,ParentId__gt:0", "", "", "", 0, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarText(getString(R.string.bespoke_maintaince));
    }

    @Override
    public ArrayList<WoContentItem> getWoContentItems() {
        ArrayList<WoContentItem> woContentItems = new ArrayList<>();
        // Supplies the pager's two entries by image name.
        woContentItems.add(new WoContentItem(0, "maintaince.png"));
        woContentItems.add(new WoContentItem(0, "bespoke_maintaince.png"));
        return woContentItems;
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return getString(R.string.error_mt_service);
    }

    @Override
    public void onItemClick(View itemView, int position, int viewType) {
        // viewType serves as the section index and position as the index within that section's
        // group; the category is passed to MTServicePriceFragment under wo_model.
        WoCategory viewModel = sectionGroups.get(viewType).get(position);
        Bundle args = new Bundle();
        args.putSerializable("wo_model", viewModel);
        showFragment(new MTServicePriceFragment(), args);
    }
}
