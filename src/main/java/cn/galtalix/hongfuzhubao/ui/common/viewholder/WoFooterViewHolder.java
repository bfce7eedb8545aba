/*
 * Holds a list footer row and lets callers change its text without knowing the row's view type.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Footer row of the app's adapters: a line of text.
 */
public class WoFooterViewHolder extends RecyclerView.ViewHolder {

    public WoFooterViewHolder(View itemView) {
        super(itemView);
    }

    public void setText(String text) {
        // Any other row view is left unchanged, so a footer layout whose root is not a TextView
        // ignores setText.
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(text);
        }
    }
}
