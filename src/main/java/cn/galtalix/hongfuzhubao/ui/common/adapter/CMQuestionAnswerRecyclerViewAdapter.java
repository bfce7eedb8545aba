/*
 * Shows the questions of one FAQ section as text rows. The base adapter creates each row with
 * createContentViewHolder and fills it with bindContentViewHolder. The section adapter builds one
 * instance for each section and passes the section index as the constructor's last argument.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.CMQuestionAnswer;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.CMQuestionAnswerViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.List;

/**
 * 常见问题-问题ReclclerViewAdapter适配器
 */
public class CMQuestionAnswerRecyclerViewAdapter extends WoRecyclerViewAdapter<CMQuestionAnswer> {

    public CMQuestionAnswerRecyclerViewAdapter(Context context, List<CMQuestionAnswer> items, int headerLayoutId,
                                               int contentLayoutId, int footerLayoutId, int flag) {
        super(context, items, headerLayoutId, contentLayoutId, footerLayoutId, flag);
    }

    /**
     * 添加问题ItemView
     *
     * @param contentView
     * @return
     */
    @Override
    protected WoViewHolder createContentViewHolder(View contentView, WoItemClickListener clickListener) {
        // Every content row uses the question holder, so the instanceof check in binding matches
        // rows created here.
        WoViewHolder holder = new CMQuestionAnswerViewHolder(contentView, clickListener);
        return holder;
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position,
                                         WoItemClickListener clickListener,
                                         int sectionIndex) {
        if (holder instanceof CMQuestionAnswerViewHolder) {
            CMQuestionAnswerViewHolder contentViewHolder
                    = (CMQuestionAnswerViewHolder) holder;
            // Only the question text is shown; answers are not bound in this row.
            CMQuestionAnswer item = this.items.get(position);
            contentViewHolder.title.setText(item.getQuestion());
            contentViewHolder.listener = clickListener;
            // The holder's itemIndex gets the last bind argument rather than the row position, so
            // a click handler reads the row position and this value separately.
            contentViewHolder.itemIndex = sectionIndex;
        }
    }
}
