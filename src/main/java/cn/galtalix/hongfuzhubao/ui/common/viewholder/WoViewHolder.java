/*
 * Common type for content rows, so adapters can create and bind any row through one base class.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's content view holders.
 */
public class WoViewHolder extends RecyclerView.ViewHolder {

    public WoViewHolder(View itemView) {
        super(itemView);
    }
}
