/*
 * Loads categories, optionally filtered by a parent category passed in the arguments, and groups
 * them into titled sections for a horizontal list adapter. createAdapter builds the sections from
 * items2 before creating the adapter. Clicks are routed by view id: a section's "more" control
 * opens a child fragment for that section, and any other view opens the chosen category. sections
 * and sectionItems are parallel: entry k of one matches entry k of the other.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoCategoryHSVAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WoCategoryFragment extends WoRecyclerViewFragment<WoCategory> implements WoItemClickListener {

    protected List<WoSection> sections = new ArrayList<>();
    protected List<List<WoCategory>> sectionItems = new ArrayList<>();
    private Category selectedCategory;

    /**
     * Sorts items2 by parent code, then scans it and starts a new section whenever an item's
     * parent name differs from the latest section's title. Example: parent names A, A, B give
     * sections [A, B] and item groups [items 0–1] and [item 2]. The groups are subList views over
     * items2, not copies.
     */
    private void buildSections(){
        //sort data
        Collections.sort(items2, new Comparator<WoCategory>() {
            @Override
            public int compare(WoCategory o1, WoCategory o2) {
                return o1.getParentCode().compareTo(o2.getParentCode());
            }
        });

        //data -> section
        int start = 0;
        // With no items, nothing is built and the adapter receives the current lists.
        if(items2 != null && items2.size() > 0) {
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
                    if (!items2.get(i).getParentName().equals(sections.get(sections.size() - 1).getSectionTitle())) {
                        List<WoCategory> sectionItemsArray = items2.subList(start, i);
                        sectionItems.add(sectionItemsArray);
                        WoSection section = new WoSection();
                        section.setId(items2.get(i).getParentId());
                        section.setSectionTitle(items2.get(i).getParentName());
                        section.setSectionMoreButtonText(getString(R.string.section_more));
                        section.setSectionType("ParentId");
                        sections.add(section);
                        start = i;
                    }
                }

                // Closes the last group at the final item; earlier groups are closed when the next
                // parent name appears.
                if(i == items2.size() - 1){
                    // The last section runs up to and including the last item.
                    List<WoCategory> sectionItemsArray = items2.subList(start, i + 1);
                    sectionItems.add(sectionItemsArray);
                }
            }
        }
    }

    @Override
    protected List<WoCategory> loadData(int page, Bundle args, final FragmentActivity activity)
            throws AccountsException, IOException {
        // An empty filter is sent when there is no selected category or its id is 0; otherwise the
        // filter is "ParentId:" followed by the id.
        String filter = "";
        if(args != null) {
            selectedCategory = (Category) args
                    .getSerializable("wo_category");

            if (selectedCategory != null && selectedCategory.getId() != 0)
                filter = "ParentId:" + String.valueOf(selectedCategory.getId());
        }

        return service.getWoCategoryPage(filter, "", "", "", 0, 10);
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<WoCategory> items) {
        // The items parameter is not read; sections are built from items2.
        buildSections();
        layoutManager = new LinearLayoutManager(getContext());

        return new WoCategoryHSVAdapter(getContext(), sections, sectionItems, this);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_wo_category);
    }

    @Override
    public void onItemClick(View view, int position, int groupPosition) {
        int viewId = view.getId();

        switch (viewId){
            case R.id.tv_section_more:
                // Here position is a section index; in the default case, groupPosition selects the
                // section and position the item within it.
                WoSection section = sections.get(position);

                Bundle bundle = new Bundle();
                bundle.putString("wo_section_type", section.getSectionType());
                bundle.putInt("wo_section_id", section.getId());

                replaceChildFragment(new WoCategoryMoreFragment(), bundle);
                break;
            case R.id.iv_more:
                WoCategory selected = sectionItems.get(groupPosition).get(position);
                break;
            default:
                Bundle args = new Bundle();

                args.putSerializable("wo_model", sectionItems.get(groupPosition).get(position));
                replaceFragment(new WoCategorySimpleFragment(), args);
                break;
        }
    }
}
