/*
 * Comment row holder with a card, a title and left and right subtitles. Taps on the row or on the
 * card are sent to a WoItemClickListener with the row position and itemIndex.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

public class WoCommentViewHolder extends WoViewHolder implements View.OnClickListener {
    public CardView cardView;
    public TextView title;
    public TextView subTitleLeft;
    public TextView subTitleRight;

    public WoItemClickListener listener;
    public int itemIndex;

    public WoCommentViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView);
        this.cardView = (CardView) itemView.findViewById(R.id.wo_card_view);
        title = (TextView) itemView.findViewById(R.id.title);
        subTitleLeft = (TextView) itemView.findViewById(R.id.sub_title_left);
        subTitleRight = (TextView) itemView.findViewById(R.id.sub_title_right);

        itemView.setOnClickListener(this);
        // The card is optional in the layout; when it is missing, only the row itself is
        // clickable.
        if (null != this.cardView) {
            this.cardView.setOnClickListener(this);
        }
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Callers can tell a card tap from a row tap only by the view passed in, since both report
        // the same position and index.
        if (listener != null) {
            listener.onItemClick(
                    v,
                    this.getPosition(),
                    this.itemIndex);
        }
    }
}
