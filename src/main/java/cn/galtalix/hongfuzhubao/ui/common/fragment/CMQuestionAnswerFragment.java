/*
 * Shows question-and-answer entries for one category as a list split into sub-module sections,
 * each question expandable and opening its answer in a web view on tap. The base class calls
 * loadData to fetch a page, filtered by the category's section query from the arguments. It then
 * calls createAdapter or onItemsLoaded, and both regroup the items through groupBySubModule. The
 * shared sections and sectionItems lists hold the grouped data that the adapter reads and
 * onItemClick indexes into.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.CMQuestionAnswer;
import cn.galtalix.hongfuzhubao.model.Category;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.CMQuestionAnswerHSVAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.CMQuestionAnswerHSVViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CMQuestionAnswerFragment extends WoSwipeRecyclerViewFragment<CMQuestionAnswer> implements WoItemClickListener{

    protected List<WoSection> sections = new ArrayList<>();
    /**
     * Holds one slice per entry in sections, at the same index, so both lists must stay the same
     * length.
     */
    protected List<List<CMQuestionAnswer>> sectionItems = new ArrayList<>();
    private Category category;

    @Override
    protected List<CMQuestionAnswer> loadData(int pageIndex, Bundle arguments, FragmentActivity activity)
            throws AccountsException, IOException {
        // The first page starts at offset 0, and later pages skip as many entries as are already
        // held in items2.
        int skip = pageIndex == 0 ? 0 : items2.size();
        String woSectionQuery = "";
        // With no arguments or no category, the query stays empty.
        if (arguments != null) {
            category = (Category) arguments.getSerializable("wo_category");
            if (category != null) {
                woSectionQuery = category.getWoSectionQuery();
            }
        }
        // Requests at most 30 entries per page.
        return service.getCMQuestionAnswerPage(woSectionQuery, "", "", "", skip, 30);
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<CMQuestionAnswer> items) {
        // Returning null with the empty text set lets an empty result show a message instead of a
        // list.
        if (items == null || items.size() == 0){
            setEmptyText(R.string.wo_empty);
            return null;
        }
        groupBySubModule(items);
        layoutManager = new LinearLayoutManager(getContext());
        return new CMQuestionAnswerHSVAdapter(getContext(), this.sections, this.sectionItems, this);
    }

    /**
     * Sorts the items by sub-module and display order, then splits them into one section per sub-module.
     */
    public void groupBySubModule(List<CMQuestionAnswer> items){

        // Sorting comes first because the sections below are built from runs of equal sub-module
        // display order.
        Collections.sort(items, new Comparator<CMQuestionAnswer>() {
            @Override
            public int compare(CMQuestionAnswer lhs, CMQuestionAnswer rhs) {
                int result = lhs.getSubModuleDisplayOrder() < rhs.getSubModuleDisplayOrder() ? -1 :
                        lhs.getSubModuleDisplayOrder() == rhs.getSubModuleDisplayOrder() ? 0 : 1;
                if (result == 0) {
                    result = lhs.getDisplayOrder() < rhs.getDisplayOrder() ? -1 : lhs.getDisplayOrder() ==
                            rhs.getDisplayOrder() ? 0 : 1;
                }
                return result;
            }
        });

        // Clearing both lists keeps them in step when data is regrouped after each load.
        if (this.sections != null) {
            this.sections.clear();
            this.sectionItems.clear();
        }

        int temp = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (i == 0) {
                    if (this.sections == null) {
                        this.sections = new ArrayList<>();
                    }
                    // The first item always opens the first section, whose type stores the
                    // sub-module display order as a string.
                    WoSection section = new WoSection();
                    section.setSectionTitle(items.get(i).getSubModule());
                    section.setSectionType(Integer.toString(items.get(i).getSubModuleDisplayOrder()));
                    this.sections.add(section);
                }
                // A new section starts when the display order differs from the one parsed back
                // from the last section. Items with the same order share a section and take the
                // first item's title. Example, orders [1,1,2]: at i=2 subList(0,2) is stored and
                // temp becomes 2.
                if (items.get(i).getSubModuleDisplayOrder() != Integer.parseInt(sections.get(sections.size() - 1)
                        .getSectionType())) {
                    // subList returns a view of the sorted list, not a copy.
                    this.sectionItems.add(items.subList(temp, i));
                    WoSection section = new WoSection();
                    section.setSectionTitle(items.get(i).getSubModule());
                    section.setSectionType(Integer.toString(items.get(i).getSubModuleDisplayOrder()));
                    sections.add(section);
                    temp = i;
                }
                // The last item closes the final run. In the example, subList(2,3) is added.
                if (i == items.size() - 1) {
                    this.sectionItems.add(items.subList(temp, items.size()));
                }
            }
        }
    }

    @Override
    protected String getErrorMessage(Exception exception) {

        return null;
    }

    @Override
    protected void onItemsLoaded(List<CMQuestionAnswer> items) {
        groupBySubModule(items);
    }

    @Override
    public void onItemClick(View v, int position, int viewType) {
        switch (v.getId()){
            case R.id.iv_expandable:
                // Only view type 1 rows carry the expandable question layout.
                if (recyclerView.findViewHolderForAdapterPosition(position).getItemViewType()== 1){
                    CMQuestionAnswerHSVViewHolder holder = (CMQuestionAnswerHSVViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                    // 查看question内容
                    switch (holder.questionLayout.getVisibility()){
                        case View.VISIBLE:
                            holder.questionLayout.setVisibility(View.GONE);
                            holder.expandIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
                            break;
                        case View.INVISIBLE:
                        case View.GONE:
                            holder.questionLayout.setVisibility(View.VISIBLE);
                            holder.expandIcon.setImageResource(R.drawable.ic_keyboard_arrow_up_white_24dp);
                            break;
                    }
                }
                break;
            case R.id.tv_title:
                // 查看答案
                Bundle bundle = new Bundle();
                // viewType is used as the section index and position as the index within that
                // section.
                bundle.putString("wo_html", formatQuestionAnswer(sectionItems.get(viewType).get(position)));
                bundle.putString("wo_toolbar_title", getString(R.string.question_answer));
                // Tells the content activity which fragment to inflate for the HTML.
                bundle.putString("inflate", "WoWebViewFragment");
                startContentActivity(bundle);
        }
    }

    public String formatQuestionAnswer(CMQuestionAnswer qa){
        // Wraps the question in the h3_format string resource, then appends the answer as-is.
        return String.format(getString(R.string.h3_format), qa.getQuestion()) + qa.getAnswer();
    }

}
