/*
 * Gives header rows a public listener slot, filled at construction; subclasses wire their own
 * clicks to it, and it may be null if the adapter passed none.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;

import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

/**
 * Base of the header rows of the app's adapters; it keeps the click listener of its adapter.
 */
public class WoHeaderViewHolder extends WoViewHolder {

    public WoItemClickListener listener;

    public WoHeaderViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);
        this.listener = listener;
    }
}
