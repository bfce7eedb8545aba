/*
 * Lists diamond products grouped into horizontal rows by category name. When the base class builds
 * the adapter, buildSections sorts the loaded items2 list and cuts it into runs of equal category
 * name. It fills sections with one header per run and sectionProducts with the matching run of
 * products, in the same order, so index k of both lists describes the same row. Clicks come back
 * through onItemClick with an item index and a row index, and open either the category's more list
 * or a product detail screen.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.DSProductHSVAdapter;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductMoreFragment;
import cn.galtalix.hongfuzhubao.ui.design.fragment.DSProductSimpleFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RNDiamondHSVFragment extends WoRecyclerViewFragment<DSProduct> implements WoItemClickListener {

    protected List<WoSection> sections = new ArrayList<>();
    protected List<List<DSProduct>> sectionProducts = new ArrayList<>();

    /**
     * Sorting first makes products of one category adjacent, so a single pass can split them. For
     * example, names A, B, A sort to A, A, B, giving section A with products 0 to 1 and section B
     * with product 2.
     */
    private void buildSections() {
        // 排序
        Collections.sort(items2, new Comparator<DSProduct>() {
            @Override
            public int compare(DSProduct o1, DSProduct o2) {
                return o1.getCcateName().compareTo(o2.getCcateName());
            }
        });
        if (items2 == null || items2.size() <= 0) return;
        for (int i = 0, indexFlag = 0; i < items2.size(); i++) {
            if (i == 0) {
                sections = new ArrayList<>();
                WoSection section = new WoSection();
                section.setSectionTitle(items2.get(i).getCcateName());
                section.setSectionMoreButtonText(getString(R.string.section_more));
                section.setSectionType("ccate_name");
                sections.add(section);
            } else {
                // A new section starts whenever the name differs from the last header, and the run
                // that just ended is items2 from indexFlag up to but not including i.
                if (!items2.get(i).getCcateName().equals(sections.get(sections.size() - 1).getSectionTitle())) {
                    // Each run is stored as a subList view of items2, not a copy, so items2 must
                    // not be structurally changed afterwards or these views stop being valid.
                    sectionProducts.add(items2.subList(indexFlag, i));

                    WoSection section = new WoSection();
                    section.setSectionTitle(items2.get(i).getCcateName());
                    section.setSectionMoreButtonText(getString(R.string.section_more));
                    section.setSectionType("ccate_name");
                    sections.add(section);

                    indexFlag = i;
                }
            }
            // the last section ends with the last product
            if (i == items2.size() - 1) {
                sectionProducts.add(items2.subList(indexFlag, i + 1));
            }
        }
    }

    @Override
    protected List<DSProduct> loadData(int lastRecordId, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        return service.getDSProductDiamonds();
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<DSProduct> items2) {
        // buildSections must run before the adapter is created, because the adapter is handed the
        // sections and sectionProducts lists that it fills.
        buildSections();
        layoutManager = new LinearLayoutManager(getContext());
        return new DSProductHSVAdapter(getContext(), sections, sectionProducts, this);
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_rn_diamond);
    }

    @Override
    public void onItemClick(View view, int position, int position2) {
        // position is the item's index inside its row and position2 is the row index. The
        // exception is the section's more button, where position is the row index.
        switch (view.getId()) {
            case R.id.iv_more:
                Bundle moreArgs = new Bundle();
                sectionProducts.get(position2).get(position);
                break;
            case R.id.tv_section_more:
                // 点击更多
                WoSection section = sections.get(position);
                Bundle args = new Bundle();
                // The more screen receives the section's type, id and title under the wo_section_
                // keys.
                args.putString("wo_section_type", section.getSectionType());
                args.putInt("wo_section_id", section.getId());
                args.putString("wo_section_title", section.getSectionTitle());
                showFragment(new DSProductMoreFragment(), args);
                break;
            default:
                Bundle detailArgs = new Bundle();
                // The tapped product is passed, serialized, to the detail screen under wo_model.
                detailArgs.putSerializable("wo_model", sectionProducts.get(position2).get(position));
                showFragment(new DSProductSimpleFragment(), detailArgs);
                break;
        }
    }
}
