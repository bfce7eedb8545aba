/*
 * Order goods row extended with a rating group and a comment field for adding a review. Clicks use
 * ShopOrderGoodsViewHolder.onClick, so the listener receives itemIndex2.
 */
package cn.galtalix.hongfuzhubao.ui.common.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;

public class CommentAddSORVViewHolder extends ShopOrderGoodsViewHolder {
    public RadioGroup ratingGroup;
    public EditText contentEdit;

    public CommentAddSORVViewHolder(View itemView, WoItemClickListener listener) {
        super(itemView, listener);

        ratingGroup = (RadioGroup) itemView.findViewById(R.id.radioGroup);
        contentEdit = (EditText) itemView.findViewById(R.id.et_content);

        // The superclass constructor has already made both of these assignments with the same
        // values, so this step changes nothing.
        itemView.setOnClickListener(this);
        this.listener2 = listener;
    }
}
