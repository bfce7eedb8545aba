/*
 * Holds the views of one appraisal-project row (project spinner, certificate radio group, unit
 * price) and forwards taps on the whole row to the shared click listener with the holder position
 * and -1.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.viewholder;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;

/**
 * 鉴定项目ItemViewHolder
 */
public class APServiceSubmitContentViewHolder extends WoContentViewHolder implements View.OnClickListener{

    public WoItemClickListener clickListener;

    public Spinner projectSpinner;
    public RadioGroup certificateGroup;
    public TextView unitPrice;
    public APServiceSubmitContentViewHolder(View itemView, final WoItemClickListener clickListener) {
        super(itemView, clickListener);
        this.clickListener = clickListener;
        // Views are looked up once here so binding code can set them directly; a missing id leaves
        // the field null.
        projectSpinner = itemView.findViewById(R.id.spn_project);
        certificateGroup = itemView.findViewById(R.id.rdo_certificate);
        unitPrice = itemView.findViewById(R.id.tv_unitprice);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(v, getPosition(), -1);
        }
    }
}
