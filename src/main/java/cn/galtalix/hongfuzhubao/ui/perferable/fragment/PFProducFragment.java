/*
 * Shows products grouped by category as a list of sections, and opens either a "more" list or a
 * product detail screen on clicks. loadData fetches one page of up to 10 products, filtered by a
 * search keyword or by the "wo_model" argument. createAdapter then calls buildSections, which
 * sorts the loaded items2 and fills the parallel lists sections and productGroups. The adapter and
 * onItemClick both index into those lists. The toolbar shows the "wo_model" argument, and its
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
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.perferable.adapter.PFProductHSVAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PFProducFragment extends WoRecyclerViewFragment<PFProduct> implements WoItemClickListener {
    /**
     * Parallel to productGroups: entry n is the header for group n.
     */
    protected List<WoSection> sections = new ArrayList<>();
    /**
     * Each group is a subList view backed by items2, not a copy.
     */
    protected List<List<PFProduct>> productGroups = new ArrayList<>();

    // Sorts the products by category and splits them into one section and one group per category
    private void buildSections() {
        // Sorting first puts equal categories next to each other, which the single pass below
        // relies on to start a new section only when the category changes.
        Collections.sort(items2, new Comparator<PFProduct>() {
            @Override
            public int compare(PFProduct o1, PFProduct o2) {
                return o1.getCategory().compareTo(o2.getCategory());
            }
        });

        if (items2 == null || items2.size() <= 0) {
            return;
        }

        // Start position in items2 of the category run currently being collected.
        int index = 0;
        for (int i = 0; i < items2.size(); i++) {
            if (i == 0) {
                sections = new ArrayList<>();

                WoSection section = new WoSection();
                section.setSectionTitle(items2.get(i).getCategory());
                section.setSectionMoreButtonText(getString(R.string.section_more));
                section.setSectionType("Category");

                sections.add(section);
            } else {
                // Compares against the last section's title. For categories A,A,B the change at
                // i=2 closes group subList(0,2), starts a B section and moves index to 2.
                if (!items2.get(i).getCategory().equals(sections.get(sections.size() - 1).getSectionTitle())) {
                    List<PFProduct> sectionItems = items2.subList(index, i);
                    productGroups.add(sectionItems);

                    index = i;

                    WoSection section = new WoSection();
                    section.setSectionTitle(items2.get(i).getCategory());
                    section.setSectionMoreButtonText(getString(R.string.section_more));
                    section.setSectionType("Category");

                    sections.add(section);
                }
            }

            // The last run has no later change to close it, so it is added when the final item is
            // reached; in the A,A,B example this adds subList(2,3). A single item yields one
            // section and one group.
            if (i == items2.size() -1) {
                List<PFProduct> sectionItems = items2.subList(index, i + 1);
                productGroups.add(sectionItems);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_toolbar_swipe_recyclerview, null);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getToolbarText());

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
    protected WoRecyclerViewAdapter createAdapter(List<PFProduct> items) {
        buildSections();

        layoutManager = new LinearLayoutManager(getContext());

        return new PFProductHSVAdapter(getContext(), sections, productGroups, this);
    }

    /**
     * Returns the "wo_model" argument, or "" when there are no arguments or the value is missing.
     */
    public String getToolbarText() {
        Bundle bundle = getArguments();

        if (bundle == null) {
            return "";
        }

        String model = bundle.getString("wo_model");

        if (model == null || model == "") {
            return "";
        }

        return model;
    }

    @Override
    protected List<PFProduct> loadData(int index, Bundle pageWork, FragmentActivity activity) throws AccountsException, IOException {
        String search = "";

        if (pageWork != null) {
            String keyword = pageWork.getString("wo_search_keyword");
            if (keyword != null && !keyword.isEmpty()) {
                // A non-empty keyword takes precedence over the model, giving a query such as
                // "Name__contains:ring".
                search = "Name__contains:" + keyword;
            } else {
                String model = pageWork.getString("wo_model");

                if (model != null && model != "") {
                    search = "Perferable:" + model;
                }
            }
        }

        // Always requests offset 0 with size 10, so index does not change what is loaded.
        return service.getPFProductPage(search, "", "", "", 0, 10);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_pf_product);
    }

    @Override
    public void onItemClick(View view, int position, int section) {
        switch (view.getId()) {
            // For a section's "more" label, position is the section index; that section's type, id
            // and title are passed on to PFProductMoreFragment.
            case R.id.tv_section_more: {
                WoSection sectionItem = sections.get(position);

                Bundle bundle = new Bundle();
                bundle.putString("wo_section_type", sectionItem.getSectionType());
                bundle.putInt("wo_section_id", sectionItem.getId());
                bundle.putString("wo_section_title", sectionItem.getSectionTitle());

                showFragment(new PFProductMoreFragment(), bundle);
            }
            break;
            case R.id.iv_more: {
                Bundle bundle = new Bundle();
                PFProduct item = productGroups.get(section).get(position);
            }
            break;
            // Any other click is a product tile: section picks the group and position picks the
            // product within it, and the whole product is passed on as "wo_model".
            default: {
                Bundle bundle = new Bundle();
                PFProduct pearl = productGroups.get(section).get(position);

                bundle.putSerializable("wo_model", pearl);

                showFragment(new PFProductDetailFragment(), bundle);
            }
            break;
        }
    }
}
