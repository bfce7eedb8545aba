/*
 * Shows a list of text choices as radio buttons in a RecyclerView, with one checked row tracked by
 * selectedPosition. Each bind sets the label and checks the button only when its position equals
 * selectedPosition. The caller changes selectedPosition and must rebind the rows for the checked
 * state to update.
 */
package cn.galtalix.hongfuzhubao.ui.common.adapter;

import android.content.Context;
import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoAppCompatRadioButtonViewHolder;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

import java.util.List;

/**
 * RadioButton适配器
 *
 */
public class WoAppCompatRadioButtonAdapter extends WoRecyclerViewAdapter<CharSequence> {

    /**
     * Starts at 0, so the first choice is checked until the caller sets another position.
     */
    public int selectedPosition = 0;

    public WoAppCompatRadioButtonAdapter(Context context, List<CharSequence> items, int headerLayoutId, int contentLayoutId, int footerLayoutId, int flag) {
        super(context, items, headerLayoutId, contentLayoutId, footerLayoutId, flag);
    }

    /**
     * 添加自定义的viewholder
     *
     * @param view
     * @param itemClickListener
     * @return
     */
    @Override
    protected WoViewHolder createContentViewHolder(View view, WoItemClickListener itemClickListener) {
        WoViewHolder holder = new WoAppCompatRadioButtonViewHolder(view, itemClickListener);
        return holder;
    }

    @Override
    protected void bindContentViewHolder(WoViewHolder holder, int position, WoItemClickListener itemClickListener, int sectionIndex) {
        CharSequence value = this.items.get(position);
        // The cast is unconditional, so every content row must be a radio button holder created by
        // createContentViewHolder.
        WoAppCompatRadioButtonViewHolder viewHolder = (WoAppCompatRadioButtonViewHolder) holder;
        viewHolder.radioButton.setText(value);
        // Both branches set the checked state because holders are reused; a recycled row would
        // otherwise keep the checked state of the item it showed before.
        if(selectedPosition == position){
            viewHolder.radioButton.setChecked(true);
        }else{
            viewHolder.radioButton.setChecked(false);
        }
        // The listener goes into listener3 and the last bind argument into itemIndex, so the
        // holder's click handling can report the choice.
        viewHolder.listener3 = itemClickListener;
        viewHolder.itemIndex = sectionIndex;
    }
}
