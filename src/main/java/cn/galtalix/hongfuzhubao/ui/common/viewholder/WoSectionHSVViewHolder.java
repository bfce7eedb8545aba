/*
 * Binds one section row by finding its title, its more button and its nested horizontal list, and
 * routes taps on the more button to a listener. At construction every alias in a group points to
 * the same view or listener. Adapters may later reassign one listener alias alone, so onClick
 * picks the first non-null listener in a fixed order.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

/**
 * A section row: its title, its "more" button and a horizontal list of its items. The adapters
 * name the same views and listener differently, so each name they use is kept here.
 */
public class WoSectionHSVViewHolder extends WoViewHolder implements View.OnClickListener {

    public TextView sectionTitle;
    public TextView titleView;
    public TextView titleText;
    public TextView title;

    public TextView sectionMore;
    public TextView moreView;
    public TextView moreButton;
    public TextView moreText;

    public RecyclerView recyclerView;

    public WoItemClickListener listener;
    public WoItemClickListener clickListener;
    public WoItemClickListener itemClickListener;

    public WoSectionHSVViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);
        sectionTitle = titleView = titleText = title = (TextView) itemView.findViewById(R.id.tv_section_title);
        sectionMore = moreView = moreButton = moreText = (TextView) itemView.findViewById(R.id.tv_section_more);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.hsv_recycler_view);
        this.listener = this.clickListener = this.itemClickListener = listener;
        // Only the more button is wired here, so taps on the rest of the row are not reported by
        // this holder.
        sectionMore.setOnClickListener(this);
    }

    /**
     * The "more" button reports the section's adapter position.
     */
    @Override
    public void onClick(View v) {
        // The order is listener, then clickListener, then itemClickListener, so a later assignment
        // to itemClickListener takes effect only while the two fields before it are null.
        WoItemClickListener l = listener != null ? listener : clickListener != null ? clickListener : itemClickListener;
        if (l != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row being removed or
            // not yet laid out, and that value is passed on unchanged.
            l.onItemClick(v, getAdapterPosition(), -1);
        }
    }
}
