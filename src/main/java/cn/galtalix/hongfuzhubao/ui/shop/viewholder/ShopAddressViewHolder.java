/*
 * Finds the address row's views once and sends taps on four of them (the address block, the
 * default radio, edit and delete) through one onClick to the listener. The listener gets the
 * tapped view, the holder position and clickValue, a number the adapter sets on the public field.
 * The default address label has no click handler of its own.
 */
package cn.galtalix.hongfuzhubao.ui.shop.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.ui.common.viewholder.WoViewHolder;

/**
 * One delivery address row. The default radio, the delete and edit buttons and the address block
 * all report onItemClick(view, position, clickValue); the listener tells them apart by view id.
 */
public class ShopAddressViewHolder extends WoViewHolder implements View.OnClickListener {
    public View addressContainer;
    public TextView nameMobileText;
    public TextView addressText;
    public RadioButton defaultAddressRadio;
    public TextView defaultAddressText;
    public TextView editText;
    public TextView deleteText;

    public WoItemClickListener itemClickListener;
    /**
     * Passed unchanged as the third onItemClick argument; it is 0 until the adapter sets it.
     */
    public int clickValue;

    public ShopAddressViewHolder(View itemView, WoItemClickListener itemClickListener) {
        super(itemView);
        addressContainer = itemView.findViewById(R.id.address_container);
        nameMobileText = (TextView) itemView.findViewById(R.id.tv_name_mobile);
        addressText = (TextView) itemView.findViewById(R.id.tv_address);
        defaultAddressRadio = (RadioButton) itemView.findViewById(R.id.rdo_default_address);
        defaultAddressText = (TextView) itemView.findViewById(R.id.tv_default_address);
        editText = (TextView) itemView.findViewById(R.id.tv_edit);
        deleteText = (TextView) itemView.findViewById(R.id.tv_delete);

        addressContainer.setOnClickListener(this);
        // A tap on the radio checks it before onClick runs, and a checked radio stays checked, so
        // the listener sees the state after the tap.
        defaultAddressRadio.setOnClickListener(this);
        editText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // getPosition can return RecyclerView.NO_POSITION (-1) for a row being removed, and
            // that value reaches the listener unchanged.
            itemClickListener.onItemClick(v, getPosition(), clickValue);
        }
    }
}
