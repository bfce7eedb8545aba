/*
 * Loads the design studio home data and shows it as a designer list plus product sections grouped
 * by design type, with taps opening detail or list fragments. loadData fetches the home model, and
 * then createComplexAdapter calls buildSections, which sorts and groups the products into the
 * parallel sections and sectionProducts lists before building the adapter. onItemClick reads those
 * same lists to decide which fragment to open, so each section index must match the index of its
 * product group. A section value of -1 from the adapter marks a designer item and not a product.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoComplexViewFragment;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.DSHome;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.BPDesignerRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.DSHomeHSVAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Design studio home fragment.
 */
public class DSHomeFragment extends WoComplexViewFragment<BPDesigner, DSHome> implements WoItemClickListener {
    /**
     * Section headers in display order; entry k titles the product group at sectionProducts index
     * k.
     */
    protected List<WoSection> sections = new ArrayList<>();
    /**
     * Product groups parallel to sections; each group is a subList view over the sorted product
     * list.
     */
    protected List<List<DSProduct>> sectionProducts = new ArrayList<>();
    private Category selectedCategory;

    /**
     * Build section & products arrays.
     */
    private void buildSections() {
        // With no data or no products, both lists keep their current contents.
        if (data == null || data.getDsProducts() == null) {
            return;
        }

        List<DSProduct> dsProducts = data.getDsProducts();
        // Sorts the list returned by getDsProducts in place, in descending design type order,
        // because the arguments are compared in reverse; equal types become adjacent so they can
        // be grouped in one pass.
        Collections.sort(dsProducts, new Comparator<DSProduct>() {
            @Override
            public int compare(DSProduct dsProduct, DSProduct t1) {
                return t1.getDesignType().compareTo(dsProduct.getDesignType());
            }
        });

        if (dsProducts != null && dsProducts.size() > 0) {
            // index marks where the current group starts. For sorted types [B, A, A], i=0 opens
            // section B, i=1 closes subList(0,1) and opens A with index 1, and i=2, the last item,
            // closes subList(1,3), giving sections [B, A] and groups [[p0], [p1, p2]].
            int index = 0;
            for (int i = 0; i < dsProducts.size(); i++) {
                if (i == 0) {
                    sections = new ArrayList<>();
                    WoSection woSection = new WoSection();
                    woSection.setSectionTitle(dsProducts.get(i).getDesignType());
                    woSection.setSectionMoreButtonText(getString(R.string.section_more));
                    woSection.setSectionType("design_type");
                    sections.add(woSection);
                } else {
                    // A new group starts only when the type differs from the last section's title,
                    // so comparing with the previous section is enough once the list is sorted.
                    if (!(dsProducts.get(i).getDesignType().equals(sections.get(sections.size() - 1).getSectionTitle()))) {
                        sectionProducts.add(dsProducts.subList(index, i));
                        index = i;

                        WoSection woSection = new WoSection();
                        woSection.setSectionTitle(dsProducts.get(i).getDesignType());
                        woSection.setSectionMoreButtonText(getString(R.string.section_more));
                        woSection.setSectionType("design_type");
                        sections.add(woSection);
                    }
                }

                // The final group is never closed by a type change, so it is added when the loop
                // reaches the last item.
                if (i == (dsProducts.size() - 1)) {
                    sectionProducts.add(dsProducts.subList(index, dsProducts.size()));
                }
            }
        }
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(DSHome home) {
        // A null home gives the adapter a null designer list.
        return new BPDesignerRecyclerViewAdapter(getContext(),
                home == null ? null : home.getBpDesigners(),
                0,
                R.layout.item_wo_button, 0, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_toolbar_recyclerview, container, false);
        ButterKnife.bind(this, view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // The toolbar only gets a title and back navigation when the layout has one, and the cast
        // requires the hosting activity to be an AppCompatActivity.
        if (toolbar != null) {
            toolbar.setTitle(R.string.title_ds_product_filter);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            //Set toolbar Navigation icon click event.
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
    protected WoComplexRecyclerViewAdapter createComplexAdapter(DSHome data) {
        // Must run before the adapter is built, because the adapter receives the sections and
        // sectionProducts lists filled here.
        buildSections();
        layoutManager = new LinearLayoutManager(getContext());
        return new DSHomeHSVAdapter(getContext(),
                data.getBpDesigners(),
                sections,
                sectionProducts,
                this);
    }

    @Override
    protected DSHome loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Stores the category passed under "wo_category"; the home request itself takes no
        // arguments.
        if (args != null) {
            selectedCategory = (Category) args.getSerializable("wo_category");
            if (selectedCategory != null && selectedCategory.getId() != 0) {
                //Filter for the category products.
                String filter = "design_type:" + selectedCategory.getTitle();
            }
        }

        return service.getDSHome();
    }

    @Override
    protected void onDataLoaded() {
        //Nothing to do.
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        // Every exception maps to the same message.
        return getString(R.string.error_ds_home);
    }

    @Override
    public void onItemClick(View view, int position, int section) {
        int viewId = view.getId();

        switch (viewId) {
            case R.id.tv_section_more:
                // position is one past the section index, so a tap at position 1 opens
                // sections[0], whose type, id and title become the arguments of the product tab
                // fragment.
                WoSection woSection = sections.get(position - 1);

                //Builds arguments.
                Bundle toolbarFragmentBundle = new Bundle();
                toolbarFragmentBundle.putString("wo_section_type", woSection.getSectionType());
                toolbarFragmentBundle.putInt("wo_section_id", woSection.getId());
                toolbarFragmentBundle.putString("wo_section_title", woSection.getSectionTitle());

                toolbarFragmentBundle.putString("wo_toolbar_title", woSection.getSectionTitle());
                showFragment(new DSProductTabLayoutFragment(), toolbarFragmentBundle);
                break;
            case R.id.iv_more:
                Bundle bundle = new Bundle();
                DSProduct dsProduct = sectionProducts.get(section).get(position);
                break;
            default:
                Bundle detailArgs = new Bundle();

                // -1 marks a tap in the designer list, which opens the designer detail; any other
                // value picks product position from group section in sectionProducts.
                if (section == -1) {
                    detailArgs.putInt("wo_model_id", data.getBpDesigners().get(position).getId());
                    detailArgs.putString("wo_toolbar_title", data.getBpDesigners().get(position).getDesignerName());
                    showFragment(new BPDesignerDetailFragment(), detailArgs);
                } else {
                    detailArgs.putInt("wo_model_id", sectionProducts.get(section).get(position).getId());
                    detailArgs.putString("wo_toolbar_title", sectionProducts.get(section).get(position).getTitle());
                    showFragment(new DSProductDetailFragment(), detailArgs);
                }

                break;
        }
    }
}
