/*
 * Shows products grouped into horizontal sections, one per category name, for the category passed
 * in "wo_category", or for the root when none is given. loadData picks a query type from where
 * that category sits in the tree and fetches the products; createAdapter then sorts the loaded
 * items2 and splits them into sections plus matching sublists that PFGoldenHSVAdapter renders. A
 * tap opens either the full list for a section or the detail page of one product.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.PFGolden;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFGoldenHSVAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PFGoldenFragment extends WoRecyclerViewFragment<PFGolden> implements WoItemClickListener {

    /**
     * sections and sectionItems are parallel lists: sectionItems.get(k) holds the products shown
     * under sections.get(k).
     */
    protected List<WoSection> sections = new ArrayList<>();
    protected List<List<PFGolden>> sectionItems = new ArrayList<>();

    private Category selectedCategory;
    /**
     * Id treated as the root of the category tree; a category whose parent id equals it counts as
     * second level.
     */
    private int rootCategoryId = 0;
    /**
     * 0 for the root, 1 for a second-level category, 2 for a deeper one; set by loadData and read
     * by buildSections to choose the section type.
     */
    private int queryType = 0;

    private void buildSections() {
        // Sorting by category name puts equal names next to each other, which the grouping loop
        // below depends on; [Ring, Bangle, Ring] becomes [Bangle, Ring, Ring].
        Collections.sort(this.items2, new Comparator<PFGolden>() {
            @Override
            public int compare(PFGolden lhs, PFGolden rhs) {
                return lhs.getCategoryName().compareTo(rhs.getCategoryName());
            }
        });

        // This field name is stored as each section's type and later sent as "wo_section_type"; a
        // queryType outside 0..2 leaves it empty.
        String field = "";
        switch (queryType) {
            case 0: {
                //根品类数据分组
                field = "PpCategoryID";
            }
            break;
            case 1: {
                //二级品类数据分组
                field = "PCategoryID";
            }
            break;
            case 2: {
                //金品品类数据分组
                field = "CategoryId";
            }
            break;
        }

        // Walks the sorted list once, opening a new section whenever a name differs from the last
        // section title; for names [A, A, B] this gives sections A and B with sublists [0,2) and
        // [2,3), and the i == size - 1 check closes the final run.
        if (this.items2 != null && this.items2.size() > 0) {
            int indexOfFirst = 0;
            for (int i = 0; i < this.items2.size(); i++) {
                if (i == 0) {
                    // sections is replaced on the first item, so each build starts a fresh section
                    // list.
                    sections = new ArrayList<>();

                    WoSection section = new WoSection();
                    section.setSectionTitle(this.items2.get(i).getCategoryName());
                    section.setSectionMoreButtonText(getString(R.string.section_more));
                    section.setSectionType(field);
                    sections.add(section);
                } else {
                    if (!this.items2.get(i).getCategoryName().equals(sections.get(sections.size() - 1).getSectionTitle())) {
                        // subList returns a view backed by items2, so each group reads from items2
                        // rather than holding its own copy.
                        sectionItems.add(this.items2.subList(indexOfFirst, i));
                        indexOfFirst = i;

                        WoSection section = new WoSection();
                        section.setSectionTitle(this.items2.get(i).getCategoryName());
                        section.setSectionMoreButtonText(getString(R.string.section_more));
                        section.setSectionType(field);
                        sections.add(section);
                    }
                }

                if (i == this.items2.size() - 1) {
                    sectionItems.add(this.items2.subList(indexOfFirst, i + 1));
                }
            }
        }
    }

    public PFGoldenFragment() {

    }

    @Override
    protected List<PFGolden> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // A category in the arguments replaces the earlier selection; with no arguments the
        // previous selection is kept.
        if (args != null) {
            selectedCategory = (Category) args.getSerializable("wo_category");
        }

        // No category, or one whose id equals the root id, falls through to the root query below.
        if (selectedCategory != null && selectedCategory.getId() != rootCategoryId) {
            // When neither branch matches, for example an id of 0 or below, queryType keeps its
            // previous value.
            if (selectedCategory.getParentId() == rootCategoryId && selectedCategory.getId() > 0) {
                //二级品类获取数据
                queryType = 1;
            } else if (selectedCategory.getParentId() != rootCategoryId && selectedCategory.getId() > 0) {
                //末级品类获取数据
                queryType = 2;
            }
            return service.getPFGoldenRange(selectedCategory.getId(), queryType, 10);
        }

        //根品类获取数据
        queryType = 0;
        return service.getPFGoldenRange(0, 0, 10);
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<PFGolden> items) {
        // Sections are built from items2, not from the items argument.
        buildSections();
        layoutManager = new LinearLayoutManager(getContext());
        return new PFGoldenHSVAdapter(getContext(), sections, sectionItems, this);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_golden);
    }

    @Override
    public void onItemClick(View view, int position, int section) {
        switch (view.getId()) {
            case R.id.iv_more: {
                new Bundle();
                sectionItems.get(section).get(position);
            }
            break;
            // Here position is the section index rather than a product index; the section's type,
            // id and title go to PFGoldenMoreFragment.
            case R.id.tv_section_more: {
                WoSection category = sections.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("wo_section_type", category.getSectionType());
                bundle.putInt("wo_section_id", category.getId());
                bundle.putString("wo_section_title", category.getSectionTitle());
                showFragment(new PFGoldenMoreFragment(), bundle);
            }
            break;
            // Any other view opens the detail page for the product at position within the given
            // section, passing the whole model, its id and its title.
            default: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("wo_model", sectionItems.get(section).get(position));
                bundle.putInt("wo_model_id", sectionItems.get(section).get(position).getId());
                bundle.putString("wo_toolbar_title", sectionItems.get(section).get(position).getTitle());
                replaceFragment(new PFGoldenDetailFragment(), bundle);
            }
            break;
        }
    }

}
