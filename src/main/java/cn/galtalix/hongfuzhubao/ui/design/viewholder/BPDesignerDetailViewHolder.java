/*
 * Header holder for a designer profile: avatar, name, title and resume text. On a click it reports
 * the adapter position together with subPosition.
 */
package cn.galtalix.hongfuzhubao.ui.design.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoHeaderViewHolder;

public class BPDesignerDetailViewHolder extends WoHeaderViewHolder implements View.OnClickListener {

    public ImageView avatar;
    public TextView name;
    public TextView title;
    public TextView resume;
    /**
     * Set by whoever binds the holder. It stays 0 until that happens and is passed on unchanged as
     * the second index of each click.
     */
    public int subPosition;
    /**
     * Kept final here so onClick reads the listener given at construction.
     */
    private final WoItemClickListener itemClickListener;

    public BPDesignerDetailViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        avatar = itemView.findViewById(R.id.iv_designer_avatar);
        name = itemView.findViewById(R.id.tv_designer_name);
        title = itemView.findViewById(R.id.tv_designer_title);
        resume = itemView.findViewById(R.id.tv_resume);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The first index is the adapter position at the time of the click, so it follows
            // inserts and removals made before it.
            itemClickListener.onItemClick(v, getPosition(), subPosition);
        }
    }
}
