/*
 * Lays out frequently asked questions as a list of sections. Each section row shows its title and
 * hosts its own nested RecyclerView of questions. The answers list runs parallel to the sections:
 * answers.get(i) holds the questions of section i. Each bind builds a new
 * CMQuestionAnswerRecyclerViewAdapter for that nested list and hands it the click listener. The
 * section index is passed into the nested adapter, so a tap on a question can be traced to its
 * section.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.CMQuestionAnswer;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.CMQuestionAnswerHSVViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题-问题解答-HorizontalScrollView适配器
 */
public class CMQuestionAnswerHSVAdapter extends WoRecyclerViewAdapter<WoSection> {

    /**
     * Must have at least as many entries as items; binding a section whose index has no entry
     * throws IndexOutOfBoundsException.
     */
    protected List<List<CMQuestionAnswer>> answers = new ArrayList<List<CMQuestionAnswer>>();

    public CMQuestionAnswerHSVAdapter(Context context, List<WoSection> items,
                                      List<List<CMQuestionAnswer>> answers, WoItemClickListener clickListener) {
        // No header or footer layout (0) and flag -1; every section row uses the
        // view_question_answer layout.
        super(context, items, 0, R.layout.view_question_answer, 0, -1);
        this.items = items;
        this.answers = answers;
        // The listener given here is the one the base adapter later passes to
        // bindContentViewHolder and on into each nested list.
        this.itemClickListener = clickListener;
    }

    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener clickListener) {
        WoViewHolder holder = new CMQuestionAnswerHSVViewHolder(view, clickListener);
        return holder;
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener clickListener, int itemIndex) {
        if (holder instanceof CMQuestionAnswerHSVViewHolder) {
            CMQuestionAnswerHSVViewHolder contentViewHolder = (CMQuestionAnswerHSVViewHolder) holder;
            WoSection section= this.items.get(position);
            contentViewHolder.moduleView.setText(section.getSectionTitle());
            // The section's position is passed as sectionIndex, so question clicks inside it carry
            // the section number.
            bindAnswerList(contentViewHolder.horizontalList, answers.get(position), clickListener, position);
        }
    }

    private void bindAnswerList(RecyclerView recyclerView,
                                List<CMQuestionAnswer> items,
                                WoItemClickListener clickListener,
                                int sectionIndex) {
        // A fresh child adapter is made each time the row is bound, with sectionIndex given as the
        // constructor's last argument and each question shown with
        // view_question_answer_subcontent.
        WoRecyclerViewAdapter adapter = new CMQuestionAnswerRecyclerViewAdapter(
                this.context, items, 0, R.layout.view_question_answer_subcontent, 0, sectionIndex);
        ((CMQuestionAnswerRecyclerViewAdapter) adapter).itemClickListener = clickListener;

        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(this.context);
        // Questions within a section are stacked vertically, even when the section rows themselves
        // scroll another way.
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(verticalLayoutManager);
        recyclerView.setAdapter(adapter);
        // Called after setAdapter so the nested list draws the new section's questions when a
        // recycled row is rebound.
        adapter.notifyDataSetChanged();
    }
}
