/*
 * Runs a search, groups the hits by module, and shows each group as a titled section in a vertical
 * list. createAdapter first calls buildSections, which sorts this.items and fills the shared
 * sections and groupedResults lists with matching indexes, so section k titles group k.
 * WoSearchHSVAdapter receives both lists and this fragment as click listener. onItemClick maps a
 * tap back to a hit and starts a content activity for it.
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
import cn.galtalix.hongfuzhubao.model.WoSearch;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoSearchHSVAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WoSearchFragment extends WoRecyclerViewFragment<WoSearch> implements WoItemClickListener {
    /*
     *  Wo_Search表中数据，按照module进行分类显示，先将所有data排序，
     *  再将data分组放进groupedResults中
     */
    protected List<WoSection> sections = new ArrayList<WoSection>();  //列索引组名称
    /**
     * Each inner list is a subList view of this.items, not a copy. Reordering or resizing items
     * after grouping therefore affects what these lists show.
     */
    protected List<List<WoSearch>> groupedResults = new ArrayList<List<WoSearch>>();  //单元格数据

    /**
     * For example, modules sorted to [A, A, B] give sections [A, B] and groups [items 0..1, item
     * 2]. At i=2 the module changes, so 0..1 is closed and a new start is set. Because i=2 is also
     * the last index, 2..2 is closed too. An empty list gives no sections or groups.
     */
    private void buildSections() {

        // Sorting first is what makes equal modules contiguous. Grouping only compares each item
        // with the last section title.
        Collections.sort(this.items, new Comparator<WoSearch>() {
            @Override
            public int compare(WoSearch o1, WoSearch o2) {
                return o1.getModule().compareTo(o2.getModule());
            }
        });
        if (this.items != null && this.items.size() > 0) {
            int startIndex = 0;
            for (int i = 0; i < this.items.size(); i++) {
                // The first item always opens the first section. The sections list is recreated
                // here, while groupedResults is appended to.
                if (i == 0) {
                    sections = new ArrayList<WoSection>();
                    WoSection section = new WoSection();
                    section.setSectionTitle(items.get(i).getModule());
                    section.setSectionMoreButtonText(getString(R.string.section_more));   //更多Button
                    section.setSectionType("design_type");
                    sections.add(section);
                } else {                    //当前组模块名与上一组不同
                    // A new group starts only when the module differs from the most recent section
                    // title. It does not check against all earlier titles.
                    if (!items.get(i).getModule().equals(
                            sections.get(sections.size() - 1).getSectionTitle())){

                        groupedResults.add(this.items.subList(startIndex, i));
                        WoSection section = new WoSection();
                        section.setSectionTitle(items.get(i).getModule());
                        section.setSectionMoreButtonText(getString(R.string.section_more));   //更多Button
                        section.setSectionType("design_type");
                        sections.add(section);
                        startIndex = i;
                    }
                }
                // The final group has no following module change to close it, so it is closed on
                // the last index, including when there is a single item.
                if (i == this.items.size() - 1) {
                    groupedResults.add(this.items.subList(startIndex, i + 1));
                }
            }
        }
    }

    @Override
    protected List<WoSearch> loadData(
            int id,
            Bundle args,
            FragmentActivity activity)

            throws AccountsException, IOException {

        // The arguments are ignored. The query always uses the same title filter and returns at
        // most 10 results from offset 0.
        return this.service.getWoSearchPage("Title:金", "", "", "", 0, 10);
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<WoSearch> items) {

        // Sections must be built before the adapter is made, since the adapter is handed the two
        // lists. Grouping reads this.items, not the items argument.
        buildSections();
        // The outer list scrolls vertically, one section per row.
        this.layoutManager = new LinearLayoutManager(this.getContext());
        WoSearchHSVAdapter adapter =
                new WoSearchHSVAdapter(this.getContext(), sections, groupedResults, this);

        return adapter;
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return this.getString(R.string.error_wo_search);
    }

    @Override
    public void onItemClick(View view, int positionOnParent, int positionOnItem) {
        switch (view.getId()) {
            case R.id.iv_more:   //单元格内数据
                Bundle bundles = new Bundle();
                WoSearch singleSearch = groupedResults.get(positionOnItem).get(positionOnParent);
                break;
            // The bundle uses the same section type and id keys that
            // WoCategoryMoreFragment.loadData reads.
            case R.id.tv_section_more:
                WoSection section = this.sections.get(positionOnParent);
                Bundle bundle = new Bundle();
                bundle.putString("wo_section_type", section.getSectionType());
                bundle.putInt("wo_section_id", section.getId());
                bundle.putString("wo_section_title", section.getSectionTitle());

                break;
            default:
                // Here positionOnItem selects the group and positionOnParent selects the hit
                // within that group.
                WoSearch search = groupedResults.get(positionOnItem).get(positionOnParent);
                if (search == null) {
                    break;
                }
                Bundle b = new Bundle();
                b.putInt("wo_model_id", search.getId());
                // By default the module code is passed as the inflate value. Shop goods hits
                // instead get a fixed detail fragment name.
                b.putString("inflate", search.getModuleCode());

                // 单个商品内容显示
                if ("shop_goods".equals(search.getModuleCode())){
                    b.putString("inflate", "ShopGoodsDetailFragment");
                }
                this.startContentActivity(b);
        }
    }
}
