/*
 * Holds the widgets of one editable service row: project and category spinners, unit price and
 * count texts, a declared-price input, and remove and add icons. Each widget is looked up by id
 * once in the constructor so the adapter can fill it at bind time. The remove icon, the add icon
 * and the row itself all share the one onClick, which forwards the clicked view and this holder's
 * position to the shared item listener. The extra value is always -1, so the receiver must tell
 * the three sources apart by the view it gets.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoContentViewHolder;

public class MTServiceAddViewHolder extends WoContentViewHolder implements View.OnClickListener{

    public Spinner projectSpinner;
    public Spinner categorySpinner;
    public TextView unitPriceView;
    public TextView numberView;
    public EditText declaredPriceEdit;

    public TextView categoryView;

    public ImageView removeIcon;
    public ImageView addIcon;

    public WoItemClickListener itemClickListener;

    public MTServiceAddViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        this.itemClickListener = itemClickListener;

        this.projectSpinner = itemView.findViewById(R.id.spn_project);
        this.categorySpinner = itemView.findViewById(R.id.spn_category);
        this.unitPriceView = itemView.findViewById(R.id.tv_unitprice);
        this.numberView = itemView.findViewById(R.id.tv_number);
        this.declaredPriceEdit = itemView.findViewById(R.id.et_declared_price);

        this.categoryView = itemView.findViewById(R.id.tv_category);

        this.removeIcon = itemView.findViewById(R.id.iv_remove);
        this.addIcon = itemView.findViewById(R.id.iv_add);

        // Registering the holder itself on both icons and the row sends every tap through onClick
        // below.
        this.removeIcon.setOnClickListener(this);
        this.addIcon.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With no listener supplied, taps are simply ignored rather than failing.
        if(itemClickListener!=null)
            this.itemClickListener.onItemClick(view,getPosition(),-1);
    }
}
