/*
 * Holder for a radio button row built on WoContentViewHolder. Its onClick replaces the base one,
 * so taps on the radio button, the row, the card or the more icon all report through listener3,
 * with the inherited itemIndex.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

public class WoAppCompatRadioButtonViewHolder extends WoContentViewHolder implements View.OnClickListener {
    public AppCompatRadioButton radioButton;
    public WoItemClickListener listener3;

    public WoAppCompatRadioButtonViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView, listener);

        // The radio button is required by the layout, because the next line calls it without a
        // null check.
        radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.wo_appcompatradiobutton);

        radioButton.setOnClickListener(this);
        this.listener3 = listener;
    }

    @Override
    public void onClick(View v) {
        // listener3 is checked, not the inherited listener, although the constructor sets both to
        // the same object.
        if (listener3 != null) {
            listener3.onItemClick(
                    v,
                    this.getPosition(),
                    this.itemIndex);
        }
    }
}
